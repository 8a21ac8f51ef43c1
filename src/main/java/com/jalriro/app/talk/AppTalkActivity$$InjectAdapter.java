package com.jalriro.app.talk;

import com.jalriro.appexp.track.Trackable;
import com.jalriro.appexp.vo.AppX;
import com.jalriro.circle.appchat.AppchatActivityX;

import dagger.MembersInjector;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import dagger.internal.Binding;
import unnamed.Tracker;

/**
 * Binding that creates and injects {@link AppTalkActivity}.
 */
public final class AppTalkActivity$$InjectAdapter extends Binding<AppTalkActivity> implements MembersInjector<AppTalkActivity>, Provider<AppTalkActivity> {
  private Binding<Tracker> trackerBinding;
  private Binding<Trackable> trackableBinding;
  private Binding<AppX> appBinding;
  private Binding<AppchatActivityX> activityBinding;

  /**
   * Registered under the plain class key and under the "members/" key used for member-only
   * injection.
   */
  public AppTalkActivity$$InjectAdapter() {
    super("com.jalriro.app.talk.AppTalkActivity", "members/com.jalriro.app.talk.AppTalkActivity", false, AppTalkActivity.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override public void attach(Linker linker) {
    // The key names TrackerI. The cast is unchecked, so whatever is bound there must be a Tracker,
    // or the mismatch fails only at the assignment in injectMembers.
    trackerBinding = (Binding<Tracker>) linker.requestBinding("com.jalriro.appexp.track.TrackerI", AppTalkActivity.class, getClass().getClassLoader());
    trackableBinding = (Binding<Trackable>) linker.requestBinding("com.jalriro.appexp.track.Trackable", AppTalkActivity.class, getClass().getClassLoader());
    appBinding = (Binding<AppX>) linker.requestBinding("com.jalriro.appexp.vo.AppX", AppTalkActivity.class, getClass().getClassLoader());
    // Superclass fields come from its own members binding, so this adapter lists none of them.
    activityBinding = (Binding<AppchatActivityX>) linker.requestBinding("members/com.jalriro.circle.appchat.AppchatActivityX", AppTalkActivity.class, getClass().getClassLoader(), /* mustHaveInjections= */ false, /* library= */ true);
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graphs.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Everything here is member injection. get() uses the no-arg constructor, so getBindings stays
    // empty.
    injectMembersBindings.add(trackerBinding);
    injectMembersBindings.add(trackableBinding);
    injectMembersBindings.add(appBinding);
    injectMembersBindings.add(activityBinding);
  }

  /**
   * Returns the fully provisioned instance satisfying this binding.
   */
  @Override public AppTalkActivity get() {
    AppTalkActivity result = new AppTalkActivity();
    injectMembers(result);
    return result;
  }

  /**
   * Injects dependencies into the fields and methods of {@code object}.
   */
  @Override public void injectMembers(AppTalkActivity object) {
    // attach must have run first, or the bindings are still null. Own fields are set before the
    // superclass members are injected.
    object.tracker = trackerBinding.get();
    object.trackable = trackableBinding.get();
    object.app = appBinding.get();
    activityBinding.injectMembers(object);
  }

}
