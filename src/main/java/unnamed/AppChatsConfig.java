/*
 * Holds the chat list settings of the app description: on or off, an interval and mineByUser,
 * settable only.
 */
package unnamed;

import java.io.Serializable;

/**
 * A config block of the app description.
 */
public class AppChatsConfig implements Serializable {
    private boolean enabled;
    private int interval;
    private boolean mineByUser;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void setMineByUser(boolean mineByUser) {
        this.mineByUser = mineByUser;
    }
}
