package com.novoda.merlin;

import android.content.Context;

/**
 * Stand-in for the Merlin connectivity library's builder (not served). The stand-in Merlin always
 * reports both connects and disconnects.
 */
public class MerlinBuilder {
    public MerlinBuilder withAllCallbacks() {
        return this;
    }

    public Merlin build(Context context) {
        return new Merlin(context);
    }
}
