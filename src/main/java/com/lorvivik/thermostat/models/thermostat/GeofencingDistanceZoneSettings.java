/*
 * Holds geofencing distances for zones mapped to four numbered JSON keys: the first is fixed at 0,
 * and the next three fall back to 2, 10 and 40 when unset. The getters apply those defaults, while
 * equals and hashCode compare the raw stored values.
 */
package com.lorvivik.thermostat.models.thermostat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class GeofencingDistanceZoneSettings {

    /**
     * Final with no setter, and not part of equals or hashCode.
     */
    @SerializedName("geofencing_distance_zone_1") @Expose private final Integer zone0 = 0;
    @SerializedName("geofencing_distance_zone_2") @Expose private Integer zone1 = null;
    @SerializedName("geofencing_distance_zone_3") @Expose private Integer zone2 = null;
    @SerializedName("geofencing_distance_zone_4") @Expose private Integer zone3 = null;

    public GeofencingDistanceZoneSettings() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        GeofencingDistanceZoneSettings that = (GeofencingDistanceZoneSettings) o;
        // Compares raw fields, so an instance with zone1 unset differs from one with zone1 set to
        // 2, even though both getZone1 calls return 2.
        return Objects.equals(zone1, that.zone1) &&
                Objects.equals(zone2, that.zone2) &&
                Objects.equals(zone3, that.zone3);
    }

    public Integer getZone0() {
        return zone0;
    }

    public Integer getZone1() {
        // After new GeofencingDistanceZoneSettings() the three getters give 2, 10 and 40; after
        // the three-argument constructor they give the passed values.
        return zone1 == null ? 2 : zone1;
    }

    public Integer getZone2() {
        return zone2 == null ? 10 : zone2;
    }

    public Integer getZone3() {
        return zone3 == null ? 40 : zone3;
    }

    @Override
    public int hashCode() {
        return Objects.hash(zone1, zone2, zone3);
    }

    /**
     * Accepts null, which brings back the getter's default.
     */
    public void setZone1(Integer zone1) {
        this.zone1 = zone1;
    }

    public void setZone2(Integer zone2) {
        this.zone2 = zone2;
    }

    public void setZone3(Integer zone3) {
        this.zone3 = zone3;
    }

    public GeofencingDistanceZoneSettings(int zone1, int zone2, int zone3) {
        this.zone1 = zone1;
        this.zone2 = zone2;
        this.zone3 = zone3;
    }
}
