/*
 * Chooses a camera's preview size and the rotations for its preview and its pictures, reading the
 * sensor's facing and mounting through cameraInfo, and turns landscape bitmaps upright. No method
 * keeps state, so any instance gives the same answers.
 */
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
            // A size fits when it lies inside width x height as it is or turned a quarter: with
            // width 720 and height 1280, a 1280x720 size fits turned, while a 1920x1080 one fits
            // neither way.
            boolean fits = (size.width <= width && size.height <= height) || (size.width <= height && size.height <= width);
            // The larger area wins, and on equal area the earlier size stays; when no size fits,
            // null is returned.
            if (fits && (best == null || size.width * size.height > best.width * best.height)) {
                best = size;
            }
        }
        return best;
    }

    /**
     * Degrees that turn the preview of camera cameraId upright in portrait; a front camera's
     * preview is mirrored, so it turns the other way.
     */
    public int getPreviewRotation(int cameraId) {
        Camera.CameraInfo info = cameraInfo(cameraId);
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // A front camera mounted at 270 gives (360 - 270) % 360 = 90; the modulo keeps a
            // mounting of 0 at 0, not 360.
            return (360 - info.orientation) % 360;
        }
        return info.orientation;
    }

    /** Degrees that the JPEG of camera cameraId is turned by. */
    public int getCaptureRotation(int cameraId) {
        return cameraInfo(cameraId).orientation;
    }

    /**
     * How the camera's sensor is mounted; a back camera at 90, the usual mounting, when the device
     * tells none.
     */
    private static Camera.CameraInfo cameraInfo(int cameraId) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        // An id at or past the device's camera count takes the fallback instead of asking the
        // platform.
        if (cameraId < Camera.getNumberOfCameras()) {
            Camera.getCameraInfo(cameraId, info);
        } else {
            info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
            info.orientation = 90;
        }
        return info;
    }

    public boolean isCameraReady(byte[] data, Camera camera) {
        // True only for a non-empty frame from a camera that exists; a null or zero-length buffer
        // means there is no frame to work on.
        return data != null && data.length > 0 && camera != null;
    }

    /**
     * A landscape bitmap turned a quarter clockwise; others as they are.
     */
    public Bitmap rotateToPortrait(Bitmap bitmap) {
        if (bitmap == null || bitmap.getWidth() <= bitmap.getHeight()) return bitmap;
        Matrix matrix = new Matrix();
        matrix.postRotate(90);
        // Turning by 90 swaps the sides, so a 640x480 bitmap comes back as a new 480x640 one; the
        // true flag filters the result.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
