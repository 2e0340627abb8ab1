/*
 * Robolectric tests of the start flow: the walkthrough guide, the splash that fills
 * VideoGuideData, and login. Before each test, Screens.signedInstall runs, a fresh AppServer
 * refuses CheckKey with 403, and App.appComponent is cleared so no in-memory session carries over.
 * The login helper waits for the key check to finish, then ticks the policy box, the female option
 * and, as asked, the terms box, which every sign-in path needs.
 */
package com.lanvatix.videocallguideandadvise.livechat.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.facebook.AccessToken;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.gson.JsonObject;
import com.lanvatix.videocallguideandadvise.R;
import com.lanvatix.videocallguideandadvise.livechat.App;
import com.lanvatix.videocallguideandadvise.livechat.Screens;
import com.lanvatix.videocallguideandadvise.livechat.model.session.AppComponent;
import com.lanvatix.videocallguideandadvise.livechat.videoguide.data.VideoGuideData;

import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Reply template for a session. The first %s is the userId and the second the loginType, so
     * format(SESSION, "1001", 1) yields loginType 1.
     */
    private static final String SESSION = "{\"session\":{\"userId\":\"%s\",\"name\":\"Asha\",\"gender\":1,\"loginType\":%s,\"userStatus\":1}}";
    private Screens.AppServer server;

    @Before
    public void startServer() throws IOException {
        Screens.signedInstall();
        server = new Screens.AppServer();
        server.answer("CheckKey", 403, "{\"error\":\"refused\"}");
        App.appComponent = null;
    }

    @After
    public void stopServer() throws IOException {
        server.stop();
    }

    @Test
    public void walkthroughShowsThreePagesWithDoneOnlyOnTheLast() {
        guidelinesActivity guide = Robolectric.setupActivity(guidelinesActivity.class);
        ViewPager pager = guide.findViewById(R.id.pager);
        View done = guide.findViewById(R.id.txt_done);
        // Three pages, and done is visible only on page index 2, the last one.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(View.INVISIBLE, done.getVisibility());
        pager.setCurrentItem(2);
        assertEquals(View.VISIBLE, done.getVisibility());
        pager.setCurrentItem(1);
        assertEquals(View.INVISIBLE, done.getVisibility());
    }

    @Test
    public void skipDoneAndCloseMarkTheGuideSeenAndASecondLaunchGoesStraightOn() {
        for (int control : new int[]{R.id.txt_skip, R.id.txt_done, R.id.img_close}) {
            // MYPREF is cleared so each control is tried on a first launch. The launch after the
            // loop is not cleared, so the guide forwards straight to the splash and finishes.
            RuntimeEnvironment.getApplication().getSharedPreferences("MYPREF", Context.MODE_PRIVATE).edit().clear().commit();
            guidelinesActivity guide = Robolectric.setupActivity(guidelinesActivity.class);
            assertNull(Screens.opened(guide));
            guide.findViewById(control).performClick();
            assertEquals(SplashActivity.class.getName(), Screens.opened(guide));
            assertTrue(guide.isFinishing());
        }
        guidelinesActivity again = Robolectric.setupActivity(guidelinesActivity.class);
        assertEquals(SplashActivity.class.getName(), Screens.opened(again));
        assertTrue(again.isFinishing());
    }

    @Test
    public void splashFillsTheGuideDataAndOpensLogin() {
        // The splash is launched twice, yet the counts stay at 8 items and 3 URLs, so a second
        // launch must not add duplicates.
        for (int launch = 0; launch < 2; launch++) {
            SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
            assertEquals(LoginActivity.class.getName(), Screens.opened(splash));
            assertTrue(splash.isFinishing());
        }
        assertEquals(8, VideoGuideData.items.size());
        assertEquals(3, VideoGuideData.videoUrls.size());
    }

    private LoginActivity login(boolean ticked) {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        // The key check's refusal only takes the progress away.
        Screens.idleUntil(() -> server.last("CheckKey") != null && !ShadowDialog.getLatestDialog().isShowing());
        ((CompoundButton) login.findViewById(R.id.cbTerms)).setChecked(ticked);
        ((CompoundButton) login.findViewById(R.id.cbPolicy)).setChecked(true);
        ((CompoundButton) login.findViewById(R.id.rbFemale)).setChecked(true);
        return login;
    }

    @Test
    public void keyCheckIsRefusedAndUntickedTermsOnlySaySo() {
        LoginActivity login = login(false);
        JsonObject check = server.last("CheckKey");
        // The key check request must carry both getFacebookKey and headerKey.
        assertTrue(check.has("getFacebookKey") && check.has("headerKey"));
        for (int control : new int[]{R.id.tvSkip, R.id.tvFbLogin, R.id.tvGmailLogin}) {
            login.findViewById(control).performClick();
            // Each of the three sign-in controls gives the same toast while terms are unticked.
            assertEquals("Please Accept GUC and Privacy Policy", ShadowToast.getTextOfLatestToast());
        }
        assertNull(Screens.opened(login));
        assertFalse(login.isFinishing());
    }

    @Test
    public void skipMakesAGuestSessionThatSurvivesARestart() {
        LoginActivity login = login(true);
        login.findViewById(R.id.tvSkip).performClick();
        assertEquals(HomeActivity.class.getName(), Screens.opened(login));
        assertTrue(login.isFinishing());

        // The guest session is stored asynchronously. After waiting for it, the in-memory copy is
        // dropped, so getAppComponent must load gender 1 and the id from storage.
        Screens.idleUntil(() -> App.appComponent != null);
        App.appComponent = null;
        AppComponent restored = App.getAppComponent(RuntimeEnvironment.getApplication());
        assertEquals(1, restored.getGender());
        assertNotNull(restored.getUserId());
    }

    @Test
    public void returningUserIsValidatedWithTheServer() {
        // A stored session for 1001 makes login validate with the server and move on by itself,
        // without any clicks.
        Screens.session("{\"userId\":\"1001\",\"gender\":1,\"userStatus\":1}");
        server.answer("ValidUser", 200, String.format(SESSION, "1001", 1));
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        Screens.idleUntil(login::isFinishing);

        assertEquals("1001", server.last("ValidUser").get("userId").getAsString());
        assertNotNull(server.last("ValidUser").get("token").getAsString());
        assertEquals(HomeActivity.class.getName(), Screens.opened(login));
    }

    @Test
    public void facebookAndGoogleSignInsRegisterTheUserWithTheirType() {
        server.answer("UserRegistered", 200, String.format(SESSION, "fb-7", 1));
        LoginActivity facebook = login(true);
        // The current Facebook token is what the button click reads. It is reset to null
        // afterwards so it cannot affect the Google part.
        AccessToken.setCurrentAccessToken(new AccessToken("fb-7", "Maya", "maya@example.com"));
        facebook.findViewById(R.id.tvFbLogin).performClick();
        Screens.idleUntil(facebook::isFinishing);
        JsonObject registered = server.last("UserRegistered");
        assertEquals("fb-7", registered.get("userId").getAsString());
        assertEquals("Maya", registered.get("Name").getAsString());
        assertEquals(1, registered.get("Gender").getAsInt());
        // Registration sends type 1 for Facebook, and the Google sign-in below sends type 2.
        assertEquals(1, registered.get("type").getAsInt());
        assertEquals(HomeActivity.class.getName(), Screens.opened(facebook));
        AccessToken.setCurrentAccessToken(null);

        LoginActivity google = login(true);
        google.findViewById(R.id.tvGmailLogin).performClick();
        // Google sign-in is started for a result. Feeding back an OK result with an account extra
        // lets login register g-9.
        Intent signIn = shadowOf(google).getNextStartedActivityForResult().intent;
        shadowOf(google).receiveResult(signIn, Activity.RESULT_OK,
                new Intent().putExtra(Auth.EXTRA_ACCOUNT, new GoogleSignInAccount("g-9", "Ravi", "ravi@example.com")));
        Screens.idleUntil(google::isFinishing);
        registered = server.last("UserRegistered");
        assertEquals("g-9", registered.get("userId").getAsString());
        assertEquals(2, registered.get("type").getAsInt());
        assertEquals(HomeActivity.class.getName(), Screens.opened(google));
    }

    @Test
    public void failedSignInsShowTheirErrorsAndNoInternetShowsTheAlert() {
        LoginActivity login = login(true);
        login.findViewById(R.id.tvFbLogin).performClick();
        // With no Facebook token, the click shows the facebook sign-in error as a snackbar.
        assertEquals(login.getString(R.string.error_facebook_sign_in_failed), Screens.snackbar(login));

        login.findViewById(R.id.tvGmailLogin).performClick();
        // A cancelled Google result registers nothing and keeps the login screen open.
        shadowOf(login).receiveResult(shadowOf(login).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        Screens.idleUntil(() -> true);
        assertNull(server.last("UserRegistered"));
        assertFalse(login.isFinishing());

        // Once the network is removed, a sign-in click shows the no-internet alert dialog.
        shadowOf((ConnectivityManager) login.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        login.findViewById(R.id.tvFbLogin).performClick();
        TextView alert = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(login.getString(R.string.error_no_internet), alert.getText().toString());
    }
}
