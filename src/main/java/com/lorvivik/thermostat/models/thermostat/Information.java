/*
 * Aggregates the thermostat state that Gson fills from one JSON object: a result string, messages,
 * a date, sensor readings, plain and dhw regulation and mode, mode temperatures, schedules, latest
 * derogations and geofencing settings. The full constructor builds an instance directly instead.
 * Each plain field has a dhw counterpart of the same type stored separately, so callers must pick
 * the matching getter. Getters and setters pass references straight through, so a returned list or
 * nested model is the stored one, and edits to it show here.
 */
package com.lorvivik.thermostat.models.thermostat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Model storing information about User's Thermostat
 */
public class Information {

    /**
     * Kept as the raw string from the payload; nothing here interprets it.
     */
    @Expose
    @SerializedName("result")
    private String result;
    /**
     * Null when the key is absent; getMessages does not substitute an empty list.
     */
    @Expose
    @SerializedName("messages")
    private List<Message> messages;

    /**
     * A primitive long, so an absent date reads as 0; the unit is whatever the payload uses.
     */
    @Expose
    @SerializedName("date")
    private long date;

    /**
     * Battery, temperature and humidity are boxed, so a missing reading stays null, unlike date;
     * unboxing one without a check throws NullPointerException.
     */
    @Expose
    @SerializedName("battery")
    private Float battery;

    @Expose
    @SerializedName("temperature")
    private Float temperature;

    @Expose
    @SerializedName("humidity")
    private Float humidity;

    @Expose
    @SerializedName("regulation")
    @Regulation
    private String regulation;

    /**
     * Same form as regulation but mapped from regulation_dhw, so the two can hold different values
     * at the same time.
     */
    @Expose
    @SerializedName("regulation_dhw")
    @Regulation
    private String dhwRegulation;

    /**
     * The current mode of the Thermostat.
     */
    @Expose
    @SerializedName("mode")
    private String mode;

    /**
     * The current dhw's mode of the Thermostat.
     */
    @Expose
    @SerializedName("mode_dhw")
    private String dhwMode;

    /**
     * The temperature associated to each mode of the Thermostat
     */
    @Expose
    @SerializedName("mode_settings")
    private HeatingModes heatingModes;

    /**
     * The current programming of the Thermostat
     */
    @Expose
    @SerializedName("schedules")
    private List<WeekProgramming> schedules;

    /**
     * The current dhw programming of the Thermostat
     */
    @Expose
    @SerializedName("schedules_dhw")
    private List<WeekProgramming> dhwSchedules;

    /**
     * The last setpoint
     */
    @Expose
    @SerializedName("latest_derogation")
    private TargetTemperature latestDerogation;

    /**
     * The last dhw setpoint
     */
    @Expose
    @SerializedName("latest_derogation_dhw")
    private TargetTemperature dhwLatestDerogation;

    /**
     * Gson fills these nested models from their own JSON objects; each stays null when its key is
     * absent.
     */
    @Expose
    @SerializedName("geofencing_deltas")
    private GeofencingDeltaZoneSettings geofencingDeltas;

    @Expose
    @SerializedName("geofencing_distance")
    private GeofencingDistanceZoneSettings geofencingDistance;

    /**
     * When Gson builds an instance this way, fields take their JSON values or keep Java defaults:
     * null for objects and 0 for date.
     */
    public Information() {
    }

    public Float getBattery() {
        return battery;
    }

    public long getDate() {
        return date;
    }

    public TargetTemperature getDhwLatestDerogation() {
        return dhwLatestDerogation;
    }

    public String getDhwMode() {
        return dhwMode;
    }

    @Regulation
    public String getDhwRegulation() {
        return dhwRegulation;
    }

    /**
     * Returns the stored list, not a copy; it may be null.
     */
    public List<WeekProgramming> getDhwSchedules() {
        return dhwSchedules;
    }

    public GeofencingDeltaZoneSettings getGeofencingDeltas() {
        return geofencingDeltas;
    }

    public GeofencingDistanceZoneSettings getGeofencingDistance() {
        return geofencingDistance;
    }

    public HeatingModes getHeatingModes() {
        return heatingModes;
    }

    public Float getHumidity() {
        return humidity;
    }

    public TargetTemperature getLatestDerogation() {
        return latestDerogation;
    }

    public List<Message> getMessages() {
        return messages;
    }

    public String getMode() {
        return mode;
    }

    @Regulation
    public String getRegulation() {
        return regulation;
    }

    public String getResult() {
        return result;
    }

    public List<WeekProgramming> getSchedules() {
        return schedules;
    }

    public Float getTemperature() {
        return temperature;
    }

    public void setBattery(Float battery) {
        this.battery = battery;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setDhwLatestDerogation(TargetTemperature dhwLatestDerogation) {
        this.dhwLatestDerogation = dhwLatestDerogation;
    }

    public void setDhwMode(String dhwMode) {
        this.dhwMode = dhwMode;
    }

    public void setDhwRegulation(@Regulation String dhwRegulation) {
        this.dhwRegulation = dhwRegulation;
    }

    public void setDhwSchedules(List<WeekProgramming> dhwSchedules) {
        this.dhwSchedules = dhwSchedules;
    }

    public void setGeofencingDeltas(GeofencingDeltaZoneSettings geofencingDeltas) {
        this.geofencingDeltas = geofencingDeltas;
    }

    public void setGeofencingDistance(GeofencingDistanceZoneSettings geofencingDistance) {
        this.geofencingDistance = geofencingDistance;
    }

    public void setHeatingModes(HeatingModes heatingModes) {
        this.heatingModes = heatingModes;
    }

    public void setHumidity(Float humidity) {
        this.humidity = humidity;
    }

    public void setLatestDerogation(TargetTemperature latestDerogation) {
        this.latestDerogation = latestDerogation;
    }

    public void setMessages(List<Message> messages) {
        this.messages = messages;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setRegulation(@Regulation String regulation) {
        this.regulation = regulation;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setSchedules(List<WeekProgramming> schedules) {
        this.schedules = schedules;
    }

    public void setTemperature(Float temperature) {
        this.temperature = temperature;
    }

    /**
     * Seventeen positional arguments with several neighbours of the same type (the three Floats,
     * regulation and dhwRegulation, mode and dhwMode, the two schedule lists, the two
     * derogations), so a swap still compiles; each plain value comes just before its dhw
     * counterpart.
     */
    public Information(String result,
                List<Message> messages,
                long date,
                Float battery,
                Float temperature,
                Float humidity,
                @Regulation String regulation,
                @Regulation String dhwRegulation,
                String mode,
                String dhwMode,
                HeatingModes heatingModes,
                List<WeekProgramming> schedules,
                List<WeekProgramming> dhwSchedules,
                TargetTemperature latestDerogation,
                TargetTemperature dhwLatestDerogation,
                GeofencingDeltaZoneSettings geofencingDeltas,
                GeofencingDistanceZoneSettings geofencingDistance
    ) {
        this.result = result;
        this.messages = messages;
        this.date = date;
        this.battery = battery;
        this.temperature = temperature;
        this.humidity = humidity;
        this.regulation = regulation;
        this.dhwRegulation = dhwRegulation;
        this.mode = mode;
        this.dhwMode = dhwMode;
        this.heatingModes = heatingModes;
        this.schedules = schedules;
        this.dhwSchedules = dhwSchedules;
        this.latestDerogation = latestDerogation;
        this.dhwLatestDerogation = dhwLatestDerogation;
        this.geofencingDeltas = geofencingDeltas;
        this.geofencingDistance = geofencingDistance;
    }

    /**
     * Regulation values, compared by exact, case-sensitive string.
     */
    public static final String REGULATION_DEROGATION = "Derogation";
    public static final String REGULATION_TIMETABLE = "Timetable";


    /**
     * A marker with no members and default class retention; it tags the regulation fields,
     * parameters and getters but enforces nothing.
     */
    public @interface Regulation {
    }

}
