package com.google.android.gms.common;

/** Stand-in for Play services (not rebuilt): why a connection failed. */
public class ConnectionResult {
}
