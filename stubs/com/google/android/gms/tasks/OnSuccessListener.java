package com.google.android.gms.tasks;

/** Stand-in for Play services' tasks (not rebuilt): hears a task's result. */
public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
