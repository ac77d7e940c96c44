/*
 * Holds one thermostat's settings and device data, read from and written to JSON through Gson,
 * with each exposed field mapped to its own key. Several getters supply fallbacks when a field is
 * null, so callers get a value even when the server left that key out. isDryContact and
 * isMultiEnergy classify the device by combining the type and subtype ids. The nested List wraps a
 * "results" array of thermostats.
 */
package com.lorvivik.thermostat.models.thermostat;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.models.Location;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.TimeZone;

/**
 * java.util.List is written out in full throughout this class because the nested class List would
 * otherwise shadow it.
 */
public class Thermostat {
    // region Const value
    public static final String REGULATION_PID = "PID";
    public static final String REGULATION_HYSTERESIS = "Hysteresis";
    public static final String TEMPERATURE_REAL = "Real";
    public static final String TEMPERATURE_FEEL = "Feel";
    /**
     * getBattery and getHysteresisThreshold return these when the JSON left out their keys.
     */
    private static final float DEFAULT_BATTERY = 100f;
    private static final float DEFAULT_HYSTERESIS_THRESHOLD = 0.3f;

    // endregion
    @Regulation
    @Expose
    @SerializedName("regulation_type")
    private String regulationType;
    @Temperature
    @Expose
    @SerializedName("temperature_type")
    private String temperatureType;
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("location")
    private Location location;
    /**
     * Battery is a boxed Float so that a missing key stays null and can be told apart from a real
     * reading of 0.
     */
    @Expose
    @SerializedName("battery")
    private Float battery;
    @Expose
    @SerializedName("hysteresis_threshold")
    private Float hysteresisThreshold;
    @Expose
    @SerializedName("firmware_version")
    private String firmwareVersion;
    @Expose
    @SerializedName("sunrise_offset")
    private Integer sunriseOffset;
    @Expose
    @SerializedName("sunset_offset")
    private Integer sunsetOffset;
    @Expose
    @SerializedName("suddendrop_activation")
    private Boolean suddenDropActivation;
    @Expose
    @SerializedName("timestamp_first_connection")
    private Long timestamp_first_connection;
    /**
     * The JSON key is camel-case timeZone, unlike the snake_case keys around it. Null means no
     * zone was sent; see getTimezoneDefaultIfNull.
     */
    @Expose
    @SerializedName("timeZone")
    private String timezone;
    @Expose
    @SerializedName("reversibility")
    private Reversibility reversibility;
    /**
     * Kept boxed so that a missing level stays null; getUserAccessLevel then turns it into 2.
     */
    @Expose
    @SerializedName("user_access_level")
    private Integer userAccessLevel;
    @Expose
    @SerializedName("relays")
    private java.util.List<Relay> relays;
    @Expose
    @SerializedName("partner")
    private Partner partner;
    /**
     * type and subtype share the Type class, whose alternate keys let the subtype object be read
     * from subtypeId and subtypeLabel.
     */
    @Expose
    @SerializedName("type")
    private Type type;
    @Expose
    @SerializedName("subtype")
    private Type subtype;

    public Thermostat() {
    }

    /**
     * Sets only the listed settings. Battery, first connection, timezone, access level, relays,
     * partner, type and subtype stay null, so their getters either fall back to a default or
     * return null.
     */
    public Thermostat(String id, String name, Location location, @Regulation String regulationType, Float hysteresisThreshold, String firmwareVersion, Integer sunriseOffset, Integer sunsetOffset, @Temperature String temperatureType, Boolean suddenDropActivation, Reversibility reversibility) {
        this.id = id;
        this.name = name;
        this.location = location;
        this.regulationType = regulationType;
        this.hysteresisThreshold = hysteresisThreshold;
        this.firmwareVersion = firmwareVersion;
        this.sunriseOffset = sunriseOffset;
        this.sunsetOffset = sunsetOffset;
        this.temperatureType = temperatureType;
        this.suddenDropActivation = suddenDropActivation;
        this.reversibility = reversibility;
    }

    /**
     * A null battery reads as 100, while a received value of 0 stays 0.
     */
    public float getBattery() {
        return battery == null ? DEFAULT_BATTERY : battery;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    /**
     * Returns 0 when no first-connection timestamp was received.
     */
    public long getFirstConnection() {
        return timestamp_first_connection == null ? 0 : timestamp_first_connection;
    }

    public float getHysteresisThreshold() {
        return hysteresisThreshold == null ? DEFAULT_HYSTERESIS_THRESHOLD : hysteresisThreshold;

    }

    public String getId() {
        return id;
    }

    /**
     * When location is null, a new Location is returned but not stored, so changes made to it are
     * lost; call setLocation to keep them.
     */
    public Location getLocation() {
        return location == null ? new Location() : location;
    }

    /**
     * A null or empty name falls back to the app name string resource, which is why a Context is
     * needed.
     */
    public String getName(Context context) {
        return TextUtils.isEmpty(name) ? context.getString(R.string.app_name) : name;
    }

    /**
     * As with getLocation, a Partner created for a null field is not stored back.
     */
    public Partner getPartner() {
        return partner == null ? new Partner() : partner;
    }

    public String getRegulationType() {
        return regulationType;
    }

    public java.util.List<Relay> getRelays() {
        return relays;
    }

    public Reversibility getReversibility() {
        return reversibility;
    }

    public Type getSubtype() {
        return subtype;
    }

    public Boolean getSuddenDropActivation() {
        return suddenDropActivation;
    }

    public Integer getSunriseOffset() {
        return sunriseOffset;
    }

    public Integer getSunsetOffset() {
        return sunsetOffset;
    }

    public String getTemperatureType() {
        return temperatureType;
    }

    public String getTimezone() {
        return timezone;
    }

    /**
     * Falls back to the device's default zone ID when none was received, whereas getTimezone
     * returns null in that case.
     */
    public String getTimezoneDefaultIfNull() {
        return timezone == null ? TimeZone.getDefault().getID() : timezone;
    }

    public Type getType() {
        return type;
    }

    /**
     * A missing access level reads as 2.
     */
    public int getUserAccessLevel() {
        return userAccessLevel == null ? 2 : userAccessLevel;
    }

    // Type 2 with subtype 1 or 3
    public boolean isDryContact() {
        // type must be set. subtype is read only when the type id is 2, because && stops early, so
        // a null subtype throws only for type 2.
        return type.getTypeId() == 2 &&
                (subtype.getTypeId() == 1 || subtype.getTypeId() == 3);
    }

    // Type 2 with subtype 2 or 4
    public boolean isMultiEnergy() {
        // The same rule on null type and subtype applies here as in isDryContact.
        return type.getTypeId() == 2 &&
                (subtype.getTypeId() == 2 || subtype.getTypeId() == 4);
    }

    public void setBattery(float battery) {
        this.battery = battery;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public void setFirstConnection(long value) {
        timestamp_first_connection = value;
    }

    public void setHysteresisThreshold(float hysteresisThreshold) {
        this.hysteresisThreshold = hysteresisThreshold;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPartner(Partner partner) {
        this.partner = partner;
    }

    public void setRegulationType(@Regulation String regulationType) {
        this.regulationType = regulationType;
    }

    public void setRelays(java.util.List<Relay> relays) {
        this.relays = relays;
    }

    public void setReversibility(Reversibility reversibility) {
        this.reversibility = reversibility;
    }

    public void setSubtype(Type subtype) {
        this.subtype = subtype;
    }

    public void setSuddenDropActivation(Boolean suddenDropActivation) {
        this.suddenDropActivation = suddenDropActivation;
    }

    public void setSunriseOffset(Integer sunriseOffset) {
        this.sunriseOffset = sunriseOffset;
    }

    public void setSunsetOffset(Integer sunsetOffset) {
        this.sunsetOffset = sunsetOffset;
    }

    public void setTemperatureType(@Temperature String temperatureType) {
        this.temperatureType = temperatureType;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public void setUserAccessLevel(int userAccessLevel) {
        this.userAccessLevel = userAccessLevel;
    }

    // region Annotations
    @Retention(RetentionPolicy.SOURCE)
    public @interface Regulation {
    }

    /**
     * Like Regulation, this marker has no members and is kept only in source, so it labels the
     * expected strings without checking them.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Temperature {
    }
    // endregion

    public static class List {
        /**
         * Filled from a response whose thermostats sit under a "results" array; it stays null if
         * that key is absent.
         */
        @Expose
        @SerializedName("results")
        private java.util.List<Thermostat> results;

        public List() {
        }

        public List(java.util.List<Thermostat> results) {
            this.results = results;
        }

        public java.util.List<Thermostat> getResults() {
            return results;
        }

        public void setResults(java.util.List<Thermostat> results) {
            this.results = results;
        }
    }
}
