/*
 * Shadows TabHost as a plain ShadowViewGroup, adding no implementation methods of its own.
 */
package com.jalriro.camtalk.shadows;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

@Implements(TabHost.class)
public class TabHostShadow extends ShadowViewGroup {
}
