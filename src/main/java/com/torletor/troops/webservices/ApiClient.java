/*
 * Builds one Retrofit instance on the first getClient call and returns that same instance
 * afterwards. Every request made through it waits up to 60 seconds each to connect, read and
 * write.
 */
package com.torletor.troops.webservices;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client on APIConstant.BASE_URL, with Gson for the JSON bodies.
 */
public class ApiClient {
    private static Retrofit retrofit;

    public static Retrofit getClient() {
        if (retrofit == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .build();
            // BASE_URL is read only here, so changing it after the first call has no effect, and
            // Retrofit rejects a base URL without a trailing "/".
            retrofit = new Retrofit.Builder()
                    .baseUrl(APIConstant.BASE_URL)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
