package com.google.android.gms.auth.api;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

/**
 * Stand-in for Google sign-in (Play services), which is not rebuilt here. No sign-in service is
 * reachable: a sign-in result is only a success when the result intent carries an account, as a
 * test's own result does; otherwise the user is not signed in.
 */
public class Auth {
    public static final Object GOOGLE_SIGN_IN_API = new Object();
    public static final SignInApi GoogleSignInApi = new SignInApi();

    /** The extra of a sign-in result that holds the signed-in account. */
    public static final String EXTRA_ACCOUNT = "googleSignInAccount";

    public static class SignInApi {
        public Intent getSignInIntent(GoogleApiClient client) {
            return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
        }

        public GoogleSignInResult getSignInResultFromIntent(Intent data) {
            return new GoogleSignInResult(data == null ? null : (GoogleSignInAccount) data.getSerializableExtra(EXTRA_ACCOUNT));
        }

        public PendingStatus revokeAccess(GoogleApiClient client) {
            return new PendingStatus();
        }
    }

    /** A revoke that completes at once: there is no account to revoke. */
    public static class PendingStatus {
        public void setResultCallback(ResultCallback<Status> callback) {
            callback.onResult(new Status());
        }
    }
}
