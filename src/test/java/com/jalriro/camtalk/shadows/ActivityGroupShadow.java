/*
 * Shadows ActivityGroup with ActivityShadow, so ActivityGroup also gets the real getParent.
 */
package com.jalriro.camtalk.shadows;

import android.app.ActivityGroup;

import org.robolectric.annotation.Implements;

@Implements(ActivityGroup.class)
public class ActivityGroupShadow extends ActivityShadow {
}
