/*
 * Application base whose onCreate builds the object graph through the subclass's initObjectGraph.
 * It then starts one load of the app description and, if enabled, the push service. Activities
 * reach the graph through the static inject, which casts the application context, so the running
 * application must be a JalriroApp subclass.
 */
package com.jalriro.appexp.jalriro;

import android.app.Application;
import android.content.Context;

import com.jalriro.pns.service.XmppPnsService;

import dagger.ObjectGraph;

import java.util.List;

import unnamed.AboutAppController;
import unnamed.AboutAppRequest;
import unnamed.AppHolder;
import unnamed.ErrorCode;
import unnamed.NotificationCenter;
import unnamed.ResultCallback;

/**
 * The application: builds the object graph when it is created, from which activities and
 * services inject themselves, loads the app description and starts the push service.
 */
public abstract class JalriroApp extends Application {
    public static final String ABOUT_APP_NOTIFICATION = "AboutAppNotification";

    public ObjectGraph objectGraph = null;

    public abstract void initObjectGraph();

    public abstract List<Object> getModules();

    public abstract XmppPnsService getPnsService();

    public abstract String getAppKey();

    public abstract boolean isPnsEnabled();

    public abstract boolean isTablet();

    @Override
    public void onCreate() {
        super.onCreate();
        // initObjectGraph must assign objectGraph, because loadAboutApp reads it on the next line
        // and inject reads it for every screen.
        initObjectGraph();
        loadAboutApp();
        // With push enabled, the service is started here and again after every successful load.
        if (isPnsEnabled()) {
            startPnsService();
        }
    }

    public static JalriroApp get(Context context) {
        return (JalriroApp) context.getApplicationContext();
    }

    public static void inject(Context context, Object target) {
        get(context).objectGraph.inject(target);
    }

    /**
     * Each load of the app description that succeeds is announced as AboutAppNotification, and
     * lets the push service sign in with its Xmpp block.
     */
    private void loadAboutApp() {
        AboutAppController aboutApp = objectGraph.get(AboutAppController.class);
        final NotificationCenter notificationCenter = objectGraph.get(NotificationCenter.class);
        aboutApp.setCallback(new ResultCallback<AboutAppRequest, AppHolder>() {
            @Override
            public void onSuccess(AboutAppRequest request, AppHolder result) {
                // Posting this notification is what makes a resumed About screen redraw.
                notificationCenter.post(ABOUT_APP_NOTIFICATION);
                if (isPnsEnabled()) {
                    startPnsService();
                }
            }

            @Override
            public void onError(AboutAppRequest request, ErrorCode error) {
            }
        });
        // onError is empty, so at this level a failed load only means no notification and no push
        // start.
        aboutApp.load();
    }

    public void startPnsService() {
        XmppPnsService.start(this, getPnsService().getServiceClass());
    }
}
