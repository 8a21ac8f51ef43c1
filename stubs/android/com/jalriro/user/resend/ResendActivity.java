package com.jalriro.user.resend;

import com.jalriro.user.StubScreen;

/**
 * Stand-in for the sign-in service's Resend activation screen (see StubScreen).
 */
public class ResendActivity extends StubScreen {
    @Override
    protected String title() {
        return "Resend activation";
    }
}
