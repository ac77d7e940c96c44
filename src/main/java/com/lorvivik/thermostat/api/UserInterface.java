/*
 * Retrofit client for the signed-in user under user/me and for account creation. It reads the user
 * and account status, associates or dissociates products, creates or adds users, and confirms the
 * email.
 */
package com.lorvivik.thermostat.api;

import com.lorvivik.thermostat.models.user.NewUser;
import com.lorvivik.thermostat.models.user.User;
import com.lorvivik.thermostat.models.user.UserAdd;
import com.lorvivik.thermostat.models.user.UserProduct;

import io.reactivex.Completable;
import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface UserInterface {
    @POST("user/me/products/associate")
    Completable associateProduct(@Body UserProduct userProduct);

    @POST("user/me/products/dissociate")
    Completable dissociateProduct(@Body UserProduct userProduct);

    @GET("user/me/account_status")
    Single<User> getAccountStatus();

    @POST("user/create")
    Completable createUser(@Body NewUser newUser);

    @POST("user/add")
    Completable addUser(@Body UserAdd userAdd);

    @GET("user/me")
    Single<User> getCurrentUser();

    @GET
    Completable getFromUrl(@Url String url);

    @POST("user/me/confirm_email")
    Completable confirmEmail();
}
