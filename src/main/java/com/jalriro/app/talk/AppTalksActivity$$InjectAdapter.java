package com.jalriro.app.talk;

import com.jalriro.circle.talk.TalksActivity;

import dagger.MembersInjector;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import dagger.internal.Binding;
import unnamed.Tracker;

/**
 * Binding that creates and injects {@link AppTalksActivity}.
 */
public final class AppTalksActivity$$InjectAdapter extends Binding<AppTalksActivity> implements MembersInjector<AppTalksActivity>, Provider<AppTalksActivity> {
  private Binding<Tracker> trackerBinding;
  private Binding<TalksActivity> talksActivityBinding;

  public AppTalksActivity$$InjectAdapter() {
    super("com.jalriro.app.talk.AppTalksActivity", "members/com.jalriro.app.talk.AppTalksActivity", false, AppTalksActivity.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override public void attach(Linker linker) {
    // The key names TrackerI. The cast is unchecked, so a binding that is not a Tracker fails only
    // at the assignment in injectMembers.
    trackerBinding = (Binding<Tracker>) linker.requestBinding("com.jalriro.appexp.track.TrackerI", AppTalksActivity.class, getClass().getClassLoader());
    // TalksActivity fields are injected through its own members binding, so none are listed here.
    talksActivityBinding = (Binding<TalksActivity>) linker.requestBinding("members/com.jalriro.circle.talk.TalksActivity", AppTalksActivity.class, getClass().getClassLoader(), /* mustHaveInjections= */ false, /* library= */ true);
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graphs.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // getBindings stays empty because get() builds the instance with the no-arg constructor and
    // needs nothing to construct it.
    injectMembersBindings.add(trackerBinding);
    injectMembersBindings.add(talksActivityBinding);
  }

  /**
   * Returns the fully provisioned instance satisfying this binding.
   */
  @Override public AppTalksActivity get() {
    AppTalksActivity result = new AppTalksActivity();
    injectMembers(result);
    return result;
  }

  /**
   * Injects dependencies into the fields and methods of {@code object}.
   */
  @Override public void injectMembers(AppTalksActivity object) {
    // Requires attach to have run. The subclass field is set before the superclass members are
    // injected.
    object.tracker = trackerBinding.get();
    talksActivityBinding.injectMembers(object);
  }

}
