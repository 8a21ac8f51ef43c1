/*
 * Lists the app objects that the user chats about with one buddy. It loads all the user's chats,
 * keeps those whose user id equals the buddy's, maps each to its object and drops repeated
 * identifiers. buddy() reads the buddy from the intent on every call. A tap passes the buddy and
 * the object on as "buddyX" and "appObjectX", the extras AppchatActivityX reads.
 */
package com.jalriro.circle.groups;

import android.content.Intent;
import android.os.Bundle;

import com.jalriro.camtalk.R;
import com.jalriro.circle.ChatsListActivity;

import unnamed.AppChat;
import unnamed.AppChatsController;
import unnamed.Buddy;
import unnamed.AppObject;
import unnamed.ChatItemViewHolder;

/**
 * The groups of the buddy of the "buddyX" extra: the app objects, such as cameras, that the
 * user's talks with that buddy are about. A tap opens the next screen for the buddy and object;
 * the titlebar shows the buddy's name and Done.
 */
public abstract class GroupsActivity extends ChatsListActivity<AppObject> {

    public abstract Class<?> getNextActivityClass();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The "buddyX" extra must be present, because its name is read here at once.
        setTitlebar(buddy().getName(), R.string.done_left, 0);
    }

    protected Buddy buddy() {
        // Reads and casts the extra again on every call, including once per chat in rowOf and once
        // per bound row.
        return (Buddy) getIntent().getSerializableExtra("buddyX");
    }

    @Override
    protected void request(AppChatsController chats) {
        chats.loadMyChats(null);
    }

    /**
     * The object of a chat with the buddy.
     */
    @Override
    protected AppObject rowOf(AppChat chat) {
        // A chat with a null user is skipped, and user ids must not be null. Example: chats with
        // buddy b about objects X, Y and X and with buddy c about Z give the rows X and Y for b.
        boolean withBuddy = chat.getUser() != null && chat.getUser().getId().equals(buddy().getId());
        return withBuddy ? chat.getAppObject() : null;
    }

    @Override
    protected String keyOf(AppObject object) {
        return object.getIdentifier();
    }

    @Override
    protected void bind(ChatItemViewHolder holder, AppObject object) {
        holder.image.setImageDrawable(getResources().getDrawable(R.drawable.camera2));
        holder.text.setText(object.getName());
        holder.detailText.setText(object.getCategory());
        // Every row repeats the buddy's name as its extra text.
        holder.extraText.setText(buddy().getName());
    }

    @Override
    protected void onRowClick(AppObject object) {
        Intent intent = new Intent(this, getNextActivityClass());
        intent.putExtra("buddyX", buddy());
        intent.putExtra("appObjectX", object);
        startActivity(intent);
    }
}
