/*
 * Holds the two values a picture delete sends, the picture's source and its id, fixed at
 * construction.
 */
package unnamed;

public class DeleteRequest {
    private final String sourceUrl;
    private final String picId;

    public DeleteRequest(String sourceUrl, String picId) {
        this.sourceUrl = sourceUrl;
        this.picId = picId;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public String getPicId() {
        return picId;
    }
}
