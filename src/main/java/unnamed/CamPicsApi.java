/*
 * Controller contract for loading a device's pictures and for reading cached results by string.
 */
package unnamed;

public interface CamPicsApi extends ControllerApi<CamPicsRequest, CamPicsResult> {
    public void loadPics(String udid);

    public CamPicsResult parsePics(String req);
}
