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

    public String getTrackId() { return trackId; }
    public void setTrackId(String trackId) { this.trackId = trackId; }
    public int getInterval() { return interval; }
    public void setInterval(int interval) { this.interval = interval; }
    public int getEventsInterval() { return eventsInterval; }
    public void setEventsInterval(int eventsInterval) { this.eventsInterval = eventsInterval; }
    public boolean isPageAsEvent() { return pageAsEvent; }
    public void setPageAsEvent(boolean pageAsEvent) { this.pageAsEvent = pageAsEvent; }
}
