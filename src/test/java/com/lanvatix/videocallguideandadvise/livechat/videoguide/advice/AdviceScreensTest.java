/*
 * Robolectric tests for the advice screens. Each row of WIRING opens a screen, clicks one control,
 * expects a given screen to be started, then presses back and expects the screen to finish. A last
 * back-press check covers the Voov screen. A second test covers the rate and exit buttons of the
 * closing Thankyou screen.
 */
package com.lanvatix.videocallguideandadvise.livechat.videoguide.advice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.lanvatix.videocallguideandadvise.R;
import com.lanvatix.videocallguideandadvise.livechat.activity.chatRoomActivity;
import com.lanvatix.videocallguideandadvise.livechat.videoguide.Thankyou;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdviceScreensTest {

    /**
     * Each row holds a screen class, the view id to click, and the class expected in the started
     * intent; several controls lead to the same screen.
     */
    private static final Object[][] WIRING = {
            {MenuActivity.class, R.id.btn1, LiveVideoChatAppActivity.class},
            {MenuActivity.class, R.id.btn2, MambaLiveStreamActivity.class},
            {MenuActivity.class, R.id.btn3, MogoLiveVideoChatActivity.class},
            {MenuActivity.class, R.id.btn4, LiveChatDownloadActivity.class},
            {MenuActivity.class, R.id.txtjoinLive, LiveChatDownloadActivity.class},
            {MenuActivity.class, R.id.txtjoinVideo, LiveVideoChatAppActivity.class},
            {LiveChatDownloadActivity.class, R.id.btn1, chatRoomActivity.class},
            {LiveChatDownloadActivity.class, R.id.btn2, chatRoomActivity.class},
            {LiveChatDownloadActivity.class, R.id.btn3, chatRoomActivity.class},
            {LiveVideoChatAppActivity.class, R.id.btn1, MogoLiveVideoChatActivity.class},
            {LiveVideoChatAppActivity.class, R.id.btn2, VLiveStreamLiveVideoActivity.class},
            {LiveVideoChatAppActivity.class, R.id.btn3, VoovLiveStreamActivity.class},
            {MambaLiveStreamActivity.class, R.id.backbuttoninfo, chatRoomActivity.class},
            {MogoLiveHotGirlActivity.class, R.id.btn1, MogoLiveVideoChatActivity.class},
            {MogoLiveHotGirlActivity.class, R.id.btn3, VoovLiveStreamActivity.class},
            {MogoLiveVideoChatActivity.class, R.id.btn2, VLiveStreamLiveVideoActivity.class},
            {VLiveStreamLiveVideoActivity.class, R.id.btn3, chatRoomActivity.class},
            {VliveVideoStreamActivity.class, R.id.btn1, MogoLiveVideoChatActivity.class},
            {VliveVideoStreamActivity.class, R.id.btn2, VLiveStreamLiveVideoActivity.class},
    };

    /**
     * The casts from the Object rows to classes and ids are unchecked.
     */
    @SuppressWarnings("unchecked")
    @Test
    public void wiredControlsOpenTheirScreensAndBackGoesThroughTheExitAd() {
        for (Object[] wire : WIRING) {
            // Every row sets up a new screen, so one row's back press cannot affect the next.
            Activity screen = Robolectric.setupActivity((Class<? extends Activity>) wire[0]);
            screen.findViewById((Integer) wire[1]).performClick();
            Intent opened = shadowOf(screen).getNextStartedActivity();
            assertEquals(((Class<?>) wire[2]).getName(), opened.getComponent().getClassName());

            // Back must leave the screen finishing.
            screen.onBackPressed();
            assertTrue(screen.isFinishing());
        }
        // The Voov screen has no row of its own, so only its back press is checked.
        Activity voov = Robolectric.setupActivity(VoovLiveStreamActivity.class);
        voov.onBackPressed();
        assertTrue(voov.isFinishing());
    }

    @Test
    public void closingScreenExitsOrOpensTheStorePage() {
        Thankyou thanks = Robolectric.setupActivity(Thankyou.class);
        thanks.findViewById(R.id.Rateus).performClick();
        Intent store = shadowOf(thanks).getNextStartedActivity();
        // Rate us opens the app's own store page with ACTION_VIEW.
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.lanvatix.videocallguideandadvise", store.getDataString());

        thanks.findViewById(R.id.exit).performClick();
        // Exit finishes the screen.
        assertTrue(thanks.isFinishing());
    }
}
