/*
 * Web view screen for tab content. It hands every navigated URL to the subclass's browse and
 * exposes the app's links to page script as JSON strings.
 */
package com.jalriro.appexp.browser;

import android.content.Context;
import android.os.Bundle;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.jalriro.appexp.vo.App;
import com.jalriro.appexp.vo.AppX;

import javax.inject.Inject;

import unnamed.BrowserParams;

/**
 * A web view that is a tab's content: the links that its page opens go to browse. The page reads
 * the app's links through the script object jalriroApp.
 */
public abstract class CordovaEmbeddedWebviewActivityX extends CordovaWebviewActivityX {
    @Inject AppX appX = null;

    public abstract void browse(Context context, BrowserParams browser);

    @Override
    public void handleUrl(Context context, BrowserParams params) {
        browse(context, params);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Added after super.onCreate, which has already created webView and started loading the
        // start URL.
        webView.addJavascriptInterface(new Object() {
            /** The app's links of that filter as JSON, [] when there are none. */
            @JavascriptInterface
            public String appLinks(String filter) {
                // Called from page script on the web view's bridge thread rather than the main
                // thread. A null app and a null link list both yield the string [].
                App app = appX.getApp();
                return app == null || app.getAppLinks(filter) == null ? "[]" : new Gson().toJson(app.getAppLinks(filter));
            }
        }, "jalriroApp");
    }
}
