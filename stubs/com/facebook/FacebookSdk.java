package com.facebook;

import android.content.Context;

/**
 * Stand-in for the Facebook SDK, which is not rebuilt here: no Facebook service is reachable, so
 * there is nothing to set up.
 */
public class FacebookSdk {
    public static void setApplicationId(String id) {
    }

    public static void sdkInitialize(Context context) {
    }
}
