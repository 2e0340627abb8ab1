package com.onesignal.shortcutbadger;

/**
 * Checked exception, so callers of Badger.executeBadge(Context, ComponentName, int) must catch or
 * declare it.
 */
public class ShortcutBadgeException extends Exception {

    public ShortcutBadgeException(String message) {
        super(message);
    }

    public ShortcutBadgeException(String message, Exception exception) {
        super(message, exception);
    }

}
