/*
 * Sends an item's new status for this device to the API. requestStatus builds a request holding
 * the item uuid, the status and this device's udid. fetchStatus logs an analytics event, registers
 * this controller as the loader's callback and starts the loader with a GET task. When the loader
 * finishes, onResult logs any error to analytics and always passes the result on to the base
 * controller.
 */
package com.jalriro.app.itemstatus;

import com.jalriro.appexp.mvc.AsyncController;
import com.jalriro.appexp.track.Trackable;
import com.jalriro.appexp.vo.AppX;

import javax.inject.Inject;

import unnamed.ApiTask;
import unnamed.AppCacheI;
import unnamed.ItemStatusApi;
import unnamed.ItemStatusLoader;
import unnamed.ItemStatusRequest;
import unnamed.ItemStatusResult;
import unnamed.ParseResult;
import unnamed.RequestMethod;
import unnamed.ResultCallback;
import unnamed.Tracker;

public class ItemStatusController extends
        AsyncController<ItemStatusRequest, ItemStatusResult> implements ItemStatusApi {
    public @Inject AppCacheI cache = null;
    public @Inject ItemStatusLoader loader = null;
    public @Inject Tracker analytics = null;
    public @Inject Trackable device = null;
    public @Inject AppX app = null;

    private ItemStatusRequest pending = null;

    @Override
    public void requestStatus(String uuid, String status) {
        pending = new ItemStatusRequest(uuid, status, device.getUdid());
        fetchStatus(pending);
    }

    private void fetchStatus(ItemStatusRequest request) {
        analytics.trackEvent("App", "ItemStatus");

        String url = device.apiLink("api", "NodeJS") + "/itemStatus";

        ApiTask task = new ApiTask("ItemStatus", url, RequestMethod.GET);
        // Set before execute, which starts the loader, so that the result reaches this onResult.
        loader.setCallback(this);
        loader.execute(task, request);
    }

    @Override
    public synchronized void onResult(ParseResult<ItemStatusRequest, ItemStatusResult> result,
            ResultCallback<ItemStatusRequest, ItemStatusResult> callback) {
        if (result.isSuccess()) {
            ItemStatusResult value = result.getData();


        } else {
            if (result.hasError()) {
                analytics.trackError("App", "ItemStatus", result.getError());
            }
        }

        super.onResult(result, callback);
    }
}
