/*
 * Records whether reversible heating and cooling is offered and which mode it runs in, as read
 * from JSON. The mode getter treats a missing or empty value as heating, so it never returns null
 * or an empty string.
 */
package com.lorvivik.thermostat.models.thermostat;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Whether heating/cooling reversibility is available, and the current functioning mode.
 */
public class Reversibility {

    public static final String FUNCTIONING_MODE_COOLING = "co";

    public static final String FUNCTIONING_MODE_HEATING = "he";

    /**
     * Source-only marker for the mode strings; it is dropped at compile time and enforces nothing.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface FunctioningMode {

    }

    @Expose
    @SerializedName("available")
    private boolean available;

    @Expose
    @SerializedName("functioning_mode")
    private String functioningMode;

    public Reversibility() {

    }

    /**
     * For example, null or empty yields he, and co passes through unchanged.
     */
    public String getFunctioningMode() {
        return TextUtils.isEmpty(functioningMode) ? FUNCTIONING_MODE_HEATING : functioningMode;
    }

    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(final boolean available) {
        this.available = available;
    }

    public void setFunctioningMode(final String functioningMode) {
        this.functioningMode = functioningMode;
    }

    public Reversibility(final boolean available, final String functioningMode) {
        this.available = available;
        this.functioningMode = functioningMode;
    }
}
