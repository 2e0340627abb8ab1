package com.facebook;

/** Stand-in for the Facebook login SDK (not rebuilt): why a login failed. */
public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
