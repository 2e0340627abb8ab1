package com.lanvatix.videocallguideandadvise.livechat.model.block;

import com.lanvatix.videocallguideandadvise.livechat.model.session.AppComponent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The server's answer to BlockList, also kept in the block list screen's saved state.
 */
public class BlockListResponse implements Serializable {
    private ArrayList<AppComponent> blockedUsers = new ArrayList<>();

    public List<AppComponent> getBlockedUsers() {
        return blockedUsers;
    }

    public void setBlockedUsers(List<AppComponent> blockedUsers) {
        this.blockedUsers = new ArrayList<>(blockedUsers);
    }
}
