/*
 * Builds one Retrofit instance on first use and returns that same instance on every later call.
 */
package com.obralix.cleaner.api.client;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {
    private static Retrofit retrofit = null;

    public static Retrofit getClient() {
        if (retrofit == null) {
            Gson gson = new GsonBuilder()
                    .setLenient().create();
            // The base URL comes from the links.url system property, with a fixed fallback;
            // lenient Gson accepts slightly malformed JSON responses.
            retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("links.url", "http://links.example/"))
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build();
        }
        return retrofit;
    }
}
