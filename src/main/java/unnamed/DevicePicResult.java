/*
 * Holds the two values read from an upload reply; the image URL is null when the reply gave none.
 */
package unnamed;

import java.io.Serializable;

/**
 * An uploaded picture: its id at the back end and where its image is.
 */
public class DevicePicResult implements Serializable {
    private final String identifier;
    private final String imageUrl;

    public DevicePicResult(String identifier, String imageUrl) {
        this.identifier = identifier;
        this.imageUrl = imageUrl;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
