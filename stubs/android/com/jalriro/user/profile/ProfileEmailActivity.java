package com.jalriro.user.profile;

import com.jalriro.user.StubScreen;

/**
 * Stand-in for the sign-in service's Email screen (see StubScreen).
 */
public class ProfileEmailActivity extends StubScreen {
    @Override
    protected String title() {
        return "Email";
    }
}
