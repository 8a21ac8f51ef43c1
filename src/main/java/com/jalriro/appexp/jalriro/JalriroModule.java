/*
 * Supplies the dependency graph with the application as its Context and with the shared services
 * and controllers that screens and controllers ask for. The only state is the application object
 * passed to the constructor. Every provider except provideContext returns the instance the graph
 * passes in as its parameter, so how each is built and scoped rests with that class. Being a
 * library module, it may hold bindings that none of the listed injects use.
 */
package com.jalriro.appexp.jalriro;

import android.content.Context;

import com.jalriro.appexp.aboutus.AboutUsActivity;
import com.jalriro.user.account.AccountActivity;
import com.jalriro.user.account.UserActivity;
import com.jalriro.user.login.LoginActivity;

import dagger.Module;
import dagger.Provides;

import unnamed.AboutAppController;
import unnamed.Connectivity;
import unnamed.CookieManager;
import unnamed.DevicePicController;
import unnamed.DevicePicDeleteController;
import unnamed.InfoController;
import unnamed.JalriroAppPref;
import unnamed.JalriroPref;
import unnamed.Logger;
import unnamed.LogoutController;
import unnamed.NotificationCenter;
import unnamed.PushEmailController;
import unnamed.SsoController;
import unnamed.Tracker;

/**
 * The library's bindings. Each provider binds a concrete class (built by its @Inject constructor)
 * under the key that the inject adapters ask for; a @Singleton class gives the same object under
 * both. The injects list names what the app injects or gets from the graph, and must be kept in
 * step with the INJECTS array in the module adapter.
 */
@Module(
    injects = {AboutUsActivity.class, AccountActivity.class, UserActivity.class, LoginActivity.class,
        AboutAppController.class, NotificationCenter.class},
    library = true
)
public class JalriroModule {
    // The application that provideContext hands out; it is set once in the constructor and never
    // replaced.
    private final JalriroApp app;

    public JalriroModule(JalriroApp app) {
        this.app = app;
    }

    // Any Context injected through this module is the application itself, so it outlives every
    // activity that receives it.
    @Provides
    Context provideContext() {
        return app;
    }

    @Provides
    Tracker provideTracker(Tracker tracker) {
        return tracker;
    }

    @Provides
    SsoController provideSsoController(SsoController sso) {
        return sso;
    }

    @Provides
    JalriroPref provideJalriroPref(JalriroPref pref) {
        return pref;
    }

    @Provides
    JalriroAppPref provideAppPref(JalriroAppPref pref) {
        return pref;
    }

    @Provides
    NotificationCenter provideNotificationCenter(NotificationCenter center) {
        return center;
    }

    @Provides
    Logger provideLogger(Logger logger) {
        return logger;
    }

    @Provides
    Connectivity provideConnectivity(Connectivity connectivity) {
        return connectivity;
    }

    @Provides
    CookieManager provideCookieManager(CookieManager cookieManager) {
        return cookieManager;
    }

    @Provides
    DevicePicController provideDevicePicController(DevicePicController controller) {
        return controller;
    }

    @Provides
    DevicePicDeleteController provideDevicePicDeleteController(DevicePicDeleteController controller) {
        return controller;
    }

    // This binds PushEmailController whatever the method is called, because the binding key is the
    // return type and the method name plays no part in lookup.
    @Provides
    PushEmailController provideAppchatController(PushEmailController controller) {
        return controller;
    }

    @Provides
    LogoutController provideLogoutController(LogoutController controller) {
        return controller;
    }

    @Provides
    InfoController provideInfoController(InfoController controller) {
        return controller;
    }
}
