/*
 * Manages interstitials from AdMob, Facebook Audience Network and the app's own dialog through
 * shared static state. initialize sets up both SDKs, then starts each kind whose flag is false, so
 * repeated calls reload only what has been used. The show methods clear a network's flag, then
 * show its ad or a fallback dialog. When either closes, and placement is not "Fail", initialize
 * runs again before the stored callback. maybeShowAd chooses a network from the calling activity's
 * simple class name, or alternates by the parity of AdManager.interstitialCount.
 */
package com.lanvatix.videocallguideandadvise.livechat.ads.srkads;

import android.app.Activity;
import android.content.Context;

import com.facebook.FacebookSdk;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.lanvatix.videocallguideandadvise.R;
import com.lanvatix.videocallguideandadvise.livechat.ui.fallback.AdFallbackListener;
import com.lanvatix.videocallguideandadvise.livechat.ui.fallback.AdFallbackLoader;

public class SrkInterstitialManager {
    private static InterstitialAd facebookInterstitial;
    private static com.google.android.gms.ads.InterstitialAd adMobInterstitial;
    private static Context appContext;
    /**
     * Shared by all networks; each branch of initialize writes the same placementValue, so the
     * last show call decides it.
     */
    private static String placement = "";
    private static AdCallback callback;
    static AdConfig adConfig;

    /**
     * Each flag below is set when its ad is prepared and cleared when shown; the *Loading flags
     * only track an outstanding request.
     */
    public static boolean sdkInitialized;
    public static boolean adMobInitialized;
    public static boolean facebookInitialized;
    public static boolean adMobLoading;
    public static boolean facebookLoading;
    public static boolean dialogInitialized;

    public static void initialize(Context context, String placementValue) {
        appContext = context;
        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(appContext, AdManager.adMobAppId);
        //Facebook Audience Network Initialization
        FacebookSdk.setApplicationId(AdManager.facebookAppId);
        FacebookSdk.sdkInitialize(context);
        // The context must be an Activity; any other context throws ClassCastException here.
        AppEventsLogger.activateApp(((Activity) context).getApplication());

        //Add test device for Facebook AN
        AdSettings.addTestDevice(AdManager.facebookTestDevice);

        //Google AdMob
        if (!adMobInitialized) {
            placement = placementValue;
            adMobInitialized = true;
            adMobLoading = true;
            loadAdMobInterstitial();
        }

        //Facebook Audience Network
        if (!facebookInitialized) {
            try {
                // The old ad, shown, failed or loaded, is destroyed before a new one replaces it.
                if (facebookInterstitial != null) {
                    facebookInterstitial.destroy();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            placement = placementValue;
            // Cleared by showFacebookInterstitial, so the dismissal handler's call to initialize
            // reaches this branch and loads a new ad.
            facebookInitialized = true;
            facebookLoading = true;
            loadFacebookInterstitial();
        }

        // Own Interstitial Dialog
        if (!dialogInitialized) {
            placement = placementValue;
            dialogInitialized = true;
            // Runs once until dialogInitialized is cleared; it builds a preloaded dialog with
            // empty callbacks.
            showDialogAd();
        }

        // Own SDK Ads
        if (!sdkInitialized) {
            placement = placementValue;
            sdkInitialized = true;
        }
    }

    private static void loadAdMobInterstitial() {
        //AdMob Initialization
        try {
            // A failure here is printed and the old ad object is kept, so loadAd below may throw
            // and be caught.
            adConfig = new AdConfig(appContext);
            adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(appContext);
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
                    if (!placement.equals("Fail")) {
                        initialize(appContext, placement);
                        callback.onComplete();
                    }
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    // adMobInitialized stays true, so a later show uses the fallback dialog
                    // instead of this ad.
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
     * Unlike the AdMob loader there is no try block, so any exception reaches the caller of
     * initialize.
     */
    private static void loadFacebookInterstitial() {
        //FB Initialization
        adConfig = new AdConfig(appContext);
        facebookInterstitial = new InterstitialAd(appContext, adConfig.getFacebookInterstitialId());
        facebookInterstitial.setAdListener(new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                facebookLoading = false;
            }

            @Override
            public void onAdLoaded(Ad ad) {
                facebookLoading = false;
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // The reload also restarts any other kind whose flag is false, not just Facebook.
                if (!placement.equals("Fail")) {
                    initialize(appContext, placement);
                    callback.onComplete();
                }
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        facebookInterstitial.loadAd();
    }

    private static void showFallbackAd(Context context) {
        // Both outcomes reload and then run the callback, so the caller continues whether the
        // fallback showed or failed.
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

    public void showFacebookInterstitial(final Context context, String placement, AdCallback adCallback) {
        appContext = context;
        if (facebookInitialized) {
            callback = adCallback;
            // Not loaded means the fallback dialog replaces the Facebook ad for this turn.
            if (facebookInterstitial.isAdLoaded()) {
                try {
                    facebookInitialized = false;
                    SrkInterstitialManager.placement = placement;
                    facebookInterstitial.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                facebookInitialized = false;
                SrkInterstitialManager.placement = placement;
                //Show Fallback Dialog
                showFallbackAd(appContext);
            }

            // Incremented only when a show actually happens, which moves maybeShowAd's alternation
            // on to the other network.
            AdManager.interstitialCount++;
        }
    }

    private static void showDialogAd() {
        try {
            InterstitialDialog dialog = new InterstitialDialog(appContext, R.style.interstitial_theme);
            // Touches outside the dialog do not dismiss it.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setPreload(true);
            dialog.setCallback(new InterstitialDialog.DialogCallback() {
                @Override
                public void onAdClicked() {

                }

                @Override
                public void onAdClosed() {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void showAdMobInterstitial(Context context, String placement, AdCallback adCallback) {
        appContext = context;
        // Does nothing unless an AdMob load has been started since the last show.
        if (adMobInitialized) {
            try {
                callback = adCallback;
                if (adMobInterstitial.isLoaded()) {
                    SrkInterstitialManager.placement = placement;
                    adMobInterstitial.show();
                    adMobInitialized = false;
                } else {
                    adMobInitialized = false;
                    SrkInterstitialManager.placement = placement;
                    //Show Fallback Dialog
                    showFallbackAd(appContext);
                }
                AdManager.interstitialCount++;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void maybeShowAd(final Context context) {
        AdConfig adConfig = new AdConfig(context);
        String className = context.getClass().getSimpleName();
        // The Facebook list is checked first, so a class named in both lists gets Facebook.
        if (adConfig.getFacebookActivities().contains(className)) {
            if (!facebookLoading) {
                // Callbacks here are empty, so after the ad closes only the reload in initialize
                // has an effect.
                showFacebookInterstitial(context, "false", new AdCallback() {
                    @Override
                    public void onComplete() {

                    }
                });
            }
        } else if (adConfig.getAdMobActivities().contains(className)) {
            if (!SrkInterstitialManager.adMobLoading) {
                showAdMobInterstitial(context, "false", new AdCallback() {
                    @Override
                    public void onComplete() {

                    }
                });
            }
        } else {
            // With count 0, Facebook is tried; once it shows, the count is 1 and the next call
            // tries AdMob. If the chosen network is still loading, nothing shows and the count
            // stays the same, so the same network is tried next time.
            if ((AdManager.interstitialCount) % 2 == 0) {
                if (!facebookLoading) {
                    showFacebookInterstitial(context, "false", new AdCallback() {
                        @Override
                        public void onComplete() {

                        }
                    });
                }
            } else {
                if (!SrkInterstitialManager.adMobLoading) {
                    showAdMobInterstitial(context, "false", new AdCallback() {
                        @Override
                        public void onComplete() {

                        }
                    });
                }
            }
        }
    }
}
