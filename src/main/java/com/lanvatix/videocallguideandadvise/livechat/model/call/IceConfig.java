package com.lanvatix.videocallguideandadvise.livechat.model.call;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The ICE servers that a call connects through, as the server answers IceServer and as a CallPing
 * carries them.
 */
public class IceConfig implements Serializable {
    private ArrayList<IceServer> iceServers = new ArrayList<>();

    public ArrayList<IceServer> getIceServers() {
        return iceServers;
    }

    public static class IceServer implements Serializable {
        private String urls;
        private String username;
        private String credential;
    }
}
