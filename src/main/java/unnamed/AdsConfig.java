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

    public int getInterval() { return interval; }
    public void setInterval(int interval) { this.interval = interval; }
    public boolean isSkipAdWhirl() { return skipAdWhirl; }
    public void setSkipAdWhirl(boolean skipAdWhirl) { this.skipAdWhirl = skipAdWhirl; }
    public String getAdWhirlId() { return adWhirlId; }
    public void setAdWhirlId(String adWhirlId) { this.adWhirlId = adWhirlId; }
    public String getAdMobId() { return adMobId; }
    public void setAdMobId(String adMobId) { this.adMobId = adMobId; }
}
