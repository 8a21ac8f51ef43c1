/*
 * Holds the two parts of a parsed alert config reply, each set with its own setter and null until
 * set.
 */
package unnamed;

import java.io.Serializable;

/**
 * Parsed alert config reply: the device's push setting and the alert's settings.
 */
public class AlertConfigResult implements Serializable {
    private ToggleSetting device = null;
    private AlertConfig alertConfig = null;

    public void setDevice(ToggleSetting device) {
        this.device = device;
    }

    public void setAlertConfig(AlertConfig alertConfig) {
        this.alertConfig = alertConfig;
    }
}
