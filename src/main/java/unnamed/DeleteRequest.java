package unnamed;

public class DeleteRequest {
    private final String sourceUrl;
    private final String cameraId;
    private final String picId;

    public DeleteRequest(String sourceUrl, String cameraId, String picId) {
        this.sourceUrl = sourceUrl;
        this.cameraId = cameraId;
        this.picId = picId;
    }

    public String getSourceUrl() { return sourceUrl; }
    public String getCameraId() { return cameraId; }
    public String getPicId() { return picId; }
}
