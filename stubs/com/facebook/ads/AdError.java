package com.facebook.ads;

/** Stand-in for the Facebook Audience Network SDK (not rebuilt): why an ad did not load. */
public class AdError {
    public static final AdError NO_FILL = new AdError();

    private AdError() {
    }
}
