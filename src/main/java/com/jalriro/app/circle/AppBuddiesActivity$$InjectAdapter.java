/*
 * Dagger adapter that builds and fills AppBuddiesActivity. attach requests the Tracker binding
 * under the TrackerI key and the members binding of BuddiesActivity, and getDependencies lists
 * both for members injection. injectMembers sets tracker before the BuddiesActivity binding fills
 * the inherited fields. get builds a new instance with the no-argument constructor and injects it,
 * so attach must have run first.
 */
package com.jalriro.app.circle;

import com.jalriro.circle.buddies.BuddiesActivity;

import dagger.MembersInjector;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import dagger.internal.Binding;
import unnamed.Tracker;

public final class AppBuddiesActivity$$InjectAdapter extends Binding<AppBuddiesActivity> implements MembersInjector<AppBuddiesActivity>, Provider<AppBuddiesActivity> {
  private Binding<Tracker> trackerAdapter;
  private Binding<BuddiesActivity> buddiesAdapter;

  public AppBuddiesActivity$$InjectAdapter() {
    super("com.jalriro.app.circle.AppBuddiesActivity", "members/com.jalriro.app.circle.AppBuddiesActivity", false, AppBuddiesActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    trackerAdapter = (Binding<Tracker>) linker.requestBinding("com.jalriro.appexp.track.TrackerI", AppBuddiesActivity.class, getClass().getClassLoader());
    buddiesAdapter = (Binding<BuddiesActivity>) linker.requestBinding("members/com.jalriro.circle.buddies.BuddiesActivity", AppBuddiesActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(trackerAdapter);
    injectMembersBindings.add(buddiesAdapter);
  }

  @Override
  public AppBuddiesActivity get() {
    AppBuddiesActivity result = new AppBuddiesActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(AppBuddiesActivity object) {
    object.tracker = trackerAdapter.get();
    // Delegating to the superclass binding fills the fields declared in BuddiesActivity; this
    // adapter sets only tracker itself.
    buddiesAdapter.injectMembers(object);
  }

}
