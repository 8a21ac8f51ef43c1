package com.jalriro.app.web;

import com.jalriro.appexp.browser.CordovaWebviewActivityX;

import dagger.MembersInjector;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import dagger.internal.Binding;
import unnamed.Tracker;

/**
 * Binding that creates and injects {@link AppWebActivity}.
 */
public final class AppWebActivity$$InjectAdapter extends Binding<AppWebActivity> implements MembersInjector<AppWebActivity>, Provider<AppWebActivity> {
  private Binding<Tracker> trackerBinding;
  private Binding<CordovaWebviewActivityX> cordovaActivityBinding;

  public AppWebActivity$$InjectAdapter() {
    super("com.jalriro.app.web.AppWebActivity", "members/com.jalriro.app.web.AppWebActivity", false, AppWebActivity.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override public void attach(Linker linker) {
    // The key names TrackerI. The cast is unchecked, so a binding that is not a Tracker fails only
    // at the assignment in injectMembers.
    trackerBinding = (Binding<Tracker>) linker.requestBinding("com.jalriro.appexp.track.TrackerI", AppWebActivity.class, getClass().getClassLoader());
    // CordovaWebviewActivityX fields are injected through its own members binding, so none are
    // listed here.
    cordovaActivityBinding = (Binding<CordovaWebviewActivityX>) linker.requestBinding("members/com.jalriro.appexp.browser.CordovaWebviewActivityX", AppWebActivity.class, getClass().getClassLoader(), /* mustHaveInjections= */ false, /* library= */ true);
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graphs.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // getBindings stays empty because get() builds the instance with the no-arg constructor and
    // needs nothing to construct it.
    injectMembersBindings.add(trackerBinding);
    injectMembersBindings.add(cordovaActivityBinding);
  }

  /**
   * Returns the fully provisioned instance satisfying this binding.
   */
  @Override public AppWebActivity get() {
    AppWebActivity result = new AppWebActivity();
    injectMembers(result);
    return result;
  }

  /**
   * Injects dependencies into the fields and methods of {@code object}.
   */
  @Override public void injectMembers(AppWebActivity object) {
    // Requires attach to have run. The tracker is set before the superclass members are injected,
    // and onResume relies on it.
    object.tracker = trackerBinding.get();
    cordovaActivityBinding.injectMembers(object);
  }

}
