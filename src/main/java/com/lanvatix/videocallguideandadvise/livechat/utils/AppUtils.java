/*
 * Static helpers that save and read Java-serialized objects in one file per class under app
 * storage. They also parse JSON with Gson, check connectivity, open the store page and preload the
 * session. saveSession pairs with getComponent(context, AppComponent.class), since both name the
 * file after the class's simple name.
 */
package com.lanvatix.videocallguideandadvise.livechat.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.google.gson.Gson;
import com.lanvatix.videocallguideandadvise.livechat.App;
import com.lanvatix.videocallguideandadvise.livechat.model.session.AppComponent;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public final class AppUtils {

    private AppUtils() {
    }

    private static File serializedFile(Context context, Class<?> type) {
        // The path is filesDir/serlization/<SimpleName>.ser, for example
        // .../serlization/AppComponent.ser. The name comes from getSimpleName alone, so the
        // package plays no part in it.
        return new File(context.getFilesDir().getAbsolutePath() + File.separator + "serlization" + File.separator + type.getSimpleName() + ".ser");
    }

    /**
     * Reads the object that was saved for this class, or null when there is none.
     */
    public static Object getComponent(Context context, Class<?> type) {
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(serializedFile(context, type)))) {
            return in.readObject();
        } catch (Exception e) {
            return null;
        }
    }

    public static void saveSession(Context context, AppComponent session) {
        File file = serializedFile(context, AppComponent.class);
        // Creates the serlization directory on the first save. Without it, FileOutputStream would
        // fail because the parent directory is missing.
        file.getParentFile().mkdirs();
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(session);
        } catch (Exception e) {
            // Write errors are only printed, and the caller is not told that the session was not
            // saved.
            e.printStackTrace();
        }
    }

    public static void deleteFile(File file) {
        file.delete();
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return new Gson().fromJson(json, type);
    }

    public static boolean isNetworkAvailable(Context context) {
        // getActiveNetworkInfo returns null when no network is active, which yields false.
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Opens the app's page in the store.
     */
    public static void rateApp(Activity activity) {
        // The market URI needs an installed app that handles it. Otherwise startActivity throws
        // ActivityNotFoundException.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
    }

    /**
     * Loads the saved session into App when the first signed-in screen opens.
     */
    public static void initialize(Activity activity) {
        // Called only for its side effect of loading the session; the returned component is
        // discarded.
        App.getAppComponent(activity);
    }
}
