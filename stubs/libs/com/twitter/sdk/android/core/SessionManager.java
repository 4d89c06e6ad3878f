/*
 * Stand-in for the Twitter sign-in SDK (com.twitter.sdk.android.core), a sign-in service that
 * cannot be had here: only the members this app calls. Sign-in is not available, so every
 * request reports a failure to its callback.
 */
package com.twitter.sdk.android.core;

public class SessionManager {

    /**
     * Nobody can sign in here, so there is never an active session.
     */
    public TwitterSession getActiveSession() {
        return null;
    }
}
