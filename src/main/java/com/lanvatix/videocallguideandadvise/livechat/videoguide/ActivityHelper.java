/*
 * Holds a constructor that takes a Context and does nothing with it.
 */
package com.lanvatix.videocallguideandadvise.livechat.videoguide;

import android.content.Context;

public class ActivityHelper {
    public ActivityHelper(Context context) {
    }
}
