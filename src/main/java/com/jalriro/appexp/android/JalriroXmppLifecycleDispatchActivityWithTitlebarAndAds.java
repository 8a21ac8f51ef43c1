package com.jalriro.appexp.android;

/**
 * Base of the screens that take part in XMPP messaging.
 */
public class JalriroXmppLifecycleDispatchActivityWithTitlebarAndAds extends JalriroLifecycleDispatchActivityWithTitlebarAndAds {
}
