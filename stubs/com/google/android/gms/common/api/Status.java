package com.google.android.gms.common.api;

/** Stand-in for Play services (not rebuilt): the status of a finished call. */
public class Status {
}
