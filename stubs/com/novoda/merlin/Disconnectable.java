package com.novoda.merlin;

/** Stand-in for the Merlin connectivity library's disconnect callback (not served). */
public interface Disconnectable {
    void onDisconnect();
}
