package com.jalriro.user.activity;

import com.jalriro.user.StubScreen;

/**
 * Stand-in for the sign-in service's Activities screen (see StubScreen).
 */
public class ActivitiesActivity extends StubScreen {
    @Override
    protected String title() {
        return "Activities";
    }
}
