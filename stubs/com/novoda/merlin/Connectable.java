package com.novoda.merlin;

/** Stand-in for the Merlin connectivity library's connect callback (not served). */
public interface Connectable {
    void onConnect();
}
