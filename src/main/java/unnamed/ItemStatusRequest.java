/*
 * Holds one item status change and builds its JSON body lazily on first use.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class ItemStatusRequest {

    private String itemUuid = null;
    private String status = null;
    private String udid = null;

    private String body = null;

    public ItemStatusRequest(String uuid, String status, String udid) {
        super();
        this.itemUuid = uuid;
        this.status = status;
        this.udid = udid;
    }

    public String getBody() {
        if (StringUtil.isEmpty(body)) {
            body = buildBody();
        }

        return body;
    }

    private String buildBody() {
        String b = null;

        try {
            JSONObject json = new JSONObject();
            JSONObject obj = new JSONObject();
            // Each nested object is attached before it is filled, and the parent keeps the
            // reference, so the result is {"player":{"udid":…},"item":{"uuid":…,"status":…}}. In
            // org.json, putting a null value removes the key.
            json.put("player", obj);
            obj.put("udid", udid);

            obj = new JSONObject();
            json.put("item", obj);
            obj.put("uuid", itemUuid);
            obj.put("status", status);

            b = json.toString();
        } catch (JSONException e) {
        }

        return b;
    }
}
