package com.jalriro.user.deviceemail;

import com.jalriro.user.StubScreen;

/**
 * Stand-in for the sign-in service's Device email screen (see StubScreen).
 */
public class DeviceEmailActivity extends StubScreen {
    @Override
    protected String title() {
        return "Device email";
    }
}
