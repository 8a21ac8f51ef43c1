/*
 * Wires UserActivity's tracker, info controller and logger for Dagger's runtime graph, then defers
 * to the superclass's members binding for inherited fields. The linker fills the four binding
 * fields in attach, which must come before any get, injectMembers or inject call. get and create
 * build a new UserActivity with its no-argument constructor each time. getDependencies reports all
 * four bindings as members-injection dependencies only.
 */
package com.jalriro.user.account;

import com.jalriro.appexp.android.JalriroLifecycleDispatchActivityWithTitlebarAndAds;

import dagger.MembersInjector;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import unnamed.Logger;
import unnamed.Tracker;
import unnamed.InfoController;
import dagger.internal.Binding;

/**
 * Dagger binding that injects UserActivity and its superclasses.
 */

public final class UserActivity$$InjectAdapter extends Binding
		implements MembersInjector, Provider {
	private Binding<Tracker> trackerBinding;
	private Binding<InfoController> infoControllerBinding;
	private Binding<Logger> loggerBinding;
	private Binding<JalriroLifecycleDispatchActivityWithTitlebarAndAds> supertypeBinding;

	public UserActivity$$InjectAdapter() {
		super("com.jalriro.user.account.UserActivity",
				"members/com.jalriro.user.account.UserActivity", false,
				UserActivity.class);
	}

	@Override
	public void attach(Linker linker) {
		trackerBinding = (Binding<Tracker>) linker.requestBinding(
				"com.jalriro.appexp.track.TrackerI", UserActivity.class,
				getClass().getClassLoader());
		// The key string, not the InfoController field type, decides which provided binding is
		// used.
		infoControllerBinding = (Binding<InfoController>) linker.requestBinding(
				"com.jalriro.user.info.InfoControllerI", UserActivity.class,
				getClass().getClassLoader());
		loggerBinding = (Binding<Logger>) linker.requestBinding(
				"com.jalriro.appexp.android.LoggerI", UserActivity.class,
				getClass().getClassLoader());
		// The false flag lets this binding exist even if the superclass declares no injectable
		// fields.
		supertypeBinding = (Binding<JalriroLifecycleDispatchActivityWithTitlebarAndAds>) linker
				.requestBinding("members/com.jalriro.appexp.android.JalriroLifecycleDispatchActivityWithTitlebarAndAds",
						UserActivity.class, getClass().getClassLoader(),
						false, true);
	}

	@Override
	public void getDependencies(Set getBindings,
			Set injectMembersBindings) {
		injectMembersBindings.add(trackerBinding);
		injectMembersBindings.add(infoControllerBinding);
		injectMembersBindings.add(loggerBinding);
		injectMembersBindings.add(supertypeBinding);
	}

	@Override
	public Object get() {
		return create();
	}

	@Override
	public void injectMembers(Object object) {
		inject((UserActivity) object);
	}

	public UserActivity create() {
		UserActivity result = new UserActivity();
		inject(result);
		return result;
	}

	/**
	 * This serves both new instances from create and activities that Android built itself, reached
	 * through injectMembers.
	 */
	public void inject(UserActivity object) {
		object.tracker = trackerBinding.get();
		object.infoController = infoControllerBinding.get();
		object.logger = loggerBinding.get();
		supertypeBinding.injectMembers(object);
	}
}
