package com.lanvatix.videocallguideandadvise.livechat.listener;

/**
 * Hears an action on a list's row: the row's item, its position and the action's code.
 */
public interface ActionCallback {
    <T> void onAction(T item, int position, int actionCode);
}
