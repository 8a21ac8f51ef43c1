/*
 * Holds the general settings of the app description. They can only be set, and are serialized with
 * the rest of AppConfig.
 */
package unnamed;

import java.io.Serializable;

/**
 * A config block of the app description.
 */
public class BasicConfig implements Serializable {
    private int versionPromptCount;
    private int retryInterval;
    private int reloadInterval;
    private boolean enforceEmail;
    private String circleIdentifiers;

    public void setVersionPromptCount(int versionPromptCount) {
        this.versionPromptCount = versionPromptCount;
    }

    public void setRetryInterval(int retryInterval) {
        this.retryInterval = retryInterval;
    }

    public void setReloadInterval(int reloadInterval) {
        this.reloadInterval = reloadInterval;
    }

    public void setEnforceEmail(boolean enforceEmail) {
        this.enforceEmail = enforceEmail;
    }

    public void setCircleIdentifiers(String circleIdentifiers) {
        this.circleIdentifiers = circleIdentifiers;
    }
}
