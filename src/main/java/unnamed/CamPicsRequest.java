/*
 * Holds a pictures request's body and the asking device's udid, both fixed at construction and
 * returned unchanged, and can go through Java object serialization.
 */
package unnamed;

import java.io.Serializable;

/**
 * A pictures request: its body is the request parameters as the screen passes them, and the
 * device that asks.
 */
public class CamPicsRequest implements Serializable {
    private final String body;
    private final String deviceUdid;

    public CamPicsRequest(String body, String deviceUdid) {
        this.body = body;
        this.deviceUdid = deviceUdid;
    }

    public String getBody() {
        return body;
    }

    public String getDeviceUdid() {
        return deviceUdid;
    }
}
