/*
 * Robolectric tests that walk the fake-call flow from end to end. A contact is added through the
 * add screen, shows up in the instant and schedule lists, and opens the seconds or schedule
 * screen, which sets an AlarmManager alarm. Handing that alarm's saved intent to CallAlarmReceiver
 * starts the ringer. There, a swipe right opens the camera screen playing the contact's video,
 * while the other swipes end with notification 1002. Helpers answer document pickers with fixed
 * content URIs and build intents with the same extras, so later screens can be opened without a
 * stored contact.
 */
package com.lanvatix.videocallguideandadvise.livechat.videoguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Camera;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.lanvatix.videocallguideandadvise.R;
import com.lanvatix.videocallguideandadvise.livechat.videoguide.components.receiver.CallAlarmReceiver;

import java.io.ByteArrayInputStream;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class FakeCallTest {

    /**
     * Content URIs returned from the pickers; later checks only compare their text, and the image
     * one also gets an empty stream registered in setup.
     */
    private static final String IMAGE = "content://com.android.providers.media.documents/document/image%3A7";
    private static final String VIDEO = "content://com.android.providers.media.documents/document/video%3A8";

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void deviceHasARingtoneAndThePickedImage() {
        // Registers the default ringtone with ShadowMediaPlayer, which rejects a data source it
        // has no media info for, so playing that ringtone in these tests can get past
        // setDataSource.
        Uri ringtone = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, ringtone), new ShadowMediaPlayer.MediaInfo());
        // Any read of the picked image URI gets an empty stream.
        shadowOf(app.getContentResolver()).registerInputStream(Uri.parse(IMAGE), new ByteArrayInputStream(new byte[0]));
    }
    /**
     * Field initialisers run in declaration order, so this one can use app even though it is
     * written below the setup method.
     */
    private final ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));

    private void addContact(String name, String number) {
        Activity add = Robolectric.setupActivity(ActivityAdd_Person.class);
        ((EditText) add.findViewById(R.id.nameEdit)).setText(name);
        ((EditText) add.findViewById(R.id.phoneEdit)).setText(number);
        // Each picker click must be answered at once by pickDocument, which reads the intent just
        // started; the image is picked before the video.
        add.findViewById(R.id.pickImage).performClick();
        pickDocument(add, IMAGE);
        add.findViewById(R.id.pickVideo).performClick();
        pickDocument(add, VIDEO);
        add.findViewById(R.id.save).performClick();
        // Saving is expected to close the add screen.
        assertTrue(add.isFinishing());
    }

    private void pickDocument(Activity activity, String address) {
        // Takes the next started intent, which must be the document picker, and returns the URI as
        // an OK result; receiveResult passes that result to the screen's onActivityResult.
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.parse(address)));
    }

    private Intent openFromList(Class<? extends Activity> list) {
        Activity screen = Robolectric.setupActivity(list);
        ListView rows = screen.findViewById(R.id.listView1);
        // Exactly one row is expected: the contact added just before.
        assertEquals(1, rows.getAdapter().getCount());
        // The row view is built from the adapter with no recycled view, then clicked as position 0
        // with id 0.
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals("Maya", ((TextView) row.findViewById(R.id.name)).getText().toString());
        rows.performItemClick(row, 0, 0);
        return shadowOf(screen).getNextStartedActivity();
    }

    private static Intent contactIntent(Class<? extends Activity> screen) {
        // Carries name, number, image path and video path, the extras the list screens are checked
        // to pass on, so screens open for Maya without her being stored.
        return new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra(CallDatabase.NAME_KEY, "Maya").putExtra(CallDatabase.NUMBER_KEY, "5550101")
                .putExtra("path", IMAGE).putExtra("videoPath", VIDEO);
    }

    private static void touch(View view, int action, float x, float y) {
        // One event with its down and event times both set to now and no meta state; callers send
        // DOWN and then MOVE or UP themselves.
        view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0));
    }

    @Test
    public void addedContactShowsInBothListsAndOpensItsScreens() {
        Activity empty = Robolectric.setupActivity(ActivityInstantCall.class);
        // Before any contact exists, the instant-call list shows its empty-state text.
        assertEquals(View.VISIBLE, empty.findViewById(R.id.txtNoFound).getVisibility());

        addContact("Maya", "5550101");

        Intent seconds = openFromList(ActivityInstantCall.class);
        // The instant-call list opens the seconds screen and the schedule list opens the schedule
        // screen, both for the same stored contact.
        assertEquals(ActivitySeconds.class.getName(), seconds.getComponent().getClassName());
        assertEquals("5550101", seconds.getStringExtra(CallDatabase.NUMBER_KEY));
        assertEquals(VIDEO, seconds.getStringExtra("videoPath"));
        Intent schedule = openFromList(ActivityScheduleCall.class);
        assertEquals(ActivitySet_Schedule.class.getName(), schedule.getComponent().getClassName());
        assertEquals(IMAGE, schedule.getStringExtra("path"));
    }

    @Test
    public void seekBarSetsTheSecondsAndTheCallRingsThatLateThroughTheReceiver() {
        ActivitySeconds screen = Robolectric.buildActivity(ActivitySeconds.class, contactIntent(ActivitySeconds.class)).setup().get();
        View seekBar = screen.findViewById(R.id.seekBar1);
        // The right-hand end of the circle is a quarter turn: progress 25.
        touch(seekBar, MotionEvent.ACTION_DOWN, seekBar.getWidth(), seekBar.getHeight() / 2f);
        touch(seekBar, MotionEvent.ACTION_UP, seekBar.getWidth(), seekBar.getHeight() / 2f);
        // The screen shows 27 for this touch, two more than the progress, and the alarm below is
        // checked against those 27 seconds.
        assertEquals("27", ((TextView) screen.findViewById(R.id.sec)).getText().toString());

        // Taken before the click, so trigger minus this time is 27000 ms plus what the click took;
        // the check allows 1000 ms either way.
        long before = System.currentTimeMillis();
        screen.findViewById(R.id.videoCall).performClick();
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(27000, alarm.triggerAtTime - before, 1000);
        // After setting the alarm, the screen sends the user home and finishes.
        assertTrue(shadowOf(screen).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        assertTrue(screen.isFinishing());

        // Fires the alarm by hand: the intent saved in its PendingIntent goes straight to the
        // receiver.
        new CallAlarmReceiver().onReceive(app, shadowOf(alarm.operation).getSavedIntent());
        Intent ringer = shadowOf(app).getNextStartedActivity();
        assertEquals(ActivityFakeRinger.class.getName(), ringer.getComponent().getClassName());
        // The receiver starts the ringer from the application context, where Android requires
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue((ringer.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals("Maya", ringer.getStringExtra(CallDatabase.NAME_KEY));
        assertEquals(VIDEO, ringer.getStringExtra("videoPath"));

        // A second screen for Bob sets an alarm whose saved intent names Bob, so each alarm takes
        // its extras from the screen that set it.
        Robolectric.buildActivity(ActivitySeconds.class, contactIntent(ActivitySeconds.class).putExtra(CallDatabase.NAME_KEY, "Bob")).setup().get().findViewById(R.id.videoCall).performClick();
        assertEquals("Bob", shadowOf(alarms.getNextScheduledAlarm().operation).getSavedIntent().getStringExtra(CallDatabase.NAME_KEY));
    }

    @Test
    public void pickedTimeOfDaySetsTheAlarmInPlaceOfAPendingOne() {
        // Sets Maya's alarm first, so there is a pending one for the schedule screen to replace.
        Robolectric.buildActivity(ActivitySeconds.class, contactIntent(ActivitySeconds.class)).setup().get().findViewById(R.id.videoCall).performClick();
        ActivitySet_Schedule screen = Robolectric.buildActivity(ActivitySet_Schedule.class, contactIntent(ActivitySet_Schedule.class).putExtra(CallDatabase.NAME_KEY, "Bob")).setup().get();
        screen.findViewById(R.id.timeBtn).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(14, 30);
        // Picks 14:30 and confirms it through the dialog's own positive button, as a user would.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        screen.findViewById(R.id.videoCall).performClick();
        // One alarm remains and it is Bob's, so the new alarm took the place of Maya's.
        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals("Bob", shadowOf(alarm.operation).getSavedIntent().getStringExtra(CallDatabase.NAME_KEY));
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.triggerAtTime);
        // Read in the default time zone, the trigger falls at 14:30 on whichever day the screen
        // chose.
        assertEquals(14, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, at.get(Calendar.MINUTE));
    }

    @Test
    public void aTimeOfDayThatHasPassedRingsTheNextDay() {
        ActivitySet_Schedule screen = Robolectric.buildActivity(ActivitySet_Schedule.class, contactIntent(ActivitySet_Schedule.class)).setup().get();
        // No time picked: the time that the screen opened at, passed by now.
        screen.findViewById(R.id.videoCall).performClick();
        // Trigger time minus now: a wait above 22 hours can only come from moving the alarm to the
        // next day, since today's time is already behind.
        long wait = alarms.getNextScheduledAlarm().triggerAtTime - Calendar.getInstance().getTimeInMillis();
        assertTrue(wait > TimeUnit.HOURS.toMillis(22));
    }

    @Test
    public void swipeRightAnswersIntoTheCameraScreenPlayingTheVideoWithNoMissedCallNotice() {
        ActivityController<ActivityFakeRinger> controller = Robolectric.buildActivity(ActivityFakeRinger.class, contactIntent(ActivityFakeRinger.class)).setup();
        ActivityFakeRinger ringer = controller.get();
        assertEquals("Maya", ((TextView) ringer.findViewById(R.id.callerName)).getText().toString());
        View call = ringer.findViewById(R.id.callActionButton);
        // DOWN at (100, 100) and MOVE to (301, 100) make a drag of 201 px to the right, which
        // counts as answering.
        touch(call, MotionEvent.ACTION_DOWN, 100, 100);
        touch(call, MotionEvent.ACTION_MOVE, 301, 100);

        Intent camera = shadowOf(ringer).getNextStartedActivity();
        assertEquals(ActivityCamera.class.getName(), camera.getComponent().getClassName());
        assertEquals("Maya", camera.getStringExtra(CallDatabase.NAME_KEY));
        assertEquals("5550101", camera.getStringExtra(CallDatabase.NUMBER_KEY));
        // Built from the intent the ringer started, so the camera screen gets exactly the extras
        // the ringer passed on.
        ActivityCamera screen = Robolectric.buildActivity(ActivityCamera.class, camera).setup().get();
        VideoView video = screen.findViewById(R.id.video);
        assertEquals(VIDEO, shadowOf(video).getVideoURIString());
        // Fires the prepared callback by hand; the video is expected to be playing once it
        // returns.
        shadowOf(video).getOnPreparedListener().onPrepared(null);
        assertTrue(video.isPlaying());

        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        // Registers one front-facing camera, with id 1, before surfaceCreated is called.
        ShadowCamera.addCameraInfo(1, front);
        SurfaceHolder preview = ((SurfaceView) screen.findViewById(R.id.surfaceView1)).getHolder();
        screen.surfaceCreated(preview);
        // Reads the screen's private camera field to check that it previews while the surface
        // lives and is released when the surface goes.
        Camera held = ReflectionHelpers.getField(screen, "camera");
        assertTrue(shadowOf(held).isPreviewing());
        screen.surfaceDestroyed(preview);
        assertTrue(shadowOf(held).isReleased());
        controller.destroy();
        // Destroying the answered ringer leaves no notification 1002.
        assertNull(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1002));
    }

    @Test
    public void swipeLeftUpOrDownEndsTheRingerWithAMissedCallNotice() {
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Each move starts at (100, 100) and goes 201 px left, 201 px up or 201 px down.
        float[][] moves = {{-101, 100}, {100, -101}, {100, 301}};
        for (float[] move : moves) {
            ActivityController<ActivityFakeRinger> controller = Robolectric.buildActivity(ActivityFakeRinger.class, contactIntent(ActivityFakeRinger.class)).setup();
            View call = controller.get().findViewById(R.id.callActionButton);
            touch(call, MotionEvent.ACTION_DOWN, 100, 100);
            touch(call, MotionEvent.ACTION_MOVE, move[0], move[1]);
            assertTrue(controller.get().isFinishing());
            // None of these moves opens another screen; the ringer just finishes.
            assertNull(shadowOf(controller.get()).getNextStartedActivity());
            controller.destroy();
            // After destroy, notification 1002 is posted and 1001 is not.
            assertNotNull(shadowOf(notifications).getNotification(1002));
            assertNull(shadowOf(notifications).getNotification(1001));
            // Cancelled so that the next move's check of 1002 cannot pass on a leftover
            // notification.
            notifications.cancel(1002);
        }
    }

    @Test
    public void deleteRemovesTheContactFromTheLists() {
        addContact("Maya", "5550101");
        ActivitySeconds screen = Robolectric.buildActivity(ActivitySeconds.class, contactIntent(ActivitySeconds.class)).setup().get();
        // Delete on the seconds screen removes the contact added above, so the schedule list comes
        // back empty.
        screen.findViewById(R.id.delete).performClick();

        Activity list = Robolectric.setupActivity(ActivityScheduleCall.class);
        assertEquals(View.VISIBLE, list.findViewById(R.id.txtNoFound).getVisibility());
        assertEquals(0, ((ListView) list.findViewById(R.id.listView1)).getAdapter().getCount());

        CallDatabase database = new CallDatabase(app);
        database.insertCall(new CallEntry("Bob", "5550102", IMAGE, VIDEO));
        // deleteCall takes the number first and the name second; the list is empty afterwards only
        // if Bob went, because Maya was already deleted above.
        database.deleteCall("5550102", "Bob");
        assertTrue(database.getAllCalls().isEmpty());
    }
}
