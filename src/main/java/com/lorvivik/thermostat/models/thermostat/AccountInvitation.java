/*
 * Carries an invitation for a guest account, mapping an email, first name, locale and integer
 * access level to "guest_"-prefixed JSON keys through Gson. It is a plain holder that checks none
 * of its values.
 */
package com.lorvivik.thermostat.models.thermostat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AccountInvitation {

    @SerializedName("guest_access_level") @Expose private int accessLevel;
    @SerializedName("guest_email") @Expose private String email;
    @SerializedName("guest_first_name") @Expose private String firstName;
    @SerializedName("guest_locale") @Expose private String locale;

    public AccountInvitation() {
    }

    /**
     * Arguments come in the order email, access level, first name, locale. This differs from the
     * field order above, so positional calls must follow this signature.
     */
    public AccountInvitation(String email, int accessLevel, String firstName, String locale) {
        this.email = email;
        this.accessLevel = accessLevel;
        this.firstName = firstName;
        this.locale = locale;
    }

    public int getAccessLevel() {
        return this.accessLevel;
    }

    public String getEmail() {
        return this.email;
    }

    public String getFirstName() {
        return this.firstName;
    }

    public String getLocale() {
        return this.locale;
    }

    public void setAccessLevel(int accessLevel) {
        this.accessLevel = accessLevel;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }
}
