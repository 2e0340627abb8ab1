package com.facebook.ads;

/** Stand-in for the Facebook Audience Network SDK (not rebuilt): test devices are not needed here. */
public class AdSettings {
    public static void addTestDevice(String deviceId) {
    }
}
