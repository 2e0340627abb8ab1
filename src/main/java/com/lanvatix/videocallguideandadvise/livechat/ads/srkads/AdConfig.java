package com.lanvatix.videocallguideandadvise.livechat.ads.srkads;

import android.content.Context;

import com.lanvatix.videocallguideandadvise.R;

import java.util.Arrays;
import java.util.List;

/**
 * The ad settings that ship in res/values/ads.xml: providers, unit ids, the screens that show one
 * network's interstitials, and how many returns pass between interstitials.
 */
public class AdConfig {
    private final Context context;

    public AdConfig(Context context) {
        this.context = context;
    }

    public String getNativeProvider() {
        return context.getString(R.string.native_provider);
    }

    public String getBannerProvider() {
        return context.getString(R.string.banner_provider);
    }

    public String getFbNativeId() {
        return context.getString(R.string.fb_native_id);
    }

    public String getFbBannerId() {
        return context.getString(R.string.fb_banner_id);
    }

    public String getFacebookInterstitialId() {
        return context.getString(R.string.fb_interstitial_id);
    }

    public String getAdmobNativeId() {
        return context.getString(R.string.admob_native_id);
    }

    public String getAdmobBannerId() {
        return context.getString(R.string.admob_banner_id);
    }

    public String getAdMobInterstitialId() {
        return context.getString(R.string.admob_interstitial_id);
    }

    public List<String> getFacebookActivities() {
        return Arrays.asList(context.getResources().getStringArray(R.array.facebook_activities));
    }

    public List<String> getAdMobActivities() {
        return Arrays.asList(context.getResources().getStringArray(R.array.admob_activities));
    }

    public String getInterstitialInterval() {
        return context.getString(R.string.interstitial_interval);
    }
}
