/*
 * Holds at most one result callback and routes each loaded ParseResult to it as a success or an
 * error. A screen sets the callback before loading and removes it when done; a result that arrives
 * while no callback is set is dropped.
 */
package com.jalriro.appexp.mvc;

import unnamed.ControllerApi;
import unnamed.ParseResult;
import unnamed.ResultCallback;

/**
 * Base of the controllers: a loader reports each request's ParseResult to onLoaded on the main
 * thread, and onResult hands it to the callback that the screen set.
 */
public class AsyncController<Q, R> implements ControllerApi<Q, R> {

    private ResultCallback<Q, R> callback = null;

    @Override
    public void setCallback(ResultCallback<Q, R> callback) {
        this.callback = callback;
    }

    @Override
    public void removeCallback(ResultCallback<?, ?> callback) {
        // The callback is cleared only when the one given is the same object, so removing a stale
        // callback cannot drop a newer one set since.
        if (this.callback == callback) {
            this.callback = null;
        }
    }

    public void onLoaded(ParseResult<Q, R> result) {
        onResult(result, callback);
    }

    /**
     * The callback is a parameter, so a subclass can deliver a result to a callback other than the
     * current one.
     */
    public void onResult(ParseResult<Q, R> result, ResultCallback<Q, R> callback) {
        if (callback == null) {
            return;
        }
        if (result.isSuccess()) {
            callback.onSuccess(result.getRequest(), result.getData());
        } else {
            callback.onError(result.getRequest(), result.getError());
        }
    }
}
