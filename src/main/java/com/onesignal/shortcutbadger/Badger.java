package com.onesignal.shortcutbadger;

import android.content.ComponentName;
import android.content.Context;

import java.util.List;

public interface Badger {
   /**
    * Failures are reported by throwing ShortcutBadgeException rather than through a return value.
    */
   void executeBadge(Context context, ComponentName componentName, int badgeCount)
         throws ShortcutBadgeException;
   List<String> getSupportLaunchers();
}
