/*
 * Adapter that makes JalriroModule's provider methods available to the Dagger 1 object graph. It
 * declares which classes may be members-injected, then contributes one ProvidesBinding per
 * provider method, each under a string key. At link time each binding's attach asks the Linker for
 * the one binding its provider needs, and getDependencies reports that binding for graph checks.
 * Every get call then runs the module method anew. Matching is by key string, so an injection site
 * reaches a provider here only when its key equals the string registered for that provider.
 */
package com.jalriro.appexp.jalriro;

import android.content.Context;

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
  private static final String[] INJECTS = { "members/com.jalriro.appexp.aboutus.AboutUsActivity","members/com.jalriro.user.account.AccountActivity","members/com.jalriro.user.account.UserActivity","members/com.jalriro.user.login.LoginActivity","members/unnamed.AboutAppController","members/unnamed.NotificationCenter", };
  /**
   * No static fields are injected and no other modules are included.
   */
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public JalriroModule$$ModuleAdapter() {
    // In order, the flags after INCLUDES say the module does not override other bindings and is
    // not complete. Not complete means it may depend on keys it does not provide, such as the
    // unnamed ones requested below. The last flag marks the module as a library, so unused
    // bindings are not reported.
    super(JalriroModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  /**
   * The keys are the ones that the inject adapters request; each provider's argument is bound
   * under its concrete class.
   */
  @Override public void getBindings(BindingsGroup bindings, JalriroModule module) {
    // Registering a binding calls no module method; a provider runs only when some injection asks
    // for its key.
    bindings.contributeProvidesBinding("android.content.Context", new ProvideContextProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.jalriro.appexp.track.TrackerI", new ProvideTrackerProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.jalriro.appexp.sso.SsoController", new ProvideSsoControllerProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.jalriro.appexp.jalriro.JalriroPrefI", new ProvideJalriroPrefProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.jalriro.appexp.android.AppPref", new ProvideAppPrefProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.jalriro.appexp.android.NotificationCenterI", new ProvideNotificationCenterProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.jalriro.appexp.android.LoggerI", new ProvideLoggerProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.jalriro.appexp.net.Connectivity", new ProvideConnectivityProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.jalriro.appexp.rest.CookieManager", new ProvideCookieManagerProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.jalriro.circle.devicepic.DevicePicControllerI", new ProvideDevicePicControllerProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.jalriro.circle.devicepicd.DevicePicDeleteControllerI", new ProvideDevicePicDeleteControllerProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.jalriro.circle.appchat.XmppAppchatControllerI", new ProvideAppchatControllerProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.jalriro.user.logout.LogoutControllerI", new ProvideLogoutControllerProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.jalriro.user.info.InfoControllerI", new ProvideInfoControllerProvidesAdapter(module));
  }

  /**
   * A {@link ProvidesBinding @Provides} method's binding.
   */
  public static final class ProvideContextProvidesAdapter extends ProvidesBinding
      implements Provider {
    /**
     * The module instance given to getBindings; every create call goes through it.
     */
    private final JalriroModule module;

    @Override public Object get() {
      // Not a singleton, so each request calls provideContext again and returns whatever it
      // returns.
      return create();
    }

    public ProvideContextProvidesAdapter(JalriroModule module) {
      super("android.content.Context", false, "com.jalriro.appexp.jalriro.JalriroModule", "provideContext");
      this.module = module;
      // Marked as library, so the graph does not report it when nothing injects a Context.
      setLibrary(true);
    }

    /**
     * Needs no other binding, which is why this adapter has no attach or getDependencies.
     */
    public Context create() {
      return module.provideContext();
    }
  }

  /**
   * A {@link ProvidesBinding @Provides} method's binding.
   */
  public static final class ProvideTrackerProvidesAdapter extends ProvidesBinding
      implements Provider {
    private final JalriroModule module;
    /**
     * Set by attach during linking; create relies on attach having run first.
     */
    private Binding<Tracker> tracker;

    @Override public Object get() {
      return create();
    }

    public ProvideTrackerProvidesAdapter(JalriroModule module) {
      // Registered under the TrackerI key, while its argument is looked up under unnamed.Tracker,
      // so an injection site must use the TrackerI key to reach provideTracker.
      super("com.jalriro.appexp.track.TrackerI", false, "com.jalriro.appexp.jalriro.JalriroModule", "provideTracker");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // requiredBy names JalriroModule, so a missing unnamed.Tracker binding is reported against
      // this module when the Linker resolves it.
      tracker = (Binding<Tracker>) linker.requestBinding("unnamed.Tracker", JalriroModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set getBindings, Set injectMembersBindings) {
      // Only the provision set is filled; injectMembersBindings stays untouched because the
      // provider needs no members injection.
      getBindings.add(tracker);
    }

    public Tracker create() {
      // Each call gets an instance from the tracker binding, fresh or shared as that binding
      // decides, and passes it to provideTracker.
      return module.provideTracker(
          tracker.get()
      );
    }
  }

  /**
   * A {@link ProvidesBinding @Provides} method's binding.
   */
  public static final class ProvideSsoControllerProvidesAdapter extends ProvidesBinding
      implements Provider {
    private final JalriroModule module;
    /**
     * Resolved once by attach and reused on every create call.
     */
    private Binding<SsoController> sso;

    @Override public Object get() {
      return create();
    }

    public ProvideSsoControllerProvidesAdapter(JalriroModule module) {
      // The registered key and the requested key share the simple name SsoController but sit in
      // different packages. They are two distinct bindings, so this binding does not request
      // itself.
      super("com.jalriro.appexp.sso.SsoController", false, "com.jalriro.appexp.jalriro.JalriroModule", "provideSsoController");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // The adapter's own class loader is handed over so the Linker can load the requested class
      // if it has to build that binding itself.
      sso = (Binding<SsoController>) linker.requestBinding("unnamed.SsoController", JalriroModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set getBindings, Set injectMembersBindings) {
      getBindings.add(sso);
    }

    public SsoController create() {
      // The result is whatever provideSsoController makes of the controller it is given; this
      // adapter adds no caching.
      return module.provideSsoController(
          sso.get()
      );
    }
  }

  /**
   * A {@link ProvidesBinding @Provides} method's binding.
   */
  public static final class ProvideJalriroPrefProvidesAdapter extends ProvidesBinding
      implements Provider {
    private final JalriroModule module;
    /**
     * Holds the binding for unnamed.JalriroPref, the argument of provideJalriroPref.
     */
    private Binding<JalriroPref> pref;

    @Override public Object get() {
      return create();
    }

    public ProvideJalriroPrefProvidesAdapter(JalriroModule module) {
      // Injecting the JalriroPrefI key lands here; injecting unnamed.JalriroPref lands on the
      // requested binding instead.
      super("com.jalriro.appexp.jalriro.JalriroPrefI", false, "com.jalriro.appexp.jalriro.JalriroModule", "provideJalriroPref");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // Called once while linking, before any get on this binding.
      pref = (Binding<JalriroPref>) linker.requestBinding("unnamed.JalriroPref", JalriroModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set getBindings, Set injectMembersBindings) {
      getBindings.add(pref);
    }

    public JalriroPref create() {
      // For a request of JalriroPrefI, get calls create, pref.get() supplies the JalriroPref, and
      // provideJalriroPref's return value goes back to the requester.
      return module.provideJalriroPref(
          pref.get()
      );
    }
  }

  /**
   * A {@link ProvidesBinding @Provides} method's binding.
   */
  public static final class ProvideAppPrefProvidesAdapter extends ProvidesBinding
      implements Provider {
    private final JalriroModule module;
    /**
     * Resolved by attach from the unnamed.JalriroAppPref key.
     */
    private Binding<JalriroAppPref> pref;

    @Override public Object get() {
      return create();
    }

    public ProvideAppPrefProvidesAdapter(JalriroModule module) {
      // The key is com.jalriro.appexp.android.AppPref; an injection of it receives the
      // JalriroAppPref that provideAppPref returns.
      super("com.jalriro.appexp.android.AppPref", false, "com.jalriro.appexp.jalriro.JalriroModule", "provideAppPref");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // As with the other adapters, the requested binding may come from another module or be built
      // by the Linker.
      pref = (Binding<JalriroAppPref>) linker.requestBinding("unnamed.JalriroAppPref", JalriroModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set getBindings, Set injectMembersBindings) {
      getBindings.add(pref);
    }

    public JalriroAppPref create() {
      // A new call to provideAppPref on every request, because the binding is not a singleton.
      return module.provideAppPref(
          pref.get()
      );
    }
  }

  /**
   * A {@link ProvidesBinding @Provides} method's binding.
   */
  public static final class ProvideNotificationCenterProvidesAdapter extends ProvidesBinding
      implements Provider {
    private final JalriroModule module;
    /**
     * Holds the binding for unnamed.NotificationCenter.
     */
    private Binding<NotificationCenter> center;

    @Override public Object get() {
      return create();
    }

    public ProvideNotificationCenterProvidesAdapter(JalriroModule module) {
      // Fields typed as unnamed.NotificationCenter, as in the About screen and the application's
      // objectGraph.get, use the requested key rather than NotificationCenterI, so they do not
      // pass through provideNotificationCenter.
      super("com.jalriro.appexp.android.NotificationCenterI", false, "com.jalriro.appexp.jalriro.JalriroModule", "provideNotificationCenter");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // Resolving this request is what links the unnamed.NotificationCenter binding that those
      // other users also reach.
      center = (Binding<NotificationCenter>) linker.requestBinding("unnamed.NotificationCenter", JalriroModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set getBindings, Set injectMembersBindings) {
      getBindings.add(center);
    }

    public NotificationCenter create() {
      // Returns provideNotificationCenter's result for the center obtained just before.
      return module.provideNotificationCenter(
          center.get()
      );
    }
  }

  /**
   * A {@link ProvidesBinding @Provides} method's binding.
   */
  public static final class ProvideLoggerProvidesAdapter extends ProvidesBinding
      implements Provider {
    private final JalriroModule module;
    /**
     * Holds the binding for unnamed.Logger.
     */
    private Binding<Logger> logger;

    @Override public Object get() {
      return create();
    }

    public ProvideLoggerProvidesAdapter(JalriroModule module) {
      // Reached only by injections keyed com.jalriro.appexp.android.LoggerI.
      super("com.jalriro.appexp.android.LoggerI", false, "com.jalriro.appexp.jalriro.JalriroModule", "provideLogger");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // A missing unnamed.Logger binding is reported against JalriroModule while linking.
      logger = (Binding<Logger>) linker.requestBinding("unnamed.Logger", JalriroModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set getBindings, Set injectMembersBindings) {
      getBindings.add(logger);
    }

    public Logger create() {
      // The logger obtained here is passed straight to provideLogger; nothing is kept between
      // calls.
      return module.provideLogger(
          logger.get()
      );
    }
  }

  /**
   * A {@link ProvidesBinding @Provides} method's binding.
   */
  public static final class ProvideConnectivityProvidesAdapter extends ProvidesBinding
      implements Provider {
    private final JalriroModule module;
    /**
     * Holds the binding for unnamed.Connectivity.
     */
    private Binding<Connectivity> connectivity;

    @Override public Object get() {
      return create();
    }

    public ProvideConnectivityProvidesAdapter(JalriroModule module) {
      // The key com.jalriro.appexp.net.Connectivity and the requested unnamed.Connectivity are
      // distinct, so this binding does not request itself.
      super("com.jalriro.appexp.net.Connectivity", false, "com.jalriro.appexp.jalriro.JalriroModule", "provideConnectivity");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // Resolved once, while the graph is linked.
      connectivity = (Binding<Connectivity>) linker.requestBinding("unnamed.Connectivity", JalriroModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set getBindings, Set injectMembersBindings) {
      getBindings.add(connectivity);
    }

    public Connectivity create() {
      // One provideConnectivity call per request.
      return module.provideConnectivity(
          connectivity.get()
      );
    }
  }

  /**
   * A {@link ProvidesBinding @Provides} method's binding.
   */
  public static final class ProvideCookieManagerProvidesAdapter extends ProvidesBinding
      implements Provider {
    private final JalriroModule module;
    /**
     * Holds the binding for unnamed.CookieManager.
     */
    private Binding<CookieManager> cookieManager;

    @Override public Object get() {
      return create();
    }

    public ProvideCookieManagerProvidesAdapter(JalriroModule module) {
      // Reached by injections keyed com.jalriro.appexp.rest.CookieManager.
      super("com.jalriro.appexp.rest.CookieManager", false, "com.jalriro.appexp.jalriro.JalriroModule", "provideCookieManager");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // Resolved once, while the graph is linked.
      cookieManager = (Binding<CookieManager>) linker.requestBinding("unnamed.CookieManager", JalriroModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set getBindings, Set injectMembersBindings) {
      getBindings.add(cookieManager);
    }

    public CookieManager create() {
      // One provideCookieManager call per request, with whatever instance the requested binding
      // supplies.
      return module.provideCookieManager(
          cookieManager.get()
      );
    }
  }

  /**
   * A {@link ProvidesBinding @Provides} method's binding.
   */
  public static final class ProvideDevicePicControllerProvidesAdapter extends ProvidesBinding
      implements Provider {
    private final JalriroModule module;
    /**
     * Holds the binding for unnamed.DevicePicController.
     */
    private Binding<DevicePicController> controller;

    @Override public Object get() {
      return create();
    }

    public ProvideDevicePicControllerProvidesAdapter(JalriroModule module) {
      // Reached by injections keyed DevicePicControllerI in the circle.devicepic package.
      super("com.jalriro.circle.devicepic.DevicePicControllerI", false, "com.jalriro.appexp.jalriro.JalriroModule", "provideDevicePicController");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // Resolved once, while the graph is linked.
      controller = (Binding<DevicePicController>) linker.requestBinding("unnamed.DevicePicController", JalriroModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set getBindings, Set injectMembersBindings) {
      getBindings.add(controller);
    }

    public DevicePicController create() {
      // One provideDevicePicController call per request.
      return module.provideDevicePicController(
          controller.get()
      );
    }
  }

  /**
   * A {@link ProvidesBinding @Provides} method's binding.
   */
  public static final class ProvideDevicePicDeleteControllerProvidesAdapter extends ProvidesBinding
      implements Provider {
    private final JalriroModule module;
    /**
     * Holds the binding for unnamed.DevicePicDeleteController.
     */
    private Binding<DevicePicDeleteController> controller;

    @Override public Object get() {
      return create();
    }

    public ProvideDevicePicDeleteControllerProvidesAdapter(JalriroModule module) {
      // The key's package, circle.devicepicd, differs from that of the DevicePicControllerI key
      // above, so the two keys never collide.
      super("com.jalriro.circle.devicepicd.DevicePicDeleteControllerI", false, "com.jalriro.appexp.jalriro.JalriroModule", "provideDevicePicDeleteController");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // Resolved once, while the graph is linked.
      controller = (Binding<DevicePicDeleteController>) linker.requestBinding("unnamed.DevicePicDeleteController", JalriroModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set getBindings, Set injectMembersBindings) {
      getBindings.add(controller);
    }

    public DevicePicDeleteController create() {
      // One provideDevicePicDeleteController call per request.
      return module.provideDevicePicDeleteController(
          controller.get()
      );
    }
  }

  /**
   * A {@link ProvidesBinding @Provides} method's binding.
   */
  public static final class ProvideAppchatControllerProvidesAdapter extends ProvidesBinding
      implements Provider {
    private final JalriroModule module;
    /**
     * Holds the binding for unnamed.PushEmailController.
     */
    private Binding<PushEmailController> controller;

    @Override public Object get() {
      return create();
    }

    public ProvideAppchatControllerProvidesAdapter(JalriroModule module) {
      // An injection of the XmppAppchatControllerI key receives whatever provideAppchatController
      // returns for the PushEmailController it is given.
      super("com.jalriro.circle.appchat.XmppAppchatControllerI", false, "com.jalriro.appexp.jalriro.JalriroModule", "provideAppchatController");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // Resolved once, while the graph is linked.
      controller = (Binding<PushEmailController>) linker.requestBinding("unnamed.PushEmailController", JalriroModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set getBindings, Set injectMembersBindings) {
      getBindings.add(controller);
    }

    public PushEmailController create() {
      // One provideAppchatController call per request.
      return module.provideAppchatController(
          controller.get()
      );
    }
  }

  /**
   * A {@link ProvidesBinding @Provides} method's binding.
   */
  public static final class ProvideLogoutControllerProvidesAdapter extends ProvidesBinding
      implements Provider {
    private final JalriroModule module;
    /**
     * Holds the binding for unnamed.LogoutController.
     */
    private Binding<LogoutController> controller;

    @Override public Object get() {
      return create();
    }

    public ProvideLogoutControllerProvidesAdapter(JalriroModule module) {
      // Reached by injections keyed com.jalriro.user.logout.LogoutControllerI.
      super("com.jalriro.user.logout.LogoutControllerI", false, "com.jalriro.appexp.jalriro.JalriroModule", "provideLogoutController");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // Resolved once, while the graph is linked.
      controller = (Binding<LogoutController>) linker.requestBinding("unnamed.LogoutController", JalriroModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set getBindings, Set injectMembersBindings) {
      getBindings.add(controller);
    }

    public LogoutController create() {
      // One provideLogoutController call per request.
      return module.provideLogoutController(
          controller.get()
      );
    }
  }

  /**
   * A {@link ProvidesBinding @Provides} method's binding.
   */
  public static final class ProvideInfoControllerProvidesAdapter extends ProvidesBinding
      implements Provider {
    private final JalriroModule module;
    /**
     * Holds the binding for unnamed.InfoController.
     */
    private Binding<InfoController> controller;

    @Override public Object get() {
      return create();
    }

    public ProvideInfoControllerProvidesAdapter(JalriroModule module) {
      // Reached by injections keyed com.jalriro.user.info.InfoControllerI.
      super("com.jalriro.user.info.InfoControllerI", false, "com.jalriro.appexp.jalriro.JalriroModule", "provideInfoController");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // Resolved once, while the graph is linked.
      controller = (Binding<InfoController>) linker.requestBinding("unnamed.InfoController", JalriroModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set getBindings, Set injectMembersBindings) {
      getBindings.add(controller);
    }

    public InfoController create() {
      // For a request of InfoControllerI, get calls create, controller.get() supplies the
      // InfoController, and provideInfoController's return value goes back to the requester.
      return module.provideInfoController(
          controller.get()
      );
    }
  }
}
