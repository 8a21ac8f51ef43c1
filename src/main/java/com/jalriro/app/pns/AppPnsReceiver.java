/*
 * Subclass of XmppPnsReceiver that adds nothing; AppPnsService creates it.
 */
package com.jalriro.app.pns;

import com.jalriro.pns.service.XmppPnsReceiver;

public class AppPnsReceiver extends XmppPnsReceiver {
}
