/*
 * Loads a device's picture list and parses it from a JSON response. execute stores the task and
 * request and starts the loader. parseBody then turns the response text into a CamPicsResult
 * holding one PicItem per array element. Each item gets a built picture URL that includes the
 * requesting device's udid.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CamPicsLoader extends AsyncLoader {
    private CamPicsRequest request = null;

    @Override
    public Object parseBody(String response) {
        return parseResponse(response);
    }

    @Override
    public Object getRequestObject() {
        return getRequest();
    }

    public void execute(ApiTask task, CamPicsRequest req) {
        setTask(task);

        request = req;
        start();
    }

    public CamPicsRequest getRequest() {
        return request;
    }

    @Override
    public String getBody() {
        return request.getBody();
    }

    /**
     * Never returns null: a response that StringUtil.isNotEmpty rejects, a parse failure before
     * the first item, and an empty array all give a result marked empty.
     */
    public CamPicsResult parseResponse(String response) {
        CamPicsResult result = new CamPicsResult();

        if (StringUtil.isNotEmpty(response)) {
            try {
                JSONObject json = new JSONObject(response);
                // A missing obj array, or any missing required field (i, w, h or d), throws
                // JSONException, which ends the loop. Items added before the failure stay in the
                // result.
                JSONArray array = json.getJSONArray("obj");
                int cnt = array.length();
                JSONObject obj = null;
                String id = null;
                String sourceUrl = null;
                for (int idx = 0; idx < cnt; ++idx) {
                    PicItem item = new PicItem();
                    obj = array.getJSONObject(idx);
                    id = obj.getString("i");
                    item.setId(id);
                    item.setWidth(obj.getInt("w"));
                    item.setHeight(obj.getInt("h"));
                    // desc and ua are optional, and optString gives an empty string when either is
                    // absent.
                    item.setDescription(obj.optString("desc"));
                    item.setUserAgent(TextUtil.decode(obj.optString("ua")));
                    // obj now points at the nested d object, whose own d field is the source URL.
                    obj = obj.getJSONObject("d");
                    sourceUrl = obj.getString("d");
                    item.setSourceUrl(sourceUrl);

                    // The three values are added in the order of the udid, id and by placeholders
                    // in the template.
                    List<String> params = new ArrayList<String>();
                    params.add(sourceUrl);
                    params.add(id);
                    params.add(request.getDeviceUdid());
                    UrlBuilder urlb =
                            new UrlBuilder("https://api.vendor.example/api/devicepic?",
                                    "udid=?&id=?&by=?", params);
                    item.setUrl(urlb.build());

                    result.add(item);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (result.getCount() == 0) {
            result.setEmpty(true);
        }

        return result;
    }
}
