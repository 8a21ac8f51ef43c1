/*
 * Declares the chat-list operations: server requests that fetch chats, access to the chats held in
 * memory, and saving, reading and removing cached chat messages per target id.
 */
package unnamed;

import java.util.List;

public interface AppChatsContract extends ControllerApi<AppChatsRequest, ChatList> {

    ChatList getChats();

    void addChat(AppChat object);

    void removeChatItem(ChatMessage cachedChat);

    void loadMyChats(String category);

    void loadChats(String category, int count);

    void loadChatsSorted(String category, int count, boolean includeToIds);

    void loadChatsSince(String toId, long originId, boolean freshToStale);

    void saveChats(List<ChatMessage> cachedChats, String toId);

    void saveChatWithItem(List<ChatMessage> cachedChats, String toId, ChatMessage cachedChatItem);

    void saveChatWithItems(List<ChatMessage> cachedChats, String toId, List<ChatMessage> cachedChatItems);

    List<ChatMessage> getCachedChats(String category);

}
