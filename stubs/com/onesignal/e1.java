package com.onesignal;

/**
 * Stand-in for the OneSignal push service (not rebuilt): the call that tells it the user's e-mail.
 */
public class e1 {
    public static void f(String email) {
    }
}
