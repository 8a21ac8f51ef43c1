/*
 * Fetches a member's details in three steps: execute logs an analytics event, then POSTs the
 * member id as JSON to URL through an AsyncLoader, then turns the reply into a UserResponse that
 * is handed back through this controller.
 */
package unnamed;

import com.google.gson.Gson;
import com.jalriro.appexp.mvc.AsyncController;

import org.json.JSONObject;

import javax.inject.Inject;

/**
 * Loads a member's details from the sign-in service.
 */
public class InfoController extends AsyncController<UserRequest, UserResponse> {
    public static final String URL = "https://api.service.example/user/info";

    private final Tracker analytics;
    private final Connectivity connectivity;
    private final CookieManager cookieManager;

    @Inject
    public InfoController(Tracker analytics, Connectivity connectivity, CookieManager cookieManager) {
        this.analytics = analytics;
        this.connectivity = connectivity;
        this.cookieManager = cookieManager;
    }

    public void execute(String memberId) {
        analytics.trackEvent("User", "Info");
        final UserRequest request = new UserRequest(memberId);
        AsyncLoader loader = new AsyncLoader() {
            @Override
            public Object parseBody(String response) {
                Session session = new Gson().fromJson(response, Session.class);
                // Gson gives null for an empty reply; that reply, or a member without an id,
                // yields no UserResponse.
                return session == null || session.getMember().getId() == null ? null : new UserResponse(session);
            }

            @Override
            public Object getRequestObject() {
                return request;
            }

            @Override
            public String getBody() {
                // JSONObject.quote adds the surrounding quotes and escapes the id, so member ab"c
                // is sent as {"id":"ab\"c"}.
                return "{\"id\":" + JSONObject.quote(request.getMemberId()) + "}";
            }
        };
        // This controller is passed as the receiver of the loader's result.
        loader.start(new ApiTask("Info", URL, RequestMethod.POST), connectivity, cookieManager, this);
    }
}
