package com.jalriro.user.badges;

import com.jalriro.user.StubScreen;

/**
 * Stand-in for the sign-in service's Badges screen (see StubScreen).
 */
public class BadgesActivity extends StubScreen {
    @Override
    protected String title() {
        return "Badges";
    }
}
