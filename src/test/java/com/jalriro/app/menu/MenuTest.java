/*
 * Drives the AppMenu activity under Robolectric and checks its tab switching, the titlebar's
 * forwarding to the current tab, the sign-in redirect, the links page load and the about-us
 * failure dialog. Every test builds a fresh menu through menu(), and the back end setting starts
 * at a value where no back end answers. Tests that need a back end call Backend.start, which
 * replaces the setting with the server's base URL. tearDown stops any server and puts the setting
 * back, so no test inherits a server or a URL from the one before.
 */
package com.jalriro.app.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalriro.app.link.AppLinksActivity;
import com.jalriro.app.web.AppWebActivity;
import com.jalriro.appexp.aboutus.AboutUsActivity;
import com.jalriro.camtalk.Backend;
import com.jalriro.camtalk.R;
import com.jalriro.user.account.AccountActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import unnamed.ApiTask;
import unnamed.BrowserParams;
import unnamed.TabIconFactory;

/**
 * The main menu from the launcher: its tabs, titlebar, the links tab and the about-us tab.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    @BeforeClass
    public static void noBackEndYet() {
        // the app's first load of its description, when it is created, finds no back end
        System.setProperty(ApiTask.BACKEND_SETTING, "http://127.0.0.1:1");
    }

    @After
    public void tearDown() {
        Backend.stop();
        // Backend.start replaced this setting and Backend.stop leaves it as it was, so it is
        // restored here; otherwise the next test's app would keep the base URL of a server that is
        // gone.
        System.setProperty(ApiTask.BACKEND_SETTING, "http://127.0.0.1:1");
    }

    private AppMenu menu() {
        // setup() drives the activity through create, start and resume, so the tab host, its
        // widgets and the tabs' local activities exist before a test inspects them.
        return Robolectric.buildActivity(AppMenu.class).setup().get();
    }

    private static int alpha(AppMenu menu, int tab) {
        // Selection shows only as the alpha of each tab's icon drawable: SELECTED_ALPHA on the
        // current tab and UNSELECTED_ALPHA on the others, so comparing alphas tells which tab the
        // menu styled as current.
        return ((ImageView) menu.getTabHost().getTabWidget().getChildAt(tab).findViewById(R.id.icon)).getDrawable().getAlpha();
    }

    private static String title(AppMenu menu) {
        return ((TextView) menu.findViewById(R.id.titlebar_title)).getText().toString();
    }

    @Test
    public void aTabClickSwitchesTabIconsAndTitle() {
        AppMenu menu = menu();
        assertEquals(TabIconFactory.SELECTED_ALPHA, alpha(menu, 0));
        assertEquals(TabIconFactory.UNSELECTED_ALPHA, alpha(menu, 1));

        // The tab widget's child is clicked rather than calling setCurrentTab, so the menu's own
        // tab-change handling restyles the icons and rewrites the titlebar, including the right
        // button's label.
        menu.getTabHost().getTabWidget().getChildAt(1).performClick();
        assertEquals(1, menu.getTabHost().getCurrentTab());
        assertEquals(TabIconFactory.UNSELECTED_ALPHA, alpha(menu, 0));
        assertEquals(TabIconFactory.SELECTED_ALPHA, alpha(menu, 1));
        assertEquals("Talks", title(menu));
        assertEquals("Refresh", ((TextView) menu.findViewById(R.id.titlebar_right)).getText().toString());

        // Tab 3 shows "More" in the titlebar, but its activity is registered with the local
        // activity manager under the tag "About us".
        menu.getTabHost().getTabWidget().getChildAt(3).performClick();
        assertEquals("More", title(menu));
        assertTrue(menu.getLocalActivityManager().getActivity("About us") instanceof AboutUsActivity);
    }

    @Test
    public void theTitlebarReachesTheCurrentTab() {
        AppMenu menu = menu();
        // On tab 0, the titlebar's right button reloads the links web view exactly once, and
        // forwardTabCommand(0) hands command 0 to that same tab's activity, which finishes it.
        AppLinksActivity links = (AppLinksActivity) menu.getLocalActivityManager().getActivity("CamTalk");
        menu.findViewById(R.id.titlebar_right).performClick();
        assertEquals(1, shadowOf((WebView) links.findViewById(R.id.web_view)).getReloadInvocations());
        menu.forwardTabCommand(0);
        assertTrue(links.isFinishing());
    }

    @Test
    public void theAccountScreenOpensWhenSigningInIsRequired() {
        // The preference is committed before the menu is built because the menu reads it while it
        // is created; with loginRequired true, the first activity the menu starts is
        // AccountActivity.
        RuntimeEnvironment.getApplication().getSharedPreferences("jalriro", Context.MODE_PRIVATE).edit()
                .putBoolean("loginRequired", true).commit();
        AppMenu menu = menu();
        assertEquals(AccountActivity.class.getName(), shadowOf((Activity) menu).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theLinksPageLoadsOnceTheAppDescriptionIsIn() throws Exception {
        AppMenu menu = menu();
        AppLinksActivity links = (AppLinksActivity) menu.getLocalActivityManager().getActivity("CamTalk");
        ShadowWebView web = shadowOf((WebView) links.findViewById(R.id.web_view));
        // With no back end, the description load has failed, so the links page has loaded no URL
        // yet and the busy ProgressDialog stays up while the retry is pending.
        assertNull(web.getLastLoadedUrl());
        assertTrue(Backend.busy());

        // the back end comes up; the app retries its load after the retry interval
        Backend.start();
        // waitAdvancing moves the looper clock one second per round, which is what lets the
        // scheduled retry become due; waitFor alone would never reach it and would time out.
        Backend.waitAdvancing(() -> web.getLastLoadedUrl() != null);
        String url = web.getLastLoadedUrl();
        // The links page is a bundled asset queried with filter=home and a URL-encoded trackable
        // JSON whose first key is udid.
        assertTrue(url, url.startsWith("file:///android_asset/index.html?filter=home&trackable=%7B%22udid%22"));
        assertTrue(!Backend.busy());

        // the about-us tab shows the description that came
        menu.getTabHost().getTabWidget().getChildAt(3).performClick();
        AboutUsActivity about = (AboutUsActivity) menu.getLocalActivityManager().getActivity("About us");
        assertEquals("CamTalk", ((TextView) about.findViewById(R.id.aboutName)).getText().toString());
        assertEquals("1.0", ((TextView) about.findViewById(R.id.aboutVersion)).getText().toString());
    }

    @Test
    public void aboutUsShowsOneFailureAtATimeWhileItsRetriesFail() {
        AppMenu menu = menu();
        menu.getTabHost().getTabWidget().getChildAt(3).performClick();
        // On the about-us tab, the titlebar's right button starts that tab's load again, and with
        // no back end every attempt fails.
        menu.findViewById(R.id.titlebar_right).performClick();
        // the about-us load is tried again every 30 s
        long until = SystemClock.uptimeMillis() + 65000;
        Backend.waitAdvancing(() -> SystemClock.uptimeMillis() > until);
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && d instanceof AlertDialog
                && "Loading failed".equals(String.valueOf(shadowOf((AlertDialog) d).getTitle()))).count());
    }

    @Test
    public void theLinksPageOpensItsLinksInTheAppAndTheAccountLinkOpensTheAccount() throws Exception {
        // The server is started before the menu is built, so the app's first description load can
        // reach it.
        Backend.start();
        AppMenu menu = menu();
        AppLinksActivity links = (AppLinksActivity) menu.getLocalActivityManager().getActivity("CamTalk");
        WebView webView = (WebView) links.findViewById(R.id.web_view);
        ShadowWebView web = shadowOf(webView);
        Backend.waitAdvancing(() -> web.getLastLoadedUrl() != null);

        // Calling the WebViewClient directly plays the page navigating to that URL. The started
        // intent is read from the application's shadow, not the tab activity's, and its
        // BrowserParams URL has lang=en appended.
        web.getWebViewClient().shouldOverrideUrlLoading(webView, "https://api.vendor.example/web/watch.html");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AppWebActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("https://api.vendor.example/web/watch.html?lang=en", ((BrowserParams) intent.getSerializableExtra("browserObj")).getUrl());
        // the web screen that the tap opens is full screen, without the titlebar, on the tracked URL
        AppWebActivity page = Robolectric.buildActivity(AppWebActivity.class, intent).setup().get();
        assertTrue((page.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertEquals(View.GONE, page.findViewById(R.id.titlebar).getVisibility());
        String url = shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl();
        // The loaded URL is the tracked one: trackable follows the path directly, unlike the lang
        // parameter that getUrl() returned.
        assertTrue(url, url.startsWith("https://api.vendor.example/web/watch.html?trackable=%7B"));

        // A URL in the app's own scheme naming the account opens AccountActivity instead of a web
        // screen.
        web.getWebViewClient().shouldOverrideUrlLoading(webView, "jalriro://account");
        intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AccountActivity.class.getName(), intent.getComponent().getClassName());

        // coming back sets the page up again instead of loading it
        links.onPause();
        links.onResume();
        assertEquals("window.jalriro.setUp()", web.getLastEvaluatedJavascript());
    }
}
