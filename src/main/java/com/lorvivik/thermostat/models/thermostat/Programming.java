package com.lorvivik.thermostat.models.thermostat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One switch point of a day in a WeekProgramming: the "HH:mm" time it starts at and the mode type
 * that runs from then on. This is the wire form of ThermostatProgramming, which carries no end.
 */
public class Programming {
    @Expose
    @SerializedName("time")
    private String time;
    @Expose
    @SerializedName("type")
    private String type;

    /**
     * Used by Gson, which then fills in the fields.
     */
    public Programming() {
    }

    public Programming(String time, String type) {
        this.time = time;
        this.type = type;
    }

    public String getTime() {
        return time;
    }

    public String getType() {
        return type;
    }
}
