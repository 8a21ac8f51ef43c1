/*
 * Dagger adapter that builds and fills ItemStatusController. attach requests five provided
 * bindings by key (app cache, item status loader, Tracker under TrackerI, Trackable and AppX),
 * plus the members binding of AsyncController. getDependencies reports all six for members
 * injection. injectMembers assigns the five provided values to the controller's fields and then
 * lets the AsyncController binding fill the inherited ones. get creates a new controller with the
 * no-argument constructor and injects it, so attach must have run before either call.
 */
package com.jalriro.app.itemstatus;

import com.jalriro.appexp.mvc.AsyncController;
import com.jalriro.appexp.track.Trackable;
import com.jalriro.appexp.vo.AppX;

import dagger.MembersInjector;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import unnamed.AppCacheI;
import dagger.internal.Binding;
import unnamed.ItemStatusLoader;
import unnamed.Tracker;

public final class ItemStatusController$$InjectAdapter extends Binding<ItemStatusController> implements MembersInjector<ItemStatusController>, Provider<ItemStatusController> {
  private Binding<AppCacheI> appCacheAdapter;
  private Binding<ItemStatusLoader> loaderAdapter;
  private Binding<Tracker> trackerAdapter;
  private Binding<Trackable> trackableAdapter;
  private Binding<AppX> appAdapter;
  private Binding<AsyncController> asyncControllerAdapter;

  public ItemStatusController$$InjectAdapter() {
    // The false flag makes this a non-singleton binding, so each get() call yields a separate
    // controller.
    super("com.jalriro.app.itemstatus.ItemStatusController", "members/com.jalriro.app.itemstatus.ItemStatusController", false, ItemStatusController.class);
  }

  @Override
  public void attach(Linker linker) {
    appCacheAdapter = (Binding<AppCacheI>) linker.requestBinding("com.jalriro.app.app.AppCacheI", ItemStatusController.class, getClass().getClassLoader());
    loaderAdapter = (Binding<ItemStatusLoader>) linker.requestBinding("com.jalriro.app.itemstatus.ItemStatusLoader", ItemStatusController.class, getClass().getClassLoader());
    trackerAdapter = (Binding<Tracker>) linker.requestBinding("com.jalriro.appexp.track.TrackerI", ItemStatusController.class, getClass().getClassLoader());
    trackableAdapter = (Binding<Trackable>) linker.requestBinding("com.jalriro.appexp.track.Trackable", ItemStatusController.class, getClass().getClassLoader());
    appAdapter = (Binding<AppX>) linker.requestBinding("com.jalriro.appexp.vo.AppX", ItemStatusController.class, getClass().getClassLoader());
    // The members/ key gives a binding that is used here only through injectMembers, to fill the
    // fields declared in AsyncController.
    asyncControllerAdapter = (Binding<AsyncController>) linker.requestBinding("members/com.jalriro.appexp.mvc.AsyncController", ItemStatusController.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(appCacheAdapter);
    injectMembersBindings.add(loaderAdapter);
    injectMembersBindings.add(trackerAdapter);
    injectMembersBindings.add(trackableAdapter);
    injectMembersBindings.add(appAdapter);
    injectMembersBindings.add(asyncControllerAdapter);
  }

  @Override
  public ItemStatusController get() {
    ItemStatusController result = new ItemStatusController();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ItemStatusController object) {
    object.cache = appCacheAdapter.get();
    object.loader = loaderAdapter.get();
    // Field names differ from the binding types: the Tracker goes into analytics and the Trackable
    // goes into device.
    object.analytics = trackerAdapter.get();
    object.device = trackableAdapter.get();
    object.app = appAdapter.get();
    // The superclass members are filled last, after the five fields of this class are set.
    asyncControllerAdapter.injectMembers(object);
  }

}
