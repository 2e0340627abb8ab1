package com.lanvatix.videocallguideandadvise.livechat.ads.srkads;

/**
 * What runs once an interstitial, or the fallback shown in its place, has closed.
 */
public interface AdCallback {
    void onComplete();
}
