/*
 * Ties the inherited restarter logic to AppPnsService via getServiceClass.
 */
package com.jalriro.app.pns;

import com.jalriro.pns.service.XmppPnsRestarter;

public class AppPnsRestarter extends XmppPnsRestarter {
  @Override
  public Class getServiceClass() {
    return AppPnsService.class;
  }
}
