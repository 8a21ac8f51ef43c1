/*
 * Tests the talks tab, the circle's buddies and cameras, and the single chat screen against a
 * BackendServer that setUp fills before any screen exists. Two messages share buddy m200 and
 * camera cam1, a text and then a picture, so they form one talk; a third, from m300 with an avatar
 * URL, forms a talk about cam2. Each test builds its screens with Robolectric and waits through
 * loaded until the list adapter holds the expected row count. It then reads rows through their
 * ChatItemViewHolder tags and taps rows with click, which returns the intent that the tap started.
 * tearDown stops the server, so each test starts from a fresh one.
 */
package com.jalriro.app.talk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.jalriro.app.campics.CamPicsActivity;
import com.jalriro.app.circle.AppBuddiesActivity;
import com.jalriro.app.circle.AppGroupsActivity;
import com.jalriro.app.menu.AppMenu;
import com.jalriro.app.web.AppWebActivity;
import com.jalriro.camtalk.Backend;
import com.jalriro.camtalk.R;
import com.jalriro.circle.ChatsListActivity;
import com.readystatesoftware.viewbadger.BadgeView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.BackendServer;
import unnamed.BrowserParams;
import unnamed.Buddy;
import unnamed.AppObject;
import unnamed.ChatItemViewHolder;

/**
 * The talks tab, the circle (buddies, then their cameras) and the chat, with talks that the
 * stand-in holds: bob's about the camera Door (a text, then a picture) and carol's about Yard.
 */
@RunWith(RobolectricTestRunner.class)
public class TalksTest {
    BackendServer server;

    @Before
    public void setUp() throws Exception {
        // Started before any activity is built, so the app's back end setting already points at
        // this server.
        server = Backend.start();
        server.addMessage("m200", "bob", "dev2", null, "cam1", "Door", "cam", "Text", "Hello", "t1");
        server.addMessage("m200", "bob", "dev2", null, "cam1", "Door", "cam", "Pic", "p1", "p1");
        server.addMessage("m300", "carol & co", "dev3", "https://example.org/carol.png", "cam2", "Yard", "cam", "Text", "Hi", "t2");
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    private static ListView loaded(ChatsListActivity<?> screen, int rows) {
        ListView list = (ListView) screen.findViewById(android.R.id.list);
        // Only runs work that is due, without moving the clock, until the adapter reaches exactly
        // rows; a count that stops short, or passes it, ends in the ten-second timeout.
        Backend.waitFor(() -> list.getAdapter().getCount() == rows);
        return list;
    }

    private static ChatItemViewHolder row(ListView list, int position) {
        // Passing a null convertView inflates a new row on each call, so the holder reflects the
        // adapter's data at that moment, not a recycled view.
        return (ChatItemViewHolder) list.getAdapter().getView(position, null, list).getTag();
    }

    private static Intent click(Activity screen, ListView list, int position) {
        // Fires the list's item click listener with the row's view and its position as both
        // position and id; getNextStartedActivity returns null if the tap started nothing.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void theTalksTabListsTheCameraTalksAndOpensOne() throws Exception {
        // The talks list still expects two rows after this sensor-category message is added, so
        // only camera talks are listed.
        server.addMessage("m400", "dave", "dev4", null, "th1", "Thermometer", "sensor", "Text", "Warm", "t3");
        AppTalksActivity talks = Robolectric.buildActivity(AppTalksActivity.class).setup().get();
        ListView list = loaded(talks, 2);
        assertEquals("Door", row(list, 0).text.getText().toString());
        assertEquals("", row(list, 0).detailText.getText().toString());
        assertEquals("Hi", row(list, 1).detailText.getText().toString());

        Intent intent = click(talks, list, 0);
        assertEquals(AppTalkActivity.class.getName(), intent.getComponent().getClassName());
        // The opened talk carries its buddy and its camera, and enablePlus is false, so the
        // default of true would fail here.
        assertFalse(intent.getBooleanExtra("enablePlus", true));
        assertEquals("m200", ((Buddy) intent.getSerializableExtra("buddyX")).getId());
        assertEquals("cam1", ((AppObject) intent.getSerializableExtra("appObjectX")).getIdentifier());

        // the talks are gone: Refresh shows none, and no error
        Backend.start();
        talks.handleTabAction(0);
        loaded(talks, 0);
        assertNull(failure());
    }

    /** The message of the "Loading failed" dialog on screen, if one is. */
    private static String failure() {
        // Only the most recent alert dialog is examined, so an older one still showing underneath
        // is not seen.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        boolean failed = dialog != null && dialog.isShowing()
                && "Loading failed".equals(String.valueOf(shadowOf(dialog).getTitle()));
        return failed ? String.valueOf(shadowOf(dialog).getMessage()) : null;
    }

    @Test
    public void aLoadThatFailsSaysWhy() {
        // cam9 has no messages on the server, so the chat's load fails with a message that names
        // the camera.
        AppTalkActivity chat = chat("m200", "bob", "cam9", "Gate");
        Backend.waitFor(() -> failure() != null);
        assertEquals("No talk about cam9", failure());

        Backend.stop();
        AppTalksActivity talks = Robolectric.buildActivity(AppTalksActivity.class).setup().get();
        // The chat's "No talk" dialog can still be the latest one, so the wait skips it and looks
        // for the talks screen's own failure, which follows from the stopped server.
        Backend.waitFor(() -> failure() != null && !failure().startsWith("No talk"));
    }

    @Test
    public void theMenusBadgesCountTheTalksOnceTheyLoad() {
        AppMenu menu = Robolectric.buildActivity(AppMenu.class).setup().get();
        menu.getTabHost().getTabWidget().getChildAt(1).performClick();
        // The talks badge reaches 3, the number of messages added in setUp, while the circle badge
        // shows 2, the number of buddies.
        Backend.waitFor(() -> "3".equals(badge(menu.getTalksTabView())));
        assertEquals("2", badge(menu.getCircleTabView()));
    }

    /** The count of the badge shown on a tab, if any. */
    private static String badge(View tab) {
        for (int i = 0; i < ((ViewGroup) tab).getChildCount(); i++) {
            View child = ((ViewGroup) tab).getChildAt(i);
            // Only a visible BadgeView counts, so a hidden badge reads as no badge and yields
            // null.
            if (child instanceof BadgeView && child.getVisibility() == View.VISIBLE) {
                return ((BadgeView) child).getText().toString();
            }
        }
        return null;
    }

    @Test
    public void theCircleListsBuddiesThenTheirCamerasThenOpensTheChat() {
        AppBuddiesActivity buddies = Robolectric.buildActivity(AppBuddiesActivity.class).setup().get();
        ListView list = loaded(buddies, 2);
        assertEquals("bob", row(list, 0).text.getText().toString());
        Intent intent = click(buddies, list, 0);
        assertEquals(AppGroupsActivity.class.getName(), intent.getComponent().getClassName());

        // The groups screen gets the tapped buddy through the intent: its name becomes the title,
        // the left button reads "Done" and the right button is hidden.
        AppGroupsActivity groups = Robolectric.buildActivity(AppGroupsActivity.class, intent).setup().get();
        assertEquals("bob", ((TextView) groups.findViewById(R.id.titlebar_title)).getText().toString());
        assertEquals("Done", ((TextView) groups.findViewById(R.id.titlebar_left)).getText().toString());
        assertEquals(View.GONE, groups.findViewById(R.id.titlebar_right).getVisibility());
        // m200 has talked about one camera only, so the groups list holds one row.
        list = loaded(groups, 1);
        assertEquals("Door", row(list, 0).text.getText().toString());
        intent = click(groups, list, 0);
        assertEquals(AppTalkActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("cam1", ((AppObject) intent.getSerializableExtra("appObjectX")).getIdentifier());
        assertEquals("bob", ((Buddy) intent.getSerializableExtra("buddyX")).getName());
    }

    private AppTalkActivity chat(String buddyId, String buddyName, String camera, String cameraName) {
        // Builds the same extras the talks list passes: the buddy, the camera as an AppObject with
        // category "cam", and enablePlus false.
        Intent intent = new Intent().putExtra("buddyX", new Buddy(buddyId, buddyName))
                .putExtra("appObjectX", new AppObject(camera, cameraName, "cam", "jalriro")).putExtra("enablePlus", false);
        return Robolectric.buildActivity(AppTalkActivity.class, intent).setup().get();
    }

    @Test
    public void theChatShowsTheMessagesAndOpensAPicture() {
        AppTalkActivity chat = chat("m200", "bob", "cam1", "Door");
        ListView list = loaded(chat, 2);
        // Rows run newest first, so the picture, added after the text, is row 0 and shows the
        // click_to_view string instead of its content.
        assertEquals(chat.getString(R.string.click_to_view), row(list, 0).detailText.getText().toString());
        assertEquals("Hello", row(list, 1).detailText.getText().toString());

        Intent intent = click(chat, list, 0);
        assertEquals(CamPicsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("p1", ((AppObject) intent.getSerializableExtra("aoDevicePic")).getId());
        assertEquals("cam1", ((AppObject) intent.getSerializableExtra("aoCamera")).getId());
        // The pictures screen's requestParams is JSON built from the chat's trackable udid and the
        // camera's category and identifier.
        String udid = chat.trackable.getUdid();
        assertEquals("{\"player\":{\"udid\":\"" + udid + "\"},\"item\":{\"type\":\"cam\",\"uuid\":\"cam1\"}}",
                intent.getStringExtra("requestParams"));
    }

    @Test
    public void pullingTheChatDownAddsTheMessagesBeforeTheOldestShown() throws Exception {
        for (int i = 0; i < 4; i++) {
            server.addMessage("m200", "bob", "dev2", null, "cam1", "Door", "cam", "Text", "Later " + i, "l" + i);
        }
        AppTalkActivity chat = chat("m200", "bob", "cam1", "Door");
        // There are six messages about cam1 but the first load stops at five, leaving out the
        // oldest, "Hello".
        ListView list = loaded(chat, 5);
        // The refresh handler is invoked directly rather than through a touch gesture; it adds the
        // older message below the ones shown, so "Later 3" stays at row 0 and "Hello" lands at row
        // 5.
        Backend.pull((PtrFrameLayout) chat.findViewById(R.id.ptr_frame));
        loaded(chat, 6);
        assertEquals("Later 3", row(list, 0).detailText.getText().toString());
        assertEquals("Hello", row(list, 5).detailText.getText().toString());
    }

    /** Opens the chat's action menu. */
    private static AlertDialog actions(AppTalkActivity chat) {
        // Every call clicks the titlebar button again and shows a new dialog, whose item labels
        // reflect the state at that moment.
        chat.findViewById(R.id.titlebar_right).performClick();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void theActionMenuTurnsNotificationsOnAndOpensTheCamerasPictures() {
        AppTalkActivity chat = chat("m200", "bob", "cam1", "Door");
        loaded(chat, 2);
        assertEquals("Turn notifications on", actions(chat).getListView().getAdapter().getItem(1).toString());
        // Item 1 toggles notifications for this chat; the server then records true for the chat's
        // udid and cam1.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        // The menu is reopened on every round because an already open dialog keeps its old label.
        Backend.waitFor(() -> actions(chat).getListView().getAdapter().getItem(1).toString().equals("Turn notifications off"));
        assertEquals(Boolean.TRUE, server.chatPns(chat.trackable.getUdid(), "cam1"));

        // Item 0 opens the camera's pictures with no particular picture, unlike tapping a picture
        // row, which passes one as aoDevicePic.
        shadowOf(actions(chat)).clickOnItem(0);
        Intent intent = shadowOf(chat).getNextStartedActivity();
        assertEquals(CamPicsActivity.class.getName(), intent.getComponent().getClassName());
        assertFalse(intent.hasExtra("aoDevicePic"));
    }

    @Test
    public void aSendersImageOpensTheProfilePageWithItsAvatarIfAny() {
        AppTalkActivity chat = chat("m300", "carol & co", "cam2", "Yard");
        // the app's first load of its description came before the back end; it tries again
        Backend.waitAdvancing(() -> chat.app.getApp().getName() != null);
        ListView list = loaded(chat, 1);
        // Tapping a sender's image opens AppWebActivity on the profile page, with the sender's
        // name, device and avatar URL as URL-encoded query values.
        row(list, 0).image.performClick();
        Intent intent = shadowOf(chat).getNextStartedActivity();
        assertEquals(AppWebActivity.class.getName(), intent.getComponent().getClassName());
        String url = ((BrowserParams) intent.getSerializableExtra("browserObj")).getUrl();
        assertTrue(url, url.startsWith("https://api.vendor.example/web/?page=profile&name=carol+%26+co&udid=dev3"
                + "&avatarURL=https%3A%2F%2Fexample.org%2Fcarol.png&trackable="));

        AppTalkActivity bobs = chat("m200", "bob", "cam1", "Door");
        list = loaded(bobs, 2);
        // This sender has no avatar URL, so the avatarURL parameter is left out and trackable
        // follows the udid directly.
        row(list, 1).image.performClick();
        url = ((BrowserParams) shadowOf(bobs).getNextStartedActivity().getSerializableExtra("browserObj")).getUrl();
        assertTrue(url, url.startsWith("https://api.vendor.example/web/?page=profile&name=bob&udid=dev2&trackable="));
    }
}
