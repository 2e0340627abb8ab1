package com.google.android.gms.auth.api.signin;

import android.net.Uri;

import java.io.Serializable;

/** Stand-in for Google sign-in (not rebuilt): a signed-in account, made only by a test. */
public class GoogleSignInAccount implements Serializable {
    private final String id;
    private final String displayName;
    private final String email;

    public GoogleSignInAccount(String id, String displayName, String email) {
        this.id = id;
        this.displayName = displayName;
        this.email = email;
    }

    public String getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getEmail() {
        return email;
    }

    /** No profile photo is known here. */
    public Uri getPhotoUrl() {
        return null;
    }
}
