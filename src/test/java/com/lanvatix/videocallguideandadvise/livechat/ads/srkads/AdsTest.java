/*
 * Robolectric tests for the ad helpers and AdManager. They cover native and banner slots that end
 * up holding the app's own ad text when no network ad arrives, and a provider setting that fills a
 * slot at once. They also cover an exit ad that shows a dialog and opens the next screen only
 * after it is closed, and interstitials that switch network by count. The tests share static ad
 * state such as AdManager.interstitialCount, and most drain the main looper with idle() before
 * checking what was queued.
 */
package com.lanvatix.videocallguideandadvise.livechat.ads.srkads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lanvatix.videocallguideandadvise.R;
import com.lanvatix.videocallguideandadvise.livechat.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    private Activity activity;

    @Before
    public void resetAdState() {
        // The interstitial test expects interstitialCount to begin at zero, so it relies on this
        // reset running before each test.
        Screens.resetAds();
        activity = Robolectric.setupActivity(Activity.class);
    }

    static void idle() {
        // Runs every task posted so far to the main looper; tests call it where the result they
        // check only appears after posted work has run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String adText(ViewGroup slot) {
        // Expects the slot's first child to be a TextView holding the ad, which is how the
        // fallback ads are recognised by their text.
        return ((TextView) slot.getChildAt(0)).getText().toString();
    }

    @Test
    public void slotsEndWithTheAppsOwnAdWhenNoAdComes() {
        FrameLayout nativeSlot = new FrameLayout(activity);
        FrameLayout bannerSlot = new FrameLayout(activity);
        ImageView placeholder = new ImageView(activity);

        new NativeAdHelper().loadNativeAdWithPlaceholder(activity, nativeSlot, placeholder);
        new NativeAdHelper().loadNativeBannerAd(activity, bannerSlot);
        // The placeholder still shows before the looper runs, so the fallback is not put in during
        // the load call itself.
        assertEquals(View.VISIBLE, placeholder.getVisibility());
        idle();

        // Only after idling do both slots hold the app's own ad text and the placeholder go away.
        assertEquals(activity.getString(R.string.custom_native_ad), adText(nativeSlot));
        assertEquals(View.GONE, placeholder.getVisibility());
        assertEquals(activity.getString(R.string.custom_banner_ad), adText(bannerSlot));
    }

    @Test
    public void customProviderFillsAtOnce() {
        // A wrapper context whose resources answer "CUSTOM" for R.string.native_provider and pass
        // every other string through, so the helper reads that provider without the real resources
        // changing.
        Context customProvider = new ContextWrapper(activity) {
            @Override
            public Resources getResources() {
                Resources base = super.getResources();
                return new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
                    @Override
                    public String getString(int id) {
                        return id == R.string.native_provider ? "CUSTOM" : super.getString(id);
                    }
                };
            }
        };
        FrameLayout slot = new FrameLayout(activity);
        new NativeAdHelper().loadNativeAd(customProvider, slot);

        // Checked with no idle() call: with the provider set to CUSTOM, the own ad is in place as
        // soon as loadNativeAd returns.
        assertEquals(activity.getString(R.string.custom_native_ad), adText(slot));
    }

    @Test
    public void exitAdFallsBackToTheAppsOwnAdThenOpensTheScreen() {
        // Only "tRUE" is expected to leave the caller running; the other three spellings must
        // finish it.
        for (String finish : new String[]{"true", "True", "TRUE", "tRUE"}) {
            // Each spelling gets a fresh caller, so a finish from the previous round cannot carry
            // over into this one.
            Activity caller = Robolectric.setupActivity(Activity.class);
            AdManager.initialize(caller);
            idle();

            AdManager.showExitAd(caller, AppCompatActivity.class, finish);
            // The exit ad shows as a dialog first, and no screen is started while it is open.
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            assertNull(shadowOf(caller).getNextStartedActivity());

            // Closing the fallback ad is what starts the target screen.
            Screens.closeFallbackAd();
            Intent opened = shadowOf(caller).getNextStartedActivity();
            assertEquals(AppCompatActivity.class.getName(), opened.getComponent().getClassName());
            assertEquals(!finish.equals("tRUE"), caller.isFinishing());
        }
    }

    @Test
    public void interstitialsAlternateNetworksByCount() {
        AdManager.initialize(activity);
        AdManager.showInterstitial(activity);
        // Called before idle(), while ads are still loading, the show is skipped and not counted.
        assertEquals("skipped while loading", 0, AdManager.interstitialCount);
        idle();

        AdManager.showInterstitial(activity);
        // The first counted show uses AdMob; the second sets the Facebook flag and clears the
        // AdMob one.
        assertFalse(SrkInterstitialManager.facebookInitialized);
        assertTrue(SrkInterstitialManager.adMobInitialized);
        assertEquals(1, AdManager.interstitialCount);
        // Closes the ad that the first show left open before showing the next.
        Screens.closeFallbackAd();

        AdManager.showInterstitial(activity);
        assertFalse(SrkInterstitialManager.adMobInitialized);
        assertTrue(SrkInterstitialManager.facebookInitialized);
        assertEquals(2, AdManager.interstitialCount);
    }

    @Test
    public void backThroughTheAdManagerEndsTheScreen() {
        AdManager.initialize(activity);
        idle();
        // The one-argument form has no target screen and is expected to finish the activity
        // outright.
        AdManager.showExitAd(activity);

        assertTrue(activity.isFinishing());
    }
}
