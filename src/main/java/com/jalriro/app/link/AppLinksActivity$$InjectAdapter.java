/*
 * Dagger adapter that builds and fills AppLinksActivity. attach requests the Tracker (key
 * TrackerI), Trackable, AppX and NotificationCenter (key NotificationCenterI) bindings, plus the
 * members binding of CordovaEmbeddedWebviewActivityX. getDependencies lists all five for members
 * injection. injectMembers sets tracker, trackable, app and notificationCenter, then has the
 * webview binding fill the superclass fields. get makes a new activity with its no-argument
 * constructor and injects it, so attach must come first.
 */
package com.jalriro.app.link;

import com.jalriro.appexp.browser.CordovaEmbeddedWebviewActivityX;
import com.jalriro.appexp.track.Trackable;
import com.jalriro.appexp.vo.AppX;

import dagger.MembersInjector;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import dagger.internal.Binding;
import unnamed.NotificationCenter;
import unnamed.Tracker;

public final class AppLinksActivity$$InjectAdapter extends Binding<AppLinksActivity> implements MembersInjector<AppLinksActivity>, Provider<AppLinksActivity> {
  private Binding<Tracker> trackerAdapter;
  private Binding<Trackable> trackableAdapter;
  private Binding<AppX> appAdapter;
  private Binding<NotificationCenter> notificationAdapter;
  private Binding<CordovaEmbeddedWebviewActivityX> webviewAdapter;

  public AppLinksActivity$$InjectAdapter() {
    // Passing false marks the binding as non-singleton, so every get() builds a separate activity.
    super("com.jalriro.app.link.AppLinksActivity", "members/com.jalriro.app.link.AppLinksActivity", false, AppLinksActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    trackerAdapter = (Binding<Tracker>) linker.requestBinding("com.jalriro.appexp.track.TrackerI", AppLinksActivity.class, getClass().getClassLoader());
    trackableAdapter = (Binding<Trackable>) linker.requestBinding("com.jalriro.appexp.track.Trackable", AppLinksActivity.class, getClass().getClassLoader());
    appAdapter = (Binding<AppX>) linker.requestBinding("com.jalriro.appexp.vo.AppX", AppLinksActivity.class, getClass().getClassLoader());
    // The NotificationCenter binding is looked up under the NotificationCenterI key, just as the
    // Tracker binding is looked up under TrackerI.
    notificationAdapter = (Binding<NotificationCenter>) linker.requestBinding("com.jalriro.appexp.android.NotificationCenterI", AppLinksActivity.class, getClass().getClassLoader());
    webviewAdapter = (Binding<CordovaEmbeddedWebviewActivityX>) linker.requestBinding("members/com.jalriro.appexp.browser.CordovaEmbeddedWebviewActivityX", AppLinksActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(trackerAdapter);
    injectMembersBindings.add(trackableAdapter);
    injectMembersBindings.add(appAdapter);
    injectMembersBindings.add(notificationAdapter);
    injectMembersBindings.add(webviewAdapter);
  }

  @Override
  public AppLinksActivity get() {
    AppLinksActivity result = new AppLinksActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(AppLinksActivity object) {
    object.tracker = trackerAdapter.get();
    object.trackable = trackableAdapter.get();
    object.app = appAdapter.get();
    object.notificationCenter = notificationAdapter.get();
    // The four fields of this class are set first; the CordovaEmbeddedWebviewActivityX binding
    // then fills the fields declared in that superclass.
    webviewAdapter.injectMembers(object);
  }

}
