package com.lanvatix.videocallguideandadvise.livechat.ads.srkads;

import android.app.Activity;
import android.content.Context;

import com.lanvatix.videocallguideandadvise.R;

/**
 * The screens' entry to the ads. Interstitials are set up, loaded and shown through
 * SrkInterstitialManager and AdMobInterstitialManager.
 */
public class AdManager {
    public static String adMobAppId = "";
    public static String facebookAppId = "";
    public static String adMobTestDevice = "";
    public static String facebookTestDevice = "";
    public static String testDeviceId = "";
    /** Counts the video call screen's resumes; every Nth return shows an interstitial. */
    public static int resumeCount;
    /** Counts the interstitials shown, real or fallback; its parity picks the next network. */
    public static int interstitialCount;

    /**
     * Sets up both networks and loads the interstitials that are not loaded yet. The context must
     * be an Activity.
     */
    public static void initialize(Context context) {
        adMobAppId = context.getString(R.string.app_id);
        facebookAppId = context.getString(R.string.facebook_app_id);
        SrkInterstitialManager.initialize(context, "false");
        AdMobInterstitialManager.initialize(context, "false");
    }

    public static void showInterstitial(Context context) {
        new SrkInterstitialManager().maybeShowAd(context);
    }

    /**
     * Shows an interstitial and ends the screen: the screens' Back relies on it to leave.
     */
    public static void showExitAd(Activity activity) {
        showInterstitial(activity);
        activity.finish();
    }

    /**
     * Opens the screen behind an interstitial; "true", "True" or "TRUE" also ends the caller.
     */
    public static void showExitAd(Activity activity, Class<?> screen, String finish) {
        new AdMobInterstitialManager().openActivityWithAd(activity, screen, finish);
    }
}
