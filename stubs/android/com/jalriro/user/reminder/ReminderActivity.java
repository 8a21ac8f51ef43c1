package com.jalriro.user.reminder;

import com.jalriro.user.StubScreen;

/**
 * Stand-in for the sign-in service's Password reminder screen (see StubScreen).
 */
public class ReminderActivity extends StubScreen {
    @Override
    protected String title() {
        return "Password reminder";
    }
}
