package com.lanvatix.videocallguideandadvise.livechat.socket;

import org.json.JSONObject;

/**
 * A screen that hears the server's socket events and tells the server when the user goes offline.
 */
public interface HomeListener {
    void onServerEvent(JSONObject response);

    void sendOfflineStatus();
}
