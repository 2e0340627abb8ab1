/*
 * Runs the sign-in screen: the user must tick both the terms and policy checkboxes and pick a
 * gender before logging in with Facebook, with Google, or as a guest. Each login path ends in a
 * JSON event posted through ApiClient.postData. A successful response is parsed into a
 * SessionResponse, saved with AppUtils.saveSession, copied into App.appComponent, and HomeActivity
 * then replaces this screen. On creation, an existing session with a non-negative gender is
 * revalidated with a fresh Firebase token, and that token field is shared by the later
 * registration requests. Google results come back through onActivityResult under request code 105,
 * and every other result goes to the Facebook callback manager.
 */
package com.lanvatix.videocallguideandadvise.livechat.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.gson.JsonObject;
import com.onesignal.OneSignal;
import com.lanvatix.videocallguideandadvise.R;
import com.lanvatix.videocallguideandadvise.livechat.App;
import com.lanvatix.videocallguideandadvise.livechat.model.session.AppComponent;
import com.lanvatix.videocallguideandadvise.livechat.model.session.SessionResponse;
import com.lanvatix.videocallguideandadvise.livechat.api.ApiClient;
import com.lanvatix.videocallguideandadvise.livechat.databinding.ActivityLoginBinding;
import com.lanvatix.videocallguideandadvise.livechat.utils.AppUtils;
import com.lanvatix.videocallguideandadvise.livechat.utils.Constants;
import com.lanvatix.videocallguideandadvise.livechat.utils.FacebookManager;
import com.lanvatix.videocallguideandadvise.livechat.utils.GoogleSignInHelper;
import com.lanvatix.videocallguideandadvise.livechat.utils.Logger;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as its own click listener for the three login buttons and as the Google client's
 * connection-failure listener.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener, GoogleApiClient.OnConnectionFailedListener {
    ActivityLoginBinding binding;
    /**
     * Firebase instance-id token, filled asynchronously by the listeners in setupLoginView. The
     * Facebook request sends whatever value it holds, while the Google task falls back to a direct
     * lookup when it is still null.
     */
    String token;
    /**
     * These mirror the two checkboxes. Facebook, Google and skip all require both to be true
     * before doing anything.
     */
    private boolean termsChecked, policyChecked;
    /**
     * Built once in setupGoogleClient and shared by the sign-in intent, the disconnect calls and
     * the failure handlers.
     */
    private GoogleApiClient googleApiClient;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        // setupLoginView reads binding, so setContentView must run first. It also sends the key
        // check and may route straight to HomeActivity before the Google client exists.
        setupLoginView();
        // Runs even when setupLoginView has already called finish(), so the Google client is still
        // built for a finishing activity.
        setupGoogleClient();
        // Clears any Facebook login left over, so a Facebook login starts from a logged-out state.
        logOutFacebook();
    }

    /**
     * Runs as the last step of setupLoginView, after the session routing has been started.
     */
    private void bindClickListeners() {
        binding.tvFbLogin.setOnClickListener(this);
        binding.tvSkip.setOnClickListener(this);
        binding.tvGmailLogin.setOnClickListener(this);
    }

    private void setupLoginView() {
        // The span offsets below are tied to this exact text, so any wording change means
        // recounting them.
        String text = "By Signing you agree Privacy Policy & Tearm Of Use";
        SpannableString spannable = new SpannableString(text);
        ClickableSpan span1 = new ClickableSpan() {

            @Override
            public void onClick(@Nullable View widget) {
                startActivity(new Intent(LoginActivity.this, PrivacyPolicy.class));
            }

            @Override
            public void updateDrawState(@Nullable TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
            }
        };
        ClickableSpan span2 = new ClickableSpan() {
            @Override
            public void onClick(@Nullable View widget) {
                startActivity(new Intent(LoginActivity.this, Termsofservice.class));
            }

            @Override
            public void updateDrawState(@Nullable TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
            }
        };
        // "By Signing you agree " is 21 characters, so "Privacy Policy" spans 21 to 35 (14
        // characters, end exclusive). After " & ", "Tearm Of Use" spans 38 to 50, which is the
        // full 50-character length.
        spannable.setSpan(span1, 21, 35, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(span2, 38, 50, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.cbTerms.setText(spannable);
        // Make Link Clickable
        binding.cbTerms.setMovementMethod(LinkMovementMethod.getInstance());
        // Sets the colour of the highlight drawn behind a link while it is being tapped.
        binding.cbTerms.setHighlightColor(Color.GRAY);
        // Checkbox Listeners
        binding.cbTerms.setOnCheckedChangeListener((buttonView, isChecked) -> this.termsChecked = isChecked);
        binding.cbPolicy.setOnCheckedChangeListener((buttonView, isChecked) -> this.policyChecked = isChecked);

        // The key-check event sends two signature values and goes through registerUser. A
        // successful response to it is therefore handled like a registration: the returned session
        // is saved and HomeActivity is opened.
        SignatureHelper signatureHelper = new SignatureHelper(this);

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("eventName", "CheckKey");
        jsonObject.addProperty("getFacebookKey", SignatureHelper.getSignatureDigest());
        jsonObject.addProperty("headerKey", signatureHelper.getKeyHash());
        registerUser(jsonObject);
        // There are three routes. A session with gender 0 or higher is revalidated with a
        // ValidUser call once a Firebase token arrives. A session with a negative gender, which is
        // what the guest path also stores, goes straight to HomeActivity. With no session, only
        // the token is captured for a later registration.
        AppComponent appComponent = App.getAppComponent(this);
        if (appComponent != null) {
            if (appComponent.getGender() > -1) {
                FirebaseInstanceId.getInstance().getInstanceId()
                        .addOnSuccessListener(this, new OnSuccessListener<InstanceIdResult>() {
                            @Override
                            public void onSuccess(InstanceIdResult instanceIdResult) {
                                // Stored in the field as well as sent, so later registrations can
                                // reuse it.
                                token = instanceIdResult.getToken();
                                JsonObject jsonObject = new JsonObject();
                                jsonObject.addProperty("eventName", "ValidUser");
                                jsonObject.addProperty("userId", appComponent.getUserId());
                                jsonObject.addProperty("token", token);
                                validateUser(jsonObject);
                            }
                        });

            } else {
                startActivity(new Intent(this, HomeActivity.class));
                // Removes the login screen from the back stack so Back from HomeActivity does not
                // return here.
                finish();
            }
        } else {
            // With no session there is nothing to validate, and the token is only kept for the
            // Facebook or Google registration request.
            FirebaseInstanceId.getInstance().getInstanceId()
                    .addOnSuccessListener(this, new OnSuccessListener<InstanceIdResult>() {
                        @Override
                        public void onSuccess(InstanceIdResult instanceIdResult) {
                            token = instanceIdResult.getToken();

                        }
                    });
        }
        // Bound only after routing, so the buttons work on this screen whichever branch ran.
        bindClickListeners();
    }

    private void logOutFacebook() {
        try {
            // Any exception from FacebookManager is printed and swallowed, so creation of the
            // screen continues.
            if (FacebookManager.getInstance().isLoggedIn()) {
                FacebookManager.getInstance().logOut();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setupGoogleClient() {
        try {
            // Asks Google for an ID token issued for the default_web_client_id audience, plus
            // email and profile. The registration task reads the display name, email and photo
            // from this.
            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestIdToken(getString(R.string.default_web_client_id))
                    .requestEmail()
                    .requestProfile()
                    .build();
            //Setup Google Client using Auto Managed
            googleApiClient = new GoogleApiClient.Builder(this)
                    .enableAutoManage(this, connectionResult -> {
                        // enableAutoManage ties the client to this activity's lifecycle. This
                        // handler runs when auto-managed connection fails: it shows an error and
                        // drops the connection.
                        showError(getString(R.string.error_google_sign_in_failed));
                        GoogleSignInHelper.disconnect(googleApiClient);

                    })
                    .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                    .build();
            // Right after build() the client is normally not connected yet, so this call runs only
            // if it already is.
            if (googleApiClient.isConnected()) {
                GoogleSignInHelper.connect(googleApiClient);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loginWithFacebook() {
        // Stops without starting the Facebook flow when checkInternet reports no connection.
        if (!checkInternet(this, true))
            return;
        FacebookManager.getInstance().login(this, new FacebookManager.FacebookLoginCallback() {
            @Override
            public void onSuccess(JSONObject object) {
                // A null profile object counts as a failed login and shows the Facebook error.
                if (object != null)
                    try {

                        JsonObject jsonObject = new JsonObject();
                        jsonObject.addProperty("eventName", "UserRegistered");
                        // Uses the Facebook id as the server-side userId. The same id is also put
                        // into the fb_profile_url format string to build the profile link.
                        jsonObject.addProperty("userId", object.getString("id"));
                        jsonObject.addProperty("Name", object.getString("name"));
                        jsonObject.addProperty("token", token);
                        // Gender comes from the tag of the checked radio button, so a button must
                        // be checked and its tag must parse as an integer. For example, a tag "1"
                        // sends Gender 1.
                        jsonObject.addProperty("Gender", Integer.parseInt(findViewById(binding.rgGender.getCheckedRadioButtonId()).getTag().toString()));
                        jsonObject.addProperty("type", Constants.LoginType.FB.getValue());
                        jsonObject.addProperty("Profile", String.format(getString(R.string.fb_profile_url), object.getString("id")));
                        // Email is optional on the Facebook profile, so OneSignal gets one only
                        // when the field is present.
                        if (object.has("email")) {
                            OneSignal.setEmail(object.getString("email"));
                        }
                        registerUser(jsonObject);
                    } catch (JSONException e) {
                        // A missing id or name field throws JSONException. It is only printed, so
                        // no registration request is sent and no error is shown.
                        e.printStackTrace();
                    }
                else
                    showError(getResources().getString(R.string.error_facebook_sign_in_failed));
            }

            @Override
            public void onError(String errorMessage) {
                Logger.log("LoginActivity", errorMessage);
                showError(getResources().getString(R.string.error_facebook_sign_in_failed));
            }

            @Override
            public void onCancel() {
                // A cancelled login is only logged, and the user stays on this screen without an
                // error message.
                Logger.log("LoginActivity", "onLoginCancelled");
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 105 must match the one passed to startActivityForResult in onClick.
        super.onActivityResult(requestCode, resultCode, data);
        // 105 is the Google sign-in request code
        if (requestCode != 105)
            FacebookManager.getInstance().getCallbackManager().onActivityResult(requestCode, resultCode, data);
        else
            handleGoogleSignIn(Auth.GoogleSignInApi.getSignInResultFromIntent(data));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.tvFbLogin: {
                // The same agreement check guards all three buttons, and each shows the same toast
                // when a box is unticked.
                if (termsChecked && policyChecked)
                    loginWithFacebook();
                else
                    Toast.makeText(this, "Please Accept GUC and Privacy Policy", Toast.LENGTH_SHORT).show();

                break;
            }

            case R.id.tvGmailLogin: {
                // This return skips the break, but with no later statements the effect is the
                // same.
                if (!checkInternet(this, true))
                    return;
                if (termsChecked && policyChecked) {
                    // The progress shown here is hidden in handleGoogleSignIn once the sign-in
                    // activity returns.
                    showProgress();
                    if (googleApiClient != null && googleApiClient.isConnected()) {
                        GoogleSignInHelper.connect(googleApiClient);
                    }
                    startActivityForResult(Auth.GoogleSignInApi.getSignInIntent(googleApiClient), 105);
                } else
                    Toast.makeText(this, "Please Accept GUC and Privacy Policy", Toast.LENGTH_SHORT).show();

                break;
            }
            case R.id.tvSkip: {
                if (termsChecked && policyChecked) {
                    // Create Dummy Session
                    new Thread(() -> {
                        // The guest session is built and saved on a separate thread, while
                        // HomeActivity is started and this screen is finished on the main thread.
                        AppComponent session = new AppComponent();
                        // The current epoch milliseconds, as a string, serve as the guest userId,
                        // so each skip creates a new id.
                        session.setUserId(String.valueOf(Calendar.getInstance().getTimeInMillis()));
                        // The login type is NONE here, while the Facebook path sends FB and the
                        // Google task sends GMAIL.
                        session.setLoginType(Constants.LoginType.NONE.getValue());
                        session.setGender(Integer.parseInt(findViewById(binding.rgGender.getCheckedRadioButtonId()).getTag().toString()));
                        AppUtils.saveSession(this, session);
                        App.appComponent = session;
                    }).start();
                    startActivity(new Intent(this, HomeActivity.class));
                    finish();
                } else
                    Toast.makeText(this, "Please Accept GUC and Privacy Policy", Toast.LENGTH_SHORT).show();
                break;
            }

        }
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        showError(getResources().getString(R.string.error_google_sign_in_failed));
        // Clears the chosen Google account and reconnects. If the client is connected at this
        // point, it also revokes access, and the revoke result is ignored.
        googleApiClient.clearDefaultAccountAndReconnect();
        if (googleApiClient.isConnected()) {
            Auth.GoogleSignInApi.revokeAccess(googleApiClient).setResultCallback(new ResultCallback<Status>() {
                @Override
                public void onResult(Status status) {

                }
            });
        }
    }

    private void validateUser(JsonObject jsonObject) {
        // Posts the ValidUser event. Progress is shown before the call is enqueued and is hidden
        // in both callbacks.
        Call<JsonObject> call = ApiClient.getInstance(this).postData(jsonObject);
        showProgress();
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // On a network failure no error is shown, and the user stays on the login screen
                // with the checkboxes.
                hideProgress();
            }

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                hideProgress();
                // An unsuccessful HTTP response falls through silently, leaving the user on this
                // screen.
                if (response.isSuccessful()) {
                    // Unlike registerUser, this parses and saves on the main thread before
                    // HomeActivity starts.
                    SessionResponse sessionResponse = AppUtils.fromJson(response.body().toString(), SessionResponse.class);
                    AppUtils.saveSession(LoginActivity.this, sessionResponse.getSession());
                    App.appComponent = sessionResponse.getSession();
                    startActivity(new Intent(LoginActivity.this, HomeActivity.class));
                    finish();
                }
            }
        });
    }

    /**
     * Shared by the key check, the Facebook path and the Google task. Each success saves the
     * returned session and moves to HomeActivity.
     */
    private void registerUser(JsonObject jsonObject) {
        Call<JsonObject> call = ApiClient.getInstance(this).postData(jsonObject);
        showProgress();
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Only a transport failure shows login_failed. An unsuccessful HTTP status just
                // hides the progress.
                showError(getString(R.string.login_failed));
                hideProgress();
            }

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                hideProgress();

                if (response.isSuccessful()) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // The body is converted back to a JSON string and then parsed into
                            // SessionResponse by AppUtils.fromJson.
                            SessionResponse sessionResponse = AppUtils.fromJson(response.body().toString(), SessionResponse.class);
                            AppUtils.saveSession(LoginActivity.this, sessionResponse.getSession());
                            App.appComponent = sessionResponse.getSession();
                        }
                    }).start();

                    // HomeActivity is started right after the save thread starts, without waiting
                    // for it to finish.
                    startActivity(new Intent(LoginActivity.this, HomeActivity.class));
                    finish();
                }
            }
        });
    }

    private void handleGoogleSignIn(GoogleSignInResult googleSignInResult) {
        // Hides the progress shown when the Google button was tapped, whatever the result.
        hideProgress();
        if (googleSignInResult.isSuccess()) {
            GoogleSignInAccount acct = googleSignInResult.getSignInAccount();
            new GoogleRegisterTask(acct).execute();
        } else {
            showError(getString(R.string.error_google_sign_in_failed));
            // A failed or cancelled Google sign-in drops the client's connection, so the next tap
            // begins again.
            GoogleSignInHelper.disconnect(googleApiClient);
        }
    }

    /**
     * Builds the Google registration payload off the main thread, where a blocking token lookup
     * may happen, and then hands it to registerUser on the main thread.
     */
    private class GoogleRegisterTask extends AsyncTask<String, JsonObject, JsonObject> {
        private GoogleSignInAccount account;

        private GoogleRegisterTask(GoogleSignInAccount account) {
            this.account = account;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgress();
        }

        @Override
        protected JsonObject doInBackground(String... strings) {

            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("eventName", "UserRegistered");
            jsonObject.addProperty("userId", account.getId());
            // Falls back to FirebaseInstanceId.getToken() when the async listener has not
            // delivered a token yet.
            jsonObject.addProperty("token", token != null ? token : FirebaseInstanceId.getInstance().getToken());
            jsonObject.addProperty("Name", account.getDisplayName());
            // Same gender rule as the Facebook path: the checked radio button's tag must hold an
            // integer.
            jsonObject.addProperty("Gender", Integer.parseInt(findViewById(binding.rgGender.getCheckedRadioButtonId()).getTag().toString()));
            jsonObject.addProperty("type", Constants.LoginType.GMAIL.getValue());
            // Accounts without a profile photo have no photo URL
            jsonObject.addProperty("Profile", account.getPhotoUrl() != null ? account.getPhotoUrl().toString() : "");
            if (account.getEmail() != null) {
                // Like the Facebook path, OneSignal receives the email only when one is present.
                OneSignal.setEmail(account.getEmail());
            }
            return jsonObject;
        }

        @Override
        protected void onPostExecute(JsonObject p) {
            super.onPostExecute(p);
            hideProgress();
            // registerUser shows its own progress again for the network call, after it was hidden
            // on the line above.
            registerUser(p);
        }
    }

}
