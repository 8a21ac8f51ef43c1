package com.jalriro.user.profile;

import com.jalriro.user.StubScreen;

/**
 * Stand-in for the sign-in service's Password screen (see StubScreen).
 */
public class ProfilePasswordActivity extends StubScreen {
    @Override
    protected String title() {
        return "Password";
    }
}
