/*
 * Holds only string constants, shared by the screen that writes an extra or saved state and the
 * one that reads it. Changing a value breaks any reader that still uses the old key, including
 * state saved before the change.
 */
package com.lanvatix.videocallguideandadvise.livechat.utils;

/**
 * Keys of the extras and saved state that the screens pass on.
 */
public final class IntentKeys {
    public static final String NOTIFICATION_TYPE = "notification_type";
    public static final String CALL_DATA = "call_data";
    public static final String CALL_TYPE = "call_type";
    public static final String ICE_CONFIG = "ice_config";
    public static final String ICE_SERVERS = "ice_servers";
    public static final String IS_VIDEO_CALL = "is_video_call";
    public static final String HISTORY_STATE = "history_state";
    public static final String BLOCK_LIST = "block_list";

    private IntentKeys() {
    }
}
