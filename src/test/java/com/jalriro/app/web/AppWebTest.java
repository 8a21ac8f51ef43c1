/*
 * Builds AppWebActivity from BrowserParams that hold a plain URL and a different tracked URL, then
 * checks what it loads and how its WebViewClient handles navigation. URLs made of
 * StringUtil.APP_COMMAND, a command name and a URL-encoded JSON data parameter open the camera,
 * chat or pictures screens. Deep links and web URLs leave the app as ACTION_VIEW intents, and
 * other schemes are dropped. open() plays one navigation and returns the intent it started, or
 * null.
 */
package com.jalriro.app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.WindowManager;
import android.webkit.WebView;

import com.jalriro.app.campics.CamPicsActivity;
import com.jalriro.app.camshot.CamShotActivityX;
import com.jalriro.app.talk.AppTalkActivity;
import com.jalriro.camtalk.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.BrowserParams;
import unnamed.Buddy;
import unnamed.AppObject;
import unnamed.DetectorConfig;
import unnamed.StringUtil;

/**
 * The web view screen: its page loads, and the URLs that the page navigates to open screens.
 */
@RunWith(RobolectricTestRunner.class)
public class AppWebTest {
    private AppWebActivity web;
    private WebView webView;

    @Before
    public void setUp() {
        BrowserParams params = new BrowserParams("Watch", "CamTalk", "https://example.org/page?x=1", "error/index.html");
        // The tracked URL differs from the plain one, so the first test can tell which of the two
        // the screen loads.
        params.setTrackedUrl("https://example.org/page?x=1&trackable=t");
        Intent intent = new Intent().putExtra("browserObj", params);
        web = Robolectric.buildActivity(AppWebActivity.class, intent).setup().get();
        webView = (WebView) web.findViewById(R.id.web_view);
    }

    private Intent open(String url) {
        // The client is called as the WebView would call it on navigation; a null next started
        // activity is how the tests show that a URL was ignored.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, url);
        return shadowOf(web).getNextStartedActivity();
    }

    private static String command(String name, String json) {
        // For example, command("appChat", json) yields APP_COMMAND + "appChat?data=" followed by
        // the encoded JSON, the same shape the page uses.
        return StringUtil.APP_COMMAND + name + "?data=" + StringUtil.urlEncode(json);
    }

    @Test
    public void loadsTheTrackedUrlOfItsParamsNotFullScreenUnlessAsked() {
        assertEquals("https://example.org/page?x=1&trackable=t", shadowOf(webView).getLastLoadedUrl());
        // These params don't ask for full screen, so the flag stays clear; the screen opened from
        // the links page in MenuTest has it set.
        assertEquals(0, web.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Test
    public void startCameraOpensTheCameraWithTheConfigOfItsJson() {
        // config is a JSON document carried as a string inside the JSON, hence the doubled
        // escaping; its values mix strings and numbers.
        Intent intent = open(command("startCamera", "{\"category\":\"cam\",\"identifier\":\"cam1\",\"name\":\"Door\","
                + "\"player\":\"Ann\",\"config\":\"{\\\"detectMotion\\\":\\\"false\\\",\\\"initialDelay\\\":1.5,"
                + "\\\"hbInterval\\\":5,\\\"alertSound\\\":\\\"bell\\\",\\\"prefCamera\\\":\\\"front\\\",\\\"sensitivity\\\":\\\"high\\\"}\"}"));
        assertEquals(CamShotActivityX.class.getName(), intent.getComponent().getClassName());
        assertEquals("cam1", ((AppObject) intent.getSerializableExtra("aoCamera")).getIdentifier());
        assertEquals("Ann", intent.getStringExtra("player"));
        DetectorConfig config = (DetectorConfig) intent.getSerializableExtra("cdCfg");
        assertFalse(config.isMotionEnabled());
        // Face detection comes out enabled although the config never mentions it.
        assertTrue(config.isFaceEnabled());
        // initialDelay 1.5 arrives as 90000 and hbInterval 5 as 300, a factor of 60000 and 60
        // respectively.
        assertEquals(90000, config.getStartDelay());
        assertEquals(300, config.getHeartbeatInterval());
        assertEquals("bell", config.getAlertSound());
        assertTrue(config.isFrontCamera());
        assertEquals("high", config.getSensitivity());
    }

    @Test
    public void startCameraWithAnEmptyConfigKeepsTheDefaultsAndWithoutPlayerOpensNothing() {
        Intent intent = open(command("startCamera", "{\"category\":\"cam\",\"identifier\":\"cam1\",\"name\":\"Door\",\"player\":\"Ann\",\"config\":\"\"}"));
        DetectorConfig config = (DetectorConfig) intent.getSerializableExtra("cdCfg");
        // An empty config string leaves the values a new DetectorConfig has, and without
        // prefCamera the front camera stays off.
        DetectorConfig defaults = new DetectorConfig();
        assertEquals(defaults.isMotionEnabled(), config.isMotionEnabled());
        assertEquals(defaults.getStartDelay(), config.getStartDelay());
        assertFalse(config.isFrontCamera());

        // The same command without a player starts no activity at all.
        assertNull(open(command("startCamera", "{\"category\":\"cam\",\"identifier\":\"cam1\",\"name\":\"Door\",\"config\":\"\"}")));
    }

    @Test
    public void appChatOpensTheChatAndMonitorCameraItsPictures() {
        Intent chat = open(command("appChat", "{\"category\":\"cam\",\"identifier\":\"cam1\",\"name\":\"Door\"}"));
        assertEquals(AppTalkActivity.class.getName(), chat.getComponent().getClassName());
        // Here the chat's buddy id is the camera's identifier, and enablePlus is again false.
        assertEquals("cam1", ((Buddy) chat.getSerializableExtra("buddyX")).getId());
        assertEquals("Door", ((AppObject) chat.getSerializableExtra("appObjectX")).getName());
        assertFalse(chat.getBooleanExtra("enablePlus", true));

        Intent pics = open(command("monitorCamera", "{\"appObject\":{\"category\":\"cam\",\"identifier\":\"cam1\",\"name\":\"Door\"},"
                + "\"requestParams\":{\"item\":{\"uuid\":\"cam1\"}}}"));
        assertEquals(CamPicsActivity.class.getName(), pics.getComponent().getClassName());
        // The requestParams object is passed on as its JSON text, not as separate extras.
        assertEquals("{\"item\":{\"uuid\":\"cam1\"}}", pics.getStringExtra("requestParams"));
    }

    @Test
    public void deepLinksAndExternalUrlsGoOutAndOtherUrlsAreIgnored() {
        // The DEEP_LINK prefix is stripped and the rest becomes the data of a view intent; a plain
        // https URL also goes out as a view intent, while an ftp URL starts nothing.
        Intent deep = open(StringUtil.DEEP_LINK + "market://details?id=x");
        assertEquals(Intent.ACTION_VIEW, deep.getAction());
        assertEquals("market://details?id=x", deep.getDataString());
        assertEquals("https://example.org/other", open("https://example.org/other").getDataString());
        assertNull(open("ftp://example.org/file"));
    }
}
