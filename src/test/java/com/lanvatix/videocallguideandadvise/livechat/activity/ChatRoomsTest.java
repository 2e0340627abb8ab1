/*
 * Drives the chat-room grid, the advice list and the guide's video call screen under Robolectric.
 * The grid test checks nine numbered rooms with visitor counts from 50 to 998. It also checks that
 * a click stores the room name in VideoGuideData and opens AdviceActivity, whose list shows
 * VideoGuideData.items and opens the call. The call tests fill VideoGuideData.videoUrls, register
 * cameras with ShadowCamera and fire the preview surface's callbacks by hand. They check playback,
 * the mute and speaker toggles, the timed end, the choice of camera and the restored volume.
 */
package com.lanvatix.videocallguideandadvise.livechat.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Camera;
import android.media.AudioManager;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.lanvatix.videocallguideandadvise.R;
import com.lanvatix.videocallguideandadvise.livechat.videoguide.data.VideoGuideData;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;

@RunWith(RobolectricTestRunner.class)
public class ChatRoomsTest {

    @Test
    public void roomsAreNumberedWithCountsAndARoomOpensItsAdviceList() {
        chatRoomActivity rooms = Robolectric.setupActivity(chatRoomActivity.class);
        GridView grid = rooms.findViewById(R.id.customgrid);
        // There are nine rooms, and each is labelled with its one-based position.
        assertEquals(9, grid.getAdapter().getCount());
        for (int position = 0; position < 9; position++) {
            View room = grid.getAdapter().getView(position, null, grid);
            assertEquals("Chat Room - " + (position + 1), ((TextView) room.findViewById(R.id.txtroom)).getText().toString());
            int people = Integer.parseInt(((TextView) room.findViewById(R.id.txtusers)).getText().toString());
            // The count is random, so only its range is checked.
            assertTrue(people >= 50 && people <= 998);
        }
        // Position 2 is room 3; the name stored on click has no dash, unlike the grid label.
        grid.getAdapter().getView(2, null, grid).performClick();
        assertEquals("Chat Room 3", VideoGuideData.roomName);
        assertEquals(AdviceActivity.class.getName(), shadowOf(rooms).getNextStartedActivity().getComponent().getClassName());

        // items is static and shared between tests, so it is reset before AdviceActivity reads it.
        VideoGuideData.items.clear();
        VideoGuideData.items.addAll(Arrays.asList("Light your face", "Check your sound"));
        AdviceActivity advice = Robolectric.setupActivity(AdviceActivity.class);
        // The title comes from the roomName set by the click above, which survives in the static
        // field into the new activity.
        assertEquals("Chat Room 3", ((TextView) advice.findViewById(R.id.roomTitle)).getText().toString());
        ListView entries = advice.findViewById(R.id.adviceList);
        assertEquals(2, entries.getAdapter().getCount());
        // Clicking the second row (position 1, id 1) opens the video call screen.
        entries.performItemClick(null, 1, 1);
        assertEquals(girlVideoCallActivity.class.getName(), shadowOf(advice).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void guideVideoCallPlaysPreviewsTogglesAndEndsItself() {
        // videoUrls is static, so it is filled before the activity starts. The check below accepts
        // whichever of the two addresses the screen plays.
        VideoGuideData.videoUrls.clear();
        VideoGuideData.videoUrls.addAll(Arrays.asList("https://videos.test/a.mp4", "https://videos.test/b.mp4"));
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        // Camera 0 is registered as front-facing, so the screen has a front camera to open.
        ShadowCamera.addCameraInfo(0, front);
        girlVideoCallActivity call = Robolectric.setupActivity(girlVideoCallActivity.class);

        // Robolectric creates no surfaces by itself, so the callbacks are fired here before the
        // test checks that the camera is previewing.
        runPreview(call);
        assertTrue(shadowOf(call.camera).isPreviewing());

        VideoView video = call.findViewById(R.id.video);
        assertTrue(VideoGuideData.videoUrls.contains(shadowOf(video).getVideoURIString()));
        // The end control stays hidden until the video reports that it is prepared.
        assertEquals(View.GONE, call.findViewById(R.id.end).getVisibility());
        // The test calls the prepared listener itself; afterwards the end control shows and
        // playback runs.
        shadowOf(video).getOnPreparedListener().onPrepared(null);
        assertEquals(View.VISIBLE, call.findViewById(R.id.end).getVisibility());
        assertTrue(video.isPlaying());

        ImageView mute = call.findViewById(R.id.mute_btn);
        // Each tap flips the mute state, and the drawable's resource id shows the current state.
        mute.performClick();
        assertEquals(R.drawable.ic_mike_off, shadowOf(mute.getDrawable()).getCreatedFromResId());
        mute.performClick();
        assertEquals(R.drawable.ic_mike_on, shadowOf(mute.getDrawable()).getCreatedFromResId());
        ImageView speaker = call.findViewById(R.id.voice_btn);
        AudioManager audio = (AudioManager) call.getSystemService(Context.AUDIO_SERVICE);
        // The speaker toggle also sets the music stream volume: on raises it above 0, and off sets
        // it to 0.
        speaker.performClick();
        assertEquals(R.drawable.speaker_on, shadowOf(speaker.getDrawable()).getCreatedFromResId());
        assertTrue(audio.getStreamVolume(AudioManager.STREAM_MUSIC) > 0);
        speaker.performClick();
        assertEquals(R.drawable.speaker_off, shadowOf(speaker.getDrawable()).getCreatedFromResId());
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        // The call ends on a delayed timer: it has not finished after 4999 ms, but it has by 10000
        // ms in total.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4999));
        assertFalse(call.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5001));
        assertTrue(call.isFinishing());
    }

    /**
     * Fires each registered surface callback with a created surface and a 320 by 240 size change.
     */
    private static void runPreview(girlVideoCallActivity call) {
        SurfaceView preview = call.findViewById(R.id.surfaceView1);
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder());
            callback.surfaceChanged(preview.getHolder(), 0, 320, 240);
        }
    }

    @Test
    public void guideVideoCallOpensOneFrontCameraOrGoesOnWithoutAndGivesTheVolumeBack() {
        VideoGuideData.videoUrls.clear();
        VideoGuideData.videoUrls.add("https://videos.test/a.mp4");
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Only a back camera exists at first, so the screen has to go on without opening a camera.
        ShadowCamera.addCameraInfo(0, back);
        ActivityController<girlVideoCallActivity> controller = Robolectric.buildActivity(girlVideoCallActivity.class);
        AudioManager audio = (AudioManager) controller.get().getSystemService(Context.AUDIO_SERVICE);
        // The music volume is set to 5 before setup, so the test can see it given back on destroy.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        runPreview(controller.setup().get());
        // With no front camera, the camera field stays null and the surface callbacks still run
        // without error.
        assertNull(controller.get().camera);
        SurfaceView preview = controller.get().findViewById(R.id.surfaceView1);
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            // Tearing down the surface does not restore the volume, which is 0 even though the
            // speaker control was never touched; only destroying the activity returns it to 5.
            callback.surfaceDestroyed(preview.getHolder());
        }
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        controller.destroy();
        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        // Camera 0 is still the back camera registered above, and cameras 1 and 2 are both
        // front-facing.
        ShadowCamera.addCameraInfo(1, front);
        ShadowCamera.addCameraInfo(2, front);
        girlVideoCallActivity call = Robolectric.setupActivity(girlVideoCallActivity.class);
        runPreview(call);
        // The screen picks the lowest-numbered front camera, skipping the back camera at 0.
        assertEquals(1, call.cameraId);
        // The second front camera is left free.
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        assertTrue(shadowOf(call.camera).isPreviewing());
    }
}
