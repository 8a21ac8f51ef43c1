/*
 * Holds the buddy list settings of the app description: on or off and an interval, settable only.
 */
package unnamed;

import java.io.Serializable;

/**
 * A config block of the app description.
 */
public class BuddiesConfig implements Serializable {
    private boolean enabled;
    private int interval;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }
}
