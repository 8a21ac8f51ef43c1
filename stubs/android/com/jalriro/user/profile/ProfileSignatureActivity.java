package com.jalriro.user.profile;

import com.jalriro.user.StubScreen;

/**
 * Stand-in for the sign-in service's Signature screen (see StubScreen).
 */
public class ProfileSignatureActivity extends StubScreen {
    @Override
    protected String title() {
        return "Signature";
    }
}
