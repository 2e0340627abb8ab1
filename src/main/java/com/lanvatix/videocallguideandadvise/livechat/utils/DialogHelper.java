/*
 * Shows plain alerts through one shared instance that getInstance creates on first use under the
 * class lock; showAlert builds and shows each dialog at once.
 */
package com.lanvatix.videocallguideandadvise.livechat.utils;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

public final class DialogHelper {
    private static DialogHelper instance;

    private DialogHelper() {
    }

    public static synchronized DialogHelper getInstance() {
        if (instance == null) instance = new DialogHelper();
        return instance;
    }

    /**
     * The OK button has a null listener, so tapping it only closes the dialog and the caller is
     * never told.
     */
    public void showAlert(Context context, String title, String message) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
