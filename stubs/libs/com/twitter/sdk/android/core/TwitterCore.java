/*
 * Stand-in for the Twitter sign-in SDK (com.twitter.sdk.android.core), a sign-in service that
 * cannot be had here: only the members this app calls. Sign-in is not available, so every
 * request reports a failure to its callback.
 */
package com.twitter.sdk.android.core;

public class TwitterCore {

    private static final TwitterCore instance = new TwitterCore();
    private final SessionManager sessionManager = new SessionManager();

    public static TwitterCore getInstance() {
        return instance;
    }

    public SessionManager getSessionManager() {
        return sessionManager;
    }
}
