/*
 * Shows the app description held by AppX in three text views and keeps them current. The
 * controller's load callbacks, set in onCreate, redraw the views on success and raise the
 * load-failed dialog on error. While the screen is resumed, a receiver for the about-app
 * notification redraws whenever the application announces a finished load. The titlebar's right
 * button, Refresh, reaches handleTabAction and starts a new load, whose result arrives through
 * those same paths.
 */
package com.jalriro.appexp.aboutus;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.jalriro.appexp.android.JalriroLifecycleDispatchActivityWithTitlebarAndAds;
import com.jalriro.appexp.jalriro.JalriroApp;
import com.jalriro.appexp.vo.App;
import com.jalriro.appexp.vo.AppX;
import com.jalriro.camtalk.R;

import javax.inject.Inject;

import unnamed.AboutAppController;
import unnamed.AboutAppRequest;
import unnamed.AppHolder;
import unnamed.ErrorCode;
import unnamed.NotificationCenter;
import unnamed.ResultCallback;

/**
 * The app's name, version and description from the app description; shown again whenever it is
 * loaded, and loaded again on the tab's Refresh.
 */
public class AboutUsActivity extends JalriroLifecycleDispatchActivityWithTitlebarAndAds {
    private static final String[] NOTIFICATIONS = {JalriroApp.ABOUT_APP_NOTIFICATION};

    @Inject AppX app = null;
    @Inject AboutAppController aboutApp = null;
    @Inject NotificationCenter notificationCenter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_us);
        setTitlebar(R.string.aboutUs, R.string.done_left, R.string.Refresh);
        // onSuccess ignores the holder passed in and redraws from AppX, so what shows is whatever
        // AppX holds at that moment.
        aboutApp.setCallback(new ResultCallback<AboutAppRequest, AppHolder>() {
            @Override
            public void onSuccess(AboutAppRequest request, AppHolder result) {
                show();
            }

            @Override
            public void onError(AboutAppRequest request, ErrorCode error) {
                showLoadFailed(error);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered on every resume and dropped by name on pause, so no notification redraws the
        // screen while it is paused.
        notificationCenter.register(NOTIFICATIONS, new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                show();
            }
        });
        // Redraws right away as well, because a load may have finished while the screen was paused
        // and its notification went unheard.
        show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        notificationCenter.unregister(NOTIFICATIONS);
    }

    private void show() {
        // A null app, as before any load has succeeded, gives the fallback app string as the name
        // and empty version and description.
        App about = app.getApp();
        ((TextView) findViewById(R.id.aboutName)).setText(about == null ? getString(R.string.app) : about.getName());
        ((TextView) findViewById(R.id.aboutVersion)).setText(about == null ? "" : about.getLatestVersion());
        ((TextView) findViewById(R.id.aboutDescription)).setText(about == null ? "" : about.getDescription());
    }

    /**
     * Commands show what is loaded.
     */
    public void handleTabCommand(int cmdId) {
        show();
    }

    /**
     * Refresh loads the app description again.
     */
    public void handleTabAction(int actionId) {
        aboutApp.load();
    }

    @Override
    public void onRightButtonClick(int idx) {
        // idx is the right button's view id; handleTabAction ignores it, so any right-button click
        // reloads.
        handleTabAction(idx);
    }
}
