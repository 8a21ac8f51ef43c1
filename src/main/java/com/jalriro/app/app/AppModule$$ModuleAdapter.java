/*
 * Registers the provider methods of AppModule with the dependency graph and lists the classes the
 * graph may inject. getBindings adds one adapter per provider method under a string key. The
 * linker then calls each adapter's attach to resolve the keys it needs and getDependencies to
 * report them. Each get produces a value by calling the matching AppModule method with the
 * resolved arguments. Adapters built with the singleton flag set are created once per graph, and
 * the rest call the module on every request.
 */
package com.jalriro.app.app;

import com.jalriro.app.pns.AppPnsService;
import com.jalriro.appexp.jalriro.JalriroModule;
import com.jalriro.pns.service.XmppPnsService;

import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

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
import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;

/**
 * A manifest of types included in the {@link com.jalriro.app.app.AppModule}.
 *
 *
 */
public final class AppModule$$ModuleAdapter extends ModuleAdapter<com.jalriro.app.app.AppModule> {
  /**
   * Members keys of every type the graph may inject, mirroring the injects attribute of AppModule;
   * ObjectGraph.inject rejects a type whose members key is absent here.
   */
  private static final String[] INJECTS = { "members/com.jalriro.app.app.App","members/com.jalriro.app.pns.AppPnsService","members/com.jalriro.app.menu.AppMenu","members/com.jalriro.app.link.AppLinksActivity","members/com.jalriro.app.web.AppWebActivity","members/com.jalriro.app.talk.AppTalksActivity","members/com.jalriro.app.talk.AppTalkActivity","members/com.jalriro.app.circle.AppBuddiesActivity","members/com.jalriro.app.circle.AppGroupsActivity","members/com.jalriro.app.camshot.CamShotActivityX","members/com.jalriro.app.campics.CamPicsActivity", };
  /**
   * No static field injection is requested.
   */
  private static final Class<?>[] STATIC_INJECTIONS = { };
  /**
   * JalriroModule is included, so its bindings resolve in the same graph as these.
   */
  private static final Class<?>[] INCLUDES = {JalriroModule.class, };

  public AppModule$$ModuleAdapter() {
    // The arguments after INCLUDES mark the module as not overriding others, complete, and not a
    // library.
    super(AppModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

    /**
     * Each key string here must equal the key passed to that adapter's own constructor, since the
     * linker matches bindings by exact string. Adding a provider method means adding both an
     * adapter and a line here.
     */
    @Override public void getBindings(BindingsGroup collector, com.jalriro.app.app.AppModule module) {
        collector.contributeProvidesBinding("com.jalriro.app.app.AppPrefI", new ProvideAppPrefProvidesAdapter(module));
        collector.contributeProvidesBinding("com.jalriro.pns.service.XmppPnsService", new ProvideAppPnsServiceProvidesAdapter(module));
        collector.contributeProvidesBinding("com.jalriro.app.app.AppCacheI", new ProvideAppCacheProvidesAdapter(module));
        collector.contributeProvidesBinding("com.jalriro.camera.util.CameraUtil", new ProvideCameraUtilProvidesAdapter(module));
        collector.contributeProvidesBinding("com.jalriro.camera.motion.MotionDetectorUtil", new ProvideMotionDetectorUtilProvidesAdapter(module));
        collector.contributeProvidesBinding("com.jalriro.camera.face.FaceDetectorUtil", new ProvideFaceDetectorUtilProvidesAdapter(module));
        collector.contributeProvidesBinding("com.jalriro.app.campics.CamPicsControllerI", new ProvideCamPicsControllerProvidesAdapter(module));
        collector.contributeProvidesBinding("com.jalriro.app.campics.CamPicsLoader", new ProvideCamPicsLoaderProvidesAdapter(module));
        collector.contributeProvidesBinding("com.jalriro.app.itemstatus.ItemStatusControllerI", new ProvideItemStatusControllerProvidesAdapter(module));
        collector.contributeProvidesBinding("com.jalriro.app.itemstatus.ItemStatusLoader", new ProvideItemStatusLoaderProvidesAdapter(module));
    }

  /**
   * A {@link ProvidesBinding @Provides} method's binding.
   */
  public static final class ProvideItemStatusLoaderProvidesAdapter extends ProvidesBinding
      implements Provider {
    /**
     * The same module instance is passed to every adapter in getBindings, so all provider methods
     * run on one AppModule.
     */
    private final com.jalriro.app.app.AppModule module;
    /**
     * Resolved in attach, and null until the linker links this binding.
     */
    private Binding<Connectivity> connectivity;
    private Binding<CookieManager> cookieManager;

    /**
     * get delegates to create, so the Provider and Binding views return the same value.
     */
    @Override public Object get() {
      return create();
    }

    public ProvideItemStatusLoaderProvidesAdapter(com.jalriro.app.app.AppModule module) {
      // Singleton flag false, so create runs the provider method on every get and returns a new
      // loader each time.
      super("com.jalriro.app.itemstatus.ItemStatusLoader", false, "com.jalriro.app.app.AppModule", "provideItemStatusLoader");
      this.module = module;
      setLibrary(false);
    }

    /**
     * AppModule provides neither key, so the linker must find both elsewhere in the graph.
     */
    @Override public void attach(Linker linker) {
      connectivity = (Binding<Connectivity>) linker.requestBinding("com.jalriro.appexp.net.Connectivity", com.jalriro.app.app.AppModule.class, getClass().getClassLoader());
      cookieManager = (Binding<CookieManager>) linker.requestBinding("com.jalriro.appexp.rest.CookieManager", com.jalriro.app.app.AppModule.class, getClass().getClassLoader());
    }

    /**
     * Reported as get dependencies because create calls get on both.
     */
    @Override public void getDependencies(Set getBindings, Set injectMembersBindings) {
      getBindings.add(connectivity);
      getBindings.add(cookieManager);
    }

    /**
     * Pulls both values through their bindings and passes them to provideItemStatusLoader in
     * parameter order.
     */
    public ItemStatusLoader create() {
      return module.provideItemStatusLoader(
          connectivity.get(),
          cookieManager.get()
      );
    }
  }

  /**
   * A {@link ProvidesBinding @Provides} method's binding.
   */
  public static final class ProvideItemStatusControllerProvidesAdapter extends ProvidesBinding
      implements Provider {
    private final com.jalriro.app.app.AppModule module;
    private Binding<ItemStatusController> itemStatusController;

    @Override public Object get() {
      return create();
    }

    public ProvideItemStatusControllerProvidesAdapter(com.jalriro.app.app.AppModule module) {
      // Not a singleton here, so each get asks the ItemStatusController binding again, and any
      // reuse depends on how that binding is scoped.
      super("com.jalriro.app.itemstatus.ItemStatusControllerI", false, "com.jalriro.app.app.AppModule", "provideItemStatusController");
      this.module = module;
      setLibrary(false);
    }

    @Override public void attach(Linker linker) {
      // The concrete controller comes from whatever binding the graph holds for its class key.
      itemStatusController = (Binding<ItemStatusController>) linker.requestBinding("com.jalriro.app.itemstatus.ItemStatusController", com.jalriro.app.app.AppModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set getBindings, Set injectMembersBindings) {
      getBindings.add(itemStatusController);
    }

    /**
     * Returns the controller as given, with no wrapping added by the module method.
     */
    public ItemStatusApi create() {
      return module.provideItemStatusController(
          itemStatusController.get()
      );
    }
  }

  /**
   * A {@link ProvidesBinding @Provides} method's binding.
   */
  public static final class ProvideCamPicsLoaderProvidesAdapter extends ProvidesBinding
      implements Provider {
    private final com.jalriro.app.app.AppModule module;
    private Binding<Connectivity> connectivity;
    private Binding<CookieManager> cookieManager;

    @Override public Object get() {
      return create();
    }

    public ProvideCamPicsLoaderProvidesAdapter(com.jalriro.app.app.AppModule module) {
      // Same shape as the item status loader: not a singleton, and it needs connectivity and
      // cookie manager bindings from the graph.
      super("com.jalriro.app.campics.CamPicsLoader", false, "com.jalriro.app.app.AppModule", "provideCamPicsLoader");
      this.module = module;
      setLibrary(false);
    }

    @Override public void attach(Linker linker) {
      connectivity = (Binding<Connectivity>) linker.requestBinding("com.jalriro.appexp.net.Connectivity", com.jalriro.app.app.AppModule.class, getClass().getClassLoader());
      cookieManager = (Binding<CookieManager>) linker.requestBinding("com.jalriro.appexp.rest.CookieManager", com.jalriro.app.app.AppModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set getBindings, Set injectMembersBindings) {
      getBindings.add(connectivity);
      getBindings.add(cookieManager);
    }

    /**
     * Each call yields a fresh CamPicsLoader built by provideCamPicsLoader.
     */
    public CamPicsLoader create() {
      return module.provideCamPicsLoader(
          connectivity.get(),
          cookieManager.get()
      );
    }
  }

  /**
   * A {@link ProvidesBinding @Provides} method's binding.
   */
  public static final class ProvideCamPicsControllerProvidesAdapter extends ProvidesBinding
      implements Provider {
    private final com.jalriro.app.app.AppModule module;
    private Binding<CamPicsController> camPicsController;

    @Override public Object get() {
      return create();
    }

    public ProvideCamPicsControllerProvidesAdapter(com.jalriro.app.app.AppModule module) {
      // Not a singleton, so the lifetime of the value follows the CamPicsController binding it
      // delegates to.
      super("com.jalriro.app.campics.CamPicsControllerI", false, "com.jalriro.app.app.AppModule", "provideCamPicsController");
      this.module = module;
      setLibrary(false);
    }

    @Override public void attach(Linker linker) {
      // The only dependency, reported in getDependencies so the graph can check and order it.
      camPicsController = (Binding<CamPicsController>) linker.requestBinding("com.jalriro.app.campics.CamPicsController", com.jalriro.app.app.AppModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set getBindings, Set injectMembersBindings) {
      getBindings.add(camPicsController);
    }

    public CamPicsApi create() {
      return module.provideCamPicsController(
          camPicsController.get()
      );
    }
  }

  /**
   * A {@link ProvidesBinding @Provides} method's binding.
   */
  public static final class ProvideFaceDetectorUtilProvidesAdapter extends ProvidesBinding
      implements Provider {
    private final com.jalriro.app.app.AppModule module;

    @Override public Object get() {
      return create();
    }

    public ProvideFaceDetectorUtilProvidesAdapter(com.jalriro.app.app.AppModule module) {
      // Singleton flag true, matching @Singleton on the provider, so the graph keeps the first
      // FaceDetectorFactory for all later requests.
      super("com.jalriro.camera.face.FaceDetectorUtil", true, "com.jalriro.app.app.AppModule", "provideFaceDetectorUtil");
      this.module = module;
      setLibrary(false);
    }

    /**
     * The provider takes no arguments, so this adapter has no attach or getDependencies override
     * and goes straight to the module.
     */
    public FaceDetectorFactory create() {
      return module.provideFaceDetectorUtil();
    }
  }

  /**
   * A {@link ProvidesBinding @Provides} method's binding.
   */
  public static final class ProvideMotionDetectorUtilProvidesAdapter extends ProvidesBinding
      implements Provider {
    private final com.jalriro.app.app.AppModule module;

    @Override public Object get() {
      return create();
    }

    public ProvideMotionDetectorUtilProvidesAdapter(com.jalriro.app.app.AppModule module) {
      // Singleton with no dependencies, so the motion detector factory is built once per graph on
      // first request.
      super("com.jalriro.camera.motion.MotionDetectorUtil", true, "com.jalriro.app.app.AppModule", "provideMotionDetectorUtil");
      this.module = module;
      setLibrary(false);
    }

    public MotionDetectorFactory create() {
      return module.provideMotionDetectorUtil();
    }
  }

  /**
   * A {@link ProvidesBinding @Provides} method's binding.
   */
  public static final class ProvideCameraUtilProvidesAdapter extends ProvidesBinding
      implements Provider {
    private final com.jalriro.app.app.AppModule module;

    @Override public Object get() {
      return create();
    }

    public ProvideCameraUtilProvidesAdapter(com.jalriro.app.app.AppModule module) {
      // Also a singleton without arguments, so the CameraHelper returned on the first request is
      // reused.
      super("com.jalriro.camera.util.CameraUtil", true, "com.jalriro.app.app.AppModule", "provideCameraUtil");
      this.module = module;
      setLibrary(false);
    }

    public CameraHelper create() {
      return module.provideCameraUtil();
    }
  }

  /**
   * A {@link ProvidesBinding @Provides} method's binding.
   */
  public static final class ProvideAppCacheProvidesAdapter extends ProvidesBinding
      implements Provider {
    private final com.jalriro.app.app.AppModule module;

    @Override public Object get() {
      return create();
    }

    public ProvideAppCacheProvidesAdapter(com.jalriro.app.app.AppModule module) {
      // Singleton, so every AppCacheI request shares one AppCache.
      super("com.jalriro.app.app.AppCacheI", true, "com.jalriro.app.app.AppModule", "provideAppCache");
      this.module = module;
      setLibrary(false);
    }

    public AppCacheI create() {
      return module.provideAppCache();
    }
  }

  /**
   * A {@link ProvidesBinding @Provides} method's binding.
   */
  public static final class ProvideAppPnsServiceProvidesAdapter extends ProvidesBinding
      implements Provider {
    private final com.jalriro.app.app.AppModule module;
    private Binding<AppPnsService> appPnsService;

    @Override public Object get() {
      return create();
    }

    public ProvideAppPnsServiceProvidesAdapter(com.jalriro.app.app.AppModule module) {
      // Singleton flag true, so the first AppPnsService resolved is kept and shared by App's
      // pnsService and any other XmppPnsService request.
      super("com.jalriro.pns.service.XmppPnsService", true, "com.jalriro.app.app.AppModule", "provideAppPnsService");
      this.module = module;
      setLibrary(false);
    }

    @Override public void attach(Linker linker) {
      // Resolved under the concrete class key, and the module hands that value out unchanged under
      // the XmppPnsService key.
      appPnsService = (Binding<AppPnsService>) linker.requestBinding("com.jalriro.app.pns.AppPnsService", com.jalriro.app.app.AppModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set getBindings, Set injectMembersBindings) {
      getBindings.add(appPnsService);
    }

    public XmppPnsService create() {
      return module.provideAppPnsService(
          appPnsService.get()
      );
    }
  }

  /**
   * A {@link ProvidesBinding @Provides} method's binding.
   */
  public static final class ProvideAppPrefProvidesAdapter extends ProvidesBinding
      implements Provider {
    private final com.jalriro.app.app.AppModule module;
    private Binding<AppPref> appPref;

    @Override public Object get() {
      return create();
    }

    public ProvideAppPrefProvidesAdapter(com.jalriro.app.app.AppModule module) {
      // Singleton, so AppPrefI resolves to one AppPref for the life of the graph.
      super("com.jalriro.app.app.AppPrefI", true, "com.jalriro.app.app.AppModule", "provideAppPref");
      this.module = module;
      setLibrary(false);
    }

    @Override public void attach(Linker linker) {
      // AppPref's own inject adapter answers this key by building an AppPref and filling its
      // jalriroPref field.
      appPref = (Binding<AppPref>) linker.requestBinding("com.jalriro.app.app.AppPref", com.jalriro.app.app.AppModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set getBindings, Set injectMembersBindings) {
      getBindings.add(appPref);
    }

    /**
     * Fetches the AppPref through its binding and returns it as the AppPrefI from provideAppPref.
     */
    public AppPrefI create() {
      return module.provideAppPref(
          appPref.get()
      );
    }
  }
}
