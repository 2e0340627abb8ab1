package com.google.android.gms.security;

import android.content.Context;

/**
 * Stand-in for Google Play services' security provider update (not rebuilt): the platform's own
 * provider stays in use.
 */
public class ProviderInstaller {
    public static void installIfNeeded(Context context) {
    }
}
