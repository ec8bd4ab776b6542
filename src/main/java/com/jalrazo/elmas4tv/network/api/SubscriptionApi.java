/*
 * Declares one GET to check_user_subscription_status, resolved against the Retrofit base URL. It
 * sends the key in an API-KEY header and the id as the user_id query parameter, and turns the JSON
 * body into an ActiveStatus.
 */
package com.jalrazo.elmas4tv.network.api;

import com.jalrazo.elmas4tv.model.ActiveStatus;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface SubscriptionApi {

    @GET("check_user_subscription_status")
    Call<ActiveStatus> getActiveStatus(@Header("API-KEY") String apiKey, @Query("user_id") String userId);
}
