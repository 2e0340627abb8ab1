/*
 * Keeps one AdMob interstitial in static state: it loads the ad on initialize, shows it (or a
 * fallback dialog when it has not loaded) and starts loading the next one once it closes. Two
 * flags drive this: initialize only starts a load while adMobInitialized is false, and showing
 * clears that flag so the next initialize loads a fresh ad, while adMobLoading tracks an
 * outstanding request. When the ad or fallback closes, and placement is not "Fail", initialize
 * runs again before the stored callback. openActivityWithAd starts an activity either through that
 * show path or directly while a load is still pending.
 */
package com.lanvatix.videocallguideandadvise.livechat.ads.srkads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.lanvatix.videocallguideandadvise.livechat.ui.fallback.AdFallbackListener;
import com.lanvatix.videocallguideandadvise.livechat.ui.fallback.AdFallbackLoader;

public class AdMobInterstitialManager {

    /**
     * Replaced on every load and read by the show path, so a show always uses the most recently
     * requested ad.
     */
    private static InterstitialAd adMobInterstitial;
    private static Context appContext;
    /**
     * The string "Fail" stops the close handlers from reloading and from running the callback; any
     * other value lets both run.
     */
    private static String placement = "";
    /**
     * Set by showAdMobInterstitial and invoked only from the close and fallback handlers.
     */
    private static AdCallback callback;
    static AdConfig adConfig;

    /**
     * True from the start of a load until the ad or fallback is shown; while true, initialize
     * skips loading.
     */
    public static boolean adMobInitialized;
    /**
     * True from the load request until AdMob reports loaded or failed.
     */
    public static boolean adMobLoading;

    private static void loadAdMobInterstitial() {
        //AdMob Initialization
        try {
            // If construction throws, the error is printed and the previous ad object is kept
            // (null on the first run), so loadAd below may throw and be caught too.
            adConfig = new AdConfig(appContext);
            adMobInterstitial = new InterstitialAd(appContext);
            adMobInterstitial.setAdUnitId(adConfig.getAdMobInterstitialId());
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice((AdManager.adMobTestDevice))
                .build();

        // Start loading the ad.
        try {
            adMobInterstitial.loadAd(adRequest);
            adMobInterstitial.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    // Reloading before the callback means the next ad is already requested when
                    // the caller continues.
                    if (!placement.equals("Fail")) {
                        initialize(appContext, placement);
                        callback.onComplete();
                    }
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    // Only the loading flag is cleared; adMobInitialized stays true, so the next
                    // show finds isLoaded false and uses the fallback dialog.
                    adMobLoading = false;
                }

                @Override
                public void onAdLeftApplication() {
                    super.onAdLeftApplication();
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adMobLoading = false;
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * MobileAds.initialize runs on every call, even when an ad is already loaded and the load
     * below is skipped.
     */
    public static void initialize(Context context, String placementValue) {
        appContext = context;
        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(appContext, AdManager.adMobAppId);

        //Google AdMob
        if (!adMobInitialized) {
            placement = placementValue;
            adMobInitialized = true;
            adMobLoading = true;
            loadAdMobInterstitial();
        }
    }

    private static void showFallbackAd(Context context) {
        // The context is cast to Activity, so a non-Activity context throws ClassCastException
        // here. Closing and failing both lead to the same reload-then-callback step.
        AdFallbackLoader loader = new AdFallbackLoader((Activity) context, new AdFallbackListener() {
            @Override
            public void onAdClosed() {
                if (!placement.equals("Fail")) {
                    initialize(context, placement);
                    callback.onComplete();
                }
            }

            @Override
            public void onAdFailed() {
                if (!placement.equals("Fail")) {
                    initialize(context, placement);
                    callback.onComplete();
                }
            }
        }, "01");
        loader.show();
    }

    /**
     * Does nothing unless a load has been started. In both branches the flag is cleared, so the
     * close handler's call to initialize loads a new ad.
     */
    public void showAdMobInterstitial(Context context, String placement, AdCallback adCallback) {
        appContext = context;
        if (adMobInitialized) {
            try {
                callback = adCallback;
                if (adMobInterstitial.isLoaded()) {
                    AdMobInterstitialManager.placement = placement;
                    adMobInterstitial.show();
                    adMobInitialized = false;
                } else {
                    adMobInitialized = false;
                    AdMobInterstitialManager.placement = placement;
                    //Show Fallback Dialog
                    showFallbackAd(appContext);
                }
                // Counted for real ads and fallbacks alike; SrkInterstitialManager alternates
                // networks by the parity of this count.
                AdManager.interstitialCount++;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void openActivityWithAd(Activity context, Class anyClass, String finish) {
        if (!AdMobInterstitialManager.adMobLoading) {
            // Placement "false" is not "Fail", so the callback runs after the ad closes; the
            // activity is started only from that callback.
            showAdMobInterstitial(context, "false", new AdCallback() {
                @Override
                public void onComplete() {
                    Intent intent = new Intent(context, anyClass);
                    context.startActivity(intent);
                    // Only the exact spellings "true", "True" and "TRUE" finish the caller; for
                    // example "tRue" leaves it open.
                    if (finish.equals("true") || finish.equals("True") || finish.equals("TRUE")) {
                        context.finish();
                    }
                }
            });
        } else {
            Intent intent = new Intent(context, anyClass);
            context.startActivity(intent);
            if (finish.equals("true") || finish.equals("True") || finish.equals("TRUE")) {
                context.finish();
            }
        }
    }
}
