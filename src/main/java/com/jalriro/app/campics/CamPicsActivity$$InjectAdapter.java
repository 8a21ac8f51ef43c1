/*
 * Supplies CamPicsActivity instances to the Dagger graph and fills their injected fields. attach
 * resolves bindings for the camera helper, the pictures API, the delete controller and the
 * superclass members binding. getDependencies reports all four so the linker can check them.
 * injectMembers copies each resolved value into the activity and then passes it to the superclass
 * binding. attach must run before get or injectMembers, because the binding fields stay null until
 * it does.
 */
package com.jalriro.app.campics;

import com.jalriro.appexp.android.JalriroXmppLifecycleDispatchActivityWithTitlebarAndAds;

import dagger.MembersInjector;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import dagger.internal.Binding;
import unnamed.CameraHelper;
import unnamed.CamPicsApi;
import unnamed.DevicePicDeleteController;

public final class CamPicsActivity$$InjectAdapter extends Binding<CamPicsActivity>
    implements MembersInjector<CamPicsActivity>, Provider<CamPicsActivity> {
  private Binding<CameraHelper> cameraUtil;
  private Binding<CamPicsApi> controller;
  private Binding<DevicePicDeleteController> deleteController;

  private Binding<JalriroXmppLifecycleDispatchActivityWithTitlebarAndAds> supertype;

  public CamPicsActivity$$InjectAdapter() {
    // The false flag makes this binding non-singleton, so each get() builds a fresh activity. The
    // members/ key is the one used to inject an instance that already exists.
    super("com.jalriro.app.campics.CamPicsActivity", "members/com.jalriro.app.campics.CamPicsActivity", false, CamPicsActivity.class);
  }

  @Override public void attach(Linker linker) {
    cameraUtil = (Binding<CameraHelper>) linker.requestBinding("com.jalriro.camera.util.CameraUtil", CamPicsActivity.class, getClass().getClassLoader());
    controller = (Binding<CamPicsApi>) linker.requestBinding("com.jalriro.app.campics.CamPicsControllerI", CamPicsActivity.class, getClass().getClassLoader());
    deleteController = (Binding<DevicePicDeleteController>) linker.requestBinding("com.jalriro.circle.devicepicd.DevicePicDeleteControllerI", CamPicsActivity.class, getClass().getClassLoader());
    // The members/ key requests only the superclass's field injection, not a way to construct it.
    supertype = (Binding<JalriroXmppLifecycleDispatchActivityWithTitlebarAndAds>) linker.requestBinding("members/com.jalriro.appexp.android.JalriroXmppLifecycleDispatchActivityWithTitlebarAndAds", CamPicsActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(cameraUtil);
    injectMembersBindings.add(controller);
    injectMembersBindings.add(deleteController);
    // Nothing goes into getBindings because the activity is built with its no-argument
    // constructor.
    injectMembersBindings.add(supertype);
  }

  @Override public CamPicsActivity get() {
    CamPicsActivity result = new CamPicsActivity();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(CamPicsActivity object) {
    object.cameraUtil = cameraUtil.get();
    object.controller = controller.get();
    object.deleteController = deleteController.get();
    // This class's fields are set first, then the superclass's injected fields, so one call fills
    // the whole hierarchy.
    supertype.injectMembers(object);
  }

}
