/*
 * Each connectivity broadcast received while bound calls every registered connect callback when
 * the active network is connected, and every disconnect callback otherwise; unbind stops the
 * broadcasts but keeps the callbacks.
 */
package com.novoda.merlin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Merlin connectivity library, which is not served: while bound it listens for
 * the device's connectivity broadcasts and tells the registered callbacks whether a network is
 * connected.
 */
public class Merlin {
    private final Context context;
    private final List<Connectable> connectables = new ArrayList<>();
    private final List<Disconnectable> disconnectables = new ArrayList<>();
    private BroadcastReceiver receiver;

    Merlin(Context context) {
        this.context = context;
    }

    public void registerConnectable(Connectable connectable) {
        connectables.add(connectable);
    }

    public void registerDisconnectable(Disconnectable disconnectable) {
        disconnectables.add(disconnectable);
    }

    public void bind() {
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = manager.getActiveNetworkInfo();
                if (info != null && info.isConnected()) {
                    for (Connectable connectable : connectables) connectable.onConnect();
                } else {
                    for (Disconnectable disconnectable : disconnectables) disconnectable.onDisconnect();
                }
            }
        };
        context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public void unbind() {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    public static class Builder extends MerlinBuilder {
    }
}
