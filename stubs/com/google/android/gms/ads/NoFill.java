package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Google Mobile Ads SDK (not rebuilt): no ad server is reachable here, so every
 * load reports "no fill" on the main looper, after the caller has set its listener.
 */
final class NoFill {
    private NoFill() {
    }

    interface Target {
        AdListener listener();
    }

    static void report(Target target) {
        new Handler(Looper.getMainLooper()).post(() -> {
            AdListener listener = target.listener();
            if (listener != null) listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
        });
    }
}
