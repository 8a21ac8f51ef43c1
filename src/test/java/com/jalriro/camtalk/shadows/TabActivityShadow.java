/*
 * Shadows TabActivity through ActivityGroupShadow, so its getParent also reaches Activity's real
 * one.
 */
package com.jalriro.camtalk.shadows;

import android.app.TabActivity;

import org.robolectric.annotation.Implements;

@Implements(TabActivity.class)
public class TabActivityShadow extends ActivityGroupShadow {
}
