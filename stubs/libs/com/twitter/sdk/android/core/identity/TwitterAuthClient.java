/*
 * Stand-in for the Twitter sign-in SDK (com.twitter.sdk.android.core), a sign-in service that
 * cannot be had here: only the members this app calls. Sign-in is not available, so every
 * request reports a failure to its callback.
 */
package com.twitter.sdk.android.core.identity;

import android.app.Activity;
import android.content.Intent;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

public class TwitterAuthClient {

    static final String NOT_AVAILABLE = "Twitter sign-in is not available here";

    public void authorize(Activity activity, Callback<TwitterSession> callback) {
        callback.failure(new TwitterException(NOT_AVAILABLE));
    }

    public void requestEmail(TwitterSession session, Callback<String> callback) {
        callback.failure(new TwitterException(NOT_AVAILABLE));
    }

    /**
     * No sign-in screen is ever started, so no result is ever its own.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
