/*
 * Simulates a video call: a random entry of VideoGuideData.videoUrls plays while the front camera
 * preview shows on a SurfaceView drawn above it. PreviewCallback ties the camera to the surface,
 * opening it on create, restarting preview and orientation on change, and releasing it on destroy.
 * Once the video is prepared, a timer of 5 to 10 seconds ends the call through onBackPressed,
 * which the end button and playback errors also use. Music volume is zeroed for the call, toggled
 * by the speaker button and restored in onDestroy.
 */
package com.lanvatix.videocallguideandadvise.livechat.activity;

import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.lanvatix.videocallguideandadvise.R;
import com.lanvatix.videocallguideandadvise.livechat.ads.srkads.AdManager;
import com.lanvatix.videocallguideandadvise.livechat.videoguide.data.VideoGuideData;

import java.util.Collections;
import java.util.Random;

public class girlVideoCallActivity extends AppCompatActivity {
    MediaController mediaController;
    AudioManager audioManager;
    Camera camera;
    /**
     * True only while the preview runs; surfaceChanged reads it to stop a running preview before
     * rebinding.
     */
    boolean previewing;
    int callDuration;
    int cameraId;
    ImageView endButton;
    String videoUrl;
    SurfaceHolder surfaceHolder;
    SurfaceView surfaceView;
    VideoView videoView;
    /**
     * muteState and speakerState flip between 0 and 1 as their buttons are tapped.
     */
    int muteState;
    int speakerState;
    int originalVolume;

    private final class PreviewCallback implements SurfaceHolder.Callback {
        PreviewCallback() {
        }

        public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
            if (girlVideoCallActivity.this.previewing) {
                girlVideoCallActivity.this.camera.stopPreview();
                girlVideoCallActivity.this.previewing = false;
            }
            // With no front camera open, camera is null, the next call throws and the empty catch
            // swallows it, so no preview shows and previewing stays false.
            try {
                girlVideoCallActivity.this.camera.setPreviewDisplay(surfaceHolder);
                girlVideoCallActivity.this.camera.startPreview();
                girlVideoCallActivity.this.previewing = true;
                girlVideoCallActivity.setCameraOrientation(girlVideoCallActivity.this, girlVideoCallActivity.this.cameraId, girlVideoCallActivity.this.camera);
            } catch (Exception e) {
            }
        }

        public void surfaceCreated(SurfaceHolder surfaceHolder) {
            // openFrontCamera opens the first front-facing camera that it can, or none.
            girlVideoCallActivity.this.camera = girlVideoCallActivity.this.openFrontCamera();
            if (girlVideoCallActivity.this.camera != null)
                girlVideoCallActivity.this.camera.getParameters().getSupportedFocusModes().contains("auto");
        }

        /**
         * Releasing frees the camera for other apps; nulling it lets a later surfaceCreated open
         * it again.
         */
        public void surfaceDestroyed(SurfaceHolder holder) {
            if (girlVideoCallActivity.this.camera == null)
                return;
            girlVideoCallActivity.this.camera.stopPreview();
            girlVideoCallActivity.this.camera.release();
            girlVideoCallActivity.this.camera = null;
            girlVideoCallActivity.this.previewing = false;
        }
    }

    public girlVideoCallActivity() {
        this.cameraId = 0;
        this.muteState = 0;
        this.speakerState = 0;
    }

    /**
     * Combines display rotation with the camera's mounted orientation. A front camera is mirrored,
     * so the sum is subtracted from 360: sensor 270 at rotation 0 gives (360 - 270) % 360 = 90. A
     * back camera takes the difference: sensor 90 at rotation 90 gives (90 - 90 + 360) % 360 = 0.
     */
    public static void setCameraOrientation(Activity activity, int cameraId, Camera camera) {
        Camera.CameraInfo camInfo = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, camInfo);
        int degrees = 0;
        switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }
        if (camInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            degrees = (360 - ((camInfo.orientation + degrees) % 360)) % 360;
        } else {
            degrees = ((camInfo.orientation - degrees) + 360) % 360;
        }
        camera.setDisplayOrientation(degrees);
    }

    /**
     * Scans the cameras until one that faces the front opens, and keeps its index in cameraId.
     * Returns null when there is none or each is held by another app.
     */
    public Camera openFrontCamera() {
        Camera cam = null;
        Camera.CameraInfo camInfo = new Camera.CameraInfo();
        int numberOfCameras = Camera.getNumberOfCameras();
        // Stops at the first camera that opens; a front camera that fails is logged and the scan
        // continues.
        for (int i = 0; i < numberOfCameras && cam == null; i++) {
            Camera.getCameraInfo(i, camInfo);
            if (camInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                try {
                    cam = Camera.open(i);
                    this.cameraId = i;
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        }
        return cam;
    }

    public void onBackPressed() {
        // Playback stops before the exit ad; the default back handling is not called.
        if (this.videoView.isPlaying()) {
            this.videoView.pause();
            this.videoView.stopPlayback();
        }
        AdManager.showExitAd(this);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.srk_camera);
        AdManager.initialize(this);
        this.audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Flags 0 shows no volume UI. The call starts silent until the speaker button turns it
        // up; onDestroy puts the user's volume back.
        this.originalVolume = this.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        this.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        // Shuffling reorders the shared list in place and element 0 becomes this call's video; an
        // empty list throws at get(0).
        Collections.shuffle(VideoGuideData.videoUrls);
        this.videoUrl = VideoGuideData.videoUrls.get(0);

        this.surfaceView = findViewById(R.id.surfaceView1);
        this.surfaceHolder = this.surfaceView.getHolder();
        this.surfaceHolder.addCallback(new PreviewCallback());
        this.surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        // Keeps the camera preview drawn over the VideoView.
        this.surfaceView.setZOrderOnTop(true);
        this.videoView = findViewById(R.id.video);
        this.endButton = findViewById(R.id.end);
        this.mediaController = null;
        // Hidden until onPrepared, so the end button appears only once the video can play.
        this.endButton.setVisibility(View.GONE);
        // nextInt(5001) gives 0 to 5000, so a call lasts 5000 to 10000 ms after the video is
        // prepared.
        this.callDuration = new Random().nextInt(5001) + 5000;
        this.videoView.setVideoURI(Uri.parse(this.videoUrl));
        // A null controller leaves the video without playback controls.
        this.videoView.setMediaController(this.mediaController);
        this.videoView.requestFocus();
        this.videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            public void onPrepared(MediaPlayer mp) {
                girlVideoCallActivity.this.endButton.setVisibility(View.VISIBLE);
                girlVideoCallActivity.this.videoView.start();
                // The timer starts only once the video is prepared, so loading time is not
                // counted. A call already ended by the user is not ended again.
                new Handler().postDelayed(()->{ if (!isFinishing()) onBackPressed(); }, girlVideoCallActivity.this.callDuration);
            }
        });
        this.videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                girlVideoCallActivity.this.onBackPressed();
                return false;
            }
        });
        this.endButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });

        final ImageView muteBtn = findViewById(R.id.mute_btn);
        muteBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Only the flag and the icon change here.
                if (muteState == 0) {
                    muteState = 1;
                    muteBtn.setImageResource(R.drawable.ic_mike_off);
                } else {
                    muteState = 0;
                    muteBtn.setImageResource(R.drawable.ic_mike_on);
                }
            }
        });

        final ImageView voiceBtn = findViewById(R.id.voice_btn);
        voiceBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Turning the speaker on raises the music stream with no volume UI; a second tap
                // zeroes it again.
                if (speakerState == 0) {
                    speakerState = 1;
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 100, 0);
                    voiceBtn.setImageResource(R.drawable.speaker_on);
                    return;
                }
                speakerState = 0;
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
                voiceBtn.setImageResource(R.drawable.speaker_off);
            }
        });
    }

    public void onDestroy() {
        super.onDestroy();
        // Writes back the volume saved in onCreate, whether or not the speaker was ever turned on.
        this.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, this.originalVolume, 0);
    }
}
