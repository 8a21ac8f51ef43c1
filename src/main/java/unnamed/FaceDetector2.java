/*
 * Wraps android.media.FaceDetector to answer only whether any face, up to maxFaces, is found in a
 * bitmap.
 */
package unnamed;

import android.graphics.Bitmap;
import android.media.FaceDetector;

/**
 * Finds faces with the device's own android.media.FaceDetector.
 */
public class FaceDetector2 {
    private final int maxFaces;

    public FaceDetector2(int maxFaces) {
        this.maxFaces = maxFaces;
    }

    public boolean detectFaces(Bitmap bitmap) {
        // FaceDetector needs an even width
        int width = bitmap.getWidth() & ~1;
        // An odd width such as 641 is masked to 640 and the bitmap cropped by its last column; an
        // even width keeps the bitmap as is.
        Bitmap even = width == bitmap.getWidth() ? bitmap : Bitmap.createBitmap(bitmap, 0, 0, width, bitmap.getHeight());
        FaceDetector detector = new FaceDetector(width, even.getHeight(), maxFaces);
        // A new detector and result array each call; the number of faces found is only compared
        // with zero.
        return detector.findFaces(even, new FaceDetector.Face[maxFaces]) > 0;
    }
}
