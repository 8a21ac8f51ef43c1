/*
 * Dagger adapter that builds and fills AppGroupsActivity. attach requests the Tracker binding
 * under the TrackerI key and the members binding of GroupsActivity, and getDependencies lists both
 * for members injection. injectMembers sets tracker first, then has the GroupsActivity binding
 * fill the inherited fields. get makes a new instance with the no-argument constructor and injects
 * it, so attach must come first.
 */
package com.jalriro.app.circle;

import com.jalriro.circle.groups.GroupsActivity;

import dagger.MembersInjector;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import dagger.internal.Binding;
import unnamed.Tracker;

public final class AppGroupsActivity$$InjectAdapter extends Binding<AppGroupsActivity> implements MembersInjector<AppGroupsActivity>, Provider<AppGroupsActivity> {
  private Binding<Tracker> trackerAdapter;
  private Binding<GroupsActivity> groupsAdapter;

  public AppGroupsActivity$$InjectAdapter() {
    // Not a singleton, so each get() call returns a separate AppGroupsActivity with its members
    // injected.
    super("com.jalriro.app.circle.AppGroupsActivity", "members/com.jalriro.app.circle.AppGroupsActivity", false, AppGroupsActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    trackerAdapter = (Binding<Tracker>) linker.requestBinding("com.jalriro.appexp.track.TrackerI", AppGroupsActivity.class, getClass().getClassLoader());
    groupsAdapter = (Binding<GroupsActivity>) linker.requestBinding("members/com.jalriro.circle.groups.GroupsActivity", AppGroupsActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(trackerAdapter);
    injectMembersBindings.add(groupsAdapter);
  }

  @Override
  public AppGroupsActivity get() {
    AppGroupsActivity result = new AppGroupsActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(AppGroupsActivity object) {
    object.tracker = trackerAdapter.get();
    groupsAdapter.injectMembers(object);
  }

}
