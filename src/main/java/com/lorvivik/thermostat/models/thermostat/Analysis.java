/*
 * Holds nullable, Gson-mapped values describing a home and its heating: construction year, house
 * type and size, heating type and output, regulated surface, bill, cooling and sanitary water
 * flags, former programming and desired coaching. @Parcel lets Parceler carry it through
 * Analysis$$Parcelable, which copies every field via these getters and setters. Only
 * getDesiredCoaching alters a value, turning null into OBJECTIVE_BALANCED.
 */
package com.lorvivik.thermostat.models.thermostat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class Analysis {

    /**
     * The annotation types below have no members and check nothing themselves. The constants after
     * each one list the values meant for the fields and accessors it marks.
     */
    public @interface ObjectiveType {}
    /**
     * The objectives lie on one scale: saving is -10, balanced is 0 and comfort is 10.
     */
    public static final int OBJECTIVE_BALANCED = 0;
    public static final int OBJECTIVE_COMFORT = 10;
    public static final int OBJECTIVE_SAVING = -10;

    public @interface HomeType {}
    public static final String HOME_FLAT = "APP";
    public static final String HOME_ADJACENT_HOUSE = "MIT";
    public static final String HOME_HOUSE = "IND";

    public @interface ProgrammingType {}
    public static final String PROGRAMMING_DAY_NIGHT = "DN";
    public static final String PROGRAMMING_WEEK_DAY_NIGHT = "WDN";
    public static final String PROGRAMMING_NONE = "NONE";

    @SerializedName("constructionYear") @Expose private String constructionYear;
    @SerializedName("coolingSystem") @Expose private Boolean coolingSystem;
    /**
     * Starts at OBJECTIVE_BALANCED on construction, but setDesiredCoaching can still make it null.
     */
    @SerializedName("desiredCoaching") @Expose @ObjectiveType private Integer desiredCoaching = OBJECTIVE_BALANCED;
    @SerializedName("heatingBill") @Expose private Float heatingBill;
    @SerializedName("heatingOutput") @Expose @HeatingInfo.HeatingOutput private String heatingOutput;
    @SerializedName("heatingType") @Expose @HeatingInfo.HeatingType private String heatingType;
    @SerializedName("houseSize") @Expose private Float houseSize;
    @SerializedName("houseType") @Expose @HomeType private String houseType;
    @SerializedName("oldTypeProgramming") @Expose @ProgrammingType private String oldTypeProgramming;
    /**
     * Mapped to the JSON key "regulatedSurfaceSize", unlike the other fields, whose keys match
     * their names.
     */
    @SerializedName("regulatedSurfaceSize") @Expose private Float regulatedSurface;
    @SerializedName("sanitaryWaterHeat") @Expose private Boolean sanitaryWaterHeat;

    /**
     * Analysis$$Parcelable.read creates instances through this constructor before filling them
     * with the setters.
     */
    public Analysis() {
    }

    public String getConstructionYear() {
        return this.constructionYear;
    }

    public Boolean getCoolingSystem() {
        return this.coolingSystem;
    }

    @ObjectiveType
    public Integer getDesiredCoaching() {
        // A null value reads as OBJECTIVE_BALANCED, so callers, including the Parcelable writer,
        // never get null.
        if (desiredCoaching == null) {
            return OBJECTIVE_BALANCED;
        }
        return this.desiredCoaching;
    }

    public Float getHeatingBill() {
        return this.heatingBill;
    }

    @HeatingInfo.HeatingOutput
    public String getHeatingOutput() {
        return this.heatingOutput;
    }

    @HeatingInfo.HeatingType
    public String getHeatingType() {
        return this.heatingType;
    }

    public Float getHouseSize() {
        return this.houseSize;
    }

    @HomeType
    public String getHouseType() {
        return this.houseType;
    }

    @ProgrammingType
    public String getOldTypeProgramming() {
        return this.oldTypeProgramming;
    }

    public Float getRegulatedSurface() {
        return this.regulatedSurface;
    }

    public Boolean getSanitaryWaterHeat() {
        return this.sanitaryWaterHeat;
    }

    public void setConstructionYear(String constructionYear) {
        this.constructionYear = constructionYear;
    }

    public void setCoolingSystem(Boolean coolingSystem) {
        this.coolingSystem = coolingSystem;
    }

    public void setDesiredCoaching(@ObjectiveType Integer desiredCoaching) {
        this.desiredCoaching = desiredCoaching;
    }

    public void setHeatingBill(Float heatingBill) {
        this.heatingBill = heatingBill;
    }

    public void setHeatingOutput(@HeatingInfo.HeatingOutput String heatingOutput) {
        this.heatingOutput = heatingOutput;
    }

    public void setHeatingType(@HeatingInfo.HeatingType String heatingType) {
        this.heatingType = heatingType;
    }

    public void setHouseSize(Float houseSize) {
        this.houseSize = houseSize;
    }

    public void setHouseType(@HomeType String houseType) {
        this.houseType = houseType;
    }

    public void setOldTypeProgramming(@ProgrammingType String oldTypeProgramming) {
        this.oldTypeProgramming = oldTypeProgramming;
    }

    public void setRegulatedSurface(Float regulatedSurface) {
        this.regulatedSurface = regulatedSurface;
    }

    public void setSanitaryWaterHeat(Boolean sanitaryWaterHeat) {
        this.sanitaryWaterHeat = sanitaryWaterHeat;
    }

}
