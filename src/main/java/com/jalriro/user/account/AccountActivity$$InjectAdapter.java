/*
 * Wires AccountActivity's injected fields for Dagger's runtime graph. attach asks the linker for
 * seven bindings by string key, and getDependencies reports all of them as members-injection
 * dependencies. inject copies each provided value into the matching field, then hands the same
 * object to the superclass's members binding. attach must run before get, injectMembers or inject,
 * because until then every binding field is null. create builds the activity with its no-argument
 * constructor, so there are no constructor dependencies.
 */
package com.jalriro.user.account;

import com.jalriro.appexp.android.JalriroLifecycleDispatchActivityWithTitlebarAndAds;
import com.jalriro.appexp.vo.AppX;

import dagger.MembersInjector;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import unnamed.Logger;
import unnamed.JalriroPref;
import unnamed.SsoController;
import unnamed.Tracker;
import unnamed.LogoutController;
import dagger.internal.Binding;

/**
 * Dagger binding that injects AccountActivity and its superclasses.
 */

public final class AccountActivity$$InjectAdapter extends Binding
		implements MembersInjector, Provider {
	private Binding<SsoController> ssoControllerBinding;
	private Binding<Tracker> trackerBinding;
	private Binding<LogoutController> logoutControllerBinding;
	private Binding<AppX> appBinding;
	private Binding<Logger> loggerBinding;
	private Binding<JalriroPref> prefsBinding;
	private Binding<JalriroLifecycleDispatchActivityWithTitlebarAndAds> supertypeBinding;

	/**
	 * The first key lets the graph provide AccountActivity itself, and the members/ key lets it
	 * inject an instance that already exists. The false flag marks the binding as not a singleton,
	 * so each get builds a new activity.
	 */
	public AccountActivity$$InjectAdapter() {
		super("com.jalriro.user.account.AccountActivity",
				"members/com.jalriro.user.account.AccountActivity", false,
				AccountActivity.class);
	}

	@Override
	public void attach(Linker linker) {
		// The key string decides which binding is used, not the field type, so each key must match
		// a binding the graph provides.
		ssoControllerBinding = (Binding<SsoController>) linker.requestBinding(
				"com.jalriro.appexp.sso.SsoController", AccountActivity.class,
				getClass().getClassLoader());
		trackerBinding = (Binding<Tracker>) linker.requestBinding(
				"com.jalriro.appexp.track.TrackerI", AccountActivity.class,
				getClass().getClassLoader());
		logoutControllerBinding = (Binding<LogoutController>) linker.requestBinding(
				"com.jalriro.user.logout.LogoutControllerI",
				AccountActivity.class, getClass().getClassLoader());
		appBinding = (Binding<AppX>) linker.requestBinding("com.jalriro.appexp.vo.AppX",
				AccountActivity.class, getClass().getClassLoader());
		loggerBinding = (Binding<Logger>) linker.requestBinding(
				"com.jalriro.appexp.android.LoggerI", AccountActivity.class,
				getClass().getClassLoader());
		prefsBinding = (Binding<JalriroPref>) linker.requestBinding(
				"com.jalriro.appexp.jalriro.JalriroPrefI", AccountActivity.class,
				getClass().getClassLoader());
		// This asks only for injection of the superclass's fields, not for a way to construct it.
		// The false flag allows the superclass to declare no injectable fields.
		supertypeBinding = (Binding<JalriroLifecycleDispatchActivityWithTitlebarAndAds>) linker
				.requestBinding("members/com.jalriro.appexp.android.JalriroLifecycleDispatchActivityWithTitlebarAndAds",
						AccountActivity.class, getClass().getClassLoader(),
						false, true);
	}

	@Override
	public void getDependencies(Set getBindings,
			Set injectMembersBindings) {
		// getBindings stays empty because create uses only the no-argument constructor.
		injectMembersBindings.add(ssoControllerBinding);
		injectMembersBindings.add(trackerBinding);
		injectMembersBindings.add(logoutControllerBinding);
		injectMembersBindings.add(appBinding);
		injectMembersBindings.add(loggerBinding);
		injectMembersBindings.add(prefsBinding);
		injectMembersBindings.add(supertypeBinding);
	}

	@Override
	public Object get() {
		return create();
	}

	@Override
	public void injectMembers(Object object) {
		inject((AccountActivity) object);
	}

	public AccountActivity create() {
		AccountActivity result = new AccountActivity();
		inject(result);
		return result;
	}

	public void inject(AccountActivity object) {
		object.ssoController = ssoControllerBinding.get();
		object.tracker = trackerBinding.get();
		object.logoutController = logoutControllerBinding.get();
		object.app = appBinding.get();
		object.logger = loggerBinding.get();
		object.prefs = prefsBinding.get();
		// Superclass fields are injected last, into the same object whose own fields were just
		// set.
		supertypeBinding.injectMembers(object);
	}
}
