/*
 * Holds one alert-settings request and writes it as XML elements after whatever the base request
 * writes. Action and ToId are written only when non-empty, and the AppAlertConfigX block only when
 * a config is set.
 */
package unnamed;

import java.io.IOException;

public class AppAlertRequest extends XmlRequest {

    private String action = null;
    private String toId = null;
    private AlertConfig config = null;

    public AppAlertRequest() {
        super("AppAlertConfigQ");
    }

    @Override
    public void writeBody() throws IOException {
        super.writeBody();

        // ACTION
        if (StringUtil.isNotEmpty(this.action)) this.writeElement("Action", this.action, false);

        // TO ID
        if (StringUtil.isNotEmpty(this.toId)) this.writeElement("ToId", this.toId, true);

        // ALERT CONFIG
        if (this.config != null) {
            this.writeConfig();
        }
    }

    public void writeConfig() throws IOException {
        this.startElement("AppAlertConfigX");
        // AlertEnabled is always written inside the block. Each limit is written only when
        // non-null, as BigDecimal.toString text, so a limit parsed from "1E+3" is written as
        // "1E+3".
        this.writeElement("AlertEnabled", config.isEnabled() ? "true" : "false", false);
        if (this.config.getHigh() != null) this.writeValue("AlertHigh", "" + this.config.getHigh());
        if (this.config.getLow() != null) this.writeValue("AlertLow", "" + this.config.getLow());
        this.endElement("AppAlertConfigX");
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

    public void setConfig(AlertConfig config) { this.config = config; }

}
