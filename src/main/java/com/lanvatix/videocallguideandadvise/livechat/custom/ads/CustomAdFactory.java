/*
 * Builds the app's own placeholder ad views. Each is a centred white label on a blue background,
 * with a minimum height that makes it fill a native or banner slot. Both public methods share one
 * private builder.
 */
package com.lanvatix.videocallguideandadvise.livechat.custom.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.lanvatix.videocallguideandadvise.R;

/**
 * The app's own ads, shown in a slot when no network ad comes.
 */
public class CustomAdFactory {

    public View createNativeView(Context context) {
        return create(context, R.string.custom_native_ad, 250);
    }

    public View createBannerView(Context context) {
        return create(context, R.string.custom_banner_ad, 60);
    }

    private View create(Context context, int text, int heightDp) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(4, 137, 209));
        // Converts dp to pixels with the screen density and truncates the result. For example, 60
        // dp at density 2.75 gives 165 px, and 250 dp at density 1.5 gives 375 px.
        view.setMinHeight((int) (heightDp * context.getResources().getDisplayMetrics().density));
        return view;
    }
}
