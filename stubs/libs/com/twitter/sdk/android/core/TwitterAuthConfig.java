/*
 * Stand-in for the Twitter sign-in SDK (com.twitter.sdk.android.core), a sign-in service that
 * cannot be had here: only the members this app calls. Sign-in is not available, so every
 * request reports a failure to its callback.
 */
package com.twitter.sdk.android.core;

/**
 * The app's consumer key and secret.
 */
public class TwitterAuthConfig {

    private final String consumerKey;
    private final String consumerSecret;

    public TwitterAuthConfig(String consumerKey, String consumerSecret) {
        this.consumerKey = consumerKey;
        this.consumerSecret = consumerSecret;
    }
}
