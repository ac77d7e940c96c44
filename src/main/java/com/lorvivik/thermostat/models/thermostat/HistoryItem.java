/*
 * One history sample that Gson fills field by field from JSON: a timestamp, a heating mode string,
 * local relative humidity, two temperature values and the boiler working time. Every numeric field
 * is a primitive, so a key absent from the payload reads as zero rather than null. History orders
 * and merges lists of these by getTimestamp.
 */
package com.lorvivik.thermostat.models.thermostat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HistoryItem {
    /**
     * A primitive long, so an absent boiler_working_time reads as 0, which cannot be told apart
     * from a real zero.
     */
    @Expose
    @SerializedName("boiler_working_time")
    private long boilerWorkingTime;
    @Expose
    @SerializedName("heating_mode")
    private String heatingMode;
    @Expose
    @SerializedName("humidity_relative_local")
    private float humidityRelativeLocal;
    @Expose
    @SerializedName("temperature_ambiant")
    private float temperatureAmbiant;
    @Expose
    @SerializedName("temperature_consigne")
    private float temperatureConsigne;
    /**
     * History.getData compares the first two of these to decide whether to reverse a list; equal
     * timestamps count as already ascending.
     */
    @Expose
    @SerializedName("timestamp")
    private long timestamp;

    /**
     * The only constructor; values arrive through Gson or the setters.
     */
    public HistoryItem() {
    }

    public long getBoilerWorkingTime() {
        return boilerWorkingTime;
    }

    public String getHeatingMode() {
        return heatingMode;
    }

    public float getHumidityRelativeLocal() {
        return humidityRelativeLocal;
    }

    public float getTemperatureAmbiant() {
        return temperatureAmbiant;
    }

    public float getTemperatureConsigne() {
        return temperatureConsigne;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setBoilerWorkingTime(long boilerWorkingTime) {
        this.boilerWorkingTime = boilerWorkingTime;
    }

    public void setHeatingMode(String heatingMode) {
        this.heatingMode = heatingMode;
    }

    public void setHumidityRelativeLocal(float humidityRelativeLocal) {
        this.humidityRelativeLocal = humidityRelativeLocal;
    }

    public void setTemperatureAmbiant(float temperatureAmbiant) {
        this.temperatureAmbiant = temperatureAmbiant;
    }

    public void setTemperatureConsigne(float temperatureConsigne) {
        this.temperatureConsigne = temperatureConsigne;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
