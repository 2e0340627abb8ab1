package com.lanvatix.videocallguideandadvise.livechat.ads.srkads;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.lanvatix.videocallguideandadvise.livechat.custom.ads.CustomAdFactory;

/**
 * The app's own interstitial: a full-screen dialog with the app's own ad. A preloaded dialog
 * builds its ad at once; a tap on the ad and the dialog's close reach the callback.
 */
public class InterstitialDialog extends Dialog {
    private DialogCallback callback;

    public interface DialogCallback {
        void onAdClicked();

        void onAdClosed();
    }

    public InterstitialDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setPreload(boolean preload) {
        if (preload) {
            View ad = new CustomAdFactory().createNativeView(getContext());
            ad.setOnClickListener(v -> callback.onAdClicked());
            setContentView(ad);
        }
    }

    public void setCallback(DialogCallback callback) {
        this.callback = callback;
        setOnDismissListener(dialog -> callback.onAdClosed());
    }
}
