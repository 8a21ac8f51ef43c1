/*
 * Declares the camera shot tip preference: a check and a one-way switch to turn it off.
 */
package unnamed;

public interface AppPrefI {
    boolean isCamShotTipEnabled();

    void disableCamShotTip();
}
