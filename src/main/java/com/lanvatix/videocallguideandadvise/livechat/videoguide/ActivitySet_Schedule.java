/*
 * Shows one saved contact and schedules its video call for a clock time picked in a
 * TimePickerDialog. Contact data arrives as the same intent extras that ActivityScheduleCall
 * sends. The picker's listener writes hour and minute into the shared calendar field and shows the
 * result in timeText. scheduleCall then reads that calendar to set an alarm that broadcasts to
 * CallAlarmReceiver, opens the home screen and finishes. Delete removes the contact's rows from
 * CallDatabase and closes the screen.
 */
package com.lanvatix.videocallguideandadvise.livechat.videoguide;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.jesusm.holocircleseekbar.lib.HoloCircleSeekBar;
import com.lanvatix.videocallguideandadvise.R;
import com.lanvatix.videocallguideandadvise.livechat.ads.srkads.AdManager;
import com.lanvatix.videocallguideandadvise.livechat.ads.srkads.NativeAdHelper;
import com.lanvatix.videocallguideandadvise.livechat.videoguide.components.receiver.CallAlarmReceiver;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DateFormat;
import java.util.Calendar;

public class ActivitySet_Schedule extends Activity {
    TextView timeText;
    TextView secondsText, nameText;
    CircleImageView userImage;
    ImageView videoCallIcon, backButton, deleteButton, videoCallButton;
    String contactName, contactNumber, videoPath;
    private TextView numberView;
    /**
     * Starts at the moment the screen object is built, and the picker changes only hour and
     * minute, so the date, seconds and milliseconds stay from that moment. For example, built at
     * 10:15:42 and set to 18:30, it gives 18:30:42 today.
     */
    Calendar calendar = Calendar.getInstance();
    Button editButton;
    CallDatabase database;
    int position;
    private String imagePath;
    boolean callFlag = true;
    FrameLayout adContainer;

    /**
     * Formats date and time in the device locale, for display in timeText.
     */
    DateFormat dateFormat = DateFormat.getDateTimeInstance();
    /**
     * The picker's callback writes into the shared calendar, so scheduleCall sees the last time
     * the user picked.
     */
    TimePickerDialog.OnTimeSetListener timeSetListener = new TimePickerDialog.OnTimeSetListener() {
        @SuppressLint("WrongConstant")
        @Override
        public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
            // Only the clock fields are set here; scheduleCall moves the date forward when the
            // time has already passed.
            calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
            calendar.set(Calendar.MINUTE, minute);
            timeText.setText(dateFormat.format(calendar.getTime()));
        }
    };

    @SuppressLint("WrongConstant")
    public void scheduleCall() {

        Intent intent = new Intent(this, CallAlarmReceiver.class);
        intent.putExtra(CallDatabase.NAME_KEY, contactName);
        intent.putExtra(CallDatabase.NUMBER_KEY, contactNumber);
        // Always true, since callFlag is never changed in this class.
        intent.putExtra("call", callFlag);
        intent.putExtra("position", position);
        intent.putExtra("videoPath", videoPath);
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // This uses the same request code and receiver as ActivitySeconds, so its extras are
        // updated in place and this alarm replaces any call set from either screen.
        PendingIntent callIntent = PendingIntent.getBroadcast(getApplicationContext(), 234324243, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // A time earlier than now, such as 09:00 picked at 10:00 or no time picked, rings the next
        // day, as AlarmManager fires an alarm in the past right away.
        if (this.calendar.before(Calendar.getInstance()))
            this.calendar.add(Calendar.DATE, 1);
        // The alarm fires at the calendar's wall-clock millisecond and wakes the device.
        alarmManager.set(AlarmManager.RTC_WAKEUP, this.calendar.getTimeInMillis(), callIntent);

        // Go to the home screen
        Intent homeIntent = new Intent(Intent.ACTION_MAIN);
        homeIntent.addCategory(Intent.CATEGORY_HOME);
        startActivity(homeIntent);

        // finish runs after the home intent, so this screen is gone when the user comes back.
        finish();
    }

    @Override
    public void onBackPressed() {
        AdManager.showExitAd(ActivitySet_Schedule.this);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.setschedule);
        new ActivityHelper(this);
        AdManager.initialize(this);
        adContainer = findViewById(R.id.MainContainer);
        // videoCallButton here holds the square ad image and is passed as the ad view; the call
        // tap is wired on videoCallIcon.
        videoCallButton = findViewById(R.id.img_square);
        new NativeAdHelper().loadNativeBannerAdWithPlaceholder(this, adContainer, videoCallButton);
        database = new CallDatabase(this);
        database.getWritableDatabase();
        getIntent().getIntExtra("imageid", 20);

        // Extras are read under the keys the list screen writes. A missing string extra is null,
        // and a missing position is 0.
        contactName = getIntent().getStringExtra(CallDatabase.NAME_KEY);
        contactNumber = getIntent().getStringExtra(CallDatabase.NUMBER_KEY);
        imagePath = getIntent().getStringExtra("path");
        position = getIntent().getIntExtra("position", 0);
        videoPath = getIntent().getStringExtra("videoPath");
        userImage = findViewById(R.id.userrpo);
        videoCallIcon = findViewById(R.id.videoCall);
        nameText = findViewById(R.id.sname);
        numberView = findViewById(R.id.snumber);
        secondsText = findViewById(R.id.sec);
        backButton = findViewById(R.id.back);
        editButton = findViewById(R.id.edit);
        deleteButton = findViewById(R.id.delete);

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes every row that matches both this number and this name, then closes, and
                // the list screen reloads on resume.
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
        videoCallIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scheduleCall();
            }
        });
        HoloCircleSeekBar seekBar;
        seekBar = findViewById(R.id.seekBar1);

        Log.e("skkk", "onCreate:222 " + imagePath);

        // Sets the image straight from the path parsed as a URI, while ActivitySeconds loads the
        // same extra with Glide.
        userImage.setImageURI(Uri.parse(imagePath));
        nameText.setText(contactName);

        numberView.setText(contactNumber);

        seekBar.setOnSeekBarChangeListener(new HoloCircleSeekBar.OnCircleSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(HoloCircleSeekBar holoCircleSeekBar) {

            }

            @Override
            public void onProgressChanged(HoloCircleSeekBar holoCircleSeekBar, int progress, boolean fromUser) {
                // Shows the progress plus two, so a progress of 0 shows 2.
                secondsText.setText(String.valueOf(progress + 2));
            }

            @Override
            public void onStopTrackingTouch(HoloCircleSeekBar holoCircleSeekBar) {

            }
        });

        timeText = findViewById(R.id.timeBtn);
        timeText.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {
                // The dialog opens at the calendar's current hour and minute in 24-hour form, so a
                // second pick starts from the first.
                new TimePickerDialog(ActivitySet_Schedule.this, timeSetListener, calendar.get(Calendar.HOUR_OF_DAY),
                        calendar.get(Calendar.MINUTE), true).show();
            }
        });


    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
