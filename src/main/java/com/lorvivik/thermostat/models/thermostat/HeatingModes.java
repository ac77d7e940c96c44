/*
 * Carries one temperature per heating mode, plus a derogation value and an hour count, which Gson
 * reads from and writes to JSON through the field mappings. Every value is boxed, so a key missing
 * from the payload stays null rather than zero, and callers must check for null before unboxing.
 * The string constants name modes. Six of the seven equal a JSON key used below, MANUAL has no
 * field here, and derogation has no constant.
 */
package com.lorvivik.thermostat.models.thermostat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Model class storing all the different modes available for this regulation
 */
public class HeatingModes {
    /**
     * Mode names as strings; the field mappings below do not read them, so changing one does not
     * change how JSON is mapped.
     */
    public static final String AWAY = "away";
    public static final String AT_HOME = "at_home";
    public static final String FREEZE = "freeze";
    public static final String GEO_FENCING = "geofencing";
    public static final String SLEEP = "sleep";
    public static final String MANUAL = "manuel";
    public static final String SUDDEN_DROP = "sudden_drop";
    /**
     * Float rather than float, so null means the key was absent; auto-unboxing a null here throws
     * NullPointerException.
     */
    @Expose
    @SerializedName("at_home")
    private Float atHome;
    @Expose
    @SerializedName("sleep")
    private Float sleep;
    @Expose
    @SerializedName("away")
    private Float away;
    @Expose
    @SerializedName("geofencing")
    private Float geoFencing;
    /**
     * Mapped the same way as the mode temperatures, but has no mode constant above.
     */
    @Expose
    @SerializedName("derogation")
    private Float derogation;
    @Expose
    @SerializedName("freeze")
    private Float freeze;
    @Expose
    @SerializedName("sudden_drop")
    private Float suddenDrop;
    /**
     * Boxed like the temperatures, so an absent key gives null.
     */
    @Expose
    @SerializedName("nb_hours_away_to_freeze_derogation")
    private Integer nbHoursAwayToFreezeDerogation;

    public HeatingModes() {
    }

    /**
     * The arguments are positional and seven of them are Float, so swapping two still compiles;
     * the order is atHome, sleep, away, geoFencing, derogation, freeze, suddenDrop, then the hour
     * count.
     */
    public HeatingModes(
            Float atHome,
            Float sleep,
            Float away,
            Float geoFencing,
            Float derogation,
            Float freeze,
            Float suddenDrop,
            Integer nbHoursAwayToFreezeDerogation
    ) {
        this.atHome = atHome;
        this.sleep = sleep;
        this.away = away;
        this.geoFencing = geoFencing;
        this.derogation = derogation;
        this.freeze = freeze;
        this.suddenDrop = suddenDrop;
        this.nbHoursAwayToFreezeDerogation = nbHoursAwayToFreezeDerogation;
    }

    public Float getAtHome() {
        return atHome;
    }

    public Float getAway() {
        return away;
    }

    public Float getDerogation() {
        return derogation;
    }

    public Float getFreeze() {
        return freeze;
    }

    public Float getGeoFencing() {
        return geoFencing;
    }

    public Integer getNbHoursAwayToFreezeDerogation() {
        return nbHoursAwayToFreezeDerogation;
    }

    public Float getSleep() {
        return sleep;
    }

    public Float getSuddenDrop() {
        return suddenDrop;
    }

    public void setAtHome(Float atHome) {
        this.atHome = atHome;
    }

    public void setAway(Float away) {
        this.away = away;
    }

    public void setDerogation(Float derogation) {
        this.derogation = derogation;
    }

    public void setFreeze(Float freeze) {
        this.freeze = freeze;
    }

    public void setGeoFencing(Float geoFencing) {
        this.geoFencing = geoFencing;
    }

    public void setNbHoursAwayToFreezeDerogation(Integer nbHoursAwayToFreezeDerogation) {
        this.nbHoursAwayToFreezeDerogation = nbHoursAwayToFreezeDerogation;
    }

    public void setSleep(Float sleep) {
        this.sleep = sleep;
    }

    public void setSuddenDrop(Float suddenDrop) {
        this.suddenDrop = suddenDrop;
    }

    /**
     * A source-retention marker with no members, dropped at compile time; nothing in this class
     * applies it.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
    }
}
