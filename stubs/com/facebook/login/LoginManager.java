package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.Collection;

/**
 * Stand-in for the Facebook login SDK (not rebuilt): no Facebook service is reachable, so a login
 * fails as "not signed in" unless a test has set the account; the answer comes on the main looper.
 */
public class LoginManager {
    private static final LoginManager instance = new LoginManager();
    private FacebookCallback<LoginResult> callback;

    public static LoginManager getInstance() {
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        AccessToken token = AccessToken.getCurrentAccessToken();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (token != null) callback.onSuccess(new LoginResult(token));
            else callback.onError(new FacebookException("Not signed in to Facebook"));
        });
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }
}
