/*
 * Keeps a user's profile, access tier and account status, exchanged as JSON through Gson. Account
 * types map to numeric levels where a smaller number means broader rights, and hasAccess compares
 * the user's level with a required one. The object is updated in place: copyFrom overwrites the
 * profile fields from another User, and reset empties them by copying from a new User. The getters
 * for names, status and address return non-null fallbacks.
 */
package com.lorvivik.thermostat.models.user;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class User {
    //////////////// LEVEL ACCESS ///////////
    private static final int ACCOUNT_LEVEL_ADMIN = 0;
    private static final int ACCOUNT_LEVEL_ADULT = 1;
    private static final int ACCOUNT_LEVEL_CHILD = 2;
    private static final int ACCOUNT_LEVEL_DELEGATE = -1;

    public static final String ACCOUNT_TYPE_ADMIN = "admin";
    public static final String ACCOUNT_TYPE_ADULT = "adult";
    public static final String ACCOUNT_TYPE_CHILD = "child";
    public static final String ACCOUNT_TYPE_DELEGATE = "delegate";

    /**
     * getUserAccountStatus returns the in-progress value when no status was received.
     */
    public static final String ACCOUNT_STATUS_IN_PROGRESS = "In progress";
    public static final String ACCOUNT_STATUS_ACTIVATED = "Activated";
    public static final String ACCOUNT_STATUS_DEACTIVATED = "Deactivated";
    public static final String ACCOUNT_STATUS_EXPIRED = "Expired";

    public static final String GENDER_MALE = "m";
    public static final String GENDER_FEMALE = "f";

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
    @Gender
    private String gender;
    @Expose
    @SerializedName("email")
    private String email;
    @AccountType
    private String accountType = ACCOUNT_TYPE_CHILD;

    /**
     * Null and any unlisted string fall to level 0 (admin); for example, "guest" gives 0 and
     * "delegate" gives -1.
     */
    public static int getAccountLevel(@AccountType String accountType) {
        if (accountType == null) {
            return ACCOUNT_LEVEL_ADMIN;
        }
        switch (accountType) {
            case ACCOUNT_TYPE_DELEGATE:
                return ACCOUNT_LEVEL_DELEGATE;
            case ACCOUNT_TYPE_CHILD:
                return ACCOUNT_LEVEL_CHILD;
            case ACCOUNT_TYPE_ADULT:
                return ACCOUNT_LEVEL_ADULT;
            default:
                return ACCOUNT_LEVEL_ADMIN;
        }
    }

    /**
     * Starts non-null, and setAddress and the constructor replace null with a new Address;
     * getAddress still guards in case the JSON sets it to null.
     */
    @Expose
    @SerializedName("address")
    private Address address = new Address();
    @Expose
    @SerializedName("energy_provider_phone")
    private String energyProviderPhone;
    @Expose
    @SerializedName("heating_specialist_phone")
    private String heatingSpecialistPhone;

    /**
     * Takes a copy of the other user's Address instead of sharing that object. Since getAddress
     * never returns null, copy always has a receiver. Names and status are read through their
     * getters, so their fallbacks apply: a null firstName arrives as "" and a null status arrives
     * as In progress.
     */
    public void copyFrom(User user) {
        id = user.id;
        firstName = user.getFirstName();
        lastName = user.getLastName();
        userAccountStatus = user.getUserAccountStatus();
        gender = user.getGender();
        email = user.getEmail();
        address = user.getAddress()
                .copy();
        energyProviderPhone = user.getEnergyProviderPhone();
        heatingSpecialistPhone = user.getHeatingSpecialistPhone();
    }

    @AccountType
    public String getAccountType() {
        return accountType;
    }

    public Address getAddress() {
        return address == null ? new Address() : address;
    }

    public String getEmail() {
        return email;
    }

    public String getEnergyProviderPhone() {
        return energyProviderPhone;
    }

    /**
     * Null and empty both read as "", so callers can concatenate without checking.
     */
    public String getFirstName() {
        return !TextUtils.isEmpty(firstName) ? firstName : "";
    }

    @Gender
    public String getGender() {
        return gender;
    }

    public String getHeatingSpecialistPhone() {
        return heatingSpecialistPhone;
    }

    public String getId() {
        return id;
    }

    public String getLastName() {
        return !TextUtils.isEmpty(lastName) ? lastName : "";
    }

    /**
     * A null status reads as In progress.
     */
    @AccountStatus
    public String getUserAccountStatus() {
        return userAccountStatus == null ? ACCOUNT_STATUS_IN_PROGRESS : userAccountStatus;
    }

    @AccountStatus
    @Expose
    @SerializedName("user_account_status")
    private String userAccountStatus;

    // Maps an access level (0 admin, 1 adult, 3 delegate) to an account type; anything else is a child
    @AccountType
    public static String getAccountType(int value) {
        // Level 2 and any unlisted value, such as 4, give child, because the default label sits
        // above the child case and shares its return.
        switch (value) {
            case ACCOUNT_LEVEL_ADMIN:
                return ACCOUNT_TYPE_ADMIN;
            case ACCOUNT_LEVEL_ADULT:
                return ACCOUNT_TYPE_ADULT;
            case 3:
                return ACCOUNT_TYPE_DELEGATE;
            default:
            case ACCOUNT_LEVEL_CHILD:
                return ACCOUNT_TYPE_CHILD;
        }
    }

    /**
     * Passes when the user's level is at most the required one. An adult (1) passes for "child"
     * (2) but not for "admin" (0), and a null required type counts as admin.
     */
    public boolean hasAccess(@AccountType String level) {
        return getAccountLevel(accountType) <= getAccountLevel(level);
    }

    /**
     * Being logged in means having a non-empty id; reset clears the id through copyFrom.
     */
    public boolean isLogged() {
        return !TextUtils.isEmpty(id);
    }

    /**
     * Copying from a new User sets id, names, email, gender and phones to null, status to null
     * (read back as In progress), and address to a new Address.
     */
    public void reset() {
        copyFrom(new User());
    }

    /**
     * Null is ignored and the current type is kept.
     */
    public void setAccountType(@AccountType String accountType) {
        if (accountType == null) {
            return;
        }
        this.accountType = accountType;
    }

    public void setAddress(Address address) {
        this.address = address == null ? new Address() : address;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEnergyProviderPhone(String energyProviderPhone) {
        this.energyProviderPhone = energyProviderPhone;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setGender(@Gender String gender) {
        this.gender = gender;
    }

    public void setHeatingSpecialistPhone(String heatingSpecialistPhone) {
        this.heatingSpecialistPhone = heatingSpecialistPhone;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setUserAccountStatus(@AccountStatus String accountStatus) {
        userAccountStatus = accountStatus;
    }

    public User() {
    }

    /**
     * A null address becomes a new Address, which keeps the field non-null; account type and
     * status keep their defaults.
     */
    public User(String id, String firstName, String lastName, String gender, String email, Address address, String energyProviderPhone, String heatingSpecialistPhone) {
        this.id = id;
        this.firstName = firstName;
        this.lastName = lastName;
        this.gender = gender;
        this.email = email;
        this.address = address == null ? new Address() : address;
        this.energyProviderPhone = energyProviderPhone;
        this.heatingSpecialistPhone = heatingSpecialistPhone;
    }

    // region Annotations
    public @interface AccountType {
    }

    /**
     * These markers have no members and enforce nothing; they only label which constant set a
     * string should hold.
     */
    public @interface AccountStatus {
    }

    public @interface Gender {
    }
    // endregion
}
