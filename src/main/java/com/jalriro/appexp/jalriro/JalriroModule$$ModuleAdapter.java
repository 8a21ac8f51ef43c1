package com.jalriro.appexp.jalriro;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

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
 * A manifest of types included in the {@link JalriroModule}.
 */
public final class JalriroModule$$ModuleAdapter extends ModuleAdapter<JalriroModule> {
  /**
   * Each key is "members/" plus a class name, in the same order as JalriroModule's injects list.
   */
  private static final String[] INJECTS = { "members/com.jalriro.appexp.aboutus.AboutUsActivity", "members/com.jalriro.user.account.AccountActivity", "members/com.jalriro.user.account.UserActivity", "members/com.jalriro.user.login.LoginActivity", "members/unnamed.AboutAppController", "members/unnamed.NotificationCenter", "members/unnamed.AppChatsController", "members/unnamed.AppChatConfigController", "members/unnamed.AppAlertController", "members/unnamed.SsoController", "members/unnamed.SubscriptionService", "members/unnamed.JalriroPref", "members/com.jalriro.appexp.vo.AppX", "members/com.jalriro.appexp.track.Trackable", "members/unnamed.PushEmailController", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public JalriroModule$$ModuleAdapter() {
    super(JalriroModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  /**
   * The keys are the ones that the inject adapters request; each names the concrete class that
   * the provider takes.
   */
  @Override public void getBindings(BindingsGroup bindings, final JalriroModule module) {
    bindings.contributeProvidesBinding("android.content.Context", new ProvidesAdapter(module, "android.content.Context", null, "provideContext") {
      @Override public Object create(Object dependency) { return module.provideContext(); }
    });
    bindings.contributeProvidesBinding("com.jalriro.appexp.track.TrackerI", new ProvidesAdapter(module, "com.jalriro.appexp.track.TrackerI", "unnamed.Tracker", "provideTracker") {
      @Override public Object create(Object dependency) { return module.provideTracker((Tracker) dependency); }
    });
    bindings.contributeProvidesBinding("com.jalriro.appexp.sso.SsoController", new ProvidesAdapter(module, "com.jalriro.appexp.sso.SsoController", "unnamed.SsoController", "provideSsoController") {
      @Override public Object create(Object dependency) { return module.provideSsoController((SsoController) dependency); }
    });
    bindings.contributeProvidesBinding("com.jalriro.appexp.jalriro.JalriroPrefI", new ProvidesAdapter(module, "com.jalriro.appexp.jalriro.JalriroPrefI", "unnamed.JalriroPref", "provideJalriroPref") {
      @Override public Object create(Object dependency) { return module.provideJalriroPref((JalriroPref) dependency); }
    });
    bindings.contributeProvidesBinding("com.jalriro.appexp.android.AppPref", new ProvidesAdapter(module, "com.jalriro.appexp.android.AppPref", "unnamed.JalriroAppPref", "provideAppPref") {
      @Override public Object create(Object dependency) { return module.provideAppPref((JalriroAppPref) dependency); }
    });
    bindings.contributeProvidesBinding("com.jalriro.appexp.android.NotificationCenterI", new ProvidesAdapter(module, "com.jalriro.appexp.android.NotificationCenterI", "unnamed.NotificationCenter", "provideNotificationCenter") {
      @Override public Object create(Object dependency) { return module.provideNotificationCenter((NotificationCenter) dependency); }
    });
    bindings.contributeProvidesBinding("com.jalriro.appexp.android.LoggerI", new ProvidesAdapter(module, "com.jalriro.appexp.android.LoggerI", "unnamed.Logger", "provideLogger") {
      @Override public Object create(Object dependency) { return module.provideLogger((Logger) dependency); }
    });
    bindings.contributeProvidesBinding("com.jalriro.appexp.net.Connectivity", new ProvidesAdapter(module, "com.jalriro.appexp.net.Connectivity", "unnamed.Connectivity", "provideConnectivity") {
      @Override public Object create(Object dependency) { return module.provideConnectivity((Connectivity) dependency); }
    });
    bindings.contributeProvidesBinding("com.jalriro.appexp.rest.CookieManager", new ProvidesAdapter(module, "com.jalriro.appexp.rest.CookieManager", "unnamed.CookieManager", "provideCookieManager") {
      @Override public Object create(Object dependency) { return module.provideCookieManager((CookieManager) dependency); }
    });
    bindings.contributeProvidesBinding("com.jalriro.circle.devicepic.DevicePicControllerI", new ProvidesAdapter(module, "com.jalriro.circle.devicepic.DevicePicControllerI", "unnamed.DevicePicController", "provideDevicePicController") {
      @Override public Object create(Object dependency) { return module.provideDevicePicController((DevicePicController) dependency); }
    });
    bindings.contributeProvidesBinding("com.jalriro.circle.devicepicd.DevicePicDeleteControllerI", new ProvidesAdapter(module, "com.jalriro.circle.devicepicd.DevicePicDeleteControllerI", "unnamed.DevicePicDeleteController", "provideDevicePicDeleteController") {
      @Override public Object create(Object dependency) { return module.provideDevicePicDeleteController((DevicePicDeleteController) dependency); }
    });
    bindings.contributeProvidesBinding("com.jalriro.circle.appchat.XmppAppchatControllerI", new ProvidesAdapter(module, "com.jalriro.circle.appchat.XmppAppchatControllerI", "unnamed.PushEmailController", "provideAppchatController") {
      @Override public Object create(Object dependency) { return module.provideAppchatController((PushEmailController) dependency); }
    });
    bindings.contributeProvidesBinding("com.jalriro.user.logout.LogoutControllerI", new ProvidesAdapter(module, "com.jalriro.user.logout.LogoutControllerI", "unnamed.LogoutController", "provideLogoutController") {
      @Override public Object create(Object dependency) { return module.provideLogoutController((LogoutController) dependency); }
    });
    bindings.contributeProvidesBinding("com.jalriro.user.info.InfoControllerI", new ProvidesAdapter(module, "com.jalriro.user.info.InfoControllerI", "unnamed.InfoController", "provideInfoController") {
      @Override public Object create(Object dependency) { return module.provideInfoController((InfoController) dependency); }
    });
  }

  /**
   * A {@link ProvidesBinding @Provides} method's binding whose method takes at most one argument,
   * bound under dependencyKey. Unscoped: the concrete class's own @Singleton decides sharing.
   */
  abstract static class ProvidesAdapter extends ProvidesBinding implements Provider {
    private final String dependencyKey;
    private Binding<?> dependency;

    ProvidesAdapter(JalriroModule module, String key, String dependencyKey, String methodName) {
      super(key, false, "com.jalriro.appexp.jalriro.JalriroModule", methodName);
      this.dependencyKey = dependencyKey;
      setLibrary(true);
    }

    abstract Object create(Object dependency);

    @Override public void attach(Linker linker) {
      if (dependencyKey != null) {
        dependency = linker.requestBinding(dependencyKey, JalriroModule.class, getClass().getClassLoader());
      }
    }

    @Override public void getDependencies(Set set, Set set1) {
      if (dependency != null) {
        set.add(dependency);
      }
    }

    @Override public Object get() {
      return create(dependency == null ? null : dependency.get());
    }
  }
}
