/*
 * Holds the Facebook app id, key and permission of one config block; the class is Serializable,
 * and its fields are written through the setters.
 */
package unnamed;

import java.io.Serializable;

/**
 * A config block of the app description.
 */
public class FacebookConfig implements Serializable {
    private String appId;
    private String appKey;
    private String appPermission;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setAppPermission(String appPermission) {
        this.appPermission = appPermission;
    }
}
