/*
 * Holds per-zone temperature deltas mapped to four numbered JSON keys: the first is fixed at 0 and
 * the other three are nullable. setDelta and the one-argument constructor apply one delta to all
 * three, and getDelta reads the first adjustable zone back as that shared value. Equality and
 * hashing cover only the three adjustable zones.
 */
package com.lorvivik.thermostat.models.thermostat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class GeofencingDeltaZoneSettings {

    /**
     * Final with no setter, and left out of equals and hashCode.
     */
    @SerializedName("temperature_delta_zone_1") @Expose private final Float zone0 = 0F;
    @SerializedName("temperature_delta_zone_2") @Expose private Float zone1 = null;
    @SerializedName("temperature_delta_zone_3") @Expose private Float zone2 = null;
    @SerializedName("temperature_delta_zone_4") @Expose private Float zone3 = null;

    public GeofencingDeltaZoneSettings() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        GeofencingDeltaZoneSettings that = (GeofencingDeltaZoneSettings) o;
        // Compares stored values, not getDelta's default. An unset zone1 and a zone1 of 1.0 give
        // the same getDelta but are not equal.
        return Objects.equals(zone1, that.zone1) &&
                Objects.equals(zone2, that.zone2) &&
                Objects.equals(zone3, that.zone3);
    }

    public Float getDelta() {
        // Falls back to 1 when zone1 is null; with zones 2.5, 3 and 4 it returns 2.5.
        return zone1 == null ? 1 : zone1;
    }

    public Float getZone0() {
        return zone0;
    }

    public Float getZone1() {
        return zone1;
    }

    public Float getZone2() {
        return zone2;
    }

    public Float getZone3() {
        return zone3;
    }

    @Override
    public int hashCode() {
        return Objects.hash(zone1, zone2, zone3);
    }

    public void setDelta(float delta) {
        this.zone1 = delta;
        this.zone2 = delta;
        this.zone3 = delta;
    }

    /**
     * The setters take a primitive float, so once set, a zone cannot be put back to null through
     * them.
     */
    public void setZone1(float zone1) {
        this.zone1 = zone1;
    }

    public void setZone2(float zone2) {
        this.zone2 = zone2;
    }

    public void setZone3(float zone3) {
        this.zone3 = zone3;
    }

    public GeofencingDeltaZoneSettings(float zone1, float zone2, float zone3) {
        this.zone1 = zone1;
        this.zone2 = zone2;
        this.zone3 = zone3;
    }

    public GeofencingDeltaZoneSettings(float delta) {
        this.zone1 = delta;
        this.zone2 = delta;
        this.zone3 = delta;
    }
}
