/*
 * Wraps a list of AppChat entries; getChats returns the live list, which the loader adds to
 * directly.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChatList implements Serializable {

    private List<AppChat> chats = new ArrayList<AppChat>();

    public List<AppChat> getChats() {
        return this.chats;
    }

    public void clear() {
        this.chats.clear();
    }

    public void addChat(AppChat chat) {
        this.chats.add(chat);
    }

    public boolean hasChats() {
        return this.chats.size() > 0;
    }

    public int size() {
        return this.chats.size();
    }

    public AppChat getChat(int index) {
        return this.chats.get(index);
    }

    public int getTotalCount() {
        int result = 0;
        for (AppChat chat : this.chats) {
            // Sums each chat's ChatInfo count: counts 2 and 3 give 5, and an empty list gives 0.
            result += chat.getChatInfo().getCount();
        }
        return result;
    }

}
