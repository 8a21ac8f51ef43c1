/*
 * Wires an App instance into the dependency graph. attach looks up the push service binding and
 * the members binding of JalriroApp, and get or injectMembers then fills an App from them. attach
 * must run before any injection, because both binding fields stay null until then.
 */
package com.jalriro.app.app;

import com.jalriro.appexp.jalriro.JalriroApp;
import com.jalriro.pns.service.XmppPnsService;

import dagger.MembersInjector;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import dagger.internal.Binding;

/**
 * A {@code Binding} of dependencies for the {@link com.jalriro.app.app.App} class.
 *
 */
public final class App$$InjectAdapter extends Binding implements MembersInjector, Provider {
  private Binding<XmppPnsService> pnsServiceBinding;
  private Binding<JalriroApp> jalriroAppBinding;

  public App$$InjectAdapter() {
    // Registered under both the App key and its members key, but not as a singleton, so each get
    // builds a new App.
    super("com.jalriro.app.app.App", "members/com.jalriro.app.app.App", false, com.jalriro.app.app.App.class);
  }

  @Override public void attach(Linker linker) {
    pnsServiceBinding = (Binding<XmppPnsService>) linker.requestBinding("com.jalriro.pns.service.XmppPnsService", com.jalriro.app.app.App.class, getClass().getClassLoader());
    // This is a members-only binding for the superclass, so JalriroApp's own injected fields are
    // filled as well as pnsService.
    jalriroAppBinding = (Binding<JalriroApp>) linker.requestBinding("members/com.jalriro.appexp.jalriro.JalriroApp", com.jalriro.app.app.App.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set getBindings, Set injectMembersBindings) {
    injectMembersBindings.add(pnsServiceBinding);
    injectMembersBindings.add(jalriroAppBinding);
  }

  @Override public Object get() {
    return createApp();
  }
  
  @Override public void injectMembers(Object object) {
    injectApp((App) object);
  }

  public com.jalriro.app.app.App createApp() {
    com.jalriro.app.app.App result = new com.jalriro.app.app.App();
    injectApp(result);
    return result;
  }

  /**
   * Sets pnsService before running the superclass members injection, and both steps read bindings
   * that attach stored.
   */
  public void injectApp(App object) {
    object.pnsService = pnsServiceBinding.get();
    jalriroAppBinding.injectMembers(object);
  }

}
