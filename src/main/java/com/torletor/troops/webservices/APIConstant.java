package com.torletor.troops.webservices;

/**
 * The server's address and the key the app sends before a session exists.
 */
public class APIConstant {

    // Sent as AuthToken (login, signup, verifyOtp) or APIKey (forgotPassord, resendOtp,
    // getPrivacyPolicy); the server checks it.
    public static final String API_KEY = "troops-api-key";

    // A setting: the system property "api.base.url" points the app at a server, else this machine.
    // Read by ApiClient when the first request is made.
    public static String BASE_URL = System.getProperty("api.base.url", "http://127.0.0.1:8080/");
}
