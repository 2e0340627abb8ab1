package com.lanvatix.videocallguideandadvise.livechat.ui.fallback;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Button;
import android.widget.LinearLayout;

import com.lanvatix.videocallguideandadvise.R;
import com.lanvatix.videocallguideandadvise.livechat.custom.ads.CustomAdFactory;

/**
 * The app's own full-screen ad, shown where an interstitial did not load. Its close control ends
 * it and reports to the listener; a screen that cannot show it reports a failure.
 */
public class AdFallbackLoader {
    private final Activity activity;
    private final AdFallbackListener listener;
    private final String adId;

    public AdFallbackLoader(Activity activity, AdFallbackListener listener, String adId) {
        this.activity = activity;
        this.listener = listener;
        this.adId = adId;
    }

    public void show() {
        if (activity.isFinishing()) {
            listener.onAdFailed();
            return;
        }
        Dialog dialog = new Dialog(activity, R.style.interstitial_theme);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setTag(adId);
        Button close = new Button(activity);
        close.setText(R.string.close);
        close.setOnClickListener(v -> dialog.dismiss());
        content.addView(close);
        content.addView(new CustomAdFactory().createNativeView(activity), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        dialog.setContentView(content);
        dialog.setCancelable(false);
        dialog.setOnDismissListener(d -> listener.onAdClosed());
        dialog.show();
    }
}
