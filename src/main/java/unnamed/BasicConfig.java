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

    public int getVersionPromptCount() { return versionPromptCount; }
    public void setVersionPromptCount(int versionPromptCount) { this.versionPromptCount = versionPromptCount; }
    public int getRetryInterval() { return retryInterval; }
    public void setRetryInterval(int retryInterval) { this.retryInterval = retryInterval; }
    public int getReloadInterval() { return reloadInterval; }
    public void setReloadInterval(int reloadInterval) { this.reloadInterval = reloadInterval; }
    public boolean isEnforceEmail() { return enforceEmail; }
    public void setEnforceEmail(boolean enforceEmail) { this.enforceEmail = enforceEmail; }
    public String getCircleIdentifiers() { return circleIdentifiers; }
    public void setCircleIdentifiers(String circleIdentifiers) { this.circleIdentifiers = circleIdentifiers; }
}
