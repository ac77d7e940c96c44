package com.lorvivik.thermostat.models.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Postal address of a User. Registration fills only the address line and the country; the other
 * fields stay null and Gson leaves them out of the JSON.
 */
public class Address {
    @Expose
    @SerializedName("zip_code")
    private String zipCode;
    @Expose
    @SerializedName("city")
    private String city;
    @Expose
    @SerializedName("address")
    private String address;
    @Expose
    @SerializedName("complement")
    private String complement;
    @Expose
    @SerializedName("country")
    private String country;

    public Address() {
    }

    public Address(String zipCode, String city, String address, String complement, String country) {
        this.zipCode = zipCode;
        this.city = city;
        this.address = address;
        this.complement = complement;
        this.country = country;
    }

    /**
     * A new Address with the same values, so User.copyFrom never shares one instance between two
     * users.
     */
    public Address copy() {
        return new Address(zipCode, city, address, complement, country);
    }
}
