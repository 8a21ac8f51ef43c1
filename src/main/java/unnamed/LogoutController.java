/*
 * Signs out in three steps: execute POSTs the member id as JSON to URL, parseBody accepts only a
 * reply whose "res" is true, and onResult clears the stored session and the cookies on success
 * before it passes the result on to the base controller.
 */
package unnamed;

import com.jalriro.appexp.mvc.AsyncController;

import org.json.JSONException;
import org.json.JSONObject;

import javax.inject.Inject;

/**
 * Signs the user out at the sign-in service; on success the session on this device goes too.
 */
public class LogoutController extends AsyncController<LogoutRequest, LogoutResponse> {
    public static final String URL = "https://api.service.example/user/logout";

    private final SsoController sso;
    private final Tracker analytics;
    private final Connectivity connectivity;
    private final CookieManager cookieManager;

    @Inject
    public LogoutController(SsoController sso, Tracker analytics, Connectivity connectivity, CookieManager cookieManager) {
        this.sso = sso;
        this.analytics = analytics;
        this.connectivity = connectivity;
        this.cookieManager = cookieManager;
    }

    public void execute() {
        analytics.trackEvent("User", "Logout");
        // With no session the id is null; it is read from SsoController when execute runs.
        final LogoutRequest request = new LogoutRequest(sso.isLoggedIn() ? sso.getSession().getMember().getId() : null);
        AsyncLoader loader = new AsyncLoader() {
            @Override
            public Object parseBody(String response) {
                try {
                    // optBoolean gives false when "res" is missing, so a reply of {} or
                    // {"res":false} yields no LogoutResponse.
                    return new JSONObject(response).optBoolean("res") ? new LogoutResponse() : null;
                } catch (JSONException e) {
                    return null;
                }
            }

            @Override
            public Object getRequestObject() {
                return request;
            }

            @Override
            public String getBody() {
                return "{\"id\":" + JSONObject.quote(request.getMemberId()) + "}";
            }
        };
        // This controller receives the loader's result in onResult.
        loader.start(new ApiTask("Logout", URL, RequestMethod.POST), connectivity, cookieManager, this);
    }

    @Override
    public void onResult(ParseResult<LogoutRequest, LogoutResponse> result, ResultCallback<LogoutRequest, LogoutResponse> callback) {
        if (result.isSuccess()) {
            // Clearing happens before super.onResult, so the callbacks already see a signed-out
            // device.
            sso.clearSession();
            cookieManager.clear();
        }
        super.onResult(result, callback);
    }
}
