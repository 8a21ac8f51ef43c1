/*
 * Serializable holder for a tracker block of the app description: a trackId string, two int
 * intervals and a pageAsEvent flag, each written through its own setter and null, zero or false
 * until then.
 */
package unnamed;

import java.io.Serializable;

/**
 * A config block of the app description.
 */
public class TrackerConfig implements Serializable {
    private String trackId;
    private int interval;
    private int eventsInterval;
    private boolean pageAsEvent;

    public void setTrackId(String trackId) {
        this.trackId = trackId;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void setEventsInterval(int eventsInterval) {
        this.eventsInterval = eventsInterval;
    }

    public void setPageAsEvent(boolean pageAsEvent) {
        this.pageAsEvent = pageAsEvent;
    }
}
