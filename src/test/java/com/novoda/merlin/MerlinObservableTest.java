/*
 * Robolectric test that MerlinObservable turns connectivity broadcasts into NetworkStatus values
 * and stops once unsubscribed. networkChanges sets the shadow's active network, sends
 * CONNECTIVITY_ACTION and drains the main looper before each check.
 */
package com.novoda.merlin;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import rx.observers.AssertableSubscriber;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class MerlinObservableTest {

    private final Application context = RuntimeEnvironment.getApplication();
    private final ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

    private void networkChanges(NetworkInfo active) {
        shadowOf(manager).setActiveNetworkInfo(active);
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Idling delivers the broadcast to registered receivers before the assertions run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void emitsEachConnectivityChangeUntilUnsubscribed() {
        AssertableSubscriber<NetworkStatus> subscriber = MerlinObservable.from(context).test();

        // No active network reads as unavailable, and a connected Wi-Fi network reads as
        // available.
        networkChanges(null);
        networkChanges(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Two values after two changes, so subscribing alone emits nothing.
        subscriber.assertValueCount(2);
        assertFalse(subscriber.getOnNextEvents().get(0).isAvailable());
        assertTrue(subscriber.getOnNextEvents().get(1).isAvailable());

        subscriber.unsubscribe();
        networkChanges(null);
        // After unsubscribing, a further change adds no value.
        subscriber.assertValueCount(2);
    }
}
