package com.onesignal.q2;

/**
 * Checked exception, so callers of a.a(Context, ComponentName, int) must catch or declare it.
 */
public class b extends Exception {

    public b(String message) {
        super(message);
    }

    public b(String message, Exception exception) {
        super(message, exception);
    }

}
