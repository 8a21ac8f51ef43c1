/*
 * Base activity that fills its @Inject fields from the application's object graph in onCreate.
 * When it has no parent activity, it wraps its layout under a titlebar whose buttons call
 * onLeftButtonClick and onRightButtonClick. setTitlebar and hideTitlebar only work after
 * setContentView, because the titlebar is created there. Before that, and always for screens with
 * a parent, those calls do nothing. Load failures go through showLoadFailed, which keeps one
 * dialog on screen.
 */
package com.jalriro.appexp.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.jalriro.appexp.jalriro.JalriroApp;
import com.jalriro.camtalk.R;

import unnamed.Dialogs;
import unnamed.ErrorCode;

/**
 * Base of the app's screens: injects itself from the app's graph and puts a titlebar above its
 * content, unless it is a tab's content, where the tab screen's titlebar serves. No ads are shown.
 */
public class JalriroLifecycleDispatchActivityWithTitlebarAndAds extends Activity {
    private Titlebar titlebar = null;
    private AlertDialog loadFailed = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before a subclass's own onCreate code, as long as it calls super first, so injected
        // fields are ready there.
        JalriroApp.inject(this, this);
    }

    @Override
    public void setContentView(int layoutResID) {
        // An activity with a parent is a tab's content; its layout is set as is and titlebar stays
        // null.
        if (getParent() != null) {
            super.setContentView(layoutResID);
            return;
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LayoutInflater inflater = getLayoutInflater();
        View bar = inflater.inflate(R.layout.titlebar, root, false);
        root.addView(bar);
        View content = inflater.inflate(layoutResID, root, false);
        // A height of 0 with weight 1 lets the content take all the height left under the
        // titlebar.
        root.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        super.setContentView(root);
        // Clicks pass the button's view id to these handlers, not a position.
        titlebar = new Titlebar(bar, new Titlebar.Handler() {
            @Override
            public void onLeft(int id) {
                onLeftButtonClick(id);
            }

            @Override
            public void onRight(int id) {
                onRightButtonClick(id);
            }
        });
    }

    public void setTitlebar(CharSequence title, int left, int right) {
        if (titlebar != null) titlebar.set(title, left, right);
    }

    public void setTitlebar(int title, int left, int right) {
        setTitlebar(getString(title), left, right);
    }

    public void hideTitlebar() {
        if (titlebar != null) titlebar.hide();
    }

    /** By default the left button closes the screen. */
    public void onLeftButtonClick(int pos) {
        finish();
    }

    /** By default the right button does nothing; screens with actions open them here. */
    public void onRightButtonClick(int pos) {
    }

    public String getErrorMessage(ErrorCode error) {
        String message = error == null ? null : error.getMessage();
        return message == null || message.isEmpty() ? getString(R.string.Load_Fail) : message;
    }

    /**
     * Tells the user that a load failed, with the error's message; one such dialog at a time.
     */
    public void showLoadFailed(ErrorCode error) {
        // A failure that comes while the first dialog is still showing is dropped, not queued.
        if (loadFailed == null || !loadFailed.isShowing()) {
            loadFailed = Dialogs.show(this, getString(R.string.Load_Fail), getErrorMessage(error), true);
        }
    }
}
