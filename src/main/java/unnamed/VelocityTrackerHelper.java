package unnamed;

import android.view.VelocityTracker;

/**
 * Delegating helper class for the VelocityTracker class.
 */
@Deprecated
public final class VelocityTrackerHelper {

    /**
     * Static helper only, never instantiated.
     */
    private VelocityTrackerHelper() {
    }

    /**
     * Passes straight through. A null tracker throws NullPointerException.
     */
    @Deprecated
    public static float getYVelocity(VelocityTracker tracker, int pointerId) {
        return tracker.getYVelocity(pointerId);
    }

}
