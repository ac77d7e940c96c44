/*
 * Maps a single boolean server flag through Gson, with one getter and one setter.
 */
package com.lorvivik.thermostat.models.thermostat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Holds the "is_already_associated" value returned by the server.
 */
public class AssociatedAccount {

    /**
     * A primitive field, so a missing key leaves it false.
     */
    @SerializedName("is_already_associated") @Expose private boolean alreadyAssociated;

    public AssociatedAccount() {
    }

    public boolean isAlreadyAssociated() {
        return this.alreadyAssociated;
    }

    public void setAlreadyAssociated(boolean alreadyAssociated) {
        this.alreadyAssociated = alreadyAssociated;
    }
}
