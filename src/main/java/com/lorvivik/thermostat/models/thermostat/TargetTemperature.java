/*
 * Describes a target temperature together with its heating mode, start and finish times, duration
 * and derogation type, as exchanged in JSON. The full constructor derives the duration from the
 * two times. The setters store each value on its own, so a duration set that way is not kept in
 * step with the times.
 */
package com.lorvivik.thermostat.models.thermostat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Temperature, its start date, its end date and the type of derogation.
 */
public class TargetTemperature {

    /**
     * Marker for the DEROGATION_ constants; it declares no values or retention, so any string
     * passes.
     */
    public @interface DerogationType {}

    public static final String DEROGATION_DATE = "date";

    public static final String DEROGATION_FURTHER_NOTICE = "further_notice";

    public static final String DEROGATION_NEXT_MODE = "next_mode";

    public static final String DEROGATION_NONE = "none";

    @Expose
    @SerializedName(value = "duration")
    private long duration;

    @Expose
    @SerializedName(value = "finish_at")
    private long finishAt;

    @Expose
    @SerializedName(value = "heating_mode")
    private String heatingMode;

    @Expose
    @SerializedName(value = "started_at")
    private long startedAt;

    /**
     * Written under target_temperature, and read from either target_temperature or temperature.
     */
    @Expose
    @SerializedName(alternate = "temperature", value = "target_temperature")
    private float temperature;

    /**
     * Starts as DEROGATION_NONE, so an object built by the no-argument constructor keeps none
     * unless the JSON or a setter supplies a type.
     */
    @Expose
    @SerializedName(value = "derogation_type")
    @DerogationType
    private String derogationType = DEROGATION_NONE;

    public TargetTemperature() {

    }

    public @DerogationType String getDerogationType() {
        return derogationType;
    }

    public long getDuration() {
        return duration;
    }

    public long getFinishAt() {
        return finishAt;
    }

    public String getHeatingMode() {
        return heatingMode;
    }

    public long getStartedAt() {
        return startedAt;
    }

    public float getTemperature() {
        return temperature;
    }

    public void setDerogationType(final @DerogationType String derogationType) {
        this.derogationType = derogationType;
    }

    public void setDuration(final long duration) {
        this.duration = duration;
    }

    public void setFinishAt(final long finishAt) {
        this.finishAt = finishAt;
    }

    public void setHeatingMode(final String heatingMode) {
        this.heatingMode = heatingMode;
    }

    public void setStartedAt(final long startedAt) {
        this.startedAt = startedAt;
    }

    public void setTemperature(final float temperature) {
        this.temperature = temperature;
    }

    public TargetTemperature(final float temperature, final String heatingMode, final long startedAt, final long finishAt, final @DerogationType String derogationType) {
        this.temperature = temperature;
        this.heatingMode = heatingMode;
        this.startedAt = startedAt;
        this.finishAt = finishAt;
        // A finishAt of -1 marks an open end and gives a duration of -1. Otherwise, startedAt 1000
        // and finishAt 4600 give 3600, in whatever unit both times use.
        this.duration = finishAt != -1L ? finishAt - startedAt : -1L;
        this.derogationType = derogationType;
    }
}
