/*
 * Runs the app's launch path under Robolectric against a BackendServer and prints what the first
 * screen shows. AppActivity is built, and the intent it starts is passed to a newly built AppMenu.
 * Once the app description held by AboutAppController has a name, the titlebar, each tab's tag,
 * the links page URL and the number of home links are written to standard output. The server
 * starts once for the class and stops after it.
 */
package com.jalriro.camtalk;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TabHost;
import android.widget.TextView;

import com.jalriro.app.app.App;
import com.jalriro.app.app.AppActivity;
import com.jalriro.app.link.AppLinksActivity;
import com.jalriro.app.menu.AppMenu;
import com.jalriro.appexp.vo.AppX;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import unnamed.AboutAppController;

/**
 * The start command (see README): starts the stand-in back end, launches AppActivity as the
 * launcher would, and prints what the first screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @AfterClass
    public static void stopBackend() {
        Backend.stop();
    }

    @Test
    public void launch() {
        AppActivity launcher = Robolectric.buildActivity(AppActivity.class).setup().get();
        // The intent AppActivity starts is handed to the menu, so the menu receives the same
        // extras the launch passes on.
        Intent next = shadowOf(launcher).getNextStartedActivity();
        AppMenu menu = Robolectric.buildActivity(AppMenu.class, next).setup().get();
        // The controller comes from the application's object graph, so its app is the same
        // description the menu's screens load.
        AppX appX = ((App) menu.getApplication()).objectGraph.get(AboutAppController.class).app;
        Backend.waitFor(() -> appX.getApp().getName() != null);
        // A condition that is always true runs one round of due tasks, so work posted once the
        // name arrived runs before anything is read.
        Backend.waitFor(() -> true);
        TabHost tabs = menu.getTabHost();
        StringBuilder out = new StringBuilder("\n== " + menu.getClass().getSimpleName() + " ==\n");
        out.append("titlebar: ").append(((TextView) menu.findViewById(R.id.titlebar_title)).getText())
                .append(" [").append(((Button) menu.findViewById(R.id.titlebar_right)).getText()).append("]\n");
        out.append("tabs:");
        for (int i = 0; i < tabs.getTabWidget().getTabCount(); i++) {
            // Each tab is made current in turn to read its tag, and tab 0 is restored afterwards,
            // so the printout ends on the first tab.
            tabs.setCurrentTab(i);
            out.append(i == 0 ? " " : " | ").append(tabs.getCurrentTabTag());
        }
        tabs.setCurrentTab(0);
        out.append("\ncurrent tab: ").append(tabs.getCurrentTabTag()).append('\n');
        // The links activity is registered under the app's name string, so it is looked up by
        // R.string.app.
        AppLinksActivity links = (AppLinksActivity) menu.getLocalActivityManager().getActivity(menu.getString(R.string.app));
        ShadowWebView web = shadowOf((WebView) links.findViewById(R.id.web_view));
        out.append("links page: ").append(web.getLastLoadedUrl()).append('\n');
        out.append("app description: ").append(appX.getApp().getName()).append(", ")
                .append(appX.getApp().getAppLinks("home").size()).append(" home links\n");
        System.out.println(out);
    }
}
