package com.facebook;

import android.content.Intent;

/**
 * Stand-in for the Facebook login SDK (not rebuilt): takes the screens' activity results. The
 * stand-in login answers without a result of its own, so none is for it.
 */
public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return (requestCode, resultCode, data) -> false;
        }
    }
}
