/*
 * Turns a camera frame into a bitmap for FaceDetector2 by expanding the luminance from
 * MotionDetectorFactory into grey pixels.
 */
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
        int[] argb = MotionDetectorFactory.luminance(frame, width, height);
        if (argb == null) {
            // No luminance means no bitmap; the caller gets null.
            return null;
        }
        for (int i = 0; i < argb.length; i++) {
            // Each value is copied into red, green and blue under full alpha: a luminance of 0x80
            // becomes 0xff808080, mid grey.
            argb[i] = 0xff000000 | (argb[i] << 16) | (argb[i] << 8) | argb[i];
        }
        // Built as ARGB_8888 from the pixel array, then copied to an immutable RGB_565 bitmap.
        return Bitmap.createBitmap(argb, width, height, Bitmap.Config.ARGB_8888).copy(Bitmap.Config.RGB_565, false);
    }
}
