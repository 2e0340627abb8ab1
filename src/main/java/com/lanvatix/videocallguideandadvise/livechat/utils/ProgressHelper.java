/*
 * Gives one shared instance, created lazily under the class lock. createDialog builds but does not
 * show a title-less dialog that holds only a ProgressBar, so the caller must show and dismiss it.
 */
package com.lanvatix.videocallguideandadvise.livechat.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;
import android.widget.ProgressBar;

public final class ProgressHelper {
    private static ProgressHelper instance;

    private ProgressHelper() {
    }

    public static synchronized ProgressHelper getInstance() {
        if (instance == null) instance = new ProgressHelper();
        return instance;
    }

    /**
     * A progress dialog that the user cannot cancel.
     */
    public Dialog createDialog(Activity activity) {
        Dialog dialog = new Dialog(activity);
        // Must come before setContentView, because Android throws if a window feature is requested
        // after content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(new ProgressBar(activity));
        // Back presses and outside taps do nothing, so only the caller's dismiss closes it.
        dialog.setCancelable(false);
        return dialog;
    }
}
