/*
 * The name is fixed at construction; udid and the avatar URL start null and are set later.
 */
package unnamed;

import java.io.Serializable;

/**
 * What a profile page is opened with: a user's name, device udid and avatar.
 */
public class ProfileInfo implements Serializable {
    private String name = null;
    private String udid = null;
    private String avatarUrl = null;

    public ProfileInfo(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getUdid() {
        return udid;
    }

    public void setUdid(String udid) {
        this.udid = udid;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public boolean hasAvatar() {
        // False for a null or empty avatarUrl, as before setAvatarUrl is called.
        return StringUtil.isNotEmpty(avatarUrl);
    }
}
