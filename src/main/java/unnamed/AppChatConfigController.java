/*
 * Builds chat-settings requests and sends them through the injected loader, which reports back to
 * onResult. Loading sends action "get" with the target id. enablePns and disablePns both go
 * through sendPnsUpdate, which sends action "pns" with a ChatConfig holding the chosen flag. Each
 * send records an analytics event before the loader starts.
 */
package unnamed;

import com.jalriro.appexp.mvc.AsyncController;
import com.jalriro.appexp.track.Trackable;

import javax.inject.Inject;

public class AppChatConfigController extends AsyncController<AppChatConfigRequest, ChatConfigResult> implements AppChatConfigContract {

    @Inject public SsoController sso = null;

    /**
     * Store layer
     */
    @Inject public ChatStore store = null;

    /**
     * API loader
     */
    @Inject public AppChatConfigLoader loader = null;

    /**
     * Track analytics
     */
    @Inject public Tracker analytics = null;

    /**
     * Analytics object
     */
    @Inject public Trackable trackable = null;

    @Override
    public void loadChatConfig(String toId) {
        AppChatConfigRequest request = new AppChatConfigRequest();
        request.setTrackable(this.trackable);
        request.setAction("get");
        request.setToId(toId);

        this.sendRequest(request);
    }

    @Override
    public void enablePns(String toId) {
        this.sendPnsUpdate(true, toId);
    }

    @Override
    public void disablePns(String toId) {
        this.sendPnsUpdate(false, toId);
    }

    private void sendPnsUpdate(boolean pushNotificationsEnabled, String toId) {
        AppChatConfigRequest request = new AppChatConfigRequest();
        request.setTrackable(this.trackable);
        request.setAction("pns");
        request.setToId(toId);

        ChatConfig config = new ChatConfig();
        // The ChatConfig carries just this flag, and the request writes it as PnsEnabled.
        config.setPnsEnabled(pushNotificationsEnabled);
        request.setConfig(config);

        this.sendRequest(request);
    }

    /**
     * The callback is set before execute so results come back to onResult here.
     */
    private void sendRequest(AppChatConfigRequest request) {
        this.analytics.trackEvent("Chat", "AppChatConfig");
        ApiEndpoint api = new ApiEndpoint("AppChatConfig", "https://api.service.example/talk/appchatc", EndpointType.DEFAULT);
        this.loader.setCallback(this);
        this.loader.execute(api, request);
    }

    @Override
    public void onResult(ParseResult<AppChatConfigRequest, ChatConfigResult> result, ResultCallback<AppChatConfigRequest, ChatConfigResult> apiCallback) {
        // Only failures are examined here. Reportable ones are tracked, and an E_CHAT_PERMISSION
        // error calls sso.invalidate() whether or not it is reportable. super.onResult runs in
        // every case.
        if (!result.isSuccess()) {
            if (result.isReportable()) {
                this.analytics.trackError("Chat", "AppChatConfig", result.getError());
            }
            if (result.hasError("E_CHAT_PERMISSION")) {
                this.sso.invalidate();
            }
        }

        super.onResult(result, apiCallback);
    }

}
