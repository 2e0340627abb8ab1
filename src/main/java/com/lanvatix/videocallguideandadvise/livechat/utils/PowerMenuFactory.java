/*
 * Builds the home screen's three-item PowerMenu from a context, a lifecycle owner and a listener,
 * all supplied by the caller.
 */
package com.lanvatix.videocallguideandadvise.livechat.utils;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.lanvatix.videocallguideandadvise.livechat.powermenu.PowerMenu;
import com.lanvatix.videocallguideandadvise.livechat.powermenu.PowerMenuItem;
import com.lanvatix.videocallguideandadvise.livechat.powermenu.PowerMenuListener;

import java.util.Arrays;

public final class PowerMenuFactory {

    private PowerMenuFactory() {
    }

    /**
     * The home screen's menu: rate, share, privacy policy, in the order its listener handles them.
     */
    public static PowerMenu createPowerMenu(Context context, LifecycleOwner lifecycleOwner, PowerMenuListener<PowerMenuItem> listener) {
        // The labels are fixed literals rather than string resources, so they stay in English in
        // every locale.
        return new PowerMenu(context, lifecycleOwner,
                Arrays.asList(new PowerMenuItem("Rate Us"), new PowerMenuItem("Share"), new PowerMenuItem("Privacy Policy")),
                listener);
    }
}
