/*
 * Holds the six values of a new account and has no getters, so it serves only once serialized into
 * the request body.
 */
package com.lorvivik.thermostat.models.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of the account creation request (user/create), built by the registration steps of
 * LoginFragment.
 */
public class NewUser {
    @Expose
    @SerializedName("email")
    private String email;
    @Expose
    @SerializedName("password")
    private String password;
    @Expose
    @SerializedName("first_name")
    private String firstName;
    @Expose
    @SerializedName("last_name")
    private String lastName;
    @Expose
    @SerializedName("phone")
    private String phone;
    @Expose
    @SerializedName("address")
    private Address address;

    /**
     * Nothing is checked or copied here. The Address is stored by reference, so a later change to
     * it still shows in the body.
     */
    public NewUser(String email, String password, String firstName, String lastName, String phone, Address address) {
        this.email = email;
        this.password = password;
        this.firstName = firstName;
        this.lastName = lastName;
        this.phone = phone;
        this.address = address;
    }
}
