/*
 * Dagger adapter that builds and fills CamShotActivityX. attach asks the linker for the Tracker
 * binding under the TrackerI key and for the members binding of CamShotActivity, and
 * getDependencies reports both. injectMembers sets tracker2, then lets the CamShotActivity binding
 * fill the inherited fields. attach must run before get or injectMembers, because both adapter
 * fields stay null until then.
 */
package com.jalriro.app.camshot;

import dagger.MembersInjector;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import dagger.internal.Binding;
import unnamed.Tracker;

public final class CamShotActivityX$$InjectAdapter extends Binding<CamShotActivityX> implements MembersInjector<CamShotActivityX>, Provider<CamShotActivityX> {
  private Binding<Tracker> trackerAdapter;
  private Binding<CamShotActivity> activityAdapter;

  public CamShotActivityX$$InjectAdapter() {
    // The false flag makes this a non-singleton binding, so every get() builds a new instance.
    super("com.jalriro.app.camshot.CamShotActivityX", "members/com.jalriro.app.camshot.CamShotActivityX", false, CamShotActivityX.class);
  }

  @Override
  public void attach(Linker linker) {
    trackerAdapter = (Binding<Tracker>) linker.requestBinding("com.jalriro.appexp.track.TrackerI", CamShotActivityX.class, getClass().getClassLoader());
    activityAdapter = (Binding<CamShotActivity>) linker.requestBinding("members/com.jalriro.app.camshot.CamShotActivity", CamShotActivityX.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(trackerAdapter);
    injectMembersBindings.add(activityAdapter);
  }

  @Override
  public CamShotActivityX get() {
    CamShotActivityX result = new CamShotActivityX();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(CamShotActivityX object) {
    object.tracker2 = trackerAdapter.get();
    activityAdapter.injectMembers(object);
  }

}
