/*
 * Creates CamPicsController instances for Dagger and fills five injected fields: cache, loader,
 * tracker, trackable device and app object. attach looks each one up by key from the linker.
 * getDependencies lists them all as member-injection dependencies. injectMembers assigns them and
 * then passes the object to the AsyncController members binding. attach has to run first, because
 * every binding field is null until then.
 */
package com.jalriro.app.campics;

import com.jalriro.appexp.mvc.AsyncController;
import com.jalriro.appexp.track.Trackable;
import com.jalriro.appexp.vo.AppX;

import dagger.MembersInjector;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import unnamed.AppCacheI;
import dagger.internal.Binding;
import unnamed.CamPicsLoader;
import unnamed.Tracker;

public final class CamPicsController$$InjectAdapter extends Binding<CamPicsController>
    implements MembersInjector<CamPicsController>, Provider<CamPicsController> {
  private Binding<AppCacheI> cache;
  private Binding<CamPicsLoader> loader;
  private Binding<Tracker> analytics;
  private Binding<Trackable> device;
  private Binding<AppX> app;

  private Binding<AsyncController> supertype;

  public CamPicsController$$InjectAdapter() {
    // The false flag makes this binding non-singleton, so every get() returns a new controller.
    super("com.jalriro.app.campics.CamPicsController", "members/com.jalriro.app.campics.CamPicsController", false, CamPicsController.class);
  }

  @Override public void attach(Linker linker) {
    cache = (Binding<AppCacheI>) linker.requestBinding("com.jalriro.app.app.AppCacheI", CamPicsController.class, getClass().getClassLoader());
    loader = (Binding<CamPicsLoader>) linker.requestBinding("com.jalriro.app.campics.CamPicsLoader", CamPicsController.class, getClass().getClassLoader());
    analytics = (Binding<Tracker>) linker.requestBinding("com.jalriro.appexp.track.TrackerI", CamPicsController.class, getClass().getClassLoader());
    device = (Binding<Trackable>) linker.requestBinding("com.jalriro.appexp.track.Trackable", CamPicsController.class, getClass().getClassLoader());
    app = (Binding<AppX>) linker.requestBinding("com.jalriro.appexp.vo.AppX", CamPicsController.class, getClass().getClassLoader());
    // The members/ key asks only for AsyncController's field injection, not for a way to construct
    // it.
    supertype = (Binding<AsyncController>) linker.requestBinding("members/com.jalriro.appexp.mvc.AsyncController", CamPicsController.class, getClass().getClassLoader(), false, true);
  }

  /**
   * getBindings stays empty because the no-argument constructor needs no injected values.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(cache);
    injectMembersBindings.add(loader);
    injectMembersBindings.add(analytics);
    injectMembersBindings.add(device);
    injectMembersBindings.add(app);
    injectMembersBindings.add(supertype);
  }

  @Override public CamPicsController get() {
    CamPicsController result = new CamPicsController();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(CamPicsController object) {
    object.cache = cache.get();
    object.loader = loader.get();
    object.analytics = analytics.get();
    object.device = device.get();
    object.app = app.get();
    // The superclass's fields are injected after this class's own, which completes injection of
    // the AsyncController part.
    supertype.injectMembers(object);
  }

}
