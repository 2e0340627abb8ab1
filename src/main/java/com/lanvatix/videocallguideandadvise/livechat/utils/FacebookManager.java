/*
 * Wraps Facebook login in one shared instance whose CallbackManager must receive the host
 * activity's result for a login to complete. login registers a callback on the LoginManager, then
 * starts a login with read permissions. On success the callback sends a Graph "me" request for id,
 * name and email and passes the JSON to the caller asynchronously. Cancel and error pass straight
 * through. isLoggedIn checks for a current access token, and logOut clears the login.
 */
package com.lanvatix.videocallguideandadvise.livechat.utils;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import org.json.JSONObject;

import java.util.Arrays;

/**
 * Facebook login: a successful login hands on the user's id, name and e-mail.
 */
public final class FacebookManager {
    private static FacebookManager instance;
    /**
     * Created along with the instance; the host activity must forward onActivityResult to it,
     * reached through getCallbackManager, or no callback below ever runs.
     */
    private final CallbackManager callbackManager = CallbackManager.Factory.create();

    public interface FacebookLoginCallback {
        void onSuccess(JSONObject object);

        void onError(String errorMessage);

        void onCancel();
    }

    private FacebookManager() {
    }

    public static synchronized FacebookManager getInstance() {
        if (instance == null) instance = new FacebookManager();
        return instance;
    }

    public boolean isLoggedIn() {
        return AccessToken.getCurrentAccessToken() != null;
    }

    public void logOut() {
        LoginManager.getInstance().logOut();
    }

    public CallbackManager getCallbackManager() {
        return callbackManager;
    }

    public void login(Activity activity, FacebookLoginCallback callback) {
        // Registered before the login starts, so the result has a handler when it comes back.
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult result) {
                // callback::onSuccess receives only the JSON object and drops the Graph response,
                // so a failed request reaches the caller as onSuccess with no usable object, not
                // as onError.
                GraphRequest request = GraphRequest.newMeRequest(result.getAccessToken(), callback::onSuccess);
                Bundle parameters = new Bundle();
                // Restricts the request to the three fields the caller receives.
                parameters.putString("fields", "id,name,email");
                request.setParameters(parameters);
                request.executeAsync();
            }

            @Override
            public void onCancel() {
                callback.onCancel();
            }

            @Override
            public void onError(FacebookException error) {
                callback.onError(error.getMessage());
            }
        });
        // The email permission is requested here so that the email field can be returned by the
        // request above.
        LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList("public_profile", "email"));
    }
}
