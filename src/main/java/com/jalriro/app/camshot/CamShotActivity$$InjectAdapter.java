/*
 * Dagger 1 binding that creates CamShotActivity instances and fills their @Inject fields. The
 * linker first calls attach, which looks up one binding per field by string key, plus a members
 * binding for the superclass. getDependencies then reports all of them as member-injection
 * dependencies. injectMembers reads a value from each binding into the matching field and finally
 * lets the superclass binding fill inherited fields. attach must therefore have run before get or
 * injectMembers, or every binding is still null.
 */
package com.jalriro.app.camshot;

import com.jalriro.appexp.android.JalriroXmppLifecycleDispatchActivityWithTitlebarAndAds;
import com.jalriro.appexp.track.Trackable;
import com.jalriro.appexp.vo.AppX;

import dagger.MembersInjector;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import unnamed.AppPrefI;
import unnamed.CameraHelper;
import unnamed.DevicePicController;
import unnamed.FaceDetectorFactory;
import unnamed.ItemStatusApi;
import unnamed.Logger;
import unnamed.MotionDetectorFactory;
import unnamed.PushEmailContract;
import unnamed.Tracker;
import dagger.internal.Binding;

public final class CamShotActivity$$InjectAdapter extends Binding<CamShotActivity>
    implements MembersInjector<CamShotActivity>, Provider<CamShotActivity> {
  private Binding<Logger> loggerBinding;
  private Binding<Tracker> trackerBinding;
  private Binding<Trackable> trackableBinding;
  private Binding<AppX> appInfoBinding;
  private Binding<DevicePicController> devicePicBinding;
  private Binding<ItemStatusApi> itemStatusBinding;
  private Binding<MotionDetectorFactory> motionBinding;
  private Binding<FaceDetectorFactory> faceBinding;
  private Binding<CameraHelper> cameraUtilBinding;
  private Binding<PushEmailContract> appchatBinding;
  private Binding<AppPrefI> appPrefsBinding;
  private Binding<JalriroXmppLifecycleDispatchActivityWithTitlebarAndAds> superBinding;

  public CamShotActivity$$InjectAdapter() {
    // The arguments are the provide key, the members key, false for not singleton (so each get()
    // makes a new activity), and the class named as the requester in linker errors.
    super("com.jalriro.app.camshot.CamShotActivity", "members/com.jalriro.app.camshot.CamShotActivity", false, CamShotActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    // The string key, not the field's declared type, picks the binding; Logger, for instance, is
    // requested under the LoggerI key. The cast is unchecked, so a binding of another type only
    // fails with ClassCastException when injectMembers assigns the field.
    loggerBinding = (Binding<Logger>) linker.requestBinding("com.jalriro.appexp.android.LoggerI", CamShotActivity.class, getClass().getClassLoader());
    trackerBinding = (Binding<Tracker>) linker.requestBinding("com.jalriro.appexp.track.TrackerI", CamShotActivity.class, getClass().getClassLoader());
    trackableBinding = (Binding<Trackable>) linker.requestBinding("com.jalriro.appexp.track.Trackable", CamShotActivity.class, getClass().getClassLoader());
    appInfoBinding = (Binding<AppX>) linker.requestBinding("com.jalriro.appexp.vo.AppX", CamShotActivity.class, getClass().getClassLoader());
    devicePicBinding = (Binding<DevicePicController>) linker.requestBinding("com.jalriro.circle.devicepic.DevicePicControllerI", CamShotActivity.class, getClass().getClassLoader());
    itemStatusBinding = (Binding<ItemStatusApi>) linker.requestBinding("com.jalriro.app.itemstatus.ItemStatusControllerI", CamShotActivity.class, getClass().getClassLoader());
    motionBinding = (Binding<MotionDetectorFactory>) linker.requestBinding("com.jalriro.camera.motion.MotionDetectorUtil", CamShotActivity.class, getClass().getClassLoader());
    faceBinding = (Binding<FaceDetectorFactory>) linker.requestBinding("com.jalriro.camera.face.FaceDetectorUtil", CamShotActivity.class, getClass().getClassLoader());
    cameraUtilBinding = (Binding<CameraHelper>) linker.requestBinding("com.jalriro.camera.util.CameraUtil", CamShotActivity.class, getClass().getClassLoader());
    appchatBinding = (Binding<PushEmailContract>) linker.requestBinding("com.jalriro.circle.appchat.XmppAppchatControllerI", CamShotActivity.class, getClass().getClassLoader());
    appPrefsBinding = (Binding<AppPrefI>) linker.requestBinding("com.jalriro.app.app.AppPrefI", CamShotActivity.class, getClass().getClassLoader());
    // The members/ prefix asks for the superclass's field injector rather than a provider. False
    // lets it resolve even if that class has no @Inject members, and true marks it as a library
    // binding.
    superBinding = (Binding<JalriroXmppLifecycleDispatchActivityWithTitlebarAndAds>) linker.requestBinding("members/com.jalriro.appexp.android.JalriroXmppLifecycleDispatchActivityWithTitlebarAndAds", CamShotActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every binding goes in the member-injection set and none in getBindings, because get() uses
    // the no-argument constructor and needs nothing beyond the fields.
    injectMembersBindings.add(loggerBinding);
    injectMembersBindings.add(trackerBinding);
    injectMembersBindings.add(trackableBinding);
    injectMembersBindings.add(appInfoBinding);
    injectMembersBindings.add(devicePicBinding);
    injectMembersBindings.add(itemStatusBinding);
    injectMembersBindings.add(motionBinding);
    injectMembersBindings.add(faceBinding);
    injectMembersBindings.add(cameraUtilBinding);
    injectMembersBindings.add(appchatBinding);
    injectMembersBindings.add(appPrefsBinding);
    injectMembersBindings.add(superBinding);
  }

  @Override
  public CamShotActivity get() {
    CamShotActivity result = new CamShotActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(CamShotActivity object) {
    // Fields are assigned in the order the bindings were attached. Whether each get() returns a
    // new or a shared value is up to the binding behind the key.
    object.logger = loggerBinding.get();
    object.tracker = trackerBinding.get();
    object.trackable = trackableBinding.get();
    object.appInfo = appInfoBinding.get();
    object.devicePicController = devicePicBinding.get();
    object.itemStatusController = itemStatusBinding.get();
    object.motionDetector = motionBinding.get();
    object.faceDetector = faceBinding.get();
    object.cameraUtil = cameraUtilBinding.get();
    object.appchatController = appchatBinding.get();
    object.appPrefs = appPrefsBinding.get();
    // Inherited fields are filled last, after this class's own, through the superclass's members
    // binding.
    superBinding.injectMembers(object);
  }

}
