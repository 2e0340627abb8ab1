package com.lanvatix.videocallguideandadvise.livechat.utils;

import com.google.android.gms.common.api.GoogleApiClient;

public final class GoogleSignInHelper {

    private GoogleSignInHelper() {
    }

    /**
     * Clears the remembered account, so that the next sign-in lets the user pick one.
     */
    public static void connect(GoogleApiClient client) {
        client.clearDefaultAccountAndReconnect();
    }

    public static void disconnect(GoogleApiClient client) {
        if (client != null && client.isConnected()) client.disconnect();
    }
}
