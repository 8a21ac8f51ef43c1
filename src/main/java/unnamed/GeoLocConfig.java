/*
 * Holds a location config block: a location string and two integer settings, interval and
 * distance, each written through its setter.
 */
package unnamed;

import java.io.Serializable;

/**
 * A config block of the app description.
 */
public class GeoLocConfig implements Serializable {
    private String loc;
    private int interval;
    private int distance;

    public void setLoc(String loc) {
        this.loc = loc;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }
}
