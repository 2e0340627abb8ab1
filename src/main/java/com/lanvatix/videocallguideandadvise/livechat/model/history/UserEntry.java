package com.lanvatix.videocallguideandadvise.livechat.model.history;

import java.io.Serializable;

/**
 * One entry of the user's history: the other user of a past call.
 */
public class UserEntry implements Serializable {
    private String otherUserId;
    private String name;
    private int report;

    public String getOtherUserId() {
        return otherUserId;
    }

    public String getName() {
        return name;
    }

    public int getReport() {
        return report;
    }
}
