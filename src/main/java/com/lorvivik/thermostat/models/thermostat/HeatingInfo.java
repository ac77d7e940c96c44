/*
 * Holds a user's heating setup as three values that Gson maps to JSON keys: a heating type code, a
 * heating output code and a peak relay flag. The static constants come in two groups,
 * HEATING_OUTPUT_* output codes and HEATING_* type codes. The two empty marker annotations tag the
 * fields, parameters and getters that take these codes, but they do not restrict the values.
 */
package com.lorvivik.thermostat.models.thermostat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Model class storing informations about the heating parametering of the user
 */
public class HeatingInfo {
    /**
     * Output codes for heatingOutput; RAD_HFL is a single value of its own, so comparisons must
     * match the whole string.
     */
    public static final String HEATING_OUTPUT_RAD = "RAD";
    public static final String HEATING_OUTPUT_HFL = "HFL";
    public static final String HEATING_OUTPUT_RAD_HFL = "RAD_HFL";
    public static final String HEATING_OUTPUT_STO = "STO";

    @Expose
    @SerializedName("heatingType")
    @HeatingType
    private String heatingType;
    @Expose
    @SerializedName("heatingOutput")
    @HeatingOutput
    private String heatingOutput;
    /**
     * A primitive boolean, so a payload without peak_relay leaves it false.
     */
    @Expose
    @SerializedName("peak_relay")
    private boolean peakRelay;

    /**
     * Type codes for heatingType, compared by exact, case-sensitive string.
     */
    public static final String HEATING_COAL = "COL";
    public static final String HEATING_ELECTRICITY = "ELE";
    public static final String HEATING_FUEL = "FUL";
    public static final String HEATING_GAS = "GAZ";
    public static final String HEATING_PROPANE = "PRP";
    public static final String HEATING_WOOD = "WOD";

    /**
     * Gson can build an instance through this constructor and then fill the fields from JSON.
     */
    public HeatingInfo() {
    }

    public HeatingInfo(@HeatingType String heatingType, @HeatingOutput String heatingOutput, boolean peakRelay) {
        this.heatingType = heatingType;
        this.heatingOutput = heatingOutput;
        this.peakRelay = peakRelay;
    }

    public String getHeatingOutput() {
        return heatingOutput;
    }

    @HeatingType
    public String getHeatingType() {
        return heatingType;
    }

    public boolean isPeakRelay() {
        return peakRelay;
    }

    public void setHeatingOutput(@HeatingOutput String heatingOutput) {
        this.heatingOutput = heatingOutput;
    }

    public void setHeatingType(@HeatingType String heatingType) {
        this.heatingType = heatingType;
    }

    public void setPeakRelay(boolean peakRelay) {
        this.peakRelay = peakRelay;
    }

    /**
     * Marker annotations with no members; with no retention set, they get class retention and are
     * not visible through reflection at runtime.
     */
    public @interface HeatingType {
    }
    public @interface HeatingOutput {
    }
}
