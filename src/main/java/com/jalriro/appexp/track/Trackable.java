/*
 * Gathers the identity the app reports: a per-install identifier kept in the "device" preferences,
 * the application's app key, the platform, the device model and the current language. It also
 * looks up back-end links in the current app description. The identifier is created on the first
 * construction and read back on later ones, so it stays the same across launches.
 */
package com.jalriro.appexp.track;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.jalriro.appexp.jalriro.JalriroApp;
import com.jalriro.appexp.vo.App;
import com.jalriro.appexp.vo.AppX;

import java.util.Locale;
import java.util.UUID;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * This device and app as the back end knows them; web pages get it as JSON in their trackable
 * parameter.
 */
@Singleton
public class Trackable {
    public static final String DEFAULT_API = "https://api.vendor.example/api";

    private final String udid;
    private final String appKey;
    private final String platform = "android";
    private final String device = Build.MODEL;
    /**
     * Transient keeps the description holder out of any serialized form of this object.
     */
    private transient final AppX appX;

    @Inject
    public Trackable(Context context, AppX appX) {
        this.appX = appX;
        SharedPreferences prefs = context.getSharedPreferences("device", Context.MODE_PRIVATE);
        String saved = prefs.getString("udid", null);
        // Only a first run finds no saved value. apply writes it in the background, and the field
        // takes the value at once either way.
        if (saved == null) {
            saved = UUID.randomUUID().toString();
            prefs.edit().putString("udid", saved).apply();
        }
        udid = saved;
        // Null when the application context is not a JalriroApp.
        appKey = context.getApplicationContext() instanceof JalriroApp
                ? ((JalriroApp) context.getApplicationContext()).getAppKey() : null;
    }

    public String getUdid() {
        return udid;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getLanguage() {
        // Read on every call, so a locale change shows up without rebuilding this singleton.
        return Locale.getDefault().getLanguage();
    }

    /**
     * The URL of the app description's link of that context and identifier, such as the
     * back end's api NodeJS; before the description is loaded, the default back end.
     */
    public String apiLink(String context, String identifier) {
        // A missing description and a missing link both fall back to DEFAULT_API. context and
        // identifier must not be null, because getLink calls equals on them.
        App app = appX.getApp();
        String link = app == null ? null : app.getLink(context, identifier);
        return link != null ? link : DEFAULT_API;
    }
}
