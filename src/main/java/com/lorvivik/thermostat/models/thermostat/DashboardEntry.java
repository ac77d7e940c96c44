/*
 * Records one dashboard event: its timestamp, kind of change, status and origin, the user and
 * heating mode, and for derogations their type, duration and temperature. The int fields hold the
 * constants declared at the top, and the nested List wraps the "results" array of a Gson response.
 * Values are stored as given and nothing is validated.
 */
package com.lorvivik.thermostat.models.thermostat;

import android.annotation.SuppressLint;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DashboardEntry {

    /**
     * Status codes run from 0 to 3 in order.
     */
    public @interface Status {}
    public static final int STATUS_OPENED = 0;
    public static final int STATUS_IN_PROGRESS = 1;
    public static final int STATUS_CLOSED = 2;
    public static final int STATUS_IGNORED = 3;

    /**
     * Type codes are not contiguous: 0, 8, 9, 11 and 12.
     */
    public @interface Type {}
    public static final int TYPE_DEROGATION = 0;
    public static final int TYPE_DEROGATION_DHW = 11;
    public static final int TYPE_TIMETABLE = 8;
    public static final int TYPE_TIMETABLE_DHW = 12;
    public static final int TYPE_TEMPERATURE = 9;

    public @interface Origin {}
    /**
     * ORIGIN_NONE is -1, which keeps it apart from ORIGIN_THERMOSTAT at 0.
     */
    public static final int ORIGIN_NONE = -1;
    public static final int ORIGIN_THERMOSTAT = 0;
    public static final int ORIGIN_APP = 1;

    /**
     * Both constructors run this initializer. An entry built from a timestamp alone therefore has
     * origin ORIGIN_NONE, while status and typeEvent stay 0, which read as STATUS_OPENED and
     * TYPE_DEROGATION.
     */
    @SerializedName("origin") @Expose private @Origin int origin = ORIGIN_NONE;
    @SerializedName("userCreated") @Expose private String userCreated;
    @SerializedName("heatingMode") @Expose private String heatingMode;
    @SerializedName("timestamp") @Expose private long timestamp;
    @SerializedName("derogationType") @Expose @TargetTemperature.DerogationType private String derogationType;
    @SerializedName("status") @Expose private @Status int status; // One of STATUS_OPENED, STATUS_IN_PROGRESS, STATUS_CLOSED or STATUS_IGNORED
    @SerializedName("typeEvent") @Expose private @Type int typeEvent; // One of TYPE_DEROGATION, TYPE_DEROGATION_DHW, TYPE_TIMETABLE, TYPE_TIMETABLE_DHW or TYPE_TEMPERATURE
    @SerializedName("derogationDuration") @Expose private long derogationDuration;
    @SerializedName("temperature") @Expose private float temperature;

    /**
     * Sets only the timestamp; every other field keeps the default described at the origin field.
     */
    public DashboardEntry(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getDerogationDuration() {
        return this.derogationDuration;
    }

    @TargetTemperature.DerogationType
    public String getDerogationType() {
        return this.derogationType;
    }

    public String getHeatingMode() {
        return this.heatingMode;
    }

    @SuppressLint("WrongConstant")
    @Origin
    public int getOrigin() {
        return this.origin;
    }

    @Status
    public int getStatus() {
        return this.status;
    }

    public float getTemperature() {
        return this.temperature;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    @Type
    public int getTypeEvent() {
        return this.typeEvent;
    }

    public String getUserCreated() {
        return this.userCreated;
    }

    public void setDerogationDuration(long derogationDuration) {
        this.derogationDuration = derogationDuration;
    }

    public void setDerogationType(@TargetTemperature.DerogationType String derogationType) {
        this.derogationType = derogationType;
    }

    public void setHeatingMode(String heatingMode) {
        this.heatingMode = heatingMode;
    }

    public void setOrigin(@Origin int origin) {
        this.origin = origin;
    }

    public void setStatus(@Status int status) {
        this.status = status;
    }

    public void setTemperature(float temperature) {
        this.temperature = temperature;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setTypeEvent(@Type int typeEvent) {
        this.typeEvent = typeEvent;
    }

    public void setUserCreated(String userCreated) {
        this.userCreated = userCreated;
    }

    /**
     * Takes a value for every field, in declaration order.
     */
    public DashboardEntry(@Origin int origin, String userCreated, String heatingMode, long timestamp, @TargetTemperature.DerogationType String derogationType, @Status int status, @Type int typeEvent, long derogationDuration, float temperature) {
        this.origin = origin;
        this.userCreated = userCreated;
        this.heatingMode = heatingMode;
        this.timestamp = timestamp;
        this.derogationType = derogationType;
        this.status = status;
        this.typeEvent = typeEvent;
        this.derogationDuration = derogationDuration;
        this.temperature = temperature;
    }

    /**
     * Because this class is named List, it hides java.util.List inside DashboardEntry, which is
     * why the list type is written out in full here.
     */
    public static class List {

        /**
         * Filled from the "results" key; getResults returns null when the key was absent and
         * nothing was set.
         */
        @SerializedName("results") @Expose private java.util.List<DashboardEntry> results;

        public List() {
        }

        public java.util.List<DashboardEntry> getResults() {
            return this.results;
        }

        public void setResults(java.util.List<DashboardEntry> results) {
            this.results = results;
        }

        public List(java.util.List<DashboardEntry> results) {
            this.results = results;
        }
    }
}
