/*
 * Holds the current app description for the whole graph; setApp replaces it as a whole.
 */
package com.jalriro.appexp.vo;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The app description that is loaded now; an empty one, without name or links, until
 * AboutAppController's first load succeeds.
 */
@Singleton
public class AppX {
    /**
     * Volatile, so a description set on one thread is seen by readers on others.
     */
    private volatile App app = new App();

    @Inject
    public AppX() {
    }

    public App getApp() {
        return app;
    }

    public void setApp(App app) {
        this.app = app;
    }
}
