package com.jalriro.user.profile;

import com.jalriro.user.StubScreen;

/**
 * Stand-in for the sign-in service's Security screen (see StubScreen).
 */
public class ProfileSecurityActivity extends StubScreen {
    @Override
    protected String title() {
        return "Security";
    }
}
