/*
 * Holds the camera screen's settings with their defaults: motion and face detection on, a 5000 ms
 * start delay, a 10000 ms capture interval, a 60 s heartbeat, the back camera and medium
 * sensitivity. Most values have setters; the capture interval, queue limit and sample size always
 * keep their defaults.
 */
package unnamed;

import java.io.Serializable;

/**
 * The camera screen's settings. Times are in milliseconds but for the heartbeat interval, in
 * seconds.
 */
public class DetectorConfig implements Serializable {
    private boolean motion = true;
    private boolean faces = true;
    private int startDelay = 5000;
    private int captureInterval = 10000;
    private int heartbeatInterval = 60;
    private String alertSound = "";
    /**
     * Compared case-insensitively with front by isFrontCamera; any other value, null included,
     * means the back camera.
     */
    private String preferredCamera = "back";
    private String sensitivity = "medium";
    /**
     * Only written here, and null until setWeather is called.
     */
    private String weather = null;
    private int queueLimit = 3;
    private int sampleSize = 4;

    public boolean isMotionEnabled() {
        return motion;
    }

    public void setMotionEnabled(boolean motion) {
        this.motion = motion;
    }

    public boolean isFaceEnabled() {
        return faces;
    }

    public void setFaceEnabled(boolean faces) {
        this.faces = faces;
    }

    public int getStartDelay() {
        return startDelay;
    }

    public void setStartDelay(int startDelay) {
        this.startDelay = startDelay;
    }

    public int getCaptureInterval() {
        return captureInterval;
    }

    public int getHeartbeatInterval() {
        return heartbeatInterval;
    }

    public void setHeartbeatInterval(int seconds) {
        this.heartbeatInterval = seconds;
    }

    public String getAlertSound() {
        return alertSound;
    }

    public void setAlertSound(String alertSound) {
        this.alertSound = alertSound;
    }

    public boolean isFrontCamera() {
        return "front".equalsIgnoreCase(preferredCamera);
    }

    public void setPreferredCamera(String preferredCamera) {
        this.preferredCamera = preferredCamera;
    }

    /** low, medium or high. */
    public String getSensitivity() {
        return sensitivity;
    }

    public void setSensitivity(String sensitivity) {
        this.sensitivity = sensitivity;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

    /** Pictures decode sampled down while more than this many wait for upload. */
    public int getQueueLimit() {
        return queueLimit;
    }

    public int getSampleSize() {
        return sampleSize;
    }
}
