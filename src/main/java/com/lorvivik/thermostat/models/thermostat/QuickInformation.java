/*
 * Carries summary state of a thermostat read from JSON: whether it is associated, its activation
 * status, its last connection value, and two Type values for type and subtype. It has a
 * no-argument constructor for deserialization, a full constructor that sets every field, and plain
 * getters and setters.
 */
package com.lorvivik.thermostat.models.thermostat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Some general information on the thermostat.
 */
public class QuickInformation {

    /**
     * Marker for strings meant to be ACTIVATION_STATUS_ACTIVATED or ACTIVATION_STATUS_DEACTIVATED;
     * it declares no retention or value list, so nothing checks the value.
     */
    @interface ActivationStatus {

    }

    public static final String ACTIVATION_STATUS_ACTIVATED = "Activated";

    public static final String ACTIVATION_STATUS_DEACTIVATED = "Deactivated";

    @Expose
    @SerializedName("is_associated")
    private boolean isAssociated;

    @Expose
    @SerializedName("activation_status")
    private @ActivationStatus String activationStatus;

    @Expose
    @SerializedName("last_connection")
    private long lastConnection;

    /**
     * type and subType share the Type class and differ only by their JSON keys.
     */
    @Expose
    @SerializedName("type")
    private Type type;

    @Expose
    @SerializedName("subtype")
    private Type subType;

    public QuickInformation() {

    }

    /**
     * Returns the string exactly as received, which may be null or a value other than the two
     * constants.
     */
    public @ActivationStatus String getActivationStatus() {
        return activationStatus;
    }

    public boolean getIsAssociated() {
        return isAssociated;
    }

    public long getLastConnection() {
        return lastConnection;
    }

    public Type getSubType() {
        return subType;
    }

    public Type getType() {
        return type;
    }

    public void setActivationStatus(final @ActivationStatus String activationStatus) {
        this.activationStatus = activationStatus;
    }

    public void setIsAssociated(final boolean isAssociated) {
        this.isAssociated = isAssociated;
    }

    public void setLastConnection(final long lastConnection) {
        this.lastConnection = lastConnection;
    }

    public void setSubType(final Type subType) {
        this.subType = subType;
    }

    public void setType(final Type type) {
        this.type = type;
    }

    public QuickInformation(final Type type, final Type subType, final @ActivationStatus String activationStatus, final long lastConnection, final boolean isAssociated) {
        this.type = type;
        this.subType = subType;
        this.activationStatus = activationStatus;
        this.lastConnection = lastConnection;
        this.isAssociated = isAssociated;
    }
}
