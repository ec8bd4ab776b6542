/*
 * Builds Retrofit clients that parse JSON responses with Gson against the API server URL held in
 * Config.
 */
package com.jalrazo.elmas4tv.network;

import com.jalrazo.elmas4tv.Config;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    /**
     * Built on the current Config.API_SERVER_URL, which the splash may have changed.
     */
    public static Retrofit getRetrofitInstance() {
        // Nothing is cached, so every call builds a new instance. Retrofit rejects a base URL that
        // does not end in '/', and the splash's "/elmas/rest-api/" suffix meets that.
        return new Retrofit.Builder()
                .baseUrl(Config.API_SERVER_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
