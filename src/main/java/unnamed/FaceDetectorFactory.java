package unnamed;

import android.graphics.Bitmap;

/**
 * Makes face detectors and the bitmaps that they search.
 */
public class FaceDetectorFactory {

    public FaceDetector2 createDetector(DetectorConfig config) {
        return new FaceDetector2(3);
    }

    /**
     * A grey RGB_565 bitmap of an NV21 frame's luminance, as android.media.FaceDetector wants.
     */
    public Bitmap toBitmap(DetectorConfig config, byte[] frame, int width, int height) {
        int n = width * height;
        if (frame == null || frame.length < n) return null;
        int[] argb = new int[n];
        for (int i = 0; i < n; i++) {
            int y = frame[i] & 0xff;
            argb[i] = 0xff000000 | (y << 16) | (y << 8) | y;
        }
        return Bitmap.createBitmap(argb, width, height, Bitmap.Config.ARGB_8888).copy(Bitmap.Config.RGB_565, false);
    }
}
