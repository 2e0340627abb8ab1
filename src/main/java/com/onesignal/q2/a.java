package com.onesignal.q2;

import android.content.ComponentName;
import android.content.Context;

import java.util.List;

public interface a {
   /**
    * Failures are reported by throwing b rather than through a return value.
    */
   void a(Context context, ComponentName componentName, int badgeCount) throws b;
   List<String> a();
}
