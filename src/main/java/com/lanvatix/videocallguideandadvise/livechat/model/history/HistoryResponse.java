package com.lanvatix.videocallguideandadvise.livechat.model.history;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The server's answer to History, also kept in the history screen's saved state.
 */
public class HistoryResponse implements Serializable {
    private ArrayList<UserEntry> history = new ArrayList<>();

    public List<UserEntry> getHistory() {
        return history;
    }

    public void setHistory(List<UserEntry> history) {
        this.history = new ArrayList<>(history);
    }
}
