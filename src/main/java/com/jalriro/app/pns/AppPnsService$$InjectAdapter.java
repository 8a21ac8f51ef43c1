/*
 * Dagger adapter that builds AppPnsService instances and injects them. attach resolves the AppX
 * binding and the XmppPnsService members binding, and getDependencies reports both for linking.
 * get calls the no-argument constructor and then injectMembers. injectMembers sets app and lets
 * the superclass binding fill the inherited fields. attach must run first, because both binding
 * fields are null until then.
 */
package com.jalriro.app.pns;

import com.jalriro.appexp.vo.AppX;
import com.jalriro.pns.service.XmppPnsService;

import dagger.MembersInjector;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import dagger.internal.Binding;

public final class AppPnsService$$InjectAdapter extends Binding<AppPnsService> implements MembersInjector<AppPnsService>, Provider<AppPnsService> {
  private Binding<AppX> appBinding;
  private Binding<XmppPnsService> serviceBinding;

  public AppPnsService$$InjectAdapter() {
    super("com.jalriro.app.pns.AppPnsService", "members/com.jalriro.app.pns.AppPnsService", false, AppPnsService.class);
  }

  @Override public void attach(Linker linker) {
    appBinding
        = (Binding<AppX>) linker.requestBinding("com.jalriro.appexp.vo.AppX", AppPnsService.class,
        getClass().getClassLoader());
    // The "members/" key returns the binding that injects XmppPnsService's fields into this
    // object, not a new service.
    serviceBinding
        = (Binding<XmppPnsService>) linker.requestBinding("members/com.jalriro.pns.service.XmppPnsService", AppPnsService.class,
        getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set getBindings,
      Set injectMembersBindings) {
    injectMembersBindings.add(appBinding);
    injectMembersBindings.add(serviceBinding);
  }

  @Override public AppPnsService get() {
    AppPnsService result = new AppPnsService();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(AppPnsService object) {
    object.app = appBinding.get();
    // The subclass field is set before the superclass's fields are injected.
    serviceBinding.injectMembers(object);
  }
}
