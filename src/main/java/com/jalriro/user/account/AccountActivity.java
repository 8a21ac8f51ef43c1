/*
 * Shows the account menu, whose rows depend on whether a session is logged in, and routes each
 * tapped row to the screen or action it names. onResume calls refreshMenu, and so does a logout
 * that succeeds or fails without retry; refreshMenu resets the title bar and rebuilds menuItems.
 * The adapter holds that same list, so buildMenu changes it in place and then notifies the
 * adapter. onItemClick finds the action by comparing the tapped row's title with the localized
 * strings used to build the menu, so every row title must be distinct. Guest mode means logged out
 * with the guest preference on; it drops the done_left title button and ignores back presses.
 */
package com.jalriro.user.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.applidium.shutterbug.FetchableImageView;
import com.jalriro.appexp.android.JalriroLifecycleDispatchActivityWithTitlebarAndAds;
import com.jalriro.appexp.vo.AppX;
import com.jalriro.user.badges.BadgesActivity;
import com.jalriro.user.deviceemail.DeviceEmailActivity;
import com.jalriro.user.login.LoginActivity;
import com.jalriro.user.pics.PicsActivityX;
import com.jalriro.user.profile.ProfileEmailActivity;
import com.jalriro.user.profile.ProfileNameActivity;
import com.jalriro.user.profile.ProfilePasswordActivity;
import com.jalriro.user.profile.ProfileSecurityActivity;
import com.jalriro.user.profile.ProfileSignatureActivity;
import com.jalriro.user.register.RegisterActivity;
import com.jalriro.user.reminder.ReminderActivity;
import com.jalriro.user.resend.ResendActivity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import com.jalriro.camtalk.R;
import unnamed.Session;
import unnamed.SsoController;
import unnamed.Tracker;
import unnamed.ErrorCode;
import unnamed.JalriroPref;
import unnamed.Logger;
import unnamed.LogoutController;
import unnamed.LogoutRequest;
import unnamed.LogoutResponse;
import unnamed.MenuItem;
import unnamed.ViewHolder;
import unnamed.ResultCallback;
import unnamed.Loading;
import unnamed.Dialogs;
import unnamed.StringUtil;

public class AccountActivity extends JalriroLifecycleDispatchActivityWithTitlebarAndAds implements AdapterView.OnItemClickListener {

    public static final String TAG = AccountActivity.class.getName();

    /**
     * These are null until AccountActivity$$InjectAdapter.inject runs on this instance.
     */
    @Inject
    SsoController ssoController = null;
    @Inject
    Tracker tracker = null;
    @Inject
    LogoutController logoutController = null;
    @Inject
    AppX app = null;
    @Inject
    Logger logger = null;
    @Inject
    JalriroPref prefs = null;

    /**
     * Shared by reference with adapter, which displays exactly this list.
     */
    private List<MenuItem> menuItems = null;
    private ListView listView = null;
    private AccountAdapter adapter = null;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account);

        listView = (ListView) findViewById(android.R.id.list);
        menuItems = new ArrayList<MenuItem>();
        // The layout id passed here is not used for rows, because AccountAdapter.getView inflates
        // account_item itself.
        adapter = new AccountAdapter(this, R.layout.account, menuItems);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // Guest mode passes 0 instead of done_left for the left title button, in step with the
        // ignored back press.
        if (isGuestMode()) {
            setTitlebar(R.string.account, 0, 0);
        } else {
            setTitlebar(R.string.account, R.string.done_left, 0);
        }
    }

    @Override
    public void onBackPressed(){
        //back navigation is disabled in guest mode
        if (isGuestMode()) {
            //do nothing.
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        tracker.trackScreen("Account");
        // Runs on every resume, so coming back from the login, logout or profile screens rebuilds
        // the menu for the current login state.
        refreshMenu();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onLeftButtonClick(int pos) {
        finish();
    }

    @Override
    public void onRightButtonClick(int pos) {
    }

    /**
     * Repeats the title-bar choice from onCreate because logging in or out can change guest mode
     * while this screen stays open. For example, after a logout with the guest preference on, the
     * done_left button is no longer set.
     */
    private void refreshMenu() {
        //update title bar
        if (isGuestMode()) {
            setTitlebar(R.string.account, 0, 0);
        } else {
            setTitlebar(R.string.account, R.string.done_left, 0);
        }

        //refresh list view
        buildMenu();
    }

    private boolean isGuestMode() {
        // A logged-in session always counts as not guest, whatever the preference says.
        return !ssoController.isLoggedIn() && prefs.isGuestModeEnabled();
    }

    private void buildMenu() {
        // Cleared first so that repeated calls replace the rows instead of appending to them.
        menuItems.clear();
        if (ssoController.isLoggedIn()) {
            Session session = ssoController.getSession();
            
        	// A missing or empty display name falls back to the nickname, which is passed along
        	// with the pictures row.
        	String displayName = session.getMember().getDisplayName();
        	if (!StringUtil.isNotEmpty(displayName)) { 
        		displayName = session.getMember().getNickname();
        	}
        	// This is null when the session has no account holder or the holder has no inner
        	// account; the badges row is then built with null.
        	String badgeSummary = session.getAccount() != null && session.getAccount().getAccount() != null
        			? session.getAccount().getAccount().getBadgeSummary() : null;
        	
            // When logged in, the menu always has these nine rows in this order.
            menuItems.add(new MenuItem(getString(R.string.profile), getResources().getDrawable(R.drawable.person)));
            menuItems.add(new MenuItem(getString(R.string.profile_security), getResources().getDrawable(R.drawable.lock32)));
            menuItems.add(new MenuItem(getString(R.string.pictures), getResources().getDrawable(R.drawable.camera2), displayName));
            menuItems.add(new MenuItem(getString(R.string.badges), getResources().getDrawable(R.drawable.person), badgeSummary));
            menuItems.add(new MenuItem(getString(R.string.profile_name), getResources().getDrawable(R.drawable.write)));
            menuItems.add(new MenuItem(getString(R.string.profile_password), getResources().getDrawable(R.drawable.lock32)));
            menuItems.add(new MenuItem(getString(R.string.profile_signature), getResources().getDrawable(R.drawable.write)));
            menuItems.add(new MenuItem(getString(R.string.profile_email), getResources().getDrawable(R.drawable.email32)));
            menuItems.add(new MenuItem(getString(R.string.logout), getResources().getDrawable(R.drawable.person)));
        } else {
            menuItems.add(new MenuItem(getString(R.string.login), getResources().getDrawable(R.drawable.person)));
            menuItems.add(new MenuItem(getString(R.string.LoginByEmail), getResources().getDrawable(R.drawable.person)));
            menuItems.add(new MenuItem(getString(R.string.reminder), getResources().getDrawable(R.drawable.email32)));

            // When logged out, the first three rows are fixed and up to three more are optional.
            // For example, with signup on, resend off and a device email present, the menu has
            // five rows: login, login by email, reminder, register and device email.
            boolean signupEnabled = prefs.isSignupEnabled();
            if (signupEnabled) {
                menuItems.add(new MenuItem(getString(R.string.register), getResources().getDrawable(R.drawable.person)));
            }
            
            // Resend appears only together with register. Because of the short circuit, the app
            // config is read only when signup is enabled.
            if (signupEnabled && app.getApp().getConfig().getFeatures().isResendEnabled()) {
                menuItems.add(new MenuItem(getString(R.string.resend), getResources().getDrawable(R.drawable.email32)));
            }
            
            if (ssoController.hasDeviceEmail()) {
	        	menuItems.add(new MenuItem(
	            		getString(R.string.device_email), 
	            		getResources().getDrawable(R.drawable.email32)));
	        }
        }

        // Needed because the list was changed directly; without it the ListView keeps showing the
        // old rows.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // position indexes menuItems directly, since this list has no header rows.
        MenuItem item = menuItems.get(position);
        // The login state is checked again at click time. If it has changed since the last
        // buildMenu, the row's title may match nothing in this branch and the tap does nothing.
        if (ssoController.isLoggedIn()) {
            if (item.getTitle().equals(getString(R.string.profile))) {
                openUserProfile();
            } else if (item.getTitle().equals(getString(R.string.profile_security))) {
                openSecurity();
            }  else if (item.getTitle().equals(getString(R.string.pictures))) {
                openPictures();
            } else if (item.getTitle().equals(getString(R.string.badges))) {
                openBadges();
            } else if (item.getTitle().equals(getString(R.string.profile_name))) {
                openProfileName();
            } else if (item.getTitle().equals(getString(R.string.profile_password))) {
                openProfilePassword();
            } else if (item.getTitle().equals(getString(R.string.profile_signature))) {
                openProfileSignature();
            } else if (item.getTitle().equals(getString(R.string.profile_email))) {
                openProfileEmail();
            }  else if (item.getTitle().equals(getString(R.string.logout))) {
                logout();
            }
        } else {
            if (item.getTitle().equals(getString(R.string.login))) {
                openLogin();
            } else if (item.getTitle().equals(getString(R.string.LoginByEmail))) {
                openLoginByEmail();
            } else if (item.getTitle().equals(getString(R.string.reminder))) {
                openReminder();
            } else if (item.getTitle().equals(getString(R.string.register))) {
                openRegister();
            } else if (item.getTitle().equals(getString(R.string.resend))) {
                openResend();
            }
            else if (item.getTitle().equals(getString(R.string.device_email))) {
                openDeviceEmail();
            }
        }
    }

    public void openLogin() {
        logger.log(TAG, "sign in ...");
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
    }

    public void openLoginByEmail() {
        logger.log(TAG, "sign in by email ...");
        // This opens the same LoginActivity as openLogin, told apart only by the byEmail extra.
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("byEmail", true);
        startActivity(intent);
    }

    public void openReminder() {
        logger.log(TAG, "reminder ...");
        Intent intent = new Intent(this, ReminderActivity.class);
        startActivity(intent);
    }

    public void openRegister() {
        logger.log(TAG, "register ...");
        Intent intent = new Intent(this, RegisterActivity.class);
        startActivity(intent);
    }

    public void openResend() {
        logger.log(TAG, "resend ...");
        Intent intent = new Intent(this, ResendActivity.class);
        startActivity(intent);
    }

    public void openDeviceEmail() {
        logger.log(TAG, "go to DeviceEmail ...");
        // Only reached from the device-email row, which buildMenu adds when hasDeviceEmail returns
        // true.
        String email = ssoController.getDeviceAccount().getProfile().getEmail();
        
        Intent intent = new Intent(this, DeviceEmailActivity.class);
        intent.putExtra("email", email);
        startActivity(intent);
    }

    public void openUserProfile() {
        logger.log(TAG, "go to User ...");
        Session session = ssoController.getSession();
        
        // UserActivity reads the session from the userX extra. With readOnly false, it lists only
        // its activities row.
        Intent intent = new Intent(this, UserActivity.class);
        intent.putExtra("userX", session);
        intent.putExtra("readOnly", false);
        startActivity(intent);
    }

    public void openSecurity() {
        logger.log(TAG, "go to Security ...");
        Intent intent = new Intent(this, ProfileSecurityActivity.class);
        startActivity(intent);
    }

    public void openPictures() {
        logger.log(TAG, "go to Pics ...");
        Intent intent = new Intent(this, PicsActivityX.class);
        // No userId extra is sent here, unlike UserActivity's version of this call.
        intent.putExtra("readOnly", false);
        startActivity(intent);
    }

    public void openBadges() {
        logger.log(TAG, "go to Badges ...");
        Intent intent = new Intent(this, BadgesActivity.class);
        intent.putExtra("readOnly", false);
        startActivity(intent);
    }

    public void openProfileName() {
        logger.log(TAG, "go to ProfileName ...");
        // The name is read from the live session at click time, not from when the menu was built.
        String oldName = ssoController.getSession().getMember().getName();
        Intent intent = new Intent(this, ProfileNameActivity.class);
        intent.putExtra("oldName", oldName);
        startActivity(intent);
    }

    public void openProfilePassword() {
        logger.log(TAG, "go to ProfilePassword ...");
        Intent intent = new Intent(this, ProfilePasswordActivity.class);
        startActivity(intent);
    }

    public void openProfileSignature() {
        logger.log(TAG, "go to ProfileSignature ...");
        String oldSig = ssoController.getSession().getMember().getSignature();
        Intent intent = new Intent(this, ProfileSignatureActivity.class);
        intent.putExtra("oldSignature", oldSig);
        startActivity(intent);
    }

    public void openProfileEmail() {
        logger.log(TAG, "go to ProfileEmail ...");
        Intent intent = new Intent(this, ProfileEmailActivity.class);
        startActivity(intent);
    }

    /**
     * The busy indicator is shown before execute, and both callbacks dismiss it.
     */
    public void logout() {
        logger.log(TAG, "sign out ...");
        Loading.show(this, getString(R.string.Load));

        // Captured in a final local so the anonymous callback can pass it when unbinding.
        final LogoutController controller = this.logoutController;
        // The callback is set before execute so that it is in place when the result arrives.
        controller.setCallback(new ResultCallback<LogoutRequest, LogoutResponse>() {
            @Override
            public void onSuccess(LogoutRequest request, LogoutResponse result) {
                super.unbindSuccess(controller);
                Loading.hide();

                //refresh menu
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        refreshMenu();
                    }
                });
            }

            @Override
            public void onError(LogoutRequest request, ErrorCode error) {
                super.unbindError(controller);
                Loading.hide();

                // A retryable failure keeps the session, so the user stays logged in and can try
                // again. Any other failure drops the local session, and the menu switches to
                // logged-out rows even though the server call failed.
                if (!error.isRetryable()) {
                    //remove cached session on errors that are not retryable
                    ssoController.clearSession();
                    refreshMenu();
                }

                String title = getString(R.string.logout_failed);
                String message = getErrorMessage(error);

                // The failure dialog is shown for both kinds of error.
                Dialogs.show(AccountActivity.this, title, message, true);
            }

        });

        controller.execute();
    }

    /**
     * An inner class, so getView can read the activity's menuItems and layout inflater directly.
     */
    class AccountAdapter extends ArrayAdapter<MenuItem> {
        public AccountAdapter(Context context, int viewId, List<MenuItem> items) {
            super(context, viewId, items);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;

            ViewHolder holder = null;
            // A null convertView means there is no recycled row. The row is then inflated, and its
            // two child views are cached in a ViewHolder tag; recycled rows reuse that tag instead
            // of searching the view tree again.
            if (v == null) {
                LayoutInflater inflater = getLayoutInflater();
                v = inflater.inflate(R.layout.account_item, parent, false);

                holder = new ViewHolder();
                holder.setTitleView((TextView) v.findViewById(R.id.itemTxt));
                holder.setIconView((FetchableImageView) v.findViewById(R.id.itemIcon));
                v.setTag(holder);
            } else {
                holder = (ViewHolder) v.getTag();
            }

            MenuItem item = menuItems.get(position);
            holder.getTitleView().setText(item.getTitle());

            FetchableImageView imgView = holder.getIconView();

            // A row with an image URL is fetched through FetchableImageView with its icon passed
            // along. Otherwise the icon is set directly and a new layout pass is requested.
            if (item.hasImageUrl()) {
                imgView.setImage(item.getImageUrl(), item.getIcon());
            } else {
                imgView.setImageDrawable(item.getIcon());
                imgView.requestLayout();
            }

            return v;
        }
    }

}
