/*
 * Retrofit client for phone records keyed by vendor id. It creates, lists and deletes those
 * records and updates a record's push token. It also fetches all informations for one thermostat
 * under a phone's path.
 */
package com.lorvivik.thermostat.api;

import com.lorvivik.thermostat.models.SmartPhone;
import com.lorvivik.thermostat.models.thermostat.Information;

import io.reactivex.Completable;
import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface SmartPhonesInterface {
    @POST("smartphones")
    Completable createSmartPhone(@Body SmartPhone smartPhone);

    @DELETE("smartphones/{vendor_id}")
    Completable deleteSmartPhone(@Path("vendor_id") String vendorId);

    /**
     * timestamp is a String query parameter, and Retrofit leaves out a query parameter whose value
     * is null.
     */
    @GET("smartphones/{vendor_id}/thermostats/{thermostat_id}/all_informations")
    Single<Information> getAllInformations(@Path("vendor_id") String vendorId, @Path("thermostat_id") String thermostatId, @Query("timestamp") String timestamp);

    @GET("smartphones")
    Single<SmartPhone.List> getSmartPhones();

    @PUT("smartphones/{vendor_id}/push_token")
    Completable updatePushToken(@Path("vendor_id") String vendorId, @Body SmartPhone smartPhone);
}
