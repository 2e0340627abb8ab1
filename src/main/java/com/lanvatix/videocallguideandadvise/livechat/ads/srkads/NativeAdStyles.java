package com.lanvatix.videocallguideandadvise.livechat.ads.srkads;

import android.graphics.Color;

/**
 * How a TemplateView draws a native ad.
 */
public class NativeAdStyles {
    final int backgroundColor;

    private NativeAdStyles(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public static class StylesBuilder {
        private int backgroundColor = Color.WHITE;

        public NativeAdStyles build() {
            return new NativeAdStyles(backgroundColor);
        }
    }
}
