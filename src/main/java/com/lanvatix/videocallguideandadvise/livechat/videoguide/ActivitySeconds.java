/*
 * Shows one saved contact and schedules its video call a chosen number of seconds from now. Name,
 * number, image path, position and video path arrive as intent extras. The round seek bar writes
 * its progress plus two into secondsText, and the call button makes scheduleCall read that text
 * back. scheduleCall sets an alarm that broadcasts to CallAlarmReceiver with those extras, then
 * opens the home screen and finishes. Delete removes the contact's rows from CallDatabase and
 * closes the screen.
 */
package com.lanvatix.videocallguideandadvise.livechat.videoguide;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.jesusm.holocircleseekbar.lib.HoloCircleSeekBar;
import com.lanvatix.videocallguideandadvise.R;
import com.lanvatix.videocallguideandadvise.livechat.ads.srkads.AdManager;
import com.lanvatix.videocallguideandadvise.livechat.ads.srkads.NativeAdHelper;
import com.lanvatix.videocallguideandadvise.livechat.videoguide.components.receiver.CallAlarmReceiver;

import de.hdodenhof.circleimageview.CircleImageView;

public class ActivitySeconds extends Activity {
    TextView secondsText;
    private TextView numberView;
    TextView nameText;
    String contactName, contactNumber, videoPath;
    Context context;
    CircleImageView userImage;
    Button editButton;
    CallDatabase database;
    ImageView backButton, deleteButton, videoCallButton;
    private String imagePath;
    /**
     * Sent to the receiver as the call extra, and it is never changed in this class, so it is
     * always true here.
     */
    boolean callFlag = true;
    int position;

    @SuppressLint("WrongConstant")
    public void scheduleCall() {
        // secondsText must hold a whole number, and the seek bar keeps it at progress + 2, so a
        // progress of 8 gives 10 seconds and an alarm 10,000 ms from now.
        int seconds = Integer.parseInt(secondsText.getText().toString());
        Intent intent = new Intent(this, CallAlarmReceiver.class);
        intent.putExtra(CallDatabase.NAME_KEY, contactName);
        intent.putExtra(CallDatabase.NUMBER_KEY, contactNumber);
        intent.putExtra("call", callFlag);
        intent.putExtra("position", position);
        intent.putExtra("videoPath", videoPath);
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // This uses the same request code and receiver as ActivitySet_Schedule, and Android
        // matches pending intents without their extras, so both screens get the same
        // PendingIntent. FLAG_UPDATE_CURRENT swaps in the new extras, and AlarmManager.set
        // replaces any alarm already set with it, which leaves at most one pending call from
        // either screen.
        PendingIntent callIntent = PendingIntent.getBroadcast(getApplicationContext(), 234324243, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // RTC_WAKEUP counts wall-clock milliseconds and wakes the device when the alarm is due.
        alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + seconds * 1000, callIntent);
        Toast.makeText(this, "Call set in " + seconds + " seconds", Toast.LENGTH_SHORT).show();


        // Go to the home screen
        Intent homeIntent = new Intent(Intent.ACTION_MAIN);
        homeIntent.addCategory(Intent.CATEGORY_HOME);
        // The home launcher is started as a new task, and finish then removes this screen so it is
        // not shown on return.
        homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(homeIntent);

        finish();
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onBackPressed() {
        // Back shows the exit ad through AdManager instead of finishing, just as in the list
        // screen.
        AdManager.showExitAd(ActivitySeconds.this);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.seconds_activity);
        new ActivityHelper(this);
        context = this;
        AdManager.initialize(this);
        FrameLayout adContainer = findViewById(R.id.MainContainer);
        ImageView adSquare = findViewById(R.id.img_square);

        new NativeAdHelper().loadNativeBannerAdWithPlaceholder(
                this,
                adContainer,
                adSquare
        );

        database = new CallDatabase(this);
        database.getWritableDatabase();
        getIntent().getIntExtra("imageid", 20);

        // Extras are read under the same keys the list screen writes. A missing string extra comes
        // back null, and a missing position comes back 0.
        contactName = getIntent().getStringExtra(CallDatabase.NAME_KEY);
        contactNumber = getIntent().getStringExtra(CallDatabase.NUMBER_KEY);
        imagePath = getIntent().getStringExtra("path");
        position = getIntent().getIntExtra("position", 0);
        videoPath = getIntent().getStringExtra("videoPath");
        userImage = findViewById(R.id.user);
        videoCallButton = findViewById(R.id.videoCall);
        nameText = findViewById(R.id.sname);
        numberView = findViewById(R.id.snumber);
        secondsText = findViewById(R.id.sec);
        backButton = findViewById(R.id.back);
        editButton = findViewById(R.id.edit);
        deleteButton = findViewById(R.id.delete);

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes every row that has both this number and this name, then closes; the list
                // screen reloads its rows in onResume.
                database.deleteCall(contactNumber, contactName);
                finish();
            }
        });
        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        videoCallButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scheduleCall();
            }
        });


        HoloCircleSeekBar seekBar;
        seekBar = findViewById(R.id.seekBar1);

        Log.e("skkk", "onCreate:111 " + imagePath);
        // Glide loads the image from the path into the round view off the main thread.
        Glide.with(context).load(imagePath).into(userImage);
        nameText.setText(contactName);

        numberView.setText(contactNumber);

        seekBar.setOnSeekBarChangeListener(new HoloCircleSeekBar.OnCircleSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(HoloCircleSeekBar holoCircleSeekBar) {

            }

            @Override
            public void onProgressChanged(HoloCircleSeekBar holoCircleSeekBar, int progress, boolean fromUser) {
                // Adds two to the progress, so a progress of 0 shows 2. Until the bar moves,
                // secondsText keeps whatever the layout gives it.
                secondsText.setText(String.valueOf(progress + 2));
            }

            @Override
            public void onStopTrackingTouch(HoloCircleSeekBar holoCircleSeekBar) {

            }
        });


    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
