package com.lanvatix.videocallguideandadvise.livechat.ui.fallback;

/**
 * Hears how the app's own full-screen ad ended.
 */
public interface AdFallbackListener {
    void onAdClosed();

    void onAdFailed();
}
