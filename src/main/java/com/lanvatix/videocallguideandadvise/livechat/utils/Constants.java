package com.lanvatix.videocallguideandadvise.livechat.utils;

public final class Constants {

    private Constants() {
    }

    /**
     * How a user signed in; the value is what the session and the server store.
     */
    public enum LoginType {
        NONE(0), FB(1), GMAIL(2);

        private final int value;

        LoginType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * The side of a call; it travels as its ordinal.
     */
    public enum CallInfo {
        Caller, Receiver
    }
}
