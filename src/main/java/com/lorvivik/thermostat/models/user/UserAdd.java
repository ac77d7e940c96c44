/*
 * Request body for adding a user by login, with a flag for activating the account. Gson maps the
 * two fields to the keys login and user_account_activation.
 */
package com.lorvivik.thermostat.models.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserAdd {
    /**
     * Activation is off unless it is set through the constructor or the setter.
     */
    @Expose
    @SerializedName("user_account_activation")
    private boolean userAccountActivation = false;
    @Expose
    @SerializedName("login")
    private String login;

    public String getLogin() {
        return login;
    }

    public boolean isUserAccountActivation() {
        return userAccountActivation;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public void setUserAccountActivation(boolean userAccountActivation) {
        this.userAccountActivation = userAccountActivation;
    }

    public UserAdd() {
    }

    public UserAdd(String login, boolean userAccountActivation) {
        this.login = login;
        this.userAccountActivation = userAccountActivation;
    }
}
