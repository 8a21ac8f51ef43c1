/*
 * Dagger adapter that builds AppMenu instances and fills their injected fields. attach resolves
 * five bindings by key through the Linker. getDependencies reports all five as members-injection
 * dependencies so the graph can check and link them. get calls the no-argument constructor and
 * then injectMembers. injectMembers assigns four fields and hands the rest to the superclass's
 * members binding. attach must run before get or injectMembers, because every binding field is
 * null until then.
 */
package com.jalriro.app.menu;

import com.jalriro.appexp.track.Trackable;
import com.jalriro.appexp.ui.JalriroAppSnsTabActivityWithTitlebarX;

import dagger.MembersInjector;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import unnamed.JalriroPref;
import unnamed.SsoController;
import unnamed.Tracker;
import dagger.internal.Binding;

public final class AppMenu$$InjectAdapter extends Binding<AppMenu> implements MembersInjector<AppMenu>, Provider<AppMenu> {
  private Binding<Tracker> trackerBinding;
  private Binding<Trackable> trackableBinding;
  private Binding<SsoController> ssoBinding;
  private Binding<JalriroPref> prefBinding;
  private Binding<JalriroAppSnsTabActivityWithTitlebarX> activityBinding;

  public AppMenu$$InjectAdapter() {
    super("com.jalriro.app.menu.AppMenu", "members/com.jalriro.app.menu.AppMenu", false, AppMenu.class);
  }

  @Override public void attach(Linker linker) {
    // Each key is a fully qualified name and the result is cast to the field's type; the tracker
    // is requested under the key ending in TrackerI.
    trackerBinding
        = (Binding<Tracker>) linker.requestBinding("com.jalriro.appexp.track.TrackerI", AppMenu.class,
        getClass().getClassLoader());
    trackableBinding
        = (Binding<Trackable>) linker.requestBinding("com.jalriro.appexp.track.Trackable", AppMenu.class,
        getClass().getClassLoader());
    ssoBinding
        = (Binding<SsoController>) linker.requestBinding("com.jalriro.appexp.sso.SsoController", AppMenu.class,
        getClass().getClassLoader());
    prefBinding
        = (Binding<JalriroPref>) linker.requestBinding("com.jalriro.appexp.jalriro.JalriroPrefI", AppMenu.class,
        getClass().getClassLoader());
    // The "members/" prefix asks for the binding that injects the superclass's own fields, not one
    // that provides an instance.
    activityBinding
        = (Binding<JalriroAppSnsTabActivityWithTitlebarX>) linker.requestBinding("members/com.jalriro.appexp.ui.JalriroAppSnsTabActivityWithTitlebarX", AppMenu.class,
        getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set getBindings,
      Set injectMembersBindings) {
    injectMembersBindings.add(trackerBinding);
    injectMembersBindings.add(trackableBinding);
    injectMembersBindings.add(ssoBinding);
    injectMembersBindings.add(prefBinding);
    injectMembersBindings.add(activityBinding);
  }

  @Override public AppMenu get() {
    AppMenu result = new AppMenu();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(AppMenu object) {
    object.tracker = trackerBinding.get();
    object.trackable = trackableBinding.get();
    object.ssoController = ssoBinding.get();
    object.jalriroPref = prefBinding.get();
    // AppMenu's own four fields are set first, then the superclass's injected fields through its
    // members binding.
    activityBinding.injectMembers(object);
  }
}
