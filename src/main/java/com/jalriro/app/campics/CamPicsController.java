/*
 * Fetches camera picture data for a device over the API and caches each successful result.
 * loadPics wraps the given udid and this device's udid in a request. fetchPics logs an analytics
 * event, registers this controller as the loader's callback and starts the loader with a GET task.
 * The loader later calls onResult, which caches the data or logs the error before handing the
 * result to the base controller, and parsePics reads back from the same cache.
 */
package com.jalriro.app.campics;

import com.jalriro.appexp.mvc.AsyncController;
import com.jalriro.appexp.track.Trackable;
import com.jalriro.appexp.vo.AppX;

import javax.inject.Inject;

import unnamed.ApiTask;
import unnamed.AppCacheI;
import unnamed.CamPicsApi;
import unnamed.CamPicsLoader;
import unnamed.CamPicsRequest;
import unnamed.CamPicsResult;
import unnamed.ParseResult;
import unnamed.RequestMethod;
import unnamed.ResultCallback;
import unnamed.Tracker;

public class CamPicsController extends AsyncController<CamPicsRequest, CamPicsResult> implements
        CamPicsApi {

    public @Inject AppCacheI cache = null;
    public @Inject CamPicsLoader loader = null;
    public @Inject Tracker analytics = null;
    public @Inject Trackable device = null;
    public @Inject AppX app = null;

    private CamPicsRequest pending = null;

    @Override
    public void loadPics(String udid) {
        pending = new CamPicsRequest(udid, device.getUdid());
        fetchPics(pending);
    }

    private void fetchPics(CamPicsRequest request) {
        analytics.trackEvent("App", "CamPics");

        String url = device.apiLink("api", "NodeJS") + "/pics";

        ApiTask task = new ApiTask("CamPics", url, RequestMethod.GET);
        // The callback is set before execute because execute starts the loader, and the result has
        // to come back to this controller's onResult.
        loader.setCallback(this);
        loader.execute(task, request);
    }

    @Override
    public synchronized void onResult(ParseResult<CamPicsRequest, CamPicsResult> result,
            ResultCallback<CamPicsRequest, CamPicsResult> callback) {
        if (result.isSuccess()) {
            CamPicsResult value = result.getData();

            cache.putPics(value, result.getRequest().getBody());
        } else {
            if (result.hasError()) {
                analytics.trackError("App", "CamPics", result.getError());
            }
        }

        super.onResult(result, callback);
    }

    @Override
    public CamPicsResult parsePics(String req) {
        return cache.getPics(req);
    }
}
