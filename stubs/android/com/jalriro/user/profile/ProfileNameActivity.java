package com.jalriro.user.profile;

import com.jalriro.user.StubScreen;

/**
 * Stand-in for the sign-in service's Name screen (see StubScreen).
 */
public class ProfileNameActivity extends StubScreen {
    @Override
    protected String title() {
        return "Name";
    }
}
