/*
 * One menu entry that holds only a title. toString returns that title, which is the text
 * PowerMenu's ArrayAdapter shows for the row.
 */
package com.lanvatix.videocallguideandadvise.livechat.powermenu;

/**
 * One entry of a PowerMenu.
 */
public class PowerMenuItem {
    private final String title;

    public PowerMenuItem(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return title;
    }
}
