package com.lanvatix.videocallguideandadvise.livechat.videoguide.components.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanvatix.videocallguideandadvise.livechat.videoguide.ActivityFakeRinger;

/**
 * Receives the fake call's alarm and rings: opens the ringer, in a new task, with the contact's
 * extras.
 */
public class CallAlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent ringer = new Intent(context, ActivityFakeRinger.class);
        ringer.putExtras(intent);
        ringer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(ringer);
    }
}
