/*
 * Stores one flag in the app preferences under camShotTip. Reading it defaults to true, so the
 * camera tip shows until disableCamShotTip writes false.
 */
package com.jalriro.app.app;

import unnamed.AppPrefI;
import unnamed.JalriroAppPref;

/**
 * This app's settings: the camera screen's tip shows until the user turns it off.
 */
public class AppPref implements AppPrefI {
    private static final String CAM_SHOT_TIP = "camShotTip";

    JalriroAppPref jalriroPref = null;

    @Override
    public boolean isCamShotTipEnabled() {
        return jalriroPref.getBoolean(CAM_SHOT_TIP, true);
    }

    @Override
    public void disableCamShotTip() {
        jalriroPref.putBoolean(CAM_SHOT_TIP, false);
    }
}
