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
import unnamed.bmp;

public final class AppMenu$$InjectAdapter extends bmp<AppMenu> implements MembersInjector<AppMenu>, Provider<AppMenu> {
  private bmp<Tracker> trackerBinding;
  private bmp<Trackable> trackableBinding;
  private bmp<SsoController> ssoBinding;
  private bmp<JalriroPref> prefBinding;
  private bmp<JalriroAppSnsTabActivityWithTitlebarX> activityBinding;

  public AppMenu$$InjectAdapter() {
    super("com.jalriro.app.menu.AppMenu", "members/com.jalriro.app.menu.AppMenu", false, AppMenu.class);
  }

  /**
   * Bindings are looked up by these key strings. Renaming a bound type means changing its string
   * here.
   */
  @Override public void a(Linker linker) {
    trackerBinding
        = (bmp<Tracker>) linker.a("com.jalriro.appexp.track.TrackerI", AppMenu.class,
        getClass().getClassLoader());
    trackableBinding
        = (bmp<Trackable>) linker.a("com.jalriro.appexp.track.Trackable", AppMenu.class,
        getClass().getClassLoader());
    ssoBinding
        = (bmp<SsoController>) linker.a("com.jalriro.appexp.sso.SsoController", AppMenu.class,
        getClass().getClassLoader());
    prefBinding
        = (bmp<JalriroPref>) linker.a("com.jalriro.appexp.jalriro.JalriroPrefI", AppMenu.class,
        getClass().getClassLoader());
    // The "members/" key is used only through injectMembers, to fill the superclass fields of an
    // existing object.
    activityBinding
        = (bmp<JalriroAppSnsTabActivityWithTitlebarX>) linker.a("members/com.jalriro.appexp.ui.JalriroAppSnsTabActivityWithTitlebarX", AppMenu.class,
        getClass().getClassLoader(), false, true);
  }

  @Override public void a(Set getBindings,
      Set injectMembersBindings) {
    injectMembersBindings.add(trackerBinding);
    injectMembersBindings.add(trackableBinding);
    injectMembersBindings.add(ssoBinding);
    injectMembersBindings.add(prefBinding);
    injectMembersBindings.add(activityBinding);
  }

  /**
   * Each call creates a new AppMenu and injects it.
   */
  @Override public AppMenu get() {
    AppMenu result = new AppMenu();
    injectMembers(result);
    return result;
  }

  /**
   * Own fields are set first, then the superclass members.
   */
  @Override public void injectMembers(AppMenu object) {
    object.tracker = trackerBinding.get();
    object.trackable = trackableBinding.get();
    object.ssoController = ssoBinding.get();
    object.jalriroPref = prefBinding.get();
    activityBinding.injectMembers(object);
  }
}
