/*
 * Lists each buddy once out of all the user's chats. Each chat becomes its user, rows are
 * deduplicated by buddy id in first-seen order, and a tap starts the subclass's next activity with
 * the buddy as "buddyX".
 */
package com.jalriro.circle.buddies;

import android.content.Intent;

import com.jalriro.camtalk.R;
import com.jalriro.circle.ChatsListActivity;

import unnamed.AppChat;
import unnamed.AppChatsController;
import unnamed.Buddy;
import unnamed.ChatItemViewHolder;

/**
 * The buddies that the user's talks name, each once; a tap opens the next screen for that buddy.
 */
public abstract class BuddiesActivity extends ChatsListActivity<Buddy> {

    public abstract Class<?> getNextActivityClass();

    @Override
    protected void request(AppChatsController chats) {
        // Sends the same request as GroupsActivity; only the mapping of chats to rows differs.
        chats.loadMyChats(null);
    }

    @Override
    protected Buddy rowOf(AppChat chat) {
        // A chat with no user gives null, which the base skips, so keyOf only ever sees non-null
        // buddies.
        return chat.getUser();
    }

    @Override
    protected String keyOf(Buddy buddy) {
        return buddy.getId();
    }

    @Override
    protected void bind(ChatItemViewHolder holder, Buddy buddy) {
        holder.image.setImage(buddy.getAvatarUrl(), getResources().getDrawable(R.drawable.person));
        holder.text.setText(buddy.getName());
        // The blank texts overwrite whatever a recycled holder showed before.
        holder.detailText.setText("");
        holder.extraText.setText("");
    }

    @Override
    protected void onRowClick(Buddy buddy) {
        Intent intent = new Intent(this, getNextActivityClass());
        intent.putExtra("buddyX", buddy);
        startActivity(intent);
    }
}
