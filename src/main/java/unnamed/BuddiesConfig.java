package unnamed;

import java.io.Serializable;

/**
 * A config block of the app description.
 */
public class BuddiesConfig implements Serializable {
    private boolean enabled;
    private int interval;

    public boolean isEnabled() { return enabled; }
    public void setEnabled(boolean enabled) { this.enabled = enabled; }
    public int getInterval() { return interval; }
    public void setInterval(int interval) { this.interval = interval; }
}
