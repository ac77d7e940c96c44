/*
 * Models a receiver driven by the thermostat; it is filled from JSON and also passed between
 * Android components through Parceler. Most members are plain getters and setters. getName is the
 * one with logic: it swaps a placeholder name for a localized default that includes the io index.
 */
package com.lorvivik.thermostat.models.thermostat;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lorvivik.thermostat.R;

import org.parceler.Parcel;

/**
 * The receiver (or relay) is a device managed by the thermostat.
 */
@Parcel
public class Relay {

    /**
     * Marker for type strings meant to be TYPE_CH or TYPE_DHW; it declares no values or retention,
     * so any string is accepted.
     */
    public @interface RelayType {}

    public static final String TYPE_CH = "ch";

    public static final String TYPE_DHW = "dhw";

    @SerializedName("timestamp_last_successful_comm")
    @Expose
    private long timestampLastSuccess;
    @SerializedName("dry_contact_state")
    @Expose
    private boolean contactState;
    @Expose
    private boolean pairing;
    @Expose
    private String name;
    @SerializedName("io_index")
    @Expose
    private int ioIndex;
    @Expose
    @RelayType
    private String type;
    @SerializedName("nb_error_comm")
    @Expose
    private int error;

    /**
     * Relay$$Parcelable.read builds a Relay through this constructor before setting its fields, so
     * it has to stay public and take no arguments.
     */
    public Relay() {

    }

    public int getError() {
        return error;
    }

    public int getIoIndex() {
        return ioIndex;
    }

    /**
     * The comparison ignores case. A name of New Receiver with io index 3 yields the
     * hib_receiver_default_name string with its {io_index} placeholder replaced by 3. name is
     * expected to be set, since toLowerCase is called on it.
     */
    public String getName(final Context context) {
        if (name.toLowerCase().equals("new receiver")) {
            return context.getString(R.string.hib_receiver_default_name).replace("{io_index}", String.valueOf(ioIndex));
        }
        return name;
    }

    public boolean getPairing() {
        return pairing;
    }

    public long getTimestampLastSuccess() {
        return timestampLastSuccess;
    }

    public @RelayType String getType() {
        return type;
    }

    public boolean isContactState() {
        return contactState;
    }

    public void setContactState(final boolean contactState) {
        this.contactState = contactState;
    }

    public void setError(final int error) {
        this.error = error;
    }

    public void setIoIndex(final int ioIndex) {
        this.ioIndex = ioIndex;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setPairing(boolean pairing) {
        this.pairing = pairing;
    }

    public void setTimestampLastSuccess(final long timestampLastSuccess) {
        this.timestampLastSuccess = timestampLastSuccess;
    }

    public void setType(final @RelayType String type) {
        this.type = type;
    }

    public Relay(final String name) {
        this.name = name;
    }

    public Relay(final String name, final int ioIndex) {
        this.name = name;
        this.ioIndex = ioIndex;
    }

}
