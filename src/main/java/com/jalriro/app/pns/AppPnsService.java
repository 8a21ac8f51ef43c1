/*
 * Subclass of XmppPnsService that supplies this app's classes to the inherited service code:
 * itself as the service class, AppPnsReceiver, AppPnsRestarter, and an AppMenuShortcut provider
 * built from the given context.
 */
package com.jalriro.app.pns;

import android.content.Context;

import com.jalriro.appexp.vo.AppX;
import com.jalriro.pns.service.XmppPnsReceiver;
import com.jalriro.pns.service.XmppPnsService;

import javax.inject.Inject;

import unnamed.AppMenuShortcut;
import unnamed.PnsProvider;

public class AppPnsService extends XmppPnsService {
  /**
   * Stays null until AppPnsService$$InjectAdapter injects it.
   */
  @Inject AppX app = null;

  @Override
  public Class getServiceClass() {
    return AppPnsService.class;
  }

  @Override
  public XmppPnsReceiver createReceiver() {
    return new AppPnsReceiver();
  }

  @Override
  public Class getRestarterClass() {
    return AppPnsRestarter.class;
  }

  @Override
  public PnsProvider createProvider(final Context context) {
    return new AppMenuShortcut(context);
  }
}
