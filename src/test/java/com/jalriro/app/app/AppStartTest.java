/*
 * Starts the app from its launcher activity under Robolectric and checks the screen it leads to:
 * the menu with four tabs, the first open on the app links, and its title bar.
 */
package com.jalriro.app.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TabHost;
import android.widget.TextView;

import com.jalriro.app.link.AppLinksActivity;
import com.jalriro.app.menu.AppMenu;
import com.jalriro.camtalk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherOpensTheMenuWithItsFourTabs() {
        AppActivity launcher = Robolectric.buildActivity(AppActivity.class).setup().get();
        // AppActivity only has to ask for the next activity; the test builds AppMenu itself from
        // that recorded Intent, since Robolectric does not start it.
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(AppMenu.class.getName(), next.getComponent().getClassName());

        AppMenu menu = Robolectric.buildActivity(AppMenu.class, next).setup().get();
        // The Application must hold its objectGraph by the time the menu is set up.
        assertNotNull(((App) menu.getApplication()).objectGraph);
        TabHost tabs = menu.getTabHost();
        assertEquals(4, tabs.getTabWidget().getTabCount());
        assertEquals(0, tabs.getCurrentTab());
        assertEquals(menu.getString(R.string.app), tabs.getCurrentTabTag());
        // The tab tag and the key in the LocalActivityManager are both the string R.string.app.
        assertTrue(menu.getLocalActivityManager().getActivity(menu.getString(R.string.app)) instanceof AppLinksActivity);
        assertEquals("CamTalk", ((TextView) menu.findViewById(R.id.titlebar_title)).getText().toString());
        assertEquals(View.GONE, menu.findViewById(R.id.titlebar_left).getVisibility());
        assertEquals("Action", ((Button) menu.findViewById(R.id.titlebar_right)).getText().toString());
    }
}
