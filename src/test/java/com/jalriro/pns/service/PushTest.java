package com.jalriro.pns.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.jalriro.app.app.App;
import com.jalriro.app.menu.AppMenu;
import com.jalriro.app.pns.AppBootReceiver;
import com.jalriro.app.pns.AppPnsService;
import com.jalriro.appexp.track.Trackable;
import com.jalriro.camtalk.Backend;
import com.jalriro.camtalk.R;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.jivesoftware.smack.chat2.ChatManager;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.jxmpp.jid.impl.JidCreate;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import unnamed.AboutAppController;
import unnamed.MessageListener;
import unnamed.PushEmailController;
import unnamed.Schedule;
import unnamed.Session;
import unnamed.SsoController;
import unnamed.SubscriptionService;
import unnamed.XmppConfig;

/**
 * The push service and the message controller against Prosody on loopback (xmpp/prosody.sh),
 * with a second XMPP client, "tester", sending the messages.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    App app;
    XMPPTCPConnection tester;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        app = (App) RuntimeEnvironment.getApplication();
        AboutAppController aboutApp = app.objectGraph.get(AboutAppController.class);
        aboutApp.load();
        Backend.waitFor(() -> app.objectGraph.get(com.jalriro.appexp.vo.AppX.class).getApp().getName() != null);
        XmppConfig xmpp = new XmppConfig();
        xmpp.setXmppUrl("xmpp://127.0.0.1:5322");
        xmpp.setXmppHost("localhost");
        tester = XmppPnsService.signIn(xmpp, "tester");
    }

    @After
    public void tearDown() {
        tester.disconnect();
        Backend.stop();
    }

    private void send(String to, String body) throws Exception {
        ChatManager.getInstanceFor(tester).chatWith(JidCreate.entityBareFrom(to + "@localhost")).send(body);
    }

    @Test
    public void bootStartsTheServiceWhichShowsPushesAndIsRestartedWhenDestroyed() throws Exception {
        new AppBootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(AppPnsService.class.getName(), start.getComponent().getClassName());
        assertEquals("foreground", start.getAction());

        ServiceController<AppPnsService> controller = Robolectric.buildService(AppPnsService.class, start).create().startCommand(0, 1);
        AppPnsService service = controller.get();
        assertEquals(R.drawable.ic_pns, shadowOf(service).getLastForegroundNotification().getSmallIcon().getResId());
        Backend.waitFor(service::isConnected);

        String udid = app.objectGraph.get(Trackable.class).getUdid();
        send(udid, "Motion at the door");
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Backend.waitFor(() -> shadowOf(notifications).getAllNotifications().stream()
                .anyMatch(n -> "Motion at the door".equals(String.valueOf(shadowOf(n).getContentText()))));
        Notification push = shadowOf(notifications).getAllNotifications().stream()
                .filter(n -> "Motion at the door".equals(String.valueOf(shadowOf(n).getContentText()))).findFirst().get();
        assertEquals("tester", shadowOf(push).getContentTitle().toString());
        assertEquals(R.drawable.ic_pns, push.getSmallIcon().getResId());
        assertEquals(AppMenu.class.getName(), shadowOf(push.contentIntent).getSavedIntent().getComponent().getClassName());

        controller.destroy();
        Backend.waitFor(() -> {
            Intent again = shadowOf(app).peekNextStartedService();
            return again != null && again.getComponent().getClassName().equals(AppPnsService.class.getName());
        });
    }

    @Test
    public void theMessageControllerHearsItsBuddysCommandsUntilStopped() throws Exception {
        ServiceController<AppPnsService> controller = Robolectric.buildService(AppPnsService.class).create().startCommand(0, 1);
        Backend.waitFor(controller.get()::isConnected);
        PushEmailController messages = app.objectGraph.get(PushEmailController.class);
        SubscriptionService service = app.objectGraph.get(SubscriptionService.class);
        // signed out there is no account email to derive the platform's from
        messages.start();
        assertNull(service.getSavedEmail("CamTalk"));
        messages.stop();
        app.objectGraph.get(SsoController.class).setSession(
                new com.google.gson.Gson().fromJson("{\"member\":{\"id\":\"m100\",\"email\":\"alice@example.com\"}}", Session.class));
        final List<Schedule> heard = new CopyOnWriteArrayList<Schedule>();
        messages.setBuddy(new unnamed.Buddy("tester", "Tester"));
        messages.setMessageListener(new MessageListener() {
            @Override public void onMessages(List<Schedule> list) { heard.addAll(list); }
            @Override public void onMessage(Schedule message) { heard.add(message); }
        });
        messages.start();
        assertEquals("alice-camtalk@example.com", service.getSavedEmail("CamTalk"));

        String udid = app.objectGraph.get(Trackable.class).getUdid();
        send(udid, "{\"command\":\"RemotePic\",\"udid\":\"dev42\"}");
        send(udid, "just saying");
        Backend.waitFor(() -> heard.size() == 2);
        assertTrue(heard.get(0).isCommand());
        assertEquals("RemotePic", heard.get(0).getCommand());
        assertEquals("dev42", heard.get(0).getProperty("udid"));
        assertFalse(heard.get(1).isCommand());
        assertEquals("just saying", heard.get(1).getName());

        messages.stop();
        assertNull(service.getSavedEmail("CamTalk"));
        send(udid, "{\"command\":\"RemoteStop\",\"udid\":\"dev42\"}");
        Thread.sleep(500);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(2, heard.size());
        controller.destroy();
    }
}
