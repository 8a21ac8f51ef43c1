/*
 * Holds one chat row, filled through setters: the buddy, the chat info, the app object it concerns
 * and its settings. Any part may be null; TalksActivity falls back when the user or the app object
 * is missing.
 */
package unnamed;

import java.io.Serializable;

/**
 * One entry of the chats list: who, the message, the app object it is about and its settings.
 */
public class AppChat implements Serializable {
    private Buddy user = null;
    /**
     * Passed to getPreviewText, which takes a TalkItem, so ChatInfo is one.
     */
    private ChatInfo chatInfo = null;
    private AppObject appObject = null;
    private ToggleSetting device = null;
    private ChatConfig chatConfig = null;

    public Buddy getUser() {
        return user;
    }

    public void setUser(Buddy user) {
        this.user = user;
    }

    public ChatInfo getChatInfo() {
        return chatInfo;
    }

    public void setChatInfo(ChatInfo chatInfo) {
        this.chatInfo = chatInfo;
    }

    public AppObject getAppObject() {
        return appObject;
    }

    public void setAppObject(AppObject appObject) {
        this.appObject = appObject;
    }

    public void setDevice(ToggleSetting device) {
        this.device = device;
    }

    public ChatConfig getChatConfig() {
        return chatConfig;
    }

    public void setChatConfig(ChatConfig chatConfig) {
        this.chatConfig = chatConfig;
    }
}
