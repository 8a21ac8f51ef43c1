package unnamed;

import java.io.Serializable;

/**
 * Parsed alert config reply: the device's push setting and the alert's settings.
 */
public class UserSettings implements Serializable {
    private ToggleSetting notifications = null;
    private Preferences preferences = null;

    public void setNotifications(ToggleSetting notifications) {
        this.notifications = notifications;
    }

    public void setPreferences(Preferences preferences) {
        this.preferences = preferences;
    }
}
