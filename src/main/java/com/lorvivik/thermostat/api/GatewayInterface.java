/*
 * Retrofit client that lists Wi-Fi access points and posts Wi-Fi settings to a config endpoint.
 */
package com.lorvivik.thermostat.api;

import com.lorvivik.thermostat.models.GatewayRequest;
import com.lorvivik.thermostat.models.Wifi;

import io.reactivex.Completable;
import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface GatewayInterface {
    /**
     * Connection: close stops the HTTP connection from being reused after this request.
     */
    @Headers({"Connection: close"})
    @POST("config?command=wifi")
    Completable configureWifi(@Body GatewayRequest gatewayRequest);

    @GET("aps")
    Single<Wifi.List> getWifiAccessPoints();
}
