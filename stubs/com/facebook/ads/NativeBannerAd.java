package com.facebook.ads;

import android.content.Context;

/** Stand-in for the Facebook Audience Network SDK (not rebuilt): a native banner ad that never loads. */
public class NativeBannerAd extends NativeAd {
    public NativeBannerAd(Context context, String placementId) {
        super(context, placementId);
    }
}
