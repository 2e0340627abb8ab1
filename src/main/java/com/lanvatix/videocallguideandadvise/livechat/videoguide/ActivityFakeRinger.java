/*
 * Simulates an incoming call screen for a caller whose name, number, video path and list position
 * arrive as intent extras. onCreate saves the ringer mode and ring and music volumes, posts an
 * ongoing notification with id 1001, mutes the alarm and music streams and starts the default
 * ringtone with repeating vibration. A touch listener on the call button turns a swipe into answer
 * or decline: answering stops the ringing, records startTime, acquires the proximity wake lock and
 * opens ActivityCamera with the same extras; declining stops the ringing and finishes. onDestroy
 * removes notice 1001, posts a missed-call notice when startTime was never set, and restores the
 * saved audio state.
 */
package com.lanvatix.videocallguideandadvise.livechat.videoguide;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;

import com.lanvatix.videocallguideandadvise.R;

public class ActivityFakeRinger extends AppCompatActivity {
    private NotificationManager notificationManager;
    private Resources resources;
    /**
     * Ring stream volume read at creation and written back in onDestroy.
     */
    private int ringVolume;
    private AudioManager audioManager;
    /**
     * Music stream volume read at creation and written back in onDestroy, after the music stream
     * is unmuted.
     */
    private int musicVolume;
    private ImageView ringView;
    ImageView ballView;
    private ImageButton endCallButton;
    private RelativeLayout callActionButtons;
    private TextView statusText;
    private PowerManager.WakeLock wakeLock;
    /**
     * Ringer mode at creation, put back first in onDestroy's restore block.
     */
    private int originalRingerMode;
    private MediaPlayer mediaPlayer;
    AnimationDrawable ballAnimation = null;
    boolean isCall = true;
    private ImageButton textButton;

    private ImageButton declineButton;
    private ImageButton answerButton;
    private ImageButton callButton;
    private Ringtone ringtone;
    private Vibrator vibrator;
    String videoPath;
    /**
     * Zero until the call is answered by a swipe; onDestroy uses a positive value to tell an
     * answered call from a missed one.
     */
    private long startTime;
    private String phoneNumber;
    private String callerName;
    private int position;

    public ActivityFakeRinger() {
        new Handler();
    }

    /**
     * Back closes the screen like a decline; if the call was not answered, onDestroy then posts
     * the missed-call notice.
     */
    public void onBackPressed() {
        finish();
    }

    /**
     * Closes the screen; the ringing, notices and audio state are then handled by onDestroy.
     */
    public void onClickEndCall(View view) {
        this.stopMediaPlayer();
        this.finish();
    }

    @SuppressLint({"InvalidWakeLockTag"})
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void onCreate(Bundle savedInstanceState) {
        // requestFeature has to run before any content is set, so it comes ahead of super.onCreate
        // and setContentView.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fake_ringeractivity);
        Window window = getWindow();
        final Bundle bundle = this.getIntent().getExtras();
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        NotificationCompat.Builder notBuilder = new NotificationCompat.Builder(this);
        TextView phoneNumberText = findViewById(R.id.phoneNumber);
        TextView nameText = findViewById(R.id.callerName);
        final Animation expandAnimation = AnimationUtils.loadAnimation(this, R.anim.ring_expand);
        final Animation shrinkAnimation = AnimationUtils.loadAnimation(this, R.anim.ring_shrink);
        ImageView contactPhoto = findViewById(R.id.contactPhoto);
        final ContentResolver resolver = this.getContentResolver();
        this.resources = this.getResources();
        this.audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        this.notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        // It is not reference counted, so the single release in onDestroy frees it however many
        // times it was acquired.
        this.wakeLock = powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "Tag");
        this.originalRingerMode = this.audioManager.getRingerMode();
        this.ringVolume = this.audioManager.getStreamVolume(AudioManager.STREAM_RING);
        this.musicVolume = this.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        this.callActionButtons = findViewById(R.id.callActionButtons);
        this.callButton = findViewById(R.id.callActionButton);
        this.answerButton = findViewById(R.id.callActionAnswer);
        this.declineButton = findViewById(R.id.callActionDecline);
        this.textButton = findViewById(R.id.callActionText);
        this.endCallButton = findViewById(R.id.endCall);
        this.statusText = findViewById(R.id.callStatus);
        final TextView durationText = findViewById(R.id.callDuration);
        RelativeLayout main = findViewById(R.id.main);

        ringView = findViewById(R.id.ring);
        ballView = findViewById(R.id.ball);

        // The ball's background has to be an AnimationDrawable in the layout, or this cast throws.
        ballAnimation = (AnimationDrawable) ballView.getBackground();
        ballAnimation.start();

        this.callerName = this.getIntent().getStringExtra(CallDatabase.NAME_KEY);
        this.phoneNumber = this.getIntent().getStringExtra(CallDatabase.NUMBER_KEY);
        nameText.setText(this.callerName);
        phoneNumberText.setText(this.phoneNumber);
        this.videoPath = this.getIntent().getStringExtra("videoPath");
        this.position = this.getIntent().getIntExtra("position", 0);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);

        this.wakeLock.setReferenceCounted(false);
        notBuilder.setSmallIcon(R.drawable.ic_call);
        notBuilder.setOngoing(true);
        notBuilder.setContentTitle(this.callerName);
        notBuilder.setColor(Color.rgb(4, 137, 209));
        notBuilder.setContentText(this.resources.getString(R.string.incoming_call));
        // Id 1001 is the ongoing incoming-call notice; onDestroy cancels the same id.
        this.notificationManager.notify(1001, notBuilder.build());
        // Alarm and music stay muted for the life of the screen; unmuteStreams in onDestroy undoes
        // this.
        this.muteStreams();
        // Swiping right answers the call, swiping in any other direction declines it
        this.callButton.setOnTouchListener(new View.OnTouchListener() {
            // Touch origin from ACTION_DOWN and latest position from ACTION_MOVE, both in the
            // button's own pixel coordinates.
            float startX = 0.0F;
            float currentX = 0.0F;
            float startY = 0.0F;
            float currentY = 0.0F;

            @SuppressLint({"WrongConstant"})
            public boolean onTouch(View view, MotionEvent event) {
                int action = event.getAction();
                // A touch down records the touch origin and shows the answer, decline and text
                // buttons in place of the call button.
                if (action == MotionEvent.ACTION_DOWN) {
                    this.startX = event.getX();
                    this.startY = event.getY();
                    ringView.startAnimation(expandAnimation);
                    ballAnimation.stop();
                    answerButton.setVisibility(View.VISIBLE);
                    declineButton.setVisibility(View.VISIBLE);
                    textButton.setVisibility(View.VISIBLE);
                    callButton.setVisibility(View.INVISIBLE);
                } else {
                    float swipeThreshold = 200.0F;
                    // Rightward is tested first, so a diagonal swipe that passes the threshold both
                    // rightward and vertically answers.
                    if (action == MotionEvent.ACTION_MOVE) {
                        this.currentX = event.getX();
                        this.currentY = event.getY();
                        // Example: a touch down at x = 100 answers once a move reaches x = 301,
                        // since 301 - 200 > 100; at x = 300 nothing happens yet.
                        if (this.currentX - swipeThreshold > this.startX) {
                            // Removing the slide controls from the layout takes them off the
                            // screen, and the end call button is shown in their place.
                            callActionButtons.removeView(callButton);
                            callActionButtons.removeView(ringView);
                            callActionButtons.removeView(answerButton);
                            callActionButtons.removeView(declineButton);
                            callActionButtons.removeView(textButton);
                            statusText.setText("");
                            stopRinging();
                            startTime = System.currentTimeMillis();
                            endCallButton.setVisibility(View.VISIBLE);
                            // The proximity wake lock lets the proximity sensor turn the screen
                            // off during the answered call.
                            wakeLock.acquire();
                            Intent cameraIntent = new Intent(ActivityFakeRinger.this, ActivityCamera.class);
                            // The camera screen starts a fresh task.
                            cameraIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            cameraIntent.putExtra(CallDatabase.NAME_KEY, callerName);
                            cameraIntent.putExtra(CallDatabase.NUMBER_KEY, phoneNumber);
                            cameraIntent.putExtra("call", isCall);
                            cameraIntent.putExtra("position", position);
                            cameraIntent.putExtra("videoPath", videoPath);
                            startActivity(cameraIntent);
                        } else if (this.currentX + swipeThreshold < this.startX) {
                            stopRinging();
                            finish();
                        } else if (this.currentY + swipeThreshold < this.startY) {
                            stopRinging();
                            finish();
                        } else if (this.currentY - swipeThreshold > this.startY) {
                            stopRinging();
                            finish();
                        }
                    } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                        answerButton.setVisibility(View.INVISIBLE);
                        declineButton.setVisibility(View.INVISIBLE);
                        textButton.setVisibility(View.INVISIBLE);
                        ringView.startAnimation(shrinkAnimation);
                        ballAnimation.stop();
                        callButton.setVisibility(View.VISIBLE);
                    }
                }
                // Returning false leaves the event to the button's own touch handling as well.
                return false;
            }
        });



        final Animation pulseAnimation = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.call_status_pulse);
        this.statusText.startAnimation(pulseAnimation);
        // The device's default ringtone plays until stopRinging stops it.
        ringtone = RingtoneManager.getRingtone(getApplicationContext(), RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
        vibrator = (Vibrator)this.getSystemService(Context.VIBRATOR_SERVICE);
        ringtone.play();
        // The pattern waits 1000 ms, vibrates 1000 ms, waits 1000 ms, vibrates 1000 ms and waits
        // 1000 ms; repeat index 0 loops it from the start until vibrator.cancel in stopRinging.
        vibrator.vibrate(new long[]{1000, 1000, 1000, 1000, 1000}, 0);
    }

    public void onDestroy() {
        super.onDestroy();
        // The notices and the audio restore are two try blocks, so a failing notice still leaves
        // the wake lock, ringer, volumes and ringing restored.
        try {
            this.stopMediaPlayer();
            this.notificationManager.cancel(1001);
            // startTime is only set by the answer swipe, so a positive value means the call was
            // answered; otherwise it counts as missed.
            if(this.startTime > 0L) {
                this.handleCallEnd();
            } else {
                this.showMissedCallNotification();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            this.wakeLock.release();
            this.audioManager.setRingerMode(this.originalRingerMode);
            // Flag 0 changes the volume without showing UI.
            this.audioManager.setStreamVolume(AudioManager.STREAM_RING, this.ringVolume, 0);
            // Back and onClickEndCall do not stop the ringtone or vibration themselves, so on
            // those paths this is where they stop.
            this.stopRinging();
            this.unmuteStreams();
            this.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, this.musicVolume, 0);
        } catch (Exception e) {
                        e.printStackTrace();
        }

    }
    @SuppressLint({"WrongConstant"})
    private void showMissedCallNotification() {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        builder.setSmallIcon(android.R.drawable.stat_notify_missed_call);
        builder.setContentTitle(this.callerName);
        builder.setContentText(this.resources.getString(R.string.missed_call));
        builder.setColor(Color.rgb(4, 137, 209));
        builder.setAutoCancel(true);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setType("vnd.android.cursor.dir/calls");
        // Tapping the notice opens the call log view.
        builder.setContentIntent(PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT));
        intent.setType("vnd.android.cursor.dir/calls");
        this.notificationManager.notify(1002, builder.build());
    }

    private void muteStreams() {
        this.audioManager.setStreamMute(AudioManager.STREAM_ALARM, true);
        this.audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
    }
    /**
     * Used by every decline path, the answer path and onDestroy, so it can run more than once for
     * the same ringtone.
     */
    private void stopRinging() {
        this.vibrator.cancel();
        this.ringtone.stop();
    }
    private void stopMediaPlayer() {
        // With no player set this does nothing.
        if(this.mediaPlayer != null && this.mediaPlayer.isPlaying()) {
            this.mediaPlayer.stop();
        }

    }

    private void unmuteStreams() {
        this.audioManager.setStreamMute(AudioManager.STREAM_ALARM, false);
        this.audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
    }

    private void handleCallEnd() {
    }
}
