/*
 * Adds timed self-reloading to AsyncController. A subclass calls scheduleReload or scheduleRetry;
 * later a main-thread handler sets reloading and calls reload, and onLoaded clears the flag once
 * the callback has seen the result. At most one task is pending at a time, because each scheduling
 * call cancels the earlier one.
 */
package com.jalriro.appexp.mvc;

import android.os.Handler;
import android.os.Looper;

import unnamed.ControllerXApi;
import unnamed.ParseResult;

/**
 * An AsyncController that can load again by itself: after a success every reloadInterval, after
 * a retryable error every retryInterval, both only while autoReload is set.
 */
public abstract class AsyncControllerX<Q, R> extends AsyncController<Q, R> implements ControllerXApi<Q, R> {

    public boolean autoReload = true;
    /**
     * 60 × 60 × 1000 = 3,600,000 ms, one hour.
     */
    public int reloadInterval = 60 * 60 * 1000;
    /**
     * 30 × 1000 = 30,000 ms, thirty seconds.
     */
    public int retryInterval = 30 * 1000;
    /**
     * True while a scheduled reload or retry runs.
     */
    protected boolean reloading = false;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable reloadTask = new Runnable() {
        @Override
        public void run() {
            reloading = true;
            reload();
        }
    };

    protected void scheduleReload() {
        schedule(reloadInterval);
    }

    protected void scheduleRetry() {
        schedule(retryInterval);
    }

    private void schedule(int delay) {
        // Removing first keeps a reload and a retry from both being pending; the delay of the
        // later call wins.
        handler.removeCallbacks(reloadTask);
        handler.postDelayed(reloadTask, delay);
    }

    @Override
    public void onLoaded(ParseResult<Q, R> result) {
        // The flag is cleared only after the callback has run, so the callback can still tell a
        // scheduled reload from a load the screen asked for.
        super.onLoaded(result);
        reloading = false;
    }
}
