package com.facebook.ads;

/** Stand-in for the Facebook Audience Network SDK (not rebuilt): an ad. */
public interface Ad {
}
