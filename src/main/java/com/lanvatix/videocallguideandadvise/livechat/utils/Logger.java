/*
 * Sends debug-level messages to Logcat; String.valueOf turns a null message into the text "null".
 */
package com.lanvatix.videocallguideandadvise.livechat.utils;

import android.util.Log;

public final class Logger {

    private Logger() {
    }

    public static void log(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }
}
