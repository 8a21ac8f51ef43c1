/*
 * Swaps ShadowActivity's getParent for a call into Activity's own getParent. The call goes through
 * a Robolectric reflector bound to realActivity. Its Direct method reaches the original method and
 * not this override, so the parent that TabActivity's code sets on a child comes back unchanged.
 */
package com.jalriro.camtalk.shadows;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Gives a tab's child activity its real parent, as TabActivity's machinery sets it. With the
 * shadows beside it, TabActivity, ActivityGroup and TabHost run their own code.
 */
@Implements(Activity.class)
public class ActivityShadow extends ShadowActivity {

    @Implementation
    @Override
    protected Activity getParent() {
        return reflector(ActivityReflector.class, realActivity).getParent();
    }

    @ForType(Activity.class)
    interface ActivityReflector {
        /**
         * Direct makes the reflector call Activity's original getParent and skip this shadow;
         * without it the call would land back in the override above and recurse.
         */
        @Direct
        Activity getParent();
    }
}
