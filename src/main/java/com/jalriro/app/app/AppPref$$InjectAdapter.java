package com.jalriro.app.app;

import dagger.MembersInjector;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import unnamed.JalriroAppPref;
import dagger.internal.Binding;

/**
 * A {@code Binding} of dependencies for the {@link AppPref} class.
 *
 */
public final class AppPref$$InjectAdapter extends Binding implements MembersInjector, Provider {
  private Binding<JalriroAppPref> jalriroAppPref;

  public AppPref$$InjectAdapter() {
    super("com.jalriro.app.app.AppPref", "members/com.jalriro.app.app.AppPref", false, AppPref.class);
  }

  @Override public void attach(Linker linker) {
    // The binding is looked up by this key string, and its value lands in jalriroPref on every
    // injection.
    jalriroAppPref = (Binding<JalriroAppPref>) linker.requestBinding("com.jalriro.appexp.android.AppPref", AppPref.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set getBindings, Set injectMembersBindings) {
    // This is a field dependency only, so it belongs in the second set. AppPref is built with its
    // no-argument constructor.
    injectMembersBindings.add(jalriroAppPref);
  }

  @Override public Object get() {
    return createAppPref();
  }
  
  @Override public void injectMembers(Object object) {
    injectAppPref((AppPref) object);
  }

  /**
   * Each call builds a new AppPref. Only requests for AppPrefI share one, through the singleton
   * provideAppPref.
   */
  public AppPref createAppPref() {
    AppPref result = new AppPref();
    injectAppPref(result);
    return result;
  }

  public void injectAppPref(AppPref object) {
    object.jalriroPref = jalriroAppPref.get();
  }

}
