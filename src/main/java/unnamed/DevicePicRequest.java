/*
 * Holds one queued upload, fixed at construction; expires is an absolute System.currentTimeMillis
 * time after which the uploader drops it.
 */
package unnamed;

import java.io.Serializable;

/**
 * A picture waiting for upload: the camera it was taken by, its name, JPEG bytes and when it
 * stops being worth sending.
 */
public class DevicePicRequest implements Serializable {
    private final String cameraId;
    private final String name;
    private final byte[] jpeg;
    private final long expires;

    public DevicePicRequest(String cameraId, String name, byte[] jpeg, long expires) {
        this.cameraId = cameraId;
        this.name = name;
        this.jpeg = jpeg;
        this.expires = expires;
    }

    public String getCameraId() {
        return cameraId;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the array itself, so a caller's changes to it reach the request.
     */
    public byte[] getJpeg() {
        return jpeg;
    }

    public long getExpires() {
        return expires;
    }
}
