/*
 * Serializable pair of a device udid and a flag, null and false until set;
 * XmlLoader.parseDeviceObject fills it from the Udid and PnsEnabled elements.
 */
package unnamed;

import java.io.Serializable;

/**
 * A device's push setting.
 */
public class ToggleSetting implements Serializable {
    private String udid = null;
    private boolean enabled = false;

    public String getUdid() {
        return udid;
    }

    public void setUdid(String udid) {
        this.udid = udid;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
