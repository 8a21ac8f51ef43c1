/*
 * Lists the signed-in user's chats of the type that getTalkType names, and opens one when tapped.
 * ChatsListActivity drives the list, calling request to load rows and bind to fill each one.
 * Subclasses supply the type, the preview wording and the talk screen.
 */
package com.jalriro.circle.talk;

import android.content.Intent;

import com.jalriro.camtalk.R;
import com.jalriro.circle.ChatsListActivity;

import unnamed.AppChat;
import unnamed.AppChatsController;
import unnamed.ChatItemViewHolder;
import unnamed.TalkItem;

/**
 * The user's talks of one type, each with its last message; a tap opens the talk.
 */
public abstract class TalksActivity extends ChatsListActivity<AppChat> {

    public abstract String getPreviewText(TalkItem item);

    public abstract Class getTalkActivityClass();

    public abstract void prepareTalkIntent(Intent intent);

    public abstract String getTalkType();

    public abstract String getMessagePreview(String title, String message);

    @Override
    protected void request(AppChatsController chats) {
        // Only chats of this screen's type are loaded, so each subclass lists its own kind.
        chats.loadMyChats(getTalkType());
    }

    @Override
    protected void bind(ChatItemViewHolder holder, AppChat chat) {
        // A chat without a user gets an empty sender, so the title, preview and extra text still
        // get a string, and its image falls back to the person drawable.
        String sender = chat.getUser() == null ? "" : chat.getUser().getName();
        holder.image.setImage(chat.getUser() == null ? null : chat.getUser().getAvatarUrl(), getResources().getDrawable(R.drawable.person));
        // The title is the app object's name when the chat is about one, otherwise the sender.
        holder.text.setText(chat.getAppObject() == null ? sender : chat.getAppObject().getName());
        holder.detailText.setText(getMessagePreview(sender, getPreviewText(chat.getChatInfo())));
        holder.extraText.setText(sender);
    }

    @Override
    protected void onRowClick(AppChat chat) {
        Intent intent = new Intent(this, getTalkActivityClass());
        // The buddy and the app object go under these keys, and either may be null;
        // prepareTalkIntent runs afterwards, so a subclass can add extras or replace these.
        intent.putExtra("buddyX", chat.getUser());
        intent.putExtra("appObjectX", chat.getAppObject());
        prepareTalkIntent(intent);
        startActivity(intent);
    }
}
