/*
 * Dagger module for the app. It builds the cache, camera and detector helpers as graph-wide
 * singletons and makes fresh loaders with connectivity set. It also exposes concrete classes such
 * as the controllers, AppPref and AppPnsService under the interface types that callers request.
 */
package com.jalriro.app.app;

import android.content.Context;

import com.jalriro.app.campics.CamPicsActivity;
import com.jalriro.app.camshot.CamShotActivityX;
import com.jalriro.app.circle.AppBuddiesActivity;
import com.jalriro.app.circle.AppGroupsActivity;
import com.jalriro.app.link.AppLinksActivity;
import com.jalriro.app.menu.AppMenu;
import com.jalriro.app.pns.AppPnsService;
import com.jalriro.app.talk.AppTalkActivity;
import com.jalriro.app.talk.AppTalksActivity;
import com.jalriro.app.web.AppWebActivity;
import com.jalriro.appexp.jalriro.JalriroModule;
import com.jalriro.pns.service.XmppPnsService;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import unnamed.AppCache;
import unnamed.AppCacheI;
import unnamed.AppPrefI;
import com.jalriro.app.campics.CamPicsController;
import unnamed.CamPicsApi;
import unnamed.CamPicsLoader;
import com.jalriro.app.itemstatus.ItemStatusController;
import unnamed.ItemStatusApi;
import unnamed.ItemStatusLoader;
import unnamed.Connectivity;
import unnamed.CookieManager;
import unnamed.FaceDetectorFactory;
import unnamed.MotionDetectorFactory;
import unnamed.CameraHelper;

/**
 * JalriroModule's bindings join this graph. The injects list names the classes this graph may
 * inject and must be kept in step with the INJECTS array in the module adapter.
 */
@Module(
    includes = {JalriroModule.class},
    
    injects = {App.class, AppPnsService.class,
    AppMenu.class, AppLinksActivity.class, AppWebActivity.class,
    AppTalksActivity.class, AppTalkActivity.class,
    AppBuddiesActivity.class, AppGroupsActivity.class,
    CamShotActivityX.class, CamPicsActivity.class
    }
)
public class AppModule {
    private Context appContext;

    // Reads the application context from the app, so the app must already have one when the module
    // is built.
    public AppModule(App app){
        appContext = app.getApplicationContext();
    }

    // @Singleton makes the graph keep the first AppCache and hand it to every later request.
    @Provides @Singleton
    AppCacheI provideAppCache() {
        return new AppCache();
    }

    @Provides @Singleton
    CameraHelper provideCameraUtil() {
        return new CameraHelper();
    }

    @Provides @Singleton
    MotionDetectorFactory provideMotionDetectorUtil() {
        return new MotionDetectorFactory();
    }

    @Provides @Singleton
    FaceDetectorFactory provideFaceDetectorUtil() {
        return new FaceDetectorFactory();
    }

    // Not a singleton, so each request builds a new loader with the given connectivity set on it.
    @Provides
    CamPicsLoader provideCamPicsLoader(Connectivity connectivity, CookieManager cookieManager) {
        CamPicsLoader camPicsLoader = new CamPicsLoader();
        camPicsLoader.setConnectivity(connectivity);
        return camPicsLoader;
    }

    @Provides
    ItemStatusLoader provideItemStatusLoader(Connectivity connectivity, CookieManager cookieManager) {
        ItemStatusLoader itemStatusLoader = new ItemStatusLoader();
        itemStatusLoader.setConnectivity(connectivity);
        return itemStatusLoader;
    }

    // AppPref is built by its own inject adapter, which fills jalriroPref, and as a singleton that
    // one AppPref serves every AppPrefI request.
    @Provides @Singleton
    AppPrefI provideAppPref(AppPref appPref) {
        return appPref;
    }

    // Returns the injected controller unchanged, so callers asking for CamPicsApi get the
    // CamPicsController binding. There is no scope here, so any reuse depends on that binding.
    @Provides
    CamPicsApi provideCamPicsController(CamPicsController controller){
        return controller;
    }

    @Provides
    ItemStatusApi provideItemStatusController(ItemStatusController controller){
        return controller;
    }

    // Singleton, so every request for XmppPnsService, including App's injected field, sees the one
    // AppPnsService obtained first.
    @Provides @Singleton
    XmppPnsService provideAppPnsService(AppPnsService pnsService){
        return pnsService;
    }
}
