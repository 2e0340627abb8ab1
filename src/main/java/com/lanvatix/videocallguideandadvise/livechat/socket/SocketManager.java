/*
 * Owns one shared socket to the server and hands each incoming "ChatServer" event to every
 * registered HomeListener on the main thread. register must run first, because emit drops data
 * while no socket is held. disconnect lets the closing screen send its offline status first, then
 * detaches all handlers and forgets the socket, so a later register connects again.
 */
package com.lanvatix.videocallguideandadvise.livechat.socket;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lanvatix.videocallguideandadvise.livechat.App;
import com.lanvatix.videocallguideandadvise.livechat.model.session.AppComponent;

import io.socket.client.Socket;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's socket to its server. Events arrive and leave on the "ChatServer" channel; on connect
 * the user's online status tells the server whose socket this is.
 */
public final class SocketManager {
    private static final String CHANNEL = "ChatServer";
    private static SocketManager instance;

    /**
     * A copy-on-write list lets the dispatch loop iterate while a screen adds or removes itself
     * from inside a callback, without a ConcurrentModificationException.
     */
    private final List<HomeListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private Socket socket;

    private SocketManager() {
    }

    public static synchronized SocketManager getInstance() {
        if (instance == null) instance = new SocketManager();
        return instance;
    }

    /**
     * Connects, once, and hands the server's events to the listeners on the main thread.
     */
    public void register(Context context) {
        // A second register is ignored while a socket is held, so the handlers are attached only
        // once per connection.
        if (socket != null) return;
        socket = App.getSocket();
        // Socket callbacks run off the main thread, so posting moves each event onto the UI
        // thread. The first argument is cast to a JSONObject before it is handed to the listeners.
        socket.on(CHANNEL, args -> mainThread.post(() -> {
            for (HomeListener listener : listeners) listener.onServerEvent((JSONObject) args[0]);
        }));
        socket.on(Socket.EVENT_CONNECT, args -> {
            AppComponent session = App.getAppComponent(context);
            // Announces status 1 for the saved user every time the connect event fires. When no
            // session is saved, nothing is sent.
            if (session != null) emit(CHANNEL, status(session.getUserId(), 1));
        });
        socket.connect();
    }

    /**
     * Builds, for example, {"userId":"u1","status":1,"eventName":"UserStatus"}. The keys are
     * literals and the status is an int, so the checked JSONException is only rethrown unchecked.
     */
    private static JSONObject status(String userId, int status) {
        try {
            return new JSONObject().put("userId", userId).put("status", status).put("eventName", "UserStatus");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public void addListener(HomeListener listener) {
        // Skips a listener that is already present, so a screen that adds itself twice still
        // receives each event once.
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeListener(HomeListener listener) {
        listeners.remove(listener);
    }

    public void emit(String event, JSONObject data) {
        if (socket != null) socket.emit(event, data);
    }

    /**
     * Sends the closing screen's offline status, then disconnects.
     */
    public void disconnect(Context context) {
        // The offline status goes out before the socket is cleared, while emit can still reach the
        // server. A context that is not a HomeListener sends nothing.
        if (context instanceof HomeListener) ((HomeListener) context).sendOfflineStatus();
        if (socket != null) {
            // off() removes every handler, so a later register attaches fresh ones to the new
            // socket.
            socket.off();
            socket.disconnect();
            socket = null;
        }
    }
}
