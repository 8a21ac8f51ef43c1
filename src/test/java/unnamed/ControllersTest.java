package unnamed;

import static com.jalriro.camtalk.Backend.await;
import static com.jalriro.camtalk.Backend.outcome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.jalriro.app.app.App;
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

import stubserver.BackendServer;

/**
 * Each controller, taken from the app's own graph, against the stand-in back end.
 */
@RunWith(RobolectricTestRunner.class)
public class ControllersTest {
    static final byte[] JPEG = {1, 2, 3};

    BackendServer server;
    ObjectGraph graph;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        graph = ((App) RuntimeEnvironment.getApplication()).objectGraph;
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
        AppHolder holder = (AppHolder) await(outcome);
        assertEquals("CamTalk", holder.getApp().getName());
        AppX appX = graph.get(AppX.class);
        assertEquals("https://api.vendor.example/api", appX.getApp().getLink("api", "NodeJS"));
        assertEquals("localhost", appX.getApp().getConfig().getXmpp().getXmppHost());
        assertEquals(30000, appX.getApp().getConfig().getBasic().getRetryInterval());
    }

    @Test
    public void chatsListTheTalksAndTheMessagesOfACamera() {
        server.addMessage("m200", "bob", "dev2", null, "cam1", "Door", "cam", "Text", "Hello", "t1");
        server.addPicture("cam1", "m200", "Door", JPEG);
        AppChatsController chats = graph.get(AppChatsController.class);
        AtomicReference<Object> outcome = outcome(chats);
        chats.loadMyChats("cam");
        ChatList talks = (ChatList) await(outcome);
        assertEquals(1, talks.size());
        assertEquals(2, talks.getChat(0).getChatInfo().getCount());
        assertEquals("Door", talks.getChat(0).getAppObject().getName());
        assertEquals(1, chats.getChats().size());

        outcome = outcome(chats);
        chats.loadChatsSince("cam1", 0, false);
        ChatList messages = (ChatList) await(outcome);
        assertEquals(2, messages.size());
        assertEquals("Pic", messages.getChat(0).getChatInfo().getCategory());
        assertEquals("Hello", messages.getChat(1).getChatInfo().getName());
        // a targeted load leaves the stored talks as they were
        assertEquals(1, chats.getChats().size());
    }

    @Test
    public void chatConfigTurnsNotificationsOnAndAChatWithoutPermissionEndsTheSignIn() {
        server.addMessage("m200", "bob", "dev2", null, "cam1", "Door", "cam", "Text", "Hello", "t1");
        AppChatConfigController config = graph.get(AppChatConfigController.class);
        AtomicReference<Object> outcome = outcome(config);
        config.enablePns("cam1");
        assertTrue(((ChatConfigResult) await(outcome)).getChatConfig().isPnsEnabled());
        String udid = graph.get(com.jalriro.appexp.track.Trackable.class).getUdid();
        assertEquals(Boolean.TRUE, server.chatPns(udid, "cam1"));

        SsoController sso = graph.get(SsoController.class);
        sso.setSession(new com.google.gson.Gson().fromJson("{\"member\":{\"id\":\"m100\"}}", Session.class));
        outcome = outcome(config);
        config.loadChatConfig("nobody");
        assertEquals("E_CHAT_PERMISSION", ((ErrorCode) await(outcome)).getCode());
        assertFalse(sso.isLoggedIn());
        assertTrue(org.robolectric.shadows.ShadowLog.getLogsForTag(Tracker.TAG).stream()
                .anyMatch(l -> l.msg.startsWith("error Chat/AppChatConfig E_CHAT_PERMISSION")));
    }

    @Test
    public void alertConfigLeavesOutABoundThatIsNoNumber() {
        AppAlertController alerts = graph.get(AppAlertController.class);
        AtomicReference<Object> outcome = outcome(alerts);
        alerts.enableAlert("cam1", "10.5", "abc");
        UserSettings settings = (UserSettings) await(outcome);
        assertTrue(settings.getPreferences().isEnabled());
        assertEquals("10.5", settings.getPreferences().getHigh().toPlainString());
        assertNull(settings.getPreferences().getLow());
        String udid = graph.get(com.jalriro.appexp.track.Trackable.class).getUdid();
        assertEquals("10.5", server.alert(udid, "cam1")[1]);
        assertNull(server.alert(udid, "cam1")[2]);
    }

    @Test
    public void anEmptyOrUnparsableReplyIsAnErrorThatIsNotRetried() {
        AppChatsLoader loader = new AppChatsLoader();
        ParseResult<AppChatsRequest, ChatList> empty = loader.parseResponse("AppChats", "");
        assertEquals(ErrorCode.E_PARSE, empty.getError().getCode());
        assertFalse(empty.shouldRetry());
        assertTrue(empty.isReportable());
        assertFalse(new AppChatConfigLoader().parseResponse("AppChatConfig", "<oops").isSuccess());
        assertTrue(new CamPicsLoader().parseResponse("not json").getCount() == 0);
    }

    @Test
    public void withoutTheBackEndARequestEndsInAnErrorAtTheCallback() {
        Backend.stop();
        AppChatsController chats = graph.get(AppChatsController.class);
        AtomicReference<Object> outcome = outcome(chats);
        chats.loadMyChats("cam");
        ErrorCode error = (ErrorCode) await(outcome);
        assertEquals(ErrorCode.E_NETWORK, error.getCode());
        assertFalse(error.isReportable());
        assertFalse(org.robolectric.shadows.ShadowLog.getLogsForTag(Tracker.TAG).stream()
                .anyMatch(l -> l.msg.startsWith("error Chat/AppChats")));
        assertNotNull(error.getMessage());
    }

    @Test
    public void withoutANetworkNothingIsSentAndTheCallbackGetsAnError() {
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        org.robolectric.Shadows.shadowOf(cm).setActiveNetworkInfo(null);
        AppAlertController alerts = graph.get(AppAlertController.class);
        AtomicReference<Object> outcome = outcome(alerts);
        alerts.enableAlert("cam1", "1", "2");
        assertEquals(ErrorCode.E_NO_NETWORK, ((ErrorCode) await(outcome)).getCode());
        String udid = graph.get(com.jalriro.appexp.track.Trackable.class).getUdid();
        assertNull(server.alert(udid, "cam1"));
    }
}
