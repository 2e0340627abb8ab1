package com.crashlytics.android;

/**
 * Stand-in for Crashlytics crash reporting, which is not rebuilt here: no report leaves the device.
 */
public class Crashlytics {
}
