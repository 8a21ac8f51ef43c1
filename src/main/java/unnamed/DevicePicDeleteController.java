/*
 * Builds a delete request for one picture and runs it through an AsyncLoader, which sends the
 * form-encoded body and hands the parsed reply back to this controller. The reply's res flag
 * decides between success and an ErrorCode built from the reply's own fields.
 */
package unnamed;

import com.jalriro.appexp.mvc.AsyncController;
import com.jalriro.appexp.track.Trackable;

import org.json.JSONException;
import org.json.JSONObject;

import javax.inject.Inject;

/**
 * Deletes a camera's picture at the back end.
 */
public class DevicePicDeleteController extends AsyncController<DeleteRequest, DeleteResponse> {
    public static final String URL = "https://api.vendor.example/api/devicepic/delete";

    private final Trackable device;
    private final Connectivity connectivity;

    @Inject
    public DevicePicDeleteController(Trackable device, Connectivity connectivity) {
        this.device = device;
        this.connectivity = connectivity;
    }

    /**
     * sourceUrl is the picture's source as the pictures list names it: the camera's udid.
     */
    public void delete(String sourceUrl, String cameraId, String picId) {
        final DeleteRequest request = new DeleteRequest(sourceUrl, picId);
        AsyncLoader loader = new AsyncLoader() {
            @Override
            public Object parseBody(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    // res true gives a DeleteResponse; otherwise the code defaults to E_DELETE,
                    // and message and retry come from the reply, empty and false when absent.
                    return json.optBoolean("res") ? new DeleteResponse()
                            : new ErrorCode(json.optString("code", "E_DELETE"), json.optString("message"), json.optBoolean("retry"));
                } catch (JSONException e) {
                    // A reply that is not JSON parses to null.
                    return null;
                }
            }

            @Override
            public Object getRequestObject() {
                return request;
            }

            @Override
            public String getBody() {
                // The udid field carries sourceUrl, id the picture id and by this device's udid,
                // each url-encoded.
                return "udid=" + StringUtil.urlEncode(request.getSourceUrl()) + "&id=" + StringUtil.urlEncode(request.getPicId())
                        + "&by=" + StringUtil.urlEncode(device.getUdid());
            }
        };
        loader.start(new ApiTask("DevicePicDelete", URL, RequestMethod.GET), connectivity, null, this);
    }
}
