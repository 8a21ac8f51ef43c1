package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.hardware.Camera;

import java.util.List;

/**
 * Camera helpers for a screen held in portrait.
 */
public class CameraHelper {

    /**
     * The largest supported preview size that fits width x height in either orientation.
     */
    public Camera.Size findBestPreviewSize(int width, int height, Camera.Parameters parameters) {
        Camera.Size best = null;
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        if (sizes == null) return null;
        for (Camera.Size size : sizes) {
            boolean fits = (size.width <= width && size.height <= height) || (size.width <= height && size.height <= width);
            if (fits && (best == null || size.width * size.height > best.width * best.height)) {
                best = size;
            }
        }
        return best;
    }

    /** Degrees that turn the camera sensor's preview upright in portrait. */
    public int getPreviewRotation() {
        return sensorOrientation();
    }

    /** Degrees that the saved JPEG is turned by. */
    public int getCaptureRotation() {
        return sensorOrientation();
    }

    /**
     * How the first camera's sensor is mounted; 90, the usual mounting, when the device tells none.
     */
    private static int sensorOrientation() {
        if (Camera.getNumberOfCameras() == 0) {
            return 90;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(0, info);
        return info.orientation;
    }

    public boolean isCameraReady(byte[] data, Camera camera) {
        return data != null && data.length > 0 && camera != null;
    }

    /**
     * A landscape bitmap turned a quarter clockwise; others as they are.
     */
    public Bitmap rotateToPortrait(Bitmap bitmap) {
        if (bitmap == null || bitmap.getWidth() <= bitmap.getHeight()) return bitmap;
        Matrix matrix = new Matrix();
        matrix.postRotate(90);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
