/*
 * Calls user_exists with the email in the path and returns the raw, unparsed response body.
 */
package com.lorvivik.thermostat.api;

import io.reactivex.Single;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface SSOInterface {
    @GET("user_exists/{email}")
    Single<ResponseBody> userExists(@Path("email") String email);
}
