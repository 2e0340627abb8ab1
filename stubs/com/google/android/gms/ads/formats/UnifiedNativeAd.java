package com.google.android.gms.ads.formats;

/**
 * Stand-in for the Google Mobile Ads SDK (not rebuilt): a native ad, which never arrives here.
 */
public abstract class UnifiedNativeAd {
    public abstract String getHeadline();

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
