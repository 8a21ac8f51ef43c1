/*
 * Loads the app description and stores the parsed App in the injected AppX. load creates a request
 * tagged with the device and hands it to fetchAbout, which starts AppInfoParser with this
 * controller as its callback. reload repeats the fetch with the same stored request, so load must
 * run first. On success onResult copies the App and calls scheduleReload; on a retryable failure
 * it calls scheduleRetry; either call happens only when autoReload is set.
 */
package unnamed;

import com.jalriro.appexp.mvc.AsyncControllerX;
import com.jalriro.appexp.track.Trackable;
import com.jalriro.appexp.vo.AppX;

import javax.inject.Inject;

public class AboutAppController extends
        AsyncControllerX<AboutAppRequest, AppHolder> implements AboutAppApi {
    public @Inject AppInfoParser parser = null;
    public @Inject Tracker analytics = null;
    public @Inject Trackable device = null;
    public @Inject AppX app = null;

    private AboutAppRequest request = null;

    @Override
    public void load() {
        request = new AboutAppRequest();
        request.setTrackable(device);
        fetchAbout(request);
    }

    private void fetchAbout(AboutAppRequest request) {
        // reloads are not tracked
        if (!reloading) {
            analytics.trackEvent("App", "AboutApp");
        }

        ApiTask task =
                new ApiTask("AboutApp", "https://api.vendor.example/api/about/app", RequestMethod.GET);
        parser.setCallback(this);
        parser.execute(task, request);
    }

    @Override
    public void reload() {
        fetchAbout(request);
    }

    @Override
    public synchronized void onResult(ParseResult<AboutAppRequest, AppHolder> result,
            ResultCallback<AboutAppRequest, AppHolder> callback) {
        if (result.isSuccess()) {
            app.setApp(result.getData().getApp());
            if (autoReload) {
                scheduleReload();
            }
        } else {
            // Errors are logged only outside reloads, matching the event tracking in fetchAbout.
            if (!reloading && result.hasError()) {
                analytics.trackError("App", "AboutApp", result.getError());
            }
            if (result.shouldRetry()) {
                if (autoReload) {
                    scheduleRetry();
                }
            }
        }

        super.onResult(result, callback);
    }
}
