package com.lanvatix.videocallguideandadvise.livechat.powermenu;

/**
 * One entry of a PowerMenu.
 */
public class PowerMenuItem {
    final String title;
    boolean selected;

    public PowerMenuItem(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return title;
    }
}
