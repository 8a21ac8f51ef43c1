/*
 * Picks thresholds from the config's sensitivity and turns NV21 frames into the int luminance
 * arrays that MotionDetector compares.
 */
package unnamed;

/**
 * Makes motion detectors and the luminance pixels that they compare.
 */
public class MotionDetectorFactory {

    public MotionDetector createDetector(DetectorConfig config) {
        String s = config.getSensitivity();
        if ("high".equalsIgnoreCase(s)) return new MotionDetector(15, 0.005);
        if ("low".equalsIgnoreCase(s)) return new MotionDetector(40, 0.03);
        // Any other sensitivity, null included, gets the medium setting; for a 640 x 480 frame,
        // high needs more than 1536 pixels changed by more than 15.
        return new MotionDetector(25, 0.01);
    }

    public int[] toPixels(DetectorConfig config, byte[] frame, int width, int height) {
        return luminance(frame, width, height);
    }

    /**
     * The luminance of each pixel of an NV21 frame: its first width * height bytes; null for a
     * shorter frame.
     */
    static int[] luminance(byte[] frame, int width, int height) {
        int n = width * height;
        if (frame == null || frame.length < n) return null;
        int[] pixels = new int[n];
        for (int i = 0; i < n; i++) {
            // Masking maps the signed byte to the range 0 to 255, so byte -1 becomes 255.
            pixels[i] = frame[i] & 0xff;
        }
        return pixels;
    }
}
