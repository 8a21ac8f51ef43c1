/*
 * Serializable record for one picture, filled by CamPicsLoader from one element of the response
 * array.
 */
package unnamed;

import java.io.Serializable;

public class PicItem implements Serializable {
    /**
     * sourceUrl holds the raw d value from the response, while url holds the request URL built
     * from it, the id and the device udid.
     */
    private String sourceUrl = null;

    /**
     * Set from the ua field after TextUtil.decode; when ua is absent, decode receives an empty
     * string.
     */
    private String userAgent;

    private String label = null;

    private String id = null;
    private String url = null;
    private Integer width;
    private Integer height;
    private String description = null;

    public PicItem() {
        super();
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

}
