/*
 * Base of a tab screen whose titlebar buttons are forwarded to the subclass and whose talks and
 * circle tabs carry count badges. onCreate injects the chat store. A subclass must call
 * initTitlebar after its layout is set and before setTitlebar, since setTitlebar uses the titlebar
 * that initTitlebar makes. Badges are refreshed on every resume and whenever a child list calls
 * updateBadges after a load.
 */
package com.jalriro.appexp.ui;

import android.app.TabActivity;
import android.os.Bundle;
import android.view.View;

import com.jalriro.appexp.android.Titlebar;
import com.jalriro.appexp.jalriro.JalriroApp;
import com.jalriro.camtalk.R;
import com.readystatesoftware.viewbadger.BadgeView;

import javax.inject.Inject;

import unnamed.ChatList;
import unnamed.ChatStore;

/**
 * A tab screen with a titlebar: its left button is a command and its right button an action for
 * the current tab. The talks tab shows the number of messages of the chats known, the circle tab
 * the number of chats.
 */
public abstract class JalriroAppSnsTabActivityWithTitlebarX extends TabActivity {
    /**
     * Set by JalriroApp.inject in onCreate; it is null before that.
     */
    @Inject ChatStore chatStore = null;

    private Titlebar titlebar = null;
    private BadgeView talksBadge = null;
    private BadgeView circleBadge = null;

    public abstract void forwardTabCommand(int cmdId);

    public abstract void forwardTabAction(int actionId);

    public abstract View getTalksTabView();

    public abstract View getCircleTabView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JalriroApp.inject(this, this);
    }

    public void initTitlebar() {
        // Needs R.id.titlebar in the content view, so call this only after the layout is set.
        titlebar = new Titlebar(findViewById(R.id.titlebar), new Titlebar.Handler() {
            @Override
            public void onLeft(int id) {
                forwardTabCommand(id);
            }

            @Override
            public void onRight(int id) {
                forwardTabAction(id);
            }
        });
    }

    public void setTitlebar(int title, int left, int right) {
        titlebar.set(getString(title), left, right);
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateBadges();
    }

    public void updateBadges() {
        ChatList chats = chatStore.getChats();
        // Badge views are created on first use and then kept, so later calls only change text and
        // visibility instead of stacking new badges on the tabs.
        talksBadge = showBadge(talksBadge, getTalksTabView(), chats.getTotalCount());
        circleBadge = showBadge(circleBadge, getCircleTabView(), chats.size());
    }

    private BadgeView showBadge(BadgeView badge, View tab, int count) {
        if (badge == null) {
            badge = new BadgeView(this, tab);
        }
        badge.setText(String.valueOf(count));
        // A count of 0 hides the badge but still leaves "0" as its text.
        if (count > 0) badge.show(); else badge.hide();
        return badge;
    }
}
