package com.jalriro.pns.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.jalriro.app.app.App;
import com.jalriro.app.camshot.CamShotActivityX;
import com.jalriro.app.menu.AppMenu;
import com.jalriro.app.pns.AppBootReceiver;
import com.jalriro.app.pns.AppPnsService;
import com.jalriro.camtalk.Backend;
import com.jalriro.camtalk.R;

import java.util.List;
import java.util.stream.Collectors;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import stubserver.BackendServer;
import unnamed.AboutAppController;
import unnamed.AppObject;
import unnamed.DetectorConfig;
import unnamed.XmppConfig;

/**
 * The push service against Prosody on loopback (xmpp/prosody.sh), with a second XMPP client
 * sending the messages. The device's account is made first, as its first sign-in makes it, so
 * that what is sent before the service signs in waits for it on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    App app;
    BackendServer server;
    /**
     * The device's id, read after the app description loads; send addresses its messages to this
     * user at localhost.
     */
    String udid;
    /**
     * Second XMPP client, assigned by each test before it sends anything.
     */
    XMPPTCPConnection sender;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        app = (App) RuntimeEnvironment.getApplication();
        AboutAppController aboutApp = app.objectGraph.get(AboutAppController.class);
        aboutApp.load();
        // load completes asynchronously, so the device's udid is read only once the app
        // description has a name.
        Backend.waitFor(() -> aboutApp.app.getApp().getName() != null);
        udid = aboutApp.device.getUdid();
        // Only the account's creation is needed here, so the connection is closed straight away.
        signIn(udid).disconnect();
    }

    @After
    public void tearDown() {
        sender.disconnect();
        Backend.stop();
    }

    /**
     * Builds an XmppConfig for the loopback server with XMPP domain localhost and signs user in
     * through XmppPnsService.signIn, returning the open connection.
     */
    private static XMPPTCPConnection signIn(String user) throws Exception {
        XmppConfig xmpp = new XmppConfig();
        xmpp.setXmppUrl("xmpp://127.0.0.1:5322");
        xmpp.setXmppHost("localhost");
        return XmppPnsService.signIn(xmpp, user, null);
    }

    /**
     * Sends body as a one-to-one chat from the sender to the device's bare JID, udid@localhost.
     */
    private void send(String body) throws Exception {
        ChatManager.getInstanceFor(sender).chatWith(JidCreate.entityBareFrom(udid + "@localhost")).send(body);
    }

    /**
     * Content text of every notification the shadow NotificationManager has recorded;
     * String.valueOf turns a missing text into "null" rather than throwing.
     */
    private List<String> shown() {
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(notifications).getAllNotifications().stream()
                .map(n -> String.valueOf(shadowOf(n).getContentText())).collect(Collectors.toList());
    }

    @Test
    public void bootStartsTheServiceWhichShowsEachPushButNoCommandAndIsRestartedWhenDestroyed() throws Exception {
        sender = signIn("tester");
        // Both messages are sent before any service exists, so they wait on the server: the first
        // is a JSON command, the second plain text.
        send("{\"command\":\"RemotePic\",\"udid\":\"dev42\"}");
        send("Motion at the door");
        // The boot broadcast must request AppPnsService with the foreground action; the
        // started-services list is then cleared so the restart check below sees only new starts.
        new AppBootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(AppPnsService.class.getName(), start.getComponent().getClassName());
        assertEquals("foreground", start.getAction());
        shadowOf(app).clearStartedServices();

        // Robolectric calls create and onStartCommand directly; the queued messages then arrive
        // over the service's own connection.
        ServiceController<AppPnsService> controller = Robolectric.buildService(AppPnsService.class, start).create().startCommand(0, 1);
        AppPnsService service = controller.get();
        // The foreground notification uses the ic_pns icon.
        assertEquals(R.drawable.ic_pns, shadowOf(service).getLastForegroundNotification().getSmallIcon().getResId());
        Backend.waitFor(() -> shown().contains("Motion at the door"));
        // The command must never become a visible notification, only the plain-text message does.
        assertFalse(shown().stream().anyMatch(text -> text.contains("RemotePic")));
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification push = shadowOf(notifications).getAllNotifications().stream()
                .filter(n -> "Motion at the door".equals(String.valueOf(shadowOf(n).getContentText()))).findFirst().get();
        assertEquals("tester", shadowOf(push).getContentTitle().toString());
        assertEquals(R.drawable.ic_pns, push.getSmallIcon().getResId());
        // The push's content intent opens AppMenu.
        assertEquals(AppMenu.class.getName(), shadowOf(push.contentIntent).getSavedIntent().getComponent().getClassName());

        // Destroying the service must make it request its own start again; peekNextStartedService
        // leaves that intent in place for the rebuild below.
        controller.destroy();
        Backend.waitFor(() -> {
            Intent again = shadowOf(app).peekNextStartedService();
            return again != null && again.getComponent().getClassName().equals(AppPnsService.class.getName());
        });
        // the new service's first push keeps the last one's notification on screen
        send("Someone at the gate");
        // The new service is built from the very intent the destroyed one requested.
        controller = Robolectric.buildService(AppPnsService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        Backend.waitFor(() -> shown().contains("Someone at the gate"));
        assertTrue(shown().contains("Motion at the door"));
        controller.destroy();
    }

    @Test
    public void theCamerasCommandsReachItsScreenWhileItListens() throws Exception {
        // The sender signs in as cam1, the same id as the camera object the screen is opened for.
        sender = signIn("cam1");
        Intent intent = new Intent().putExtra("aoCamera", new AppObject("cam1", "Door", "cam", "jalriro"))
                .putExtra("player", "Ann").putExtra("cdCfg", new DetectorConfig());
        ActivityController<CamShotActivityX> screen = Robolectric.buildActivity(CamShotActivityX.class, intent).setup();
        // Built with no intent, unlike the boot path in the test above.
        ServiceController<AppPnsService> controller = Robolectric.buildService(AppPnsService.class).create().startCommand(0, 1);
        // The pause command is addressed to this device's udid; the server logging "cam1 Paused"
        // shows the open screen acted on it.
        send("{\"command\":\"RemotePause\",\"udid\":\"" + udid + "\"}");
        Backend.waitFor(() -> server.statusLog().contains("cam1 Paused"));

        // Once the screen is paused, a stop command must not finish it. No result can be awaited,
        // so the test sleeps and then drains the main looper before checking.
        screen.pause();
        send("{\"command\":\"RemoteStop\",\"udid\":\"" + udid + "\"}");
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screen.get().isFinishing());
        controller.destroy();
    }
}
