package com.lanvatix.videocallguideandadvise.livechat.powermenu;

/**
 * Hears a click on a PowerMenu's entry.
 */
public interface PowerMenuListener<T> {
    void onItemClicked(int position, T item);
}
