/*
 * Robolectric tests of the history list, block list and video call screens against
 * Screens.AppServer. That server is started fresh before each test and stopped after it; answer
 * sets a canned reply per endpoint name, while last and events expose what the screens sent. The
 * tests check request bodies, block-list paging by 15 with refresh from zero, and the empty and
 * failure views. They also cover the sign-up prompt shown for guest-like sessions, the single ICE
 * server fetch behind repeated call taps, and the interstitial shown on one return from a call.
 */
package com.lanvatix.videocallguideandadvise.livechat.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonObject;
import com.lanvatix.videocallguideandadvise.R;
import com.lanvatix.videocallguideandadvise.livechat.App;
import com.lanvatix.videocallguideandadvise.livechat.Screens;
import com.lanvatix.videocallguideandadvise.livechat.adapter.BlockListAdapter;
import com.lanvatix.videocallguideandadvise.livechat.ads.srkads.AdManager;
import com.lanvatix.videocallguideandadvise.livechat.model.call.IceConfig;
import com.lanvatix.videocallguideandadvise.livechat.utils.IntentKeys;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ListsTest {

    /**
     * Session for user 1001 with gender and a positive status, which the tests treat as fully
     * signed in.
     */
    private static final String SIGNED_IN = "{\"userId\":\"1001\",\"gender\":0,\"userStatus\":1}";
    private Screens.AppServer server;

    @Before
    public void startServer() throws IOException {
        server = new Screens.AppServer();
        Screens.resetAds();
    }

    @After
    public void stopServer() throws IOException {
        server.stop();
    }

    /**
     * Joins count user objects with consecutive ids and commas between them. For example,
     * users(2016, 2) gives ids 2016 and 2017 named "User 2016" and "User 2017".
     */
    private static String users(int from, int count) {
        StringBuilder users = new StringBuilder();
        for (int id = from; id < from + count; id++) {
            users.append(users.length() == 0 ? "" : ",").append("{\"userId\":\"").append(id).append("\",\"name\":\"User ").append(id).append("\"}");
        }
        return users.toString();
    }

    /** Clicks a control of the list's row at the position. */
    private static void clickRow(RecyclerView list, int position, int control) {
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so the
        // position must be on screen.
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(control).performClick();
    }

    @Test
    public void historyListsTheEntriesSendsRequestsAndReportsAndSurvivesARecreate() {
        Screens.session(SIGNED_IN);
        // The first entry carries report 2, which the report click later sends back unchanged for
        // user 1002.
        server.answer("History", 200, "{\"history\":[{\"otherUserId\":\"1002\",\"name\":\"Ben\",\"report\":2},{\"otherUserId\":\"1003\",\"name\":\"Chen\",\"report\":0}]}");
        server.answer("RequestSend", 200, "{\"success\":true}");
        server.answer("ReportUser", 200, "{\"success\":true}");
        ActivityController<HistoryActitvity> controller = Robolectric.buildActivity(HistoryActitvity.class).setup();
        RecyclerView list = controller.get().findViewById(R.id.historyList);
        // The adapter is set only once the History reply has been handled.
        Screens.idleUntil(() -> list.getAdapter() != null);
        JsonObject asked = server.last("History");
        assertEquals("1001", asked.get("id").getAsString());
        assertEquals(0, asked.get("skip").getAsInt());
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.GONE, controller.get().findViewById(R.id.emptyView).getVisibility());

        // Both clicks use row 0, so the request and the report name Ben, 1002.
        clickRow(list, 0, R.id.tvRequest);
        Screens.idleUntil(() -> server.last("RequestSend") != null);
        assertEquals("1002", server.last("RequestSend").get("ReqUserId").getAsString());
        clickRow(list, 0, R.id.tvReport);
        Screens.idleUntil(() -> server.last("ReportUser") != null);
        assertEquals(2, server.last("ReportUser").get("Report").getAsInt());
        assertEquals("1002", server.last("ReportUser").get("OtherUserId").getAsString());
        assertEquals("1001", server.last("ReportUser").get("userId").getAsString());

        // Counts the requests before recreate. After recreate the list again shows 2 rows and no
        // request is added, so the rows must come from saved state rather than a new History call.
        int sent = server.events.size();
        controller.recreate();
        RecyclerView restored = controller.get().findViewById(R.id.historyList);
        assertEquals(2, restored.getAdapter().getItemCount());
        Screens.idleUntil(() -> true);
        assertEquals(sent, server.events.size());
    }

    @Test
    public void historyShowsTheEmptyViewForNoneOrAFailure() {
        Screens.session(SIGNED_IN);
        // Both an empty 200 reply and a 500 must show emptyView and hide the list. Each pass
        // starts a new activity.
        for (String[] answer : new String[][]{{"200", "{\"history\":[]}"}, {"500", "{}"}}) {
            server.answer("History", Integer.parseInt(answer[0]), answer[1]);
            HistoryActitvity history = Robolectric.setupActivity(HistoryActitvity.class);
            Screens.idleUntil(() -> history.findViewById(R.id.emptyView).getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, history.findViewById(R.id.historyList).getVisibility());
        }
    }

    @SuppressWarnings("unchecked")
    @Test
    public void signUpPromptsClearTheSessionAndOpenLogin() {
        // History asks a user whose status is negative, the block list one without a gender.
        Object[][] cases = {{"{\"userId\":\"g-1\",\"gender\":1}", HistoryActitvity.class}, {"{\"userId\":\"g-1\",\"userStatus\":1}", MyBlockActivity.class}};
        for (Object[] prompt : cases) {
            Screens.session((String) prompt[0]);
            // The prompt is the parent of tv_signup. Clicking it must clear App.appComponent,
            // delete the serialized session file and start login with exactly NEW_TASK and
            // CLEAR_TASK as its flags.
            BaseActivity screen = Robolectric.setupActivity((Class<? extends BaseActivity>) prompt[1]);
            assertEquals(View.VISIBLE, ((View) screen.findViewById(R.id.tv_signup).getParent()).getVisibility());
            screen.findViewById(R.id.tv_signup).performClick();

            assertNull(App.appComponent);
            assertFalse(new File(screen.getFilesDir(), "serlization/AppComponent.ser").exists());
            Intent login = shadowOf(screen).getNextStartedActivity();
            assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
            assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
        }
        // Neither prompted screen sent any request.
        assertTrue(server.events.isEmpty());
    }

    @Test
    public void blockListPagesByFifteenRefreshesFromZeroAndUnblocks() {
        Screens.session(SIGNED_IN);
        // The first page holds exactly 15 rows, the page size the screen asks for.
        server.answer("BlockList", 200, "{\"blockedUsers\":[" + users(2001, 15) + "]}");
        server.answer("UnBlock", 200, "{\"success\":true}");
        MyBlockActivity block = Robolectric.setupActivity(MyBlockActivity.class);
        RecyclerView list = block.findViewById(R.id.rvBlockList);
        Screens.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 15);
        assertEquals(15, server.last("BlockList").get("limit").getAsInt());
        assertEquals(0, server.last("BlockList").get("skip").getAsInt());

        // Run twice so the second pass shows that a refresh resets paging. If it did not, the next
        // scroll would ask skip 17 instead of 15.
        for (int refresh = 0; refresh < 2; refresh++) {
            server.answer("BlockList", 200, "{\"blockedUsers\":[" + users(2016, 2) + "]}");
            // Scrolling far past the end loads the next page with skip 15, and its 2 rows are
            // appended for 17.
            list.scrollBy(0, 100000);
            Screens.idleUntil(() -> list.getAdapter().getItemCount() == 17);
            assertEquals(15, server.last("BlockList").get("skip").getAsInt());

            server.answer("BlockList", 200, "{\"blockedUsers\":[" + users(2001, 15) + "]}");
            // A refresh asks skip 0 and replaces the rows instead of appending them, giving 15
            // again.
            block.onRefresh();
            Screens.idleUntil(() -> list.getAdapter().getItemCount() == 15);
            assertEquals(0, server.last("BlockList").get("skip").getAsInt());
        }

        // Row 1 is user 2002. After a successful unblock the row is removed, so 14 remain and
        // position 1 becomes User 2003.
        clickRow(list, 1, R.id.tvUnblock);
        Screens.idleUntil(() -> list.getAdapter().getItemCount() == 14);
        assertEquals("2002", server.last("UnBlock").get("ReqUserId").getAsString());
        assertEquals("1001", server.last("UnBlock").get("id").getAsString());
        assertEquals("User 2003", ((BlockListAdapter) list.getAdapter()).getItems().get(1).getName());
    }

    @Test
    public void blockListKeepsARowThatFailedToUnblockAndEmptiesOnAnEmptyOrFailedRefresh() throws IOException {
        Screens.session(SIGNED_IN);
        server.answer("BlockList", 200, "{\"blockedUsers\":[" + users(2001, 2) + "]}");
        // A 500 reply to UnBlock must leave both rows in place and show the unblock_failed
        // snackbar.
        server.answer("UnBlock", 500, "{}");
        MyBlockActivity block = Robolectric.setupActivity(MyBlockActivity.class);
        RecyclerView list = block.findViewById(R.id.rvBlockList);
        Screens.idleUntil(() -> list.getAdapter() != null);
        clickRow(list, 0, R.id.tvUnblock);
        assertEquals(block.getString(R.string.unblock_failed), Screens.snackbar(block));
        assertEquals(2, list.getAdapter().getItemCount());

        // All unblocked elsewhere: the refresh answers none.
        server.answer("BlockList", 200, "{\"blockedUsers\":[]}");
        block.onRefresh();
        Screens.idleUntil(() -> block.findViewById(R.id.tvNoData).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());

        SwipeRefreshLayout refresh = block.findViewById(R.id.swipeRefresh);
        // The indicator is set on by hand and the server is stopped. The refresh request then
        // cannot connect, and the screen must still turn the indicator off.
        refresh.setRefreshing(true);
        server.stop();
        block.onRefresh();
        Screens.idleUntil(() -> !refresh.isRefreshing());
    }

    @SuppressWarnings("unchecked")
    @Test
    public void videoCallFetchesTheIceServersOnceAndOpensTheCallingScreen() {
        Screens.session(SIGNED_IN);
        server.answer("IceServer", 200, "{\"iceServers\":[{\"urls\":\"stun:localhost:3478\"}]}");
        VideoCallActivity call = Robolectric.setupActivity(VideoCallActivity.class);
        call.findViewById(R.id.CallBtn).performClick();
        Screens.idleUntil(() -> shadowOf(call).peekNextStartedActivityForResult() != null);
        // The second pass taps content1, which must open the calling screen with the same servers.
        // Only one request reaches the server, so the fetched list is reused.
        for (int tap = 0; tap < 2; tap++) {
            if (tap == 1) call.findViewById(R.id.content1).performClick();
            Intent calling = shadowOf(call).getNextStartedActivityForResult().intent;
            assertEquals(CallingActivity.class.getName(), calling.getComponent().getClassName());
            assertTrue(calling.getBooleanExtra(IntentKeys.IS_VIDEO_CALL, false));
            assertEquals(1, ((ArrayList<IceConfig.IceServer>) calling.getSerializableExtra(IntentKeys.ICE_SERVERS)).size());
        }
        assertEquals(1, server.events.size());
    }

    @Test
    public void videoCallWithoutANetworkShowsTheAlertAndFetchesNothing() {
        Screens.session(SIGNED_IN);
        VideoCallActivity call = Robolectric.setupActivity(VideoCallActivity.class);
        // Removes the active network before the tap.
        shadowOf((ConnectivityManager) call.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        call.findViewById(R.id.CallBtn).performClick();
        TextView alert = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(call.getString(R.string.error_no_internet), alert.getText().toString());
        // No calling screen is started and no request is sent.
        assertNull(shadowOf(call).getNextStartedActivityForResult());
        assertTrue(server.events.isEmpty());
    }

    @Test
    public void returnFromACallShowsAnInterstitialOnEveryThirdResume() {
        Screens.session(SIGNED_IN);
        server.answer("IceServer", 200, "{\"iceServers\":[]}");
        ActivityController<VideoCallActivity> controller = Robolectric.buildActivity(VideoCallActivity.class).setup();
        VideoCallActivity call = controller.get();
        // resumeCount is 1 after setup and is checked to rise by one with each return from the
        // call. Only the return in the third pass, when the count stood at 3, adds an
        // interstitial.
        for (int resumes = 1; resumes <= 3; resumes++) {
            assertEquals(resumes, AdManager.resumeCount);
            int shown = AdManager.interstitialCount;
            call.findViewById(R.id.CallBtn).performClick();
            Screens.idleUntil(() -> shadowOf(call).peekNextStartedActivityForResult() != null);
            controller.pause();
            // The activity is paused before the result is delivered and resumed after, as on a
            // real return from the calling screen.
            shadowOf(call).receiveResult(shadowOf(call).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
            controller.resume();
            assertEquals(resumes == 3 ? shown + 1 : shown, AdManager.interstitialCount);
        }
        // Closes the ad that the third return showed.
        Screens.closeFallbackAd();
    }
}
