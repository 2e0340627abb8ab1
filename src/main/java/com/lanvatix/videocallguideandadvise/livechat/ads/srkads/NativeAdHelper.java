/*
 * Fills a caller's ViewGroup with one ad, chosen by a provider string that a new AdConfig, built
 * from the Context on every call, returns. Each public method compares that string
 * case-insensitively against fixed names and starts an asynchronous load through the Audience
 * Network (com.facebook.ads) or Google Mobile Ads SDK. In the success callback it clears the
 * container and adds the rendered ad; on failure most branches add a CustomAdFactory view instead.
 * The native pair reads getNativeProvider, uses taller formats and falls back to createNativeView,
 * while the banner pair reads getBannerProvider, uses shorter formats and falls back to
 * createBannerView. The placeholder variants also hide a caller's ImageView once a result is
 * shown, and exceptions inside branches are printed rather than rethrown.
 */
package com.lanvatix.videocallguideandadvise.livechat.ads.srkads;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeAdViewAttributes;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.lanvatix.videocallguideandadvise.R;
import com.lanvatix.videocallguideandadvise.livechat.custom.ads.CustomAdFactory;

/**
 * Has no fields, so calls share no state. What a load produces reaches the screen only through the
 * container, context and placeholder that its anonymous callbacks capture from the call's
 * parameters.
 */
public class NativeAdHelper {

    /**
     * Fills container with a full-size native ad or a fallback, chosen by getNativeProvider. The
     * provider string must be non-null, because equalsIgnoreCase is called on it outside any try.
     * Matching ignores case but is otherwise exact, so "fb" selects the FB branch, and "am" never
     * selects AM MEDIUM RECTANGLE. A value that matches none of the four names, such as "AM
     * BANNER", leaves container untouched.
     */
    public void loadNativeAd(Context context, ViewGroup container){
        // A fresh AdConfig per call; the provider is read again for each else-if test rather than
        // once.
        final AdConfig adConfig=new AdConfig(context);
        if(adConfig.getNativeProvider().equalsIgnoreCase("FB")) {
            try {
                // Final so the anonymous listener can hand the same object to render once loading
                // finishes; it is created with the Audience Network native placement id from
                // AdConfig.
                final NativeAd nativeAd = new NativeAd(context, adConfig.getFbNativeId());
                nativeAd.setAdListener(new NativeAdListener() {
                    @Override
                    public void onMediaDownloaded(Ad ad) {

                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // Any load error clears the container first and then adds the custom
                        // native view, so the container ends with that one child and repeated
                        // errors never stack fallbacks.
                        try {
                            container.removeAllViews();
                            CustomAdFactory customAdFactory=new CustomAdFactory();
                            container.addView(customAdFactory.createNativeView(context));
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {


                        try {
                            // render builds the SDK's own 300-height template from the loaded ad.
                            // Because this runs before removeAllViews, a render exception, caught
                            // below, leaves the previous content in place.
                            View adView = NativeAdView.render(context, nativeAd, NativeAdView.Type.HEIGHT_300);
                            container.removeAllViews();
                            // Padding is in pixels, so with the background color it shows as a
                            // 3-pixel frame around the ad. No branch here resets padding or color,
                            // so a later fallback in the same container sits inside the same
                            // frame.
                            container.setPadding(3,3,3,3);
                            // parseColor takes the #RRGGBB form; a malformed string would throw
                            // IllegalArgumentException, which the catch below absorbs.
                            container.setBackgroundColor(Color.parseColor("#FFC107"));
                            container.addView(adView);
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                });
                // Only starts the request; onAdLoaded or onError runs later, after this method has
                // already returned.
                nativeAd.loadAd();
            }catch (Exception e){
                e.printStackTrace();
            }

        }else if(adConfig.getNativeProvider().equalsIgnoreCase("AM")){
            try {
                // Inflated with container as root only to get its layout params (attachToRoot
                // false). The returned view therefore has no parent yet, and the explicit addView
                // below does not throw IllegalStateException.
                final View myAdsContainer = LayoutInflater.from(context)
                        .inflate(R.layout.am_activity_native_ads_temp, container, false);
                final TemplateView templateviewLarge = myAdsContainer.findViewById(R.id.my_template_large);
                final TemplateView templateViewSmall = myAdsContainer.findViewById(R.id.my_template_small);
                // Both templates start GONE, so the inflated layout shows nothing until an ad
                // arrives; this branch then reveals only the large one.
                templateViewSmall.setVisibility(View.GONE);
                templateviewLarge.setVisibility(View.GONE);
                // The layout goes into the container before the request, so earlier content is
                // replaced at once rather than on load.
                container.removeAllViews();
                container.addView(myAdsContainer);
                // Uses the AdMob native unit id. The loader reports a loaded ad through
                // forUnifiedNativeAd and a failure through the AdListener, and both must be
                // attached before build() for the loader to carry them.
                AdLoader.Builder builder = new AdLoader.Builder(context, adConfig.getAdmobNativeId());
                builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        // Logs at error level under the tag NativeAds; no other branch in this
                        // class logs.
                        Log.e("NativeAds", "Loaded AM");
                        // Styles come from a builder with no options set, so the template gets the
                        // builder's defaults.
                        NativeAdStyles styles = new
                                NativeAdStyles.StylesBuilder().build();
                        // Making the large template visible is what shows the ad; the small one
                        // stays GONE.
                        templateviewLarge.setVisibility(View.VISIBLE);
                        templateviewLarge.setStyles(styles);
                        templateviewLarge.setNativeAd(unifiedNativeAd);

                    }
                });
                // withAdListener returns the same builder, so build() yields a loader holding both
                // the loaded listener and this failure listener.
                AdLoader adLoader = builder.withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // The inflated layout, which never became visible, is dropped by
                        // removeAllViews and replaced with the custom native view.
                        templateviewLarge.setVisibility(View.GONE);
                        try {
                            container.removeAllViews();
                            CustomAdFactory customAdFactory=new CustomAdFactory();
                            container.addView(customAdFactory.createNativeView(context));
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }).build();

                // addTestDevice marks the id in AdManager.testDeviceId as a test device, so
                // requests from that device get test ads and other devices are unaffected.
                AdRequest adRequest = new AdRequest.Builder()
                        .addTestDevice(AdManager.testDeviceId)
                        .build();

                // Starts the asynchronous request; the callbacks above fire later.
                adLoader.loadAd(adRequest);
            }catch (Exception e){
                e.printStackTrace();
            }
        }else if(adConfig.getNativeProvider().equalsIgnoreCase("AM MEDIUM RECTANGLE")){
            try {
                // A plain AdMob AdView rather than a native ad. MEDIUM_RECTANGLE is 300 by 250 dp,
                // and the banner unit id is used, not the native one.
                final AdView adView=new AdView(context);
                adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
                adView.setAdUnitId(adConfig.getAdmobBannerId());
                AdRequest adRequest = new AdRequest.Builder()
                        .addTestDevice(AdManager.testDeviceId)
                        .build();

                adView.loadAd(adRequest);
                adView.setAdListener(new AdListener(){
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        try{
                            // The AdView is added only once loaded, so the container keeps its
                            // earlier content while the request is in flight.
                            container.removeAllViews();
                            container.addView(adView);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        super.onAdFailedToLoad(errorCode);

                    }
                });
            }catch (Exception e){
                e.printStackTrace();
            }
        }else if(adConfig.getNativeProvider().equalsIgnoreCase("CUSTOM")){
            try {
                // CUSTOM makes no network request; the custom native view is placed synchronously
                // before this method returns.
                container.removeAllViews();
                CustomAdFactory customAdFactory=new CustomAdFactory();
                container.addView(customAdFactory.createNativeView(context));
            }catch (Exception e){
                e.printStackTrace();
            }
        }

    }

    /**
     * Banner counterpart of loadNativeAd. It reads getBannerProvider, uses the Audience Network
     * banner placement id with a 120-height template, the small AdMob template, and LARGE_BANNER,
     * with createBannerView as the fallback. The same rules apply: the provider must be non-null,
     * and an unmatched name leaves container untouched.
     */
    public void loadNativeBannerAd(Context context, ViewGroup container){
        final AdConfig adConfig=new AdConfig(context);
        if(adConfig.getBannerProvider().equalsIgnoreCase("FB")) {
            try {
                // NativeBannerAd is the SDK's compact native format, created here with the banner
                // id from AdConfig.
                final NativeBannerAd nativeAd = new NativeBannerAd(context, adConfig.getFbBannerId());
                nativeAd.setAdListener(new NativeAdListener() {
                    @Override
                    public void onMediaDownloaded(Ad ad) {

                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // Native ad failed to load
                        try {
                            // The fallback is the banner-sized custom view, matching the shorter
                            // slot this method fills.
                            container.removeAllViews();
                            CustomAdFactory customAdFactory=new CustomAdFactory();
                            container.addView(customAdFactory.createBannerView(context));
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        try {
                            NativeAdViewAttributes viewAttributes = new NativeAdViewAttributes()
                                    .setBackgroundColor(Color.BLACK)
                                    .setTitleTextColor(Color.WHITE)
                                    .setDescriptionTextColor(Color.LTGRAY)
                                    .setButtonColor(Color.WHITE)
                                    .setButtonTextColor(Color.BLACK);
                            // HEIGHT_120 picks the shorter template. As in loadNativeAd, render
                            // runs before the container is cleared, so a render failure keeps the
                            // old content.
                            View adView = NativeBannerAdView.render(context, nativeAd, NativeBannerAdView.Type.HEIGHT_120);
                            container.removeAllViews();
                            // The same 3-pixel framed padding and background as the native path.
                            container.setPadding(3,3,3,3);
                            container.setBackgroundColor(Color.parseColor("#FFC107"));
                            container.addView(adView);
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                });
                nativeAd.loadAd();
            }catch (Exception e){
                e.printStackTrace();
            }

        }else if(adConfig.getBannerProvider().equalsIgnoreCase("AM")){
            try {
                // The same inflated layout as the native AM branch, with both templates hidden
                // until a result arrives.
                final View myAdsContainer = LayoutInflater.from(context)
                        .inflate(R.layout.am_activity_native_ads_temp, container, false);
                final TemplateView templateviewLarge = myAdsContainer.findViewById(R.id.my_template_large);
                final TemplateView templateViewSmall = myAdsContainer.findViewById(R.id.my_template_small);
                templateViewSmall.setVisibility(View.GONE);
                templateviewLarge.setVisibility(View.GONE);
                container.removeAllViews();
                container.addView(myAdsContainer);
                // Still the native unit id, because this loader requests a unified native ad,
                // which is shown in the small template.
                AdLoader.Builder builder = new AdLoader.Builder(context, adConfig.getAdmobNativeId());
                builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        NativeAdStyles styles = new
                                NativeAdStyles.StylesBuilder().build();
                        // Revealing the small template is what makes the banner-sized ad visible;
                        // the large one stays GONE.
                        templateViewSmall.setVisibility(View.VISIBLE);
                        templateViewSmall.setStyles(styles);
                        templateViewSmall.setNativeAd(unifiedNativeAd);

                    }
                });
                AdLoader adLoader = builder.withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // On failure the hidden layout is swapped for the custom banner view.
                        templateViewSmall.setVisibility(View.GONE);
                        try {
                            container.removeAllViews();
                            CustomAdFactory customAdFactory=new CustomAdFactory();
                            container.addView(customAdFactory.createBannerView(context));
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }).build();

                AdRequest adRequest = new AdRequest.Builder()
                        .addTestDevice(AdManager.testDeviceId)
                        .build();

                adLoader.loadAd(adRequest);


            }catch (Exception e){
                e.printStackTrace();
            }
        }else if(adConfig.getBannerProvider().equalsIgnoreCase("AM LARGE BANNER")){
            try {
                // LARGE_BANNER is 320 by 100 dp, loaded with the banner unit id.
                final AdView adView=new AdView(context);
                adView.setAdSize(AdSize.LARGE_BANNER);
                adView.setAdUnitId(adConfig.getAdmobBannerId());
                AdRequest adRequest = new AdRequest.Builder()
                        .addTestDevice(AdManager.testDeviceId)
                        .build();

                adView.loadAd(adRequest);
                adView.setAdListener(new AdListener(){
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        try{
                            // Added only after loading, so earlier content stays until this point.
                            container.removeAllViews();
                            container.addView(adView);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        super.onAdFailedToLoad(errorCode);
                        try {
                            // A failed load replaces the content with the custom banner view.
                            container.removeAllViews();
                            CustomAdFactory customAdFactory=new CustomAdFactory();
                            container.addView(customAdFactory.createBannerView(context));
                        }catch (Exception e){
                            e.printStackTrace();
                        }


                    }


                });
            }catch (Exception e){
                e.printStackTrace();
            }
        }else if(adConfig.getBannerProvider().equalsIgnoreCase("CUSTOM")){
            try {
                // Synchronous: no request, just the custom banner view.
                container.removeAllViews();
                CustomAdFactory customAdFactory=new CustomAdFactory();
                container.addView(customAdFactory.createBannerView(context));
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }


    /**
     * Same branch choices as loadNativeAd, plus an ImageView the caller shows while loading. Each
     * outcome hides it in the same callback that replaces the container's content, so it stays
     * visible until an ad or a fallback is on screen. Every branch here, including MEDIUM
     * RECTANGLE, adds the custom native view on failure.
     */
    public void loadNativeAdWithPlaceholder(Context context, ViewGroup container, ImageView placeholder){
        final AdConfig adConfig=new AdConfig(context);
        if(adConfig.getNativeProvider().equalsIgnoreCase("FB")) {
            try {
                final NativeAd nativeAd = new NativeAd(context, adConfig.getFbNativeId());
                nativeAd.setAdListener(new NativeAdListener() {
                    @Override
                    public void onMediaDownloaded(Ad ad) {

                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        try {
                            // Hidden just before the fallback goes in, so the placeholder and the
                            // custom view swap in one step.
                            placeholder.setVisibility(View.GONE);
                            container.removeAllViews();
                            CustomAdFactory customAdFactory=new CustomAdFactory();
                            container.addView(customAdFactory.createNativeView(context));
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        try {
                            NativeAdViewAttributes viewAttributes = new NativeAdViewAttributes()
                                    .setBackgroundColor(Color.BLACK)
                                    .setTitleTextColor(Color.WHITE)
                                    .setDescriptionTextColor(Color.LTGRAY)
                                    .setButtonColor(Color.WHITE)
                                    .setButtonTextColor(Color.BLACK);
                            // The placeholder is hidden before render, so if render throws, the
                            // placeholder is already gone while the container keeps its old
                            // content.
                            placeholder.setVisibility(View.GONE);
                            View adView = NativeAdView.render(context, nativeAd, NativeAdView.Type.HEIGHT_300);
                            container.removeAllViews();
                            container.setPadding(3,3,3,3);
                            container.setBackgroundColor(Color.parseColor("#FFC107"));
                            container.addView(adView);
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                });
                nativeAd.loadAd();
            }catch (Exception e){
                e.printStackTrace();
            }

        }else if(adConfig.getNativeProvider().equalsIgnoreCase("AM")){
            try {
                // Unlike in the FB branch, the layout replaces the container's content
                // immediately. If the placeholder is itself a child of container, removeAllViews
                // detaches it here; otherwise it stays visible until a callback hides it.
                final View myAdsContainer = LayoutInflater.from(context)
                        .inflate(R.layout.am_activity_native_ads_temp, container, false);
                final TemplateView templateviewLarge = myAdsContainer.findViewById(R.id.my_template_large);
                final TemplateView templateViewSmall = myAdsContainer.findViewById(R.id.my_template_small);
                templateViewSmall.setVisibility(View.GONE);
                templateviewLarge.setVisibility(View.GONE);
                container.removeAllViews();
                container.addView(myAdsContainer);
                AdLoader.Builder builder = new AdLoader.Builder(context, adConfig.getAdmobNativeId());
                builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        NativeAdStyles styles = new
                                NativeAdStyles.StylesBuilder().build();
                        // The placeholder disappears at the same moment the large template becomes
                        // visible.
                        placeholder.setVisibility(View.GONE);
                        templateviewLarge.setVisibility(View.VISIBLE);
                        templateviewLarge.setStyles(styles);
                        templateviewLarge.setNativeAd(unifiedNativeAd);

                    }
                });
                AdLoader adLoader = builder.withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // On failure, both the template and the placeholder are hidden before the
                        // custom native view replaces the layout.
                        templateviewLarge.setVisibility(View.GONE);
                        try {
                            placeholder.setVisibility(View.GONE);
                            container.removeAllViews();
                            CustomAdFactory customAdFactory=new CustomAdFactory();
                            container.addView(customAdFactory.createNativeView(context));
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }).build();

                AdRequest adRequest = new AdRequest.Builder()
                        .addTestDevice(AdManager.testDeviceId)
                        .build();

                adLoader.loadAd(adRequest);


            }catch (Exception e){
                e.printStackTrace();
            }
        }else if(adConfig.getNativeProvider().equalsIgnoreCase("AM MEDIUM RECTANGLE")){
            try {
                // The same MEDIUM_RECTANGLE AdView as in loadNativeAd, with the placeholder hidden
                // on both outcomes.
                final AdView adView=new AdView(context);
                adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
                adView.setAdUnitId(adConfig.getAdmobBannerId());
                AdRequest adRequest = new AdRequest.Builder()
                        .addTestDevice(AdManager.testDeviceId)
                        .build();

                adView.loadAd(adRequest);
                adView.setAdListener(new AdListener(){
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        try{
                            // Hidden inside the try, together with the swap, so a successful load
                            // shows the rectangle and removes the placeholder together.
                            placeholder.setVisibility(View.GONE);
                            container.removeAllViews();
                            container.addView(adView);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        super.onAdFailedToLoad(errorCode);
                        try {
                            // A failed rectangle falls back to the custom native view and hides
                            // the placeholder.
                            placeholder.setVisibility(View.GONE);
                            container.removeAllViews();
                            CustomAdFactory customAdFactory=new CustomAdFactory();
                            container.addView(customAdFactory.createNativeView(context));
                        }catch (Exception e){
                            e.printStackTrace();
                        }


                    }


                });
            }catch (Exception e){
                e.printStackTrace();
            }
        }else if(adConfig.getNativeProvider().equalsIgnoreCase("CUSTOM")){
            try {
                // With no request to wait for, the placeholder is hidden at once.
                placeholder.setVisibility(View.GONE);
                container.removeAllViews();
                CustomAdFactory customAdFactory=new CustomAdFactory();
                container.addView(customAdFactory.createNativeView(context));
            }catch (Exception e){
                e.printStackTrace();
            }
        }

    }

    /**
     * Banner counterpart of loadNativeAdWithPlaceholder. It follows loadNativeBannerAd's provider
     * names, formats and banner fallbacks, and also handles the placeholder.
     */
    public void loadNativeBannerAdWithPlaceholder(Context context, ViewGroup container, ImageView placeholder){
        final AdConfig adConfig=new AdConfig(context);

        // Runs before the provider is checked and outside any try, so the placeholder is hidden
        // for every outcome, including a provider that matches no branch. A null placeholder
        // throws NullPointerException to the caller right here.
        placeholder.setVisibility(View.GONE);

        if(adConfig.getBannerProvider().equalsIgnoreCase("FB")) {
            try {
                // The same NativeBannerAd and banner placement id as in loadNativeBannerAd.
                final NativeBannerAd nativeAd = new NativeBannerAd(context, adConfig.getFbBannerId());
                nativeAd.setAdListener(new NativeAdListener() {
                    @Override
                    public void onMediaDownloaded(Ad ad) {

                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // Native ad failed to load
                        try {
                            // Fallback path: the custom banner view replaces whatever the
                            // container held.
                            placeholder.setVisibility(View.GONE);
                            container.removeAllViews();
                            CustomAdFactory customAdFactory=new CustomAdFactory();
                            container.addView(customAdFactory.createBannerView(context));
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        try {
                            NativeAdViewAttributes viewAttributes = new NativeAdViewAttributes()
                                    .setBackgroundColor(Color.BLACK)
                                    .setTitleTextColor(Color.WHITE)
                                    .setDescriptionTextColor(Color.LTGRAY)
                                    .setButtonColor(Color.WHITE)
                                    .setButtonTextColor(Color.BLACK);
                            // A 120-height banner render, then the same framed padding and
                            // background as the other FB branches.
                            View adView = NativeBannerAdView.render(context, nativeAd, NativeBannerAdView.Type.HEIGHT_120);
                            container.removeAllViews();
                            container.setPadding(3,3,3,3);
                            container.setBackgroundColor(Color.parseColor("#FFC107"));
                            container.addView(adView);
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                });
                nativeAd.loadAd();
            }catch (Exception e){
                e.printStackTrace();
            }

        }else if(adConfig.getBannerProvider().equalsIgnoreCase("AM")){
            try {
                // The shared layout is inflated without attaching, then placed with both templates
                // hidden until a callback shows one.
                final View myAdsContainer = LayoutInflater.from(context)
                        .inflate(R.layout.am_activity_native_ads_temp, container, false);
                final TemplateView templateviewLarge = myAdsContainer.findViewById(R.id.my_template_large);
                final TemplateView templateViewSmall = myAdsContainer.findViewById(R.id.my_template_small);
                templateViewSmall.setVisibility(View.GONE);
                templateviewLarge.setVisibility(View.GONE);
                container.removeAllViews();
                container.addView(myAdsContainer);
                AdLoader.Builder builder = new AdLoader.Builder(context, adConfig.getAdmobNativeId());
                builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        NativeAdStyles styles = new
                                NativeAdStyles.StylesBuilder().build();
                        placeholder.setVisibility(View.GONE);
                        // The small template is the banner-sized slot in the shared layout.
                        templateViewSmall.setVisibility(View.VISIBLE);
                        templateViewSmall.setStyles(styles);
                        templateViewSmall.setNativeAd(unifiedNativeAd);

                    }
                });
                AdLoader adLoader = builder.withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // On failure the small template is hidden and the layout gives way to the
                        // custom banner view.
                        templateViewSmall.setVisibility(View.GONE);
                        try {
                            placeholder.setVisibility(View.GONE);
                            container.removeAllViews();
                            CustomAdFactory customAdFactory=new CustomAdFactory();
                            container.addView(customAdFactory.createBannerView(context));
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }).build();

                AdRequest adRequest = new AdRequest.Builder()
                        .addTestDevice(AdManager.testDeviceId)
                        .build();

                adLoader.loadAd(adRequest);


            }catch (Exception e){
                e.printStackTrace();
            }
        }else if(adConfig.getBannerProvider().equalsIgnoreCase("AM LARGE BANNER")){
            try {
                // A LARGE_BANNER AdView with the banner unit id, as in loadNativeBannerAd.
                final AdView adView=new AdView(context);
                adView.setAdSize(AdSize.LARGE_BANNER);
                adView.setAdUnitId(adConfig.getAdmobBannerId());
                AdRequest adRequest = new AdRequest.Builder()
                        .addTestDevice(AdManager.testDeviceId)
                        .build();

                adView.loadAd(adRequest);
                adView.setAdListener(new AdListener(){
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        // Outside the try, so the placeholder is hidden even if the container swap
                        // below throws.
                        placeholder.setVisibility(View.GONE);
                        try{
                            container.removeAllViews();
                            container.addView(adView);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        super.onAdFailedToLoad(errorCode);
                        try {
                            // A failed banner hides the placeholder and shows the custom banner
                            // view.
                            placeholder.setVisibility(View.GONE);
                            container.removeAllViews();
                            CustomAdFactory customAdFactory=new CustomAdFactory();
                            container.addView(customAdFactory.createBannerView(context));
                        }catch (Exception e){
                            e.printStackTrace();
                        }


                    }


                });
            }catch (Exception e){
                e.printStackTrace();
            }
        }else if(adConfig.getBannerProvider().equalsIgnoreCase("CUSTOM")){
            try {
                // No network request, so the custom banner view appears immediately.
                placeholder.setVisibility(View.GONE);
                container.removeAllViews();
                CustomAdFactory customAdFactory=new CustomAdFactory();
                container.addView(customAdFactory.createBannerView(context));
            }catch (Exception e){
                e.printStackTrace();
            }
        }

    }

}
