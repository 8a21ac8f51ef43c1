/*
 * A chat screen for one buddy and one app object, with the messages loaded as AppChat rows through
 * the base list. onCreate reads the buddy, the object, the plus flag and an optional config from
 * the intent. Every resume loads the message list and the object's chat config; the config's push
 * notification state decides which on/off entry the action menu offers. Pulling the list down
 * pages back from the oldest row shown. The action menu opens the object's pictures or asks the
 * back end to flip notifications, and subclasses supply the texts and the screens that are opened.
 */
package com.jalriro.circle.appchat;

import android.os.Bundle;
import android.view.View;

import com.jalriro.camtalk.R;
import com.jalriro.circle.ChatsListActivity;

import javax.inject.Inject;

import in.srain.cube.views.ptr.PtrFrameLayout;

import unnamed.AppChat;
import unnamed.AppChatConfigController;
import unnamed.AppChatConfigRequest;
import unnamed.AppChatsController;
import unnamed.Buddy;
import unnamed.AppObject;
import unnamed.ChatConfig;
import unnamed.ChatConfigResult;
import unnamed.ChatItemViewHolder;
import unnamed.Dialogs;
import unnamed.ErrorCode;
import unnamed.ItemClickListener;
import unnamed.ProfileInfo;
import unnamed.PtrHelper;
import unnamed.RefreshListener;
import unnamed.ResultCallback;
import unnamed.TalkItem;

/**
 * The chat with the buddy of "buddyX" about the app object of "appObjectX" (with the chat
 * config of "config", if known, until the back end's comes): its newest messages, the ones
 * before them when the list is pulled down, a picture opening on a tap and a sender's profile
 * on a tap of the sender's image. The titlebar's action menu opens the object's pictures and
 * turns its notifications on or off.
 */
public abstract class AppchatActivityX extends ChatsListActivity<AppChat> {
    /**
     * Shared by loadConfig and togglePns. Each sets its own callback just before its request, and
     * whichever was set last is the one in place.
     */
    @Inject public AppChatConfigController chatConfig = null;

    protected Buddy buddy = null;
    protected AppObject appObject = null;
    protected TalkItem cameraItem = null;
    protected boolean enablePlus = true;
    /**
     * The object's push notification state, taken from the intent's config and then from each
     * config load and each toggle. It stays false until one of them says otherwise.
     */
    private boolean pnsEnabled = false;
    /** The message that the next load pages back from; 0 for the newest. */
    private long origin = 0;

    public abstract String getMessageText(TalkItem item);

    public abstract String getNotificationsOnText();

    public abstract String getNotificationsOffText();

    public abstract void openCameraPictures();

    public abstract void openItemPicture(TalkItem item);

    public abstract void openProfile(ProfileInfo info);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        buddy = (Buddy) getIntent().getSerializableExtra("buddyX");
        // The "appObjectX" extra must be present, because onCreate uses appObject at once.
        appObject = (AppObject) getIntent().getSerializableExtra("appObjectX");
        enablePlus = getIntent().getBooleanExtra("enablePlus", true);
        ChatConfig config = (ChatConfig) getIntent().getSerializableExtra("config");
        if (config != null) {
            pnsEnabled = config.isPnsEnabled();
        }
        // cameraItem stands for the object itself as a talk item, built from its identifier, name
        // and category.
        cameraItem = new TalkItem(appObject.getIdentifier(), appObject.getName(), appObject.getCategory());
        setTitlebar(appObject.getName(), R.string.done_left, R.string.action);
        PtrHelper.setupRefresh(this, (PtrFrameLayout) findViewById(R.id.ptr_frame), new RefreshListener() {
            @Override
            public void onRefresh() {
                loadOlder();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after the base onResume has started the message load, so both requests are in
        // flight together.
        loadConfig();
    }

    private void loadConfig() {
        chatConfig.setCallback(new ResultCallback<AppChatConfigRequest, ChatConfigResult>() {
            @Override
            public void onSuccess(AppChatConfigRequest request, ChatConfigResult result) {
                // A result with no config leaves the current state unchanged.
                if (result.getChatConfig() != null) pnsEnabled = result.getChatConfig().isPnsEnabled();
            }

            @Override
            public void onError(AppChatConfigRequest request, ErrorCode error) {
                showLoadFailed(error);
            }
        });
        chatConfig.loadChatConfig(appObject.getIdentifier());
    }

    @Override
    protected void request(AppChatsController chats) {
        // origin is nonzero only inside loadOlder. Every other load, such as the one on resume,
        // passes 0 and so gets the newest messages.
        chats.loadChatsSince(appObject.getIdentifier(), origin, false);
    }

    /**
     * Adds the messages before the oldest one shown; with none shown, loads the newest.
     */
    private void loadOlder() {
        // The last row is taken to be the oldest shown. Example: rows with ids 50 down to 31 give
        // origin 31 and a load that appends; no rows give 0 and a load that replaces.
        origin = rows.isEmpty() ? 0 : rows.get(rows.size() - 1).getChatInfo().getId();
        load(origin > 0);
        // load has already called request by this point, so resetting here sends later loads from
        // resume or the tab back to the newest messages.
        origin = 0;
    }

    @Override
    protected void bind(ChatItemViewHolder holder, final AppChat chat) {
        // The holder is recycled, so the image, the click listener and every text are set again
        // for each row.
        holder.image.setImage(chat.getUser().getAvatarUrl(), getResources().getDrawable(R.drawable.person));
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openProfile(chat.getUser());
            }
        });
        holder.text.setText(chat.getUser().getName());
        holder.detailText.setText(getMessageText(chat.getChatInfo()));
        holder.extraText.setText("");
    }

    @Override
    protected void onRowClick(AppChat chat) {
        // A tap on a message that is not a picture does nothing.
        if (chat.getChatInfo().isPicture()) {
            openItemPicture(chat.getChatInfo());
        }
    }

    @Override
    public void onRightButtonClick(int idx) {
        final String pictures = getString(R.string.camera_pictures);
        // The second entry always offers the opposite of the current state.
        final String notifications = pnsEnabled ? getNotificationsOffText() : getNotificationsOnText();
        final CharSequence[] items = {pictures, notifications};
        Dialogs.showList(this, getString(R.string.action), items, new ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The entry is matched by its text rather than by its position.
                if (items[position].equals(pictures)) {
                    openCameraPictures();
                } else {
                    togglePns();
                }
            }
        });
    }

    private void togglePns() {
        // The wanted state is fixed before the request; if the reply has no config, that state is
        // assumed to have taken effect.
        final boolean enable = !pnsEnabled;
        chatConfig.setCallback(new ResultCallback<AppChatConfigRequest, ChatConfigResult>() {
            @Override
            public void onSuccess(AppChatConfigRequest request, ChatConfigResult result) {
                pnsEnabled = result.getChatConfig() != null ? result.getChatConfig().isPnsEnabled() : enable;
            }

            @Override
            public void onError(AppChatConfigRequest request, ErrorCode error) {
                showLoadFailed(error);
            }
        });
        if (enable) {
            chatConfig.enablePns(appObject.getIdentifier());
        } else {
            chatConfig.disablePns(appObject.getIdentifier());
        }
    }
}
