package com.jalriro.user.pics;

import com.jalriro.user.StubScreen;

/**
 * Stand-in for the sign-in service's Pictures screen (see StubScreen).
 */
public class PicsActivityX extends StubScreen {
    @Override
    protected String title() {
        return "Pictures";
    }
}
