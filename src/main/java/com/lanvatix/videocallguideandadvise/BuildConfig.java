package com.lanvatix.videocallguideandadvise;

/**
 * What an Android build generates for the app module and the code reads.
 */
public final class BuildConfig {
    public static final boolean DEBUG = true;
    public static final String APPLICATION_ID = "com.lanvatix.videocallguideandadvise";
}
