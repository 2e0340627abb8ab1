package com.facebook.appevents;

import android.app.Application;

/**
 * Stand-in for the Facebook SDK's app events (not rebuilt): no events are sent from here.
 */
public class AppEventsLogger {
    public static void activateApp(Application application) {
    }
}
