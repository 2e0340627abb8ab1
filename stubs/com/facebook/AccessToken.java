package com.facebook;

/**
 * Stand-in for the Facebook login SDK (not rebuilt): the signed-in Facebook account. No Facebook
 * service is reachable, so only a test's own call sets one.
 */
public class AccessToken {
    private static AccessToken current;

    final String userId;
    final String name;
    final String email;

    public AccessToken(String userId, String name, String email) {
        this.userId = userId;
        this.name = name;
        this.email = email;
    }

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    public static void setCurrentAccessToken(AccessToken token) {
        current = token;
    }
}
