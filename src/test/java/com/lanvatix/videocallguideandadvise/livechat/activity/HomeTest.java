/*
 * Robolectric tests of HomeActivity for a signed-in user. They check that its buttons and popup
 * menu start the expected screens, that a notification extra routes to the chat list, and that
 * back presses first ask for a rating and later show the exit ad and closing screen. They also
 * check that a "null" session sends the user to login, and they use a local Socket.IO server to
 * check the status events and an incoming call ping. Each test builds its screens through home,
 * which records the controllers so closeHomes can tear them down after the test. The socket test
 * calls closeHomes itself so it can observe the offline status sent on teardown.
 */
package com.lanvatix.videocallguideandadvise.livechat.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.corundumstudio.socketio.Transport;
import com.lanvatix.videocallguideandadvise.R;
import com.lanvatix.videocallguideandadvise.livechat.Screens;
import com.lanvatix.videocallguideandadvise.livechat.model.call.IceConfig;
import com.lanvatix.videocallguideandadvise.livechat.utils.Constants;
import com.lanvatix.videocallguideandadvise.livechat.utils.IntentKeys;
import com.lanvatix.videocallguideandadvise.livechat.videoguide.ActivityMain2;
import com.lanvatix.videocallguideandadvise.livechat.videoguide.Thankyou;
import com.lanvatix.videocallguideandadvise.livechat.videoguide.advice.MenuActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Before
    public void signedIn() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Screens.session("{\"userId\":\"1001\",\"name\":\"Asha\",\"gender\":0,\"userStatus\":1}");
        // Ad state is reset before every test because the back-press test expects a particular ad
        // and closing-screen sequence.
        Screens.resetAds();
    }

    private final List<ActivityController<HomeActivity>> homes = new ArrayList<>();

    /**
     * setup runs create, start, postCreate, resume and visible. The intent may be null, which
     * Robolectric replaces with a default launch intent.
     */
    private HomeActivity home(Intent intent) {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, intent).setup();
        homes.add(controller);
        return controller.get();
    }

    /** Closes the home screens as the system would, which takes them off the socket. */
    @After
    public void closeHomes() {
        // Steps each screen back through pause, stop and destroy in that order. The socket test
        // depends on this teardown to emit the offline status.
        for (ActivityController<HomeActivity> controller : homes) controller.pause().stop().destroy();
    }

    @Test
    public void buttonsOpenTheirScreens() {
        HomeActivity home = home(null);
        // Each row pairs a button id with the activity class that a click on it must start. The
        // class is compared by name because Screens.opened returns a string.
        Object[][] buttons = {{R.id.chatBtn, ChatListActivity.class}, {R.id.AdviseBtn, MenuActivity.class},
                {R.id.profileBtn, ProfileActivity.class}, {R.id.historyBtn, HistoryActitvity.class},
                {R.id.myfriendBtn, MyFriendActivity.class}, {R.id.friendReqBtn, FriendRquestActivity.class},
                {R.id.blockBtn, MyBlockActivity.class}, {R.id.callBtn, VideoCallActivity.class}};
        for (Object[] button : buttons) {
            home.findViewById((Integer) button[0]).performClick();
            assertEquals(((Class<?>) button[1]).getName(), Screens.opened(home));
        }
        // The buttons share one parent. This child, third from the end, is reached by position
        // rather than by id, so reordering the layout changes which view gets clicked.
        ViewGroup menu = (ViewGroup) home.findViewById(R.id.chatBtn).getParent();
        menu.getChildAt(menu.getChildCount() - 3).performClick();
        assertEquals(ActivityMain2.class.getName(), Screens.opened(home));
    }

    @Test
    public void hamburgerTogglesTheMenuWhoseItemsRateShareAndShowThePolicy() {
        HomeActivity home = home(null);
        ViewGroup buttons = (ViewGroup) home.findViewById(R.id.chatBtn).getParent();
        // The first child of the same parent is the hamburger. Two taps show and then dismiss one
        // popup, and its list stays reachable after dismissal.
        buttons.getChildAt(0).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        buttons.getChildAt(0).performClick();
        assertFalse(menu.isShowing());

        ListView items = (ListView) menu.getContentView();
        // Item 0 opens the store URI for the app package, and item 1 starts a chooser whose
        // EXTRA_INTENT carries share text containing the package id.
        items.performItemClick(null, 0, 0);
        assertEquals("market://details?id=com.lanvatix.videocallguideandadvise", shadowOf(home).getNextStartedActivity().getDataString());
        items.performItemClick(null, 1, 1);
        Intent share = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.lanvatix.videocallguideandadvise"));
        items.performItemClick(null, 2, 2);
        assertEquals(PrivacyPolicy.class.getName(), Screens.opened(home));
        // After item 2 opens the policy, the list keeps position 2 as its checked item.
        assertEquals(2, items.getCheckedItemPosition());
    }

    @Test
    public void notificationOfTypeZeroOpensTheChatList() {
        // A type 0 notification at launch opens the chat list. newIntent then delivers later
        // notifications to the same running activity: type 1 starts nothing, and type 0 opens the
        // chat list again.
        Intent notification = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra(IntentKeys.NOTIFICATION_TYPE, 0);
        HomeActivity home = home(notification);
        assertEquals(ChatListActivity.class.getName(), Screens.opened(home));
        homes.get(0).newIntent(new Intent().putExtra(IntentKeys.NOTIFICATION_TYPE, 1));
        assertNull(shadowOf(home).getNextStartedActivity());
        homes.get(0).newIntent(new Intent().putExtra(IntentKeys.NOTIFICATION_TYPE, 0));
        assertEquals(ChatListActivity.class.getName(), Screens.opened(home));
    }

    @Test
    public void firstBackAsksForARatingLaterBacksShowTheExitAdAndTheClosingScreen() {
        HomeActivity home = home(null);
        // The first back press opens the store page and saves isRated=true in LiveChatAppPref
        // without finishing the screen.
        home.onBackPressed();
        assertEquals("market://details?id=com.lanvatix.videocallguideandadvise", shadowOf(home).getNextStartedActivity().getDataString());
        assertTrue(home.getSharedPreferences("LiveChatAppPref", Context.MODE_PRIVATE).getBoolean("isRated", false));
        assertFalse(home.isFinishing());

        // Lets queued work run so the second press sees the saved rating.
        Screens.idleUntil(() -> true);
        home.onBackPressed();
        // The second press starts nothing until the fallback ad is closed. Only then does Thankyou
        // open and the home screen finish.
        assertNull(shadowOf(home).getNextStartedActivity());
        Screens.closeFallbackAd();
        assertEquals(Thankyou.class.getName(), Screens.opened(home));
        assertTrue(home.isFinishing());
    }

    @Test
    public void withoutASessionHomeOpensLogin() {
        // Stores the JSON literal null, so there is no user and the home screen must go to login
        // and finish.
        Screens.session("null");
        HomeActivity home = home(null);
        assertEquals(LoginActivity.class.getName(), Screens.opened(home));
        assertTrue(home.isFinishing());
    }

    @Test
    public void socketCallPingOpensTheCallingScreenAndClosingSendsOfflineStatus() {
        Configuration config = new Configuration();
        config.setHostname("localhost");
        config.setPort(8322);
        // Address reuse lets the port be bound again soon after a previous run released it.
        config.getSocketConfig().setReuseAddress(true);
        // One worker and polling alone, so the client's posts reach the listener in the order sent.
        config.setWorkerThreads(1);
        config.setTransports(Transport.POLLING);
        SocketIOServer server = new SocketIOServer(config);
        // A copy-on-write list, because the listener adds events on a server worker thread while
        // the test thread reads them.
        List<Map<?, ?>> received = new CopyOnWriteArrayList<>();
        // A one-slot array lets the listener lambda keep the connected client, which the test then
        // uses to push events back.
        SocketIOClient[] client = new SocketIOClient[1];
        // Every ChatServer event is decoded into a Map and recorded together with the socket that
        // sent it.
        server.addEventListener("ChatServer", Map.class, (socket, event, ack) -> {
            received.add(event);
            client[0] = socket;
        });
        server.start();
        try {
            HomeActivity home = home(null);
            // A status that an earlier screen left unsent may come first.
            Screens.idleUntil(() -> !received.isEmpty() && received.get(received.size() - 1).get("status").equals(1));
            // The awaited event is the online status, status 1, sent for user 1001.
            assertEquals("UserStatus", received.get(received.size() - 1).get("eventName"));
            assertEquals("1001", received.get(received.size() - 1).get("userId"));
            // Cleared so that the count checked after closing includes only the closing status.
            received.clear();

            Map<String, Object> ping = new LinkedHashMap<>();
            ping.put("eventName", "CallPing");
            ping.put("userId", "1002");
            // This first ping carries no ice_server. The later checks accept exactly one started
            // screen, the one carrying one ICE server, so this ping must open nothing.
            client[0].sendEvent("ChatServer", ping);
            Screens.idleUntil(() -> true);
            Map<String, Object> pingWithIce = new LinkedHashMap<>(ping);
            // The ice_server value is a JSON string. It must be parsed into an IceConfig holding
            // one server, as the assertion on the next extra shows.
            pingWithIce.put("ice_server", "{\"iceServers\":[{\"urls\":\"stun:localhost:3478\"}]}");
            client[0].sendEvent("ChatServer", pingWithIce);
            Screens.idleUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
            Intent calling = shadowOf(home).getNextStartedActivity();
            assertEquals(CallingActivity.class.getName(), calling.getComponent().getClassName());
            assertTrue(calling.getStringExtra(IntentKeys.CALL_DATA).contains("\"userId\":\"1002\""));
            assertEquals(1, ((IceConfig) calling.getSerializableExtra(IntentKeys.ICE_CONFIG)).getIceServers().size());
            // The call type is passed as the ordinal of Receiver, and the default of -1 fails the
            // check if the extra is absent.
            assertEquals(Constants.CallInfo.Receiver.ordinal(), calling.getIntExtra(IntentKeys.CALL_TYPE, -1));
            assertNull(shadowOf(home).getNextStartedActivity());

            // Closes the screen while the server still runs, so the offline status can arrive. The
            // list is then emptied so the @After method does not close the screen again.
            closeHomes();
            homes.clear();
            // Exactly one event arrives after closing, and its status is 0.
            Screens.idleUntil(() -> received.size() == 1);
            assertEquals(0, received.get(0).get("status"));
        } finally {
            // Stopped in finally so the port is freed even when an assertion fails.
            server.stop();
        }
    }
}
