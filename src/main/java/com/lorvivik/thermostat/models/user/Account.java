package com.lorvivik.thermostat.models.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

/**
 * An account that shares a thermostat, as listed by thermostats/{id}/accounts. The access level is
 * kept as the server's string ("0" admin, "1" adult, "2" child). Built with only an id and a level,
 * it is also the body that changes an account's access level; Gson leaves the null fields out.
 */
@Parcel
public class Account {
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("first_name")
    private String firstName;
    @Expose
    @SerializedName("last_name")
    private String lastName;
    @Expose
    @SerializedName("gender")
    private String gender;
    @Expose
    @SerializedName("email")
    private String email;
    @Expose
    @SerializedName("user_access_level")
    private String userAccessLevel;

    /**
     * Used by Gson and by Account$$Parcelable.read, which then fill in the fields.
     */
    public Account() {
    }

    public Account(String id, String firstName, String lastName, String gender, String email, String userAccessLevel) {
        this.id = id;
        this.firstName = firstName;
        this.lastName = lastName;
        this.gender = gender;
        this.email = email;
        this.userAccessLevel = userAccessLevel;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getId() {
        return id;
    }

    public String getUserAccessLevel() {
        return userAccessLevel;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUserAccessLevel(String userAccessLevel) {
        this.userAccessLevel = userAccessLevel;
    }

    /**
     * The "results" of thermostats/{id}/accounts.
     */
    public static class List {
        @Expose
        @SerializedName("results")
        private java.util.List<Account> accounts;

        public List() {
        }

        public java.util.List<Account> getAccounts() {
            return accounts;
        }
    }
}
