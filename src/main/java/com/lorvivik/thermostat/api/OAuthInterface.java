/*
 * Retrofit client that posts form-encoded username, password, client id, client secret and grant
 * type to the token endpoint, and returns the parsed Token.
 */
package com.lorvivik.thermostat.api;

import com.lorvivik.thermostat.models.user.Token;

import io.reactivex.Single;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface OAuthInterface {
    @FormUrlEncoded
    @POST("token")
    Single<Token> getToken(@Field("username") String username, @Field("password") String password, @Field("client_id") String clientId, @Field("client_secret") String clientSecret, @Field("grant_type") String grantType);
}
