/*
 * Application subclass that starts crash reporting, analytics, ads and push notifications in
 * onCreate and keeps process-wide state in static fields. The app component, the user id and the
 * Socket.IO client are each created on first request and then cached for the life of the process.
 * getSocket reads a string resource through appContext, so onCreate must have run first.
 */
package com.lanvatix.videocallguideandadvise.livechat;

import android.content.Context;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.crashlytics.android.Crashlytics;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.security.ProviderInstaller;
import com.onesignal.OneSignal;
import com.lanvatix.videocallguideandadvise.R;
import com.lanvatix.videocallguideandadvise.livechat.activity.SignatureHelper;
import com.lanvatix.videocallguideandadvise.livechat.model.session.AppComponent;
import com.lanvatix.videocallguideandadvise.livechat.utils.AppUtils;

import io.fabric.sdk.android.Fabric;
import io.socket.client.IO;
import io.socket.client.Socket;

import java.net.URISyntaxException;

import javax.net.ssl.SSLContext;

public class App extends MultiDexApplication {

    /**
     * Assigned in onCreate and read by getSocket and getAppContext; it is null before onCreate
     * runs.
     */
    private static Context appContext;

    public static AppComponent appComponent;


    private static  Socket socket;
    public static String userId;
    public static  boolean facebookSdkEnabled;

    /**
     * Caches the first component returned by AppUtils.getComponent, so later calls ignore their
     * context argument.
     */
    public static AppComponent getAppComponent(Context context) {
        if (appComponent == null)
            appComponent = (AppComponent) AppUtils.getComponent(context, AppComponent.class);
        return appComponent;
    }


    public static String getUserId(Context context) {
        // Computed once from SignatureHelper and reused; a null result is computed again on the
        // next call.
        if (userId == null) userId = new SignatureHelper(context).getKeyHash();
        return userId;
    }


    @Override
    protected void attachBaseContext(final Context base) {
        super.attachBaseContext(base);
        // Runs before onCreate so that classes in secondary dex files can load.
        MultiDex.install(this);
    }


    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
        Fabric.with(this, new Crashlytics());

        // AppFlags.debugEnabled is a constant true, so this branch always runs.
        if (AppFlags.debugEnabled)
            FacebookSdk.sdkInitialize(getApplicationContext());

        AppEventsLogger.activateApp(this);

        MobileAds.initialize(this, getString(R.string.app_id));

        OneSignal.Builder builder = OneSignal.startInit(this);
        builder.inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification);
        builder.unsubscribeWhenNotificationsAreDisabled(true);
        builder.init();


        // A failure while getting the TLS 1.2 context or updating the security provider is only
        // printed, and startup carries on.
        try {
            SSLContext.getInstance("TLSv1.2");
            ProviderInstaller.installIfNeeded(appContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    public static Socket getSocket(){
        // Not synchronized; after a URISyntaxException the field stays null, null is returned, and
        // the next call tries again.
        if(socket==null){
            try {
                socket= IO.socket(appContext.getString(R.string.socket_url));
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        }
        return socket;
    }

    public static Context getAppContext() {
        return appContext;
    }
}
