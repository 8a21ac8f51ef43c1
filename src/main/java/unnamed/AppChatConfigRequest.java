/*
 * Holds one chat-settings request and writes its XML after the base request's own output: Action
 * and ToId when non-empty, then an AppChatConfigX block when a config is set.
 */
package unnamed;

import java.io.IOException;

public class AppChatConfigRequest extends XmlRequest {

    private String action = null;
    private String toId = null;
    private ChatConfig config = null;

    public AppChatConfigRequest() {
        super("AppChatConfigQ");
    }

    @Override
    public void writeBody() throws IOException {
        super.writeBody();

        // ACTION
        if (StringUtil.isNotEmpty(this.action)) this.writeElement("Action", this.action, false);

        // TO ID
        if (StringUtil.isNotEmpty(this.toId)) this.writeElement("ToId", this.toId, true);

        // CHAT CONFIG
        if (this.config != null) {
            this.writeConfig();
        }
    }

    public void writeConfig() throws IOException {
        this.startElement("AppChatConfigX");
        // The block holds only PnsEnabled, written as the text "true" or "false" from the config's
        // flag.
        this.writeElement("PnsEnabled", config.isPnsEnabled() ? "true" : "false", false);
        this.endElement("AppChatConfigX");
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setToId(String toId) {
        this.toId = toId;
    }

    public void setConfig(ChatConfig chatConfig) { this.config = chatConfig; }

}
