package com.facebook.ads;

import android.content.Context;
import android.view.View;

/** Stand-in for the Facebook Audience Network SDK (not rebuilt): renders a loaded native banner. */
public class NativeBannerAdView {
    public enum Type {
        HEIGHT_120
    }

    public static View render(Context context, NativeBannerAd ad, Type type) {
        throw new IllegalStateException("No native ad loads here");
    }
}
