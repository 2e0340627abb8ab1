package com.onesignal;

import android.content.Context;

/**
 * Stand-in for the OneSignal push service, which is not rebuilt here: no push arrives, so starting
 * it only takes its settings.
 */
public class OneSignal {

    public enum OSInFocusDisplayOption {
        Notification
    }

    /** Tells the service the user's e-mail. */
    public static void setEmail(String email) {
    }

    public static Builder startInit(Context context) {
        return new Builder();
    }

    public static class Builder {
        public Builder inFocusDisplaying(OSInFocusDisplayOption option) {
            return this;
        }

        public Builder unsubscribeWhenNotificationsAreDisabled(boolean value) {
            return this;
        }

        public void init() {
        }
    }
}
