/*
 * Exercises controllers taken from the app's Dagger ObjectGraph, either directly or injected into
 * a bare AppTalkActivity, against the test back end. Each test calls outcome(controller) before
 * starting a request and then await on the returned reference, so the order is outcome, call,
 * await. Data is seeded through the BackendServer. Failures are produced by stopping the back end
 * or clearing the active network, and ShadowLog's Tracker tag shows which errors were logged.
 */
package unnamed;

import static com.jalriro.camtalk.Backend.await;
import static com.jalriro.camtalk.Backend.outcome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.google.gson.Gson;
import com.jalriro.app.app.App;
import com.jalriro.app.talk.AppTalkActivity;
import com.jalriro.appexp.vo.AppX;
import com.jalriro.camtalk.Backend;

import dagger.ObjectGraph;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import stubserver.BackendServer;

/**
 * The controllers, as the app's graph gives them to the app and its chat screen, against the
 * stand-in back end.
 */
@RunWith(RobolectricTestRunner.class)
public class ControllersTest {
    /**
     * Picture contents for addPicture; the tests check only that a Pic message results, never the
     * bytes.
     */
    static final byte[] JPEG = {1, 2, 3};

    BackendServer server;
    ObjectGraph graph;
    AppTalkActivity chat;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        graph = ((App) RuntimeEnvironment.getApplication()).objectGraph;
        // Created with new rather than through Robolectric, so no lifecycle runs; injection alone
        // gives it its chats and chatConfig controllers.
        chat = new AppTalkActivity();
        graph.inject(chat);
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    @Test
    public void aboutAppLoadsTheAppDescriptionIntoAppX() {
        AboutAppController aboutApp = graph.get(AboutAppController.class);
        AtomicReference<Object> outcome = outcome(aboutApp);
        aboutApp.load();
        // The callback's result is an AppHolder; the controller also keeps the description as app,
        // an AppX, whose api link and XMPP host come from the back end.
        AppHolder holder = (AppHolder) await(outcome);
        assertEquals("CamTalk", holder.getApp().getName());
        AppX appX = aboutApp.app;
        assertEquals("https://api.vendor.example/api", appX.getApp().getLink("api", "NodeJS"));
        assertEquals("localhost", appX.getApp().getConfig().getXmpp().getXmppHost());
    }

    @Test
    public void emptyElementsInARepliesBlocksAreReadAsNoValue() {
        // Parses a reply in which many blocks are empty elements, such as VersionPromptCount and
        // CircleIdentifiers; parsing must still succeed and keep the filled XmppHost.
        AppHolder holder = (AppHolder) new AppInfoParser().parseBody("<AboutAppR><App><Name>CamTalk</Name><VersionPromptCount/>"
                + "<Config><Basic><CircleIdentifiers/></Basic><GeoLoc><Loc/></GeoLoc><Tracker><TrackId/></Tracker><Ads><AdMobId/></Ads>"
                + "<Xmpp><XmppMuc/><XmppHost>localhost</XmppHost></Xmpp><Buddies><Enabled/></Buddies><AppChats><Enabled/></AppChats>"
                + "<Facebook><AppId/></Facebook></Config></App></AboutAppR>");
        assertEquals("localhost", holder.getApp().getConfig().getXmpp().getXmppHost());
        // An AppChat with an empty DeviceObjectX must still yield its user's id.
        ChatList talks = (ChatList) new AppChatsLoader().parseBody(
                "<AppChatsR><AppChat><UserX><Id>m200</Id></UserX><DeviceObjectX/></AppChat></AppChatsR>");
        assertEquals("m200", talks.getChat(0).getUser().getId());
    }

    @Test
    public void chatsListTheTalksAndTheMessagesOfACamera() {
        // One text message and one picture from m200 about cam1, so the single talk about cam1
        // counts 2 messages.
        server.addMessage("m200", "bob", "dev2", null, "cam1", "Door", "cam", "Text", "Hello", "t1");
        server.addPicture("cam1", "m200", "Door", JPEG);
        AppChatsController chats = chat.chats;
        AtomicReference<Object> outcome = outcome(chats);
        // Listing the talks for "cam" also stores them in the controller, as getChats shows.
        chats.loadMyChats("cam");
        ChatList talks = (ChatList) await(outcome);
        assertEquals(1, talks.size());
        assertEquals(2, talks.getChat(0).getChatInfo().getCount());
        assertEquals("Door", talks.getChat(0).getAppObject().getName());
        assertEquals(1, chats.getChats().size());

        outcome = outcome(chats);
        // Loading cam1's messages from time 0 gives both, the picture first and then the text.
        chats.loadChatsSince("cam1", 0, false);
        ChatList messages = (ChatList) await(outcome);
        assertEquals(2, messages.size());
        assertEquals("Pic", messages.getChat(0).getChatInfo().getCategory());
        assertEquals("Hello", messages.getChat(1).getChatInfo().getName());
        // a targeted load leaves the stored talks as they were
        assertEquals(1, chats.getChats().size());
    }

    @Test
    public void aChatWithoutPermissionEndsTheSignIn() {
        AppChatConfigController config = chat.chatConfig;
        // A session holding only member id m100, set straight into the sso controller so the
        // request is made as signed in.
        config.sso.setSession(new Gson().fromJson("{\"member\":{\"id\":\"m100\"}}", Session.class));
        AtomicReference<Object> outcome = outcome(config);
        // The back end refuses chat config for "nobody"; the callback gets E_CHAT_PERMISSION, the
        // user is signed out and the error is logged under Tracker.TAG.
        config.loadChatConfig("nobody");
        assertEquals("E_CHAT_PERMISSION", ((ErrorCode) await(outcome)).getCode());
        assertFalse(config.sso.isLoggedIn());
        assertTrue(ShadowLog.getLogsForTag(Tracker.TAG).stream()
                .anyMatch(l -> l.msg.startsWith("error Chat/AppChatConfig E_CHAT_PERMISSION")));
    }

    @Test
    public void withoutTheBackEndARequestEndsInAnErrorAtTheCallback() {
        // With the back end stopped the request cannot connect: the error is E_NETWORK, is not
        // reportable, is not logged under Chat/AppChats, and still has a message.
        Backend.stop();
        AppChatsController chats = chat.chats;
        AtomicReference<Object> outcome = outcome(chats);
        chats.loadMyChats("cam");
        ErrorCode error = (ErrorCode) await(outcome);
        assertEquals(ErrorCode.E_NETWORK, error.getCode());
        assertFalse(error.isReportable());
        assertFalse(ShadowLog.getLogsForTag(Tracker.TAG).stream()
                .anyMatch(l -> l.msg.startsWith("error Chat/AppChats")));
        assertNotNull(error.getMessage());
    }

    @Test
    public void withoutANetworkNothingIsSentAndTheCallbackGetsAnError() {
        server.addMessage("m200", "bob", "dev2", null, "cam1", "Door", "cam", "Text", "Hello", "t1");
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, enabling push for cam1 must fail with E_NO_NETWORK before any
        // request, so the server holds no push setting for this device and camera.
        shadowOf(cm).setActiveNetworkInfo(null);
        AppChatConfigController config = chat.chatConfig;
        AtomicReference<Object> outcome = outcome(config);
        config.enablePns("cam1");
        assertEquals(ErrorCode.E_NO_NETWORK, ((ErrorCode) await(outcome)).getCode());
        assertNull(server.chatPns(config.trackable.getUdid(), "cam1"));
    }
}
