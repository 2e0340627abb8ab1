package io.fabric.sdk.android;

import android.content.Context;

import com.crashlytics.android.Crashlytics;

/**
 * Stand-in for Fabric, the host of Crashlytics (not rebuilt): nothing to start here.
 */
public class Fabric {
    public static void with(Context context, Crashlytics kit) {
    }
}
