/*
 * Groups every config block of the app description. Each block is created along with this object
 * and is final, so getters never return null and callers change a block in place through its
 * setters. XmppPnsService reads the Xmpp block this way and checks its URL, not the block.
 */
package unnamed;

import java.io.Serializable;

/**
 * The config blocks of the app description, and the app's features.
 */
public class AppConfig implements Serializable {
    private final BasicConfig basic = new BasicConfig();
    private final GeoLocConfig geoLoc = new GeoLocConfig();
    private final TrackerConfig tracker = new TrackerConfig();
    private final AdsConfig ads = new AdsConfig();
    private final XmppConfig xmpp = new XmppConfig();
    private final BuddiesConfig buddies = new BuddiesConfig();
    private final AppChatsConfig appChats = new AppChatsConfig();
    private final FacebookConfig facebook = new FacebookConfig();
    private final Features features = new Features();

    public BasicConfig getBasic() {
        return basic;
    }

    public GeoLocConfig getGeoLoc() {
        return geoLoc;
    }

    public TrackerConfig getTracker() {
        return tracker;
    }

    public AdsConfig getAds() {
        return ads;
    }

    public XmppConfig getXmpp() {
        return xmpp;
    }

    public BuddiesConfig getBuddies() {
        return buddies;
    }

    public AppChatsConfig getAppChats() {
        return appChats;
    }

    public FacebookConfig getFacebook() {
        return facebook;
    }

    public Features getFeatures() {
        return features;
    }

    /**
     * Features of the sign-in screens that an app turns on.
     */
    public static class Features implements Serializable {
        /**
         * Off unless the description turns it on; there is no setter here.
         */
        private boolean resendEnabled = false;

        public boolean isResendEnabled() {
            return resendEnabled;
        }
    }
}
