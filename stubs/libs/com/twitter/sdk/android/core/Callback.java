/*
 * Stand-in for the Twitter sign-in SDK (com.twitter.sdk.android.core), a sign-in service that
 * cannot be had here: only the members this app calls. Sign-in is not available, so every
 * request reports a failure to its callback.
 */
package com.twitter.sdk.android.core;

/**
 * Receives the outcome of a request.
 */
public abstract class Callback<T> {

    public abstract void success(Result<T> result);

    public abstract void failure(TwitterException exception);
}
