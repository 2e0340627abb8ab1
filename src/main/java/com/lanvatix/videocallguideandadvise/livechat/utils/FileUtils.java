package com.lanvatix.videocallguideandadvise.livechat.utils;

import android.content.Context;
import android.os.Environment;

import com.lanvatix.videocallguideandadvise.R;

import java.io.File;

public final class FileUtils {

    private FileUtils() {
    }

    /**
     * Makes the app's folder on the shared storage; the caller holds the storage permission.
     */
    public static void prepareStorage(Context context) {
        new File(Environment.getExternalStorageDirectory(), context.getString(R.string.app_name)).mkdirs();
    }
}
