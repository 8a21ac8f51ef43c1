/*
 * Holds the two parts of a chat-settings reply: the device setting from DeviceObjectX and the chat
 * config from AppChatConfigX. Either may be null when the reply lacks it.
 */
package unnamed;

import java.io.Serializable;

public class ChatConfigResult implements Serializable {

    private ToggleSetting device = null;
    private ChatConfig chatConfig = null;

    public ChatConfigResult() {

    }

    public ChatConfigResult(ToggleSetting device, ChatConfig chatConfig) {
        this.device = device;
        this.chatConfig = chatConfig;
    }

    public ToggleSetting getDevice() {
        return device;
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
