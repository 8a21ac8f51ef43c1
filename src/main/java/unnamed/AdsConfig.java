/*
 * Holds the ad settings of the app description: an interval, two ad ids and a skip flag. They can
 * only be set, and are serialized with the rest of AppConfig.
 */
package unnamed;

import java.io.Serializable;

/**
 * A config block of the app description.
 */
public class AdsConfig implements Serializable {
    private int interval;
    private boolean skipAdWhirl;
    private String adWhirlId;
    private String adMobId;

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void setSkipAdWhirl(boolean skipAdWhirl) {
        this.skipAdWhirl = skipAdWhirl;
    }

    public void setAdWhirlId(String adWhirlId) {
        this.adWhirlId = adWhirlId;
    }

    public void setAdMobId(String adMobId) {
        this.adMobId = adMobId;
    }
}
