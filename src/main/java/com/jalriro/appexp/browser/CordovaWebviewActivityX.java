/*
 * Opens the page described by the BrowserParams that the starting intent carries under browserObj,
 * after applying the subclass's optional start page, and sets up the titlebar and full screen from
 * that object. The web view client never lets the view follow a link itself. Each URL becomes a
 * new BrowserParams that keeps the title, app name and error page, and goes to the subclass's
 * handleUrl. A main-frame load error swaps in the configured error page.
 */
package com.jalriro.appexp.browser;

import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalriro.appexp.android.JalriroLifecycleDispatchActivityWithTitlebarAndAds;
import com.jalriro.camtalk.R;

import unnamed.BrowserParams;

/**
 * A web view screen for the page of its "browserObj" extra (webConfig). Every URL that the page
 * navigates to goes to handleUrl; a page that fails to load is replaced by the error page.
 */
public abstract class CordovaWebviewActivityX extends JalriroLifecycleDispatchActivityWithTitlebarAndAds {
    protected WebView webView = null;
    protected BrowserParams webConfig = null;

    public abstract void handleUrl(Context context, BrowserParams params);

    /**
     * A page to open instead of the extra's URL; null keeps the extra's.
     */
    public String getStartPage() {
        return null;
    }

    /**
     * The URL loaded when the screen is created; null loads nothing yet.
     */
    public String getStartUrl() {
        return webConfig.getLoadUrl();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Comes before the titlebar calls below, since the titlebar is created inside
        // setContentView.
        setContentView(R.layout.web);
        // The extra must be present, because every step below dereferences webConfig.
        webConfig = (BrowserParams) getIntent().getSerializableExtra("browserObj");
        if (getStartPage() != null) {
            // Applied before getStartUrl is called below, so a subclass's start page is in
            // webConfig by then.
            webConfig.setStartPage(getStartPage());
        }
        if (webConfig.isShowBar()) {
            // A shown bar always has the done button and no right button. Its title is empty
            // unless showTitle is set and a title exists.
            setTitlebar(webConfig.isShowTitle() && webConfig.getTitle() != null ? webConfig.getTitle() : "", R.string.done_left, 0);
        } else {
            hideTitlebar();
        }
        if (webConfig.isFullscreen()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        webView = (WebView) findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                handleUrl(CordovaWebviewActivityX.this,
                        new BrowserParams(webConfig.getTitle(), webConfig.getAppName(), url, webConfig.getErrorPage()));
                // Returning true stops the web view from loading the URL itself; handleUrl alone
                // decides what happens to it.
                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Failures of images, scripts and other subresources are ignored; only the page
                // itself is replaced.
                if (request.isForMainFrame() && webConfig.getErrorPage() != null) {
                    view.loadUrl(webConfig.getErrorPage());
                }
            }
        });
        String start = getStartUrl();
        if (start != null) {
            webView.loadUrl(start);
        }
    }

    public void loadPage() {
        webView.loadUrl(webConfig.getLoadUrl());
    }

    public void reload() {
        webView.reload();
    }

    public void runJavascript(String script) {
        // The null callback discards the script's result.
        webView.evaluateJavascript(script, null);
    }
}
