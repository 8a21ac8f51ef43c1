/*
 * Keeps the current chat list and one message list per target id, all behind the instance's lock,
 * so calls from different threads see one state.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The chats in memory: the last chats list, and the messages kept for each target id.
 */
@Singleton
public class ChatStore {
    private ChatList chats = new ChatList();
    private final Map<String, List<ChatMessage>> items = new HashMap<String, List<ChatMessage>>();

    @Inject
    public ChatStore() {
    }

    public synchronized ChatList getChats() {
        return chats;
    }

    public synchronized void setChats(ChatList chats) {
        this.chats = chats;
    }

    public synchronized void addChat(AppChat chat) {
        chats.addChat(chat);
    }

    public synchronized void putItems(List<ChatMessage> list, String toId) {
        // Stores a copy, so later changes to the caller's list do not reach the store; getItems
        // returns this copy itself.
        items.put(toId, new ArrayList<ChatMessage>(list));
    }

    public synchronized List<ChatMessage> getItems(String toId) {
        // Null for a target id that was never put.
        return items.get(toId);
    }
}
