/*
 * Fetches chat lists from the server and manages chat messages held in a memory store and a chat
 * cache. The load methods build AppChatsRequest objects and send them through the loader with this
 * controller as callback. onResult saves successful list replies into the store and handles
 * errors. The remaining methods work on the store and cache directly, without any request.
 */
package unnamed;

import com.jalriro.appexp.mvc.AsyncController;
import com.jalriro.appexp.track.Trackable;

import java.util.List;

import javax.inject.Inject;

public class AppChatsController extends AsyncController<AppChatsRequest, ChatList> implements AppChatsContract {

    @Inject public SsoController sso = null;

    /**
     * Store layer
     */
    @Inject public ChatStore store = null;

    /**
     * API loader
     */
    @Inject public AppChatsLoader loader = null;

    /**
     * Track analytics
     */
    @Inject public Tracker analytics = null;

    /**
     * Analytics object
     */
    @Inject public Trackable trackable = null;

    /**
     * Cache data
     */
    @Inject public ChatCache chatCache = null;

    @Override
    public void loadChatsSorted(String category, int count, boolean includeToIds) {
        this.sendChatsRequest(false, category, count, includeToIds);
    }

    @Override
    public void loadChats(String category, int count) {
        // Plain loads always ask for replies, which also turns on analytics tracking for the
        // request.
        this.loadChatsSorted(category, count, true);
    }

    @Override
    public void loadMyChats(String category) {
        // Sends Mine as true with count 0, and since Count is written only above zero, no limit is
        // sent.
        this.sendChatsRequest(true, category, 0, true);
    }

    private void sendChatsRequest(boolean loadMine, String category, int count, boolean includeToIds) {
        AppChatsRequest request = new AppChatsRequest();
        request.setTrackable(this.trackable);
        request.setMine(loadMine);
        request.setCategory(category);
        request.setCount(count);
        request.setIncludeReplies(includeToIds);

        this.sendRequest(request);
    }

    @Override
    public void loadChatsSince(String toId, long originId, boolean freshToStale) {
        AppChatsRequest request = new AppChatsRequest();
        request.setTrackable(this.trackable);
        request.setToId(toId);
        // freshToStale picks the direction: true sends sort asc with no Count element, while false
        // sends sort desc with Count 5. ChatId carries originId only when it is above zero.
        request.setCount(freshToStale ? 0 : 5);
        request.setChatId(originId);
        request.setSort(freshToStale ? "asc" : "desc");
        request.setIncludeReplies(true);

        this.sendRequest(request);
    }

    private void sendRequest(AppChatsRequest request) {
        // includeReplies decides here whether the event is tracked, and in onResult whether a
        // failure is tracked.
        if (request.isIncludeReplies()) {
            this.analytics.trackEvent("Chat", "AppChats");
        }

        ApiEndpoint api = new ApiEndpoint("AppChats", "https://api.service.example/talk/appchats", EndpointType.DEFAULT);
        this.loader.setCallback(this);
        this.loader.execute(api, request);
    }

    @Override
    public void onResult(ParseResult<AppChatsRequest, ChatList> result, ResultCallback<AppChatsRequest, ChatList> apiCallback) {
        if (result.isSuccess()) {
            ChatList list = result.getData();
            if (list != null) {
                // Only replies to requests without a target id replace the stored list, so
                // loadChatsSince calls with an id leave it untouched.
                if (result.getRequest().isToIdEmpty()) {
                    this.store.setChats(list);
                }
            }
        }
        else {
            if (result.isReportable() && result.getRequest().isIncludeReplies()) {
                this.analytics.trackError("Chat", "AppChats", result.getError());
            }
            // E_CHAT_PERMISSION calls sso.invalidate() regardless of the tracking checks above.
            if (result.hasError("E_CHAT_PERMISSION")) {
                this.sso.invalidate();
            }
        }

        super.onResult(result, apiCallback);
    }

    @Override
    public ChatList getChats() {
        return this.store.getChats();
    }

    @Override
    public void addChat(AppChat object) {
        this.store.addChat(object);
    }

    @Override
    public void saveChats(List<ChatMessage> cachedChats, String toId) {
        this.store.putItems(cachedChats, toId);
    }

    @Override
    public void saveChatWithItem(List<ChatMessage> cachedChats, String toId, ChatMessage cachedChat) {
        // The list goes to the memory store and the single item to the chat cache, both under the
        // same id.
        this.store.putItems(cachedChats, toId);
        this.chatCache.saveItem(cachedChat, toId);
    }

    @Override
    public void saveChatWithItems(List<ChatMessage> cachedChats, String toId, List<ChatMessage> cachedChatItems) {
        this.store.putItems(cachedChats, toId);
        this.chatCache.saveItems(cachedChatItems, toId);
    }

    @Override
    public List<ChatMessage> getCachedChats(String toId) {
        // Looks in the store first, and only a null result falls back to the chat cache, so an
        // empty stored list is returned as is. A non-empty cache list is put into the store and
        // read back. An empty or null cache result leaves null.
        List<ChatMessage> cachedChats = this.store.getItems(toId);
        if (cachedChats == null) {
            List<ChatMessage> cachedDiskChats = this.chatCache.loadItems(toId);
            if (cachedDiskChats != null && cachedDiskChats.size() > 0) {
                this.store.putItems(cachedDiskChats, toId);
                cachedChats = this.store.getItems(toId);
            }
        }
        return cachedChats;
    }

    @Override
    public void removeChatItem(ChatMessage cachedChat) {
        this.chatCache.removeItem(cachedChat);
    }

}
