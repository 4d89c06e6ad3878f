/*
 * Stand-in for the Twitter sign-in SDK (com.twitter.sdk.android.core), a sign-in service that
 * cannot be had here: only the members this app calls. Sign-in is not available, so every
 * request reports a failure to its callback.
 */
package com.twitter.sdk.android.core;

public class Result<T> {

    public final T data;

    public Result(T data) {
        this.data = data;
    }
}
