/*
 * Carries the single geofencing_activated flag for the phone, read from and written to JSON, with
 * a no-argument constructor for deserialization and one that sets the flag.
 */
package com.lorvivik.thermostat.models.thermostat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Whether geofencing is activated for the smartphone.
 */
public class SmartPhoneGeoFencing {

    @Expose
    @SerializedName(value = "geofencing_activated")
    private boolean geoFencingActivated;

    public SmartPhoneGeoFencing() {

    }

    public boolean isGeoFencingActivated() {
        return geoFencingActivated;
    }

    public void setGeoFencingActivated(final boolean geoFencingActivated) {
        this.geoFencingActivated = geoFencingActivated;
    }

    public SmartPhoneGeoFencing(final boolean geoFencingActivated) {
        this.geoFencingActivated = geoFencingActivated;
    }
}
