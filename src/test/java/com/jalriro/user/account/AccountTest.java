/*
 * Drives AccountActivity, UserActivity and the login screen under Robolectric against the test
 * back end, which is started before and stopped after each test. entries reads a menu's titles,
 * setting writes flags to the jalriro shared preferences before an activity is built, and signIn
 * logs in through the login screen. Several tests stop the back end midway to reach the failure
 * dialogs and start it again where a later step needs it; tearDown stops it either way.
 */
package com.jalriro.user.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jalriro.camtalk.Backend;
import com.jalriro.camtalk.R;
import com.jalriro.user.login.LoginActivity;
import com.jalriro.user.pics.PicsActivityX;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import unnamed.MenuItem;

/**
 * The account menu and the user profile, signing in through the login stand-in at the stand-in
 * back end.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    /**
     * Titles in adapter order from the ListView with id android.R.id.list; every item is cast to
     * MenuItem.
     */
    private static List<String> entries(AccountActivity account) {
        ListView list = (ListView) account.findViewById(android.R.id.list);
        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            titles.add(((MenuItem) list.getAdapter().getItem(i)).getTitle());
        }
        return titles;
    }

    /** An account flag in the device's settings, where the app reads it. */
    private static void setting(String flag, boolean value) {
        // commit writes synchronously, so an activity built right after reads the new value.
        RuntimeEnvironment.getApplication().getSharedPreferences("jalriro", Context.MODE_PRIVATE).edit()
                .putBoolean(flag, value).commit();
    }

    /**
     * Types the name and password into the login screen and clicks Done, then returns once the
     * screen is finishing.
     */
    private void signIn(String name, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.user.setText(name);
        login.password.setText(password);
        login.done.performClick();
        Backend.waitFor(() -> login.isFinishing());
    }

    /**
     * True when the latest alert dialog is showing with the title "Loading failed"; callers check
     * it only once a dialog has been shown.
     */
    private static boolean failed() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog.isShowing() && "Loading failed".equals(String.valueOf(shadowOf(dialog).getTitle()));
    }

    @Test
    public void signedOutTheMenuListsWhatTheFlagsAllow() {
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        // Signed out with default flags, the menu has four entries and ends with Register.
        assertEquals(List.of("Login", "Login by email", "Password reminder", "Register"), entries(account));

        // With sign-up off and a com.google account on the device, a freshly built activity must
        // replace Register with Device email.
        setting("signup", false);
        shadowOf(AccountManager.get(account)).addAccount(new Account("me@example.org", "com.google"));
        account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        assertEquals(List.of("Login", "Login by email", "Password reminder", "Device email"), entries(account));
        ListView list = (ListView) account.findViewById(android.R.id.list);
        // Clicking position 3 (the Device email row) must start a screen that carries the device
        // account's address in the email extra.
        list.performItemClick(list.getAdapter().getView(3, null, list), 3, 3);
        assertEquals("me@example.org", shadowOf(account).getNextStartedActivity().getStringExtra("email"));
    }

    @Test
    public void aProfileThatCannotLoadOffersRetryAndReadOnlyListsPicturesAndBadges() {
        // The member signs in and taps the profile entry; the back end is then stopped so the
        // profile's load fails.
        signIn("alice", "secret1");
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        ListView menu = (ListView) account.findViewById(android.R.id.list);
        menu.performItemClick(menu.getAdapter().getView(0, null, menu), 0, 0);
        Backend.stop();
        // the member's profile as another screen opens it: read-only by default
        Intent intent = new Intent().putExtra("userX", shadowOf(account).getNextStartedActivity().getSerializableExtra("userX"));
        // Only userX is copied from the menu's intent, leaving out any other extras it carried.
        UserActivity user = Robolectric.buildActivity(UserActivity.class, intent).setup().get();
        Backend.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "Loading failed".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
        // The failure dialog's negative button must be visible.
        assertEquals(View.VISIBLE, ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());

        ListView list = (ListView) user.findViewById(android.R.id.list);
        // Even when the load has failed, the list has four rows; the third opens the pictures
        // screen for member m100, read-only.
        assertEquals(4, list.getAdapter().getCount());
        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
        Intent pictures = shadowOf(user).getNextStartedActivity();
        assertEquals(PicsActivityX.class.getName(), pictures.getComponent().getClassName());
        assertEquals("m100", pictures.getStringExtra("userId"));
        assertTrue(pictures.getBooleanExtra("readOnly", false));
    }

    @Test
    public void signingInTurnsTheMenuAndProfileShowsTheMemberFromTheBackEnd() {
        ActivityController<AccountActivity> controller = Robolectric.buildActivity(AccountActivity.class).setup();
        signIn("alice", "secret1");
        // The activity was built while signed out; pausing and resuming it after the login must
        // bring up the signed-in menu.
        controller.pause().resume();
        AccountActivity account = controller.get();
        assertEquals(List.of("Profile", "Security", "Pictures", "Badges", "Name", "Password", "Signature", "Email", "Logout"),
                entries(account));
        ListView list = (ListView) account.findViewById(android.R.id.list);
        assertEquals("Alice", ((MenuItem) list.getAdapter().getItem(2)).getSummary());
        assertEquals("3 badges", ((MenuItem) list.getAdapter().getItem(3)).getSummary());

        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent profile = shadowOf(account).getNextStartedActivity();
        assertEquals(UserActivity.class.getName(), profile.getComponent().getClassName());
        UserActivity user = Robolectric.buildActivity(UserActivity.class, profile).setup().get();
        // the back end gives the member's details to the session that signed in, by its cookie
        Backend.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing() || failed());
        // The wait ends either when the progress dialog closes or when the failure dialog appears;
        // this assert tells the two apart.
        assertFalse(failed());
        assertEquals("Gold", ((TextView) user.findViewById(R.id.userLevel)).getText().toString());
        assertEquals("120", ((TextView) user.findViewById(R.id.userPoints)).getText().toString());
        assertEquals("alice@example.com", ((TextView) user.findViewById(R.id.userEmail)).getText().toString());
        assertEquals("2024-05-01", ((TextView) user.findViewById(R.id.userSince)).getText().toString());
    }

    @Test
    public void logoutSignsOutAtTheBackEndAndFailsWithADialogWhenItIsDown() throws Exception {
        signIn("bob", "secret2");
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        ListView list = (ListView) account.findViewById(android.R.id.list);
        assertEquals("bobby", ((MenuItem) list.getAdapter().getItem(2)).getSummary());
        // bob has no level yet: his profile shows it blank
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        UserActivity user = Robolectric.buildActivity(UserActivity.class, shadowOf(account).getNextStartedActivity()).setup().get();
        Backend.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing() || failed());
        assertFalse(failed());
        assertEquals("", ((TextView) user.findViewById(R.id.userLevel)).getText().toString());

        // With the back end down, Logout (position 8) must show a "Logout failed" dialog and keep
        // the session signed in.
        Backend.stop();
        list.performItemClick(list.getAdapter().getView(8, null, list), 8, 8);
        Backend.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "Logout failed".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
        assertTrue(account.ssoController.isLoggedIn());

        // Once the back end is started again, the same tap signs out; the wait ends when the
        // menu's first entry is Login, the signed-out menu.
        Backend.start();
        list.performItemClick(list.getAdapter().getView(8, null, list), 8, 8);
        Backend.waitFor(() -> entries(account).get(0).equals("Login"));
        assertFalse(account.ssoController.isLoggedIn());
    }

    @Test
    public void guestModeHasNoDoneAndIgnoresBack() {
        // guestMode is written before the activity is built: the Done button, titlebar_left, is
        // gone and back does not finish the screen.
        setting("guestMode", true);
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        assertEquals(View.GONE, account.findViewById(R.id.titlebar_left).getVisibility());
        account.onBackPressed();
        assertFalse(account.isFinishing());
    }
}
