package com.jalriro.user.register;

import com.jalriro.user.StubScreen;

/**
 * Stand-in for the sign-in service's Register screen (see StubScreen).
 */
public class RegisterActivity extends StubScreen {
    @Override
    protected String title() {
        return "Register";
    }
}
