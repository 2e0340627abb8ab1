package com.lanvatix.videocallguideandadvise.livechat.model.session;

/**
 * The server's answer to UserRegistered and ValidUser.
 */
public class SessionResponse {
    private AppComponent session;

    public AppComponent getSession() {
        return session;
    }
}
