/*
 * Replaces the hidden framework class's static isSdkSandboxActivityIntent with one that returns
 * false for any context and intent. isInAndroidSdk is false because that class is not in the
 * public SDK.
 */
package com.jalriro.camtalk.shadows;

import android.content.Context;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * No activity here belongs to an SDK sandbox.
 */
@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
public class SdkSandboxShadow {

    @Implementation
    protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
        return false;
    }
}
