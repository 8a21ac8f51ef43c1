/*
 * Builds alert-settings requests and sends them through the injected loader, which then reports
 * the parsed outcome back to onResult. Loading sends action "get" with only a target id. Enabling
 * and disabling first parse the limit strings into BigDecimal values, then send action "alert"
 * with an AlertConfig. Every send records an analytics event, registers this controller as the
 * loader's callback and starts the loader.
 */
package unnamed;

import com.jalriro.appexp.mvc.AsyncController;
import com.jalriro.appexp.track.Trackable;

import java.math.BigDecimal;

import javax.inject.Inject;

public class AppAlertController extends AsyncController<AppAlertRequest, AlertConfigResult> implements AppAlertContract {

    /**
     * API loader
     */
    @Inject public AppAlertLoader loader = null;

    /**
     * Track analytics
     */
    @Inject public Tracker analytics = null;

    /**
     * Analytics object
     */
    @Inject public Trackable trackable = null;

    @Override
    public void loadAlertConfig(String toId) {
        AppAlertRequest request = new AppAlertRequest();
        request.setTrackable(this.trackable);
        request.setAction("get");
        request.setToId(toId);

        this.sendRequest(request);
    }

    @Override
    public void enableAlert(String toId, String high, String low) {
        // Each limit stays null unless its string parses, and new BigDecimal(null) throws and is
        // caught as well, so "12.5" gives 12.5 while "" or null gives null.
        BigDecimal highValue = null;
        BigDecimal lowValue = null;
        // values that are not valid numbers are left out
        try { highValue = new BigDecimal(high); } catch (Exception e) { }
        try { lowValue = new BigDecimal(low); } catch (Exception e) { }
        this.enableAlert(toId, highValue, lowValue);
    }

    private void enableAlert(String toId, BigDecimal high, BigDecimal low) {
        this.sendAlertUpdate(true, toId, high, low);
    }

    @Override
    public void disableAlert(String toId, String high, String low) {
        // Same parsing as enableAlert: a limit that fails to parse is sent as absent, not as zero.
        BigDecimal highValue = null;
        BigDecimal lowValue = null;
        // values that are not valid numbers are left out
        try { highValue = new BigDecimal(high); } catch (Exception e) { }
        try { lowValue = new BigDecimal(low); } catch (Exception e) { }
        this.disableAlert(toId, highValue, lowValue);
    }

    private void disableAlert(String toId, BigDecimal high, BigDecimal low) {
        this.sendAlertUpdate(false, toId, high, low);
    }

    private void sendAlertUpdate(boolean enabled, String toId, BigDecimal high, BigDecimal low) {
        AppAlertRequest request = new AppAlertRequest();
        request.setTrackable(this.trackable);
        request.setAction("alert");
        request.setToId(toId);

        AlertConfig config = new AlertConfig();
        config.setEnabled(enabled);
        // Null limits are never passed to the AlertConfig, so it keeps whatever value it starts
        // with.
        if (high != null) config.setHigh(high);
        if (low != null) config.setLow(low);
        request.setConfig(config);

        this.sendRequest(request);
    }

    /**
     * The callback is set before execute so the loader reports back to onResult here.
     */
    private void sendRequest(AppAlertRequest request) {
        this.analytics.trackEvent("App", "AppAlertConfig");
        ApiEndpoint api = new ApiEndpoint("AppAlertConfig", "https://api.service.example/api/alertc", EndpointType.DEFAULT);
        this.loader.setCallback(this);
        this.loader.execute(api, request);
    }

    @Override
    public void onResult(ParseResult<AppAlertRequest, AlertConfigResult> result, ResultCallback<AppAlertRequest, AlertConfigResult> apiCallback) {
        // Errors are tracked only for failed results that are marked reportable, and
        // super.onResult runs for both success and failure.
        if (!result.isSuccess() && result.isReportable()) {
            this.analytics.trackError("App", "AppAlertConfig", result.getError());
        }
        super.onResult(result, apiCallback);
    }

}
