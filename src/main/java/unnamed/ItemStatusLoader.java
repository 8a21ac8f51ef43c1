/*
 * Sends an item status request and reads back whether the server accepted it. execute stores the
 * task and request and starts the loader, and parseResponse turns the JSON reply into an
 * ItemStatusResult.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class ItemStatusLoader extends AsyncLoader {
    private ItemStatusRequest request = null;

    @Override
    public Object parseBody(String response) {
        return parseResponse(response);
    }

    @Override
    public Object getRequestObject() {
        return getRequest();
    }

    public void execute(ApiTask task, ItemStatusRequest req) {
        setTask(task);

        request = req;
        start();
    }

    public ItemStatusRequest getRequest() {
        return request;
    }

    @Override
    public String getBody() {
        return request.getBody();
    }

    public ItemStatusResult parseResponse(String response) {
        ItemStatusResult result = new ItemStatusResult();

        if (StringUtil.isNotEmpty(response)) {
            try {
                JSONObject json = new JSONObject(response);

                // A missing or non-boolean res, an empty response or malformed JSON all leave
                // success false.
                result.setSuccess(json.optBoolean("res", false));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return result;
    }
}
