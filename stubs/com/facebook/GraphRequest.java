package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the Facebook Graph API (not rebuilt): the "me" request answers, on the main looper,
 * the id, name and e-mail of the account that the token stands for.
 */
public class GraphRequest {
    private final AccessToken token;
    private final GraphJSONObjectCallback callback;

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object);
    }

    private GraphRequest(AccessToken token, GraphJSONObjectCallback callback) {
        this.token = token;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken token, GraphJSONObjectCallback callback) {
        return new GraphRequest(token, callback);
    }

    public void setParameters(Bundle parameters) {
    }

    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                callback.onCompleted(new JSONObject().put("id", token.userId).put("name", token.name).put("email", token.email));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        });
    }
}
