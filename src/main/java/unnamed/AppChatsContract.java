package unnamed;

import java.util.List;

/**
 * Chat list operations, plus store and cache access for target ids.
 */
public interface AppChatsContract extends ControllerContract<AppChatsRequest, ChatList> {

    ChatList getChats();

    void addChat(AppChat object);

    void removeChatItem(Schedule cachedChat);

    void loadMyChats(String category);

    void loadChats(String category, int count);

    void loadChatsSorted(String category, int count, boolean includeToIds);

    void loadChatsSince(String toId, long originId, boolean freshToStale);

    void saveChats(List<Schedule> cachedChats, String toId);

    void saveChatWithItem(List<Schedule> cachedChats, String toId, Schedule cachedChatItem);

    void saveChatWithItems(List<Schedule> cachedChats, String toId, List<Schedule> cachedChatItems);

    /**
     * AppChatsController uses this argument as a target id.
     */
    List<Schedule> getCachedChats(String category);

}
