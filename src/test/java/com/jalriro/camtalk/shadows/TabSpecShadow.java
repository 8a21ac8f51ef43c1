/*
 * Shadows TabHost.TabSpec with no implementation methods, so none of its methods are replaced.
 */
package com.jalriro.camtalk.shadows;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;

@Implements(TabHost.TabSpec.class)
public class TabSpecShadow {
}
