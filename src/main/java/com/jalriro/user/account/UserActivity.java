/*
 * Shows one member's profile from a Session: a header with join date, level, points, signature and
 * email, then a short menu that opens that member's activities, pictures or badges. The session
 * arrives in the userX extra. readOnly, which defaults to true, decides whether the pictures and
 * badges rows are listed. Each resume first draws the cached session, then loadUser fetches fresh
 * data by member id; updateUser swaps in the result and redraws on the UI thread. The right title
 * button, pull-to-refresh and the retry choice in the error dialog all go through the same
 * loadUser.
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
import com.jalriro.user.activity.ActivitiesActivity;
import com.jalriro.user.badges.BadgesActivity;
import com.jalriro.user.pics.PicsActivityX;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import com.jalriro.camtalk.R;
import unnamed.Tracker;
import unnamed.Logger;
import unnamed.ErrorCode;
import unnamed.ResultCallback;
import unnamed.InfoController;
import unnamed.UserRequest;
import unnamed.UserResponse;
import unnamed.Loading;
import unnamed.Dialogs;
import unnamed.DialogCallback;
import unnamed.StringUtil;
import unnamed.AccountHolder;
import unnamed.Session;
import unnamed.ViewHolder;
import unnamed.MenuItem;
import unnamed.RefreshListener;
import unnamed.PtrHelper;

public class UserActivity extends JalriroLifecycleDispatchActivityWithTitlebarAndAds implements AdapterView.OnItemClickListener {

    public static final String TAG = UserActivity.class.getName();

    @Inject
    Tracker tracker = null;
    @Inject
    InfoController infoController = null;
    @Inject
    Logger logger = null;

    /**
     * Stays true unless the readOnly extra says otherwise; AccountActivity sends false for the
     * signed-in user's own profile.
     */
    private boolean readOnly = true;
    
    /**
     * Must be non-null by the time it is read. onCreate reads its member unless titlebarBySubclass
     * is set, and onResume and loadUser always read it.
     */
    protected Session session = null;
    /**
     * When true, onCreate leaves the title bar to a subclass instead of titling it with the member
     * id.
     */
    private boolean titlebarBySubclass = false;
    
    private List<MenuItem> items = null;
    private ListView listView = null;
    private UserAdapter adapter = null;
    
    private PtrFrameLayout ptrFrame = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user);

        if (getIntent().hasExtra("userX")) session = (Session) getIntent().getExtras().get("userX");
        if (getIntent().hasExtra("readOnly")) readOnly = getIntent().getExtras().getBoolean("readOnly");
        if (getIntent().hasExtra("titlebarBySubclass")) titlebarBySubclass  = getIntent().getExtras().getBoolean("titlebarBySubclass");
        
        if (!titlebarBySubclass) {
            setTitlebar(session.getMember().getId(), R.string.done_left, R.string.Refresh);
        }

        listView = (ListView) findViewById(android.R.id.list);
        ViewGroup header = (ViewGroup) getLayoutInflater().inflate(R.layout.user_list_header, listView, false);
        // The header is added before setAdapter and is not selectable, so taps on it never reach
        // onItemClick.
        listView.addHeaderView(header, null, false);
        items = new ArrayList<MenuItem>();
        // Rows are inflated from account_item in UserAdapter.getView, not from this layout id.
        adapter = new UserAdapter(this, R.layout.account, items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        initPullToRefresh();
    }

    private void initPullToRefresh () {
        ptrFrame = (PtrFrameLayout) findViewById(R.id.ptr_frame);
        // Pull-to-refresh reloads through the same path as the right title button.
        PtrHelper.setupRefresh(this, ptrFrame, new RefreshListener() {
		    @Override
		    public void onRefresh() {
		    	loadUser();
		    }
		});
    }

    @Override
    public void onResume() {
        super.onResume();
        tracker.trackScreen("User");
        // The cached session is drawn before the network load so the screen is filled at once;
        // each resume also starts a new fetch with the loading indicator.
        showUserDetails();
        buildItems();
        loadUser();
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
        loadUser();
    }

    private void loadUser() {
        final InfoController controller = this.infoController;
        // The callback is set before Loading.show and execute, so both outcomes can dismiss the
        // indicator.
        controller.setCallback(new ResultCallback<UserRequest, UserResponse>() {
            @Override
            public void onSuccess(UserRequest request, UserResponse result) {
                super.unbindSuccess(controller);
                Loading.hide();
                updateUser(result);
            }

            @Override
            public void onError(UserRequest request, ErrorCode error) {
                super.unbindError(controller);
                Loading.hide();

                // A retryable error lets the dialog offer a retry. Confirming with retry calls
                // loadUser again, while cancelling leaves the screen as it was.
                boolean retryable = error.isRetryable();
                String title = getString(R.string.Load_Fail);
                String message = getErrorMessage(error);

                Dialogs.show(UserActivity.this, title, message, true, retryable, new DialogCallback() {
                    @Override
                    public void onConfirm(String message, boolean isRetry) {
                        if (isRetry) loadUser();
                    }
                    @Override
                    public void onCancel(String message) {
                    }
                });
            }
        });

        Loading.show(this, getString(R.string.Load));

        // Only the member id is sent; the rest of the old session is replaced when the response
        // arrives.
        controller.execute(this.session.getMember().getId());
    }

    protected void updateUser(UserResponse res) {
    	// The email already held is written onto the fetched member before the swap. As a result,
    	// the email shown stays the one from the first session across reloads, whatever the
    	// response carried.
    	res.getSession().getMember().setEmail(this.session.getMember().getEmail());
    	this.session = res.getSession();

    	// Redrawing is posted to the UI thread because it updates views.
    	runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showUserDetails();
                buildItems();
            }
        });
    }

    private void showUserDetails() {
        //joined date
        TextView dateJoinedVal = (TextView) findViewById(R.id.userSince);
        dateJoinedVal.setText(StringUtil.formatDate(this.session.getMember().getJoinDate()));

        //level
        AccountHolder loy = this.session.getAccount();
        TextView levelVal = (TextView) findViewById(R.id.userLevel);
        // The account holder or its inner account may be null; level and points then show as
        // blank.
        levelVal.setText(loy != null && loy.getAccount() != null ? loy.getAccount().getLevelName() : "");

        //point
        TextView pointVal = (TextView) findViewById(R.id.userPoints);
        // Points become text through string concatenation, so a value of 120 shows as 120.
        pointVal.setText(loy != null && loy.getAccount() != null ? loy.getAccount().getPoints() + "" : "");

        //signature
        TextView sigVal = (TextView) findViewById(R.id.userSignature);
        String sigText = this.session.getMember().getSignature();
        // A null or empty signature shows as blank, and the email below is handled the same way.
        sigText = (!StringUtil.isNotEmpty(sigText) ? "" : sigText);
        sigVal.setText(sigText);

        //email
        TextView emailVal = (TextView) findViewById(R.id.userEmail);
        String emailText = this.session.getMember().getEmail();
        emailText = (!StringUtil.isNotEmpty(emailText) ? "" : emailText);
        emailVal.setText(emailText);
    }

    private void buildItems() {
        items.clear();

        //activities
        items.add(new MenuItem(getString(R.string.activities), getResources().getDrawable(R.drawable.activities23)));

        // For example, opened from AccountActivity with readOnly false, the list has only the
        // activities row; with the default true, it has three rows.
        if (readOnly) {
            //pics
            String displayName = this.session.getMember().getDisplayName();
            // An empty display name falls back to the nickname, as in AccountActivity's menu.
            if (!StringUtil.isNotEmpty(displayName)) {
            	displayName = this.session.getMember().getNickname();
            }
            
            //badges
            String badgeSummary = null;
            if (this.session.getAccount() != null && this.session.getAccount().getAccount() != null) {
                badgeSummary = this.session.getAccount().getAccount().getBadgeSummary();
            }

            items.add(new MenuItem(getString(R.string.pictures), getResources().getDrawable(R.drawable.camera2), displayName));
            items.add(new MenuItem(getString(R.string.badges), getResources().getDrawable(R.drawable.badge2), badgeSummary));
        }
        
        //UI
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // the list has one header row
        MenuItem item = items.get(position-1);

        // Rows are matched by their localized title, so each title must differ.
        if (item.getTitle().equals(getString(R.string.activities))) {
            openActivities();
        } else if (item.getTitle().equals(getString(R.string.pictures))) {
            openPictures();
        } else if (item.getTitle().equals(getString(R.string.badges))) {
            openBadges();
        }
    }

    public void openActivities() {
        logger.log(TAG, "go to Activities ...");
        Intent intent = new Intent(this, ActivitiesActivity.class);
        // Each of these screens gets the member id as userId, so it shows this member rather than
        // whoever is signed in.
        intent.putExtra("userId", this.session.getMember().getId());
        startActivity(intent);
    }

    public void openPictures() {
        logger.log(TAG, "go to Pics ...");
        Intent intent = new Intent(this, PicsActivityX.class);
        intent.putExtra("userId", this.session.getMember().getId());
        // readOnly is forwarded unchanged, so the pictures and badges screens opened here share
        // this screen's mode.
        intent.putExtra("readOnly", readOnly);
        startActivity(intent);
    }

    public void openBadges() {
        logger.log(TAG, "go to Badges ...");
        Intent intent = new Intent(this, BadgesActivity.class);
        intent.putExtra("userId", this.session.getMember().getId());
        intent.putExtra("readOnly", readOnly);
        startActivity(intent);
    }

    class UserAdapter extends ArrayAdapter<MenuItem> {
        public UserAdapter(Context context, int viewId, List<MenuItem> items) {
            super(context, viewId, items);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;

            ViewHolder holder = null;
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

            // No minus one is needed here: the ListView's header wrapper passes positions already
            // shifted past the header, unlike the position onItemClick receives.
            MenuItem item = items.get(position);
            holder.getTitleView().setText(item.getTitle());

            FetchableImageView imgView = holder.getIconView();

            // This is the same fetch-or-set icon choice as in AccountAdapter.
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
