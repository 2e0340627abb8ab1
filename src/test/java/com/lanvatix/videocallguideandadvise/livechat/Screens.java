package com.lanvatix.videocallguideandadvise.livechat;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.Signature;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanvatix.videocallguideandadvise.R;
import com.lanvatix.videocallguideandadvise.livechat.ads.srkads.AdManager;
import com.lanvatix.videocallguideandadvise.livechat.ads.srkads.AdMobInterstitialManager;
import com.lanvatix.videocallguideandadvise.livechat.ads.srkads.SrkInterstitialManager;
import com.lanvatix.videocallguideandadvise.livechat.model.session.AppComponent;
import com.lanvatix.videocallguideandadvise.livechat.utils.AppUtils;

import java.io.IOException;
import java.net.InetAddress;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * What the screen tests share: the app's server on its configured address, the saved session, a
 * fresh ad state, and waiting on the main thread.
 */
public final class Screens {

    private Screens() {
    }

    /**
     * Runs the main thread until the condition holds, for up to fifteen seconds: a socket that
     * reconnects waits out its backoff first.
     */
    public static void idleUntil(BooleanSupplier condition) {
        for (int i = 0; i < 1500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out");
    }

    /** The text of the snackbar that the screen shows, once it shows one. */
    public static String snackbar(Activity screen) {
        idleUntil(() -> screen.findViewById(R.id.snackbarText) != null);
        return ((TextView) screen.findViewById(R.id.snackbarText)).getText().toString();
    }

    /** The class of the screen that the screen opened last, or null. */
    public static String opened(Activity screen) {
        Intent next = shadowOf(screen).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** Installs the app as a device does, signed. */
    public static void signedInstall() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature("308201a830820111a003020102")};
    }

    /** Saves the session as the server answers it, and lets App read it afresh. */
    public static void session(String json) {
        AppUtils.saveSession(RuntimeEnvironment.getApplication(), AppUtils.fromJson(json, AppComponent.class));
        App.appComponent = null;
    }

    public static void resetAds() {
        SrkInterstitialManager.sdkInitialized = SrkInterstitialManager.adMobInitialized = SrkInterstitialManager.facebookInitialized = false;
        SrkInterstitialManager.adMobLoading = SrkInterstitialManager.facebookLoading = SrkInterstitialManager.dialogInitialized = false;
        AdMobInterstitialManager.adMobInitialized = AdMobInterstitialManager.adMobLoading = false;
        AdManager.interstitialCount = 0;
        AdManager.resumeCount = 0;
    }

    /** Closes the app's own full-screen ad that is showing by its close control. */
    public static void closeFallbackAd() {
        ViewGroup content = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ((ViewGroup) content.getChildAt(0)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The app's server on the address that the server_url setting names, answering by event name. */
    public static final class AppServer extends Dispatcher {
        public final List<JsonObject> events = new CopyOnWriteArrayList<>();
        private final Map<String, MockResponse> answers = new ConcurrentHashMap<>();
        private final MockWebServer server = new MockWebServer();

        public AppServer() throws IOException {
            server.setDispatcher(this);
            server.start(InetAddress.getByName("localhost"), 8321);
        }

        public void answer(String event, int code, String body) {
            answers.put(event, new MockResponse().setResponseCode(code).setBody(body));
        }

        /** The last event of that name that the app sent, or null. */
        public JsonObject last(String event) {
            JsonObject found = null;
            for (JsonObject sent : events) {
                if (sent.get("eventName").getAsString().equals(event)) found = sent;
            }
            return found;
        }

        public void stop() throws IOException {
            server.shutdown();
        }

        @Override
        public MockResponse dispatch(RecordedRequest request) {
            JsonObject event = new JsonParser().parse(request.getBody().readUtf8()).getAsJsonObject();
            events.add(event);
            MockResponse answer = answers.get(event.get("eventName").getAsString());
            return answer != null ? answer : new MockResponse().setResponseCode(404);
        }
    }
}
