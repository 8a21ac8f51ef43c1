/*
 * Compares each frame with the one before it, pixel by pixel, and keeps the last frame as state
 * under the object's lock.
 */
package unnamed;

/**
 * Frame differencing: motion is when more than a share of the pixels changed their luminance by
 * more than a threshold since the frame before.
 */
public class MotionDetector {
    private final int pixelThreshold;
    private final double areaShare;
    private int[] previous = null;

    public MotionDetector(int pixelThreshold, double areaShare) {
        this.pixelThreshold = pixelThreshold;
        this.areaShare = areaShare;
    }

    public synchronized boolean detectMotion(int[] pixels, int width, int height) {
        int[] before = previous;
        previous = pixels;
        // The first frame, or a frame of a new size, only becomes the baseline and reports no
        // motion.
        if (before == null || before.length != pixels.length) return false;
        int changed = 0;
        for (int i = 0; i < pixels.length; i++) {
            if (Math.abs(pixels[i] - before[i]) > pixelThreshold) changed++;
        }
        // For example, a 100 x 100 frame with a share of 0.01 needs more than 100 changed pixels.
        return changed > areaShare * width * height;
    }
}
