/*
 * Holds a simulated energy budget read from JSON: twelve monthly heating figures, yearly
 * subscription prices, hot-water, cooling and specific electricity figures, annual totals, surface
 * sizes and payback figures. The monthly views divide the yearly figures by 12. The
 * month-dependent methods use getCurrentMonth to pick the heating figure for the current calendar
 * month in a time zone the caller gives. getTotal adds that month's heating to a twelfth of each
 * yearly cost item to give one month's estimate.
 */
package com.lorvivik.thermostat.models.thermostat;

import android.annotation.SuppressLint;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Consumption simulation: monthly heating values, annual energy figures and prices.
 */
public class Simulation {

    @Expose
    @SerializedName(value = "april")
    private float april;

    @Expose
    @SerializedName(value = "august")
    private float august;

    @Expose
    @SerializedName(value = "december")
    private float december;

    @Expose
    @SerializedName(value = "february")
    private float february;

    /**
     * Each month field holds that month's value as received, and getCurrentMonth reads exactly one
     * of them.
     */
    @Expose
    @SerializedName(value = "january")
    private float january;

    @Expose
    @SerializedName(value = "july")
    private float july;

    @Expose
    @SerializedName(value = "june")
    private float june;

    @Expose
    @SerializedName(value = "march")
    private float march;

    @Expose
    @SerializedName(value = "may")
    private float may;

    @Expose
    @SerializedName(value = "november")
    private float november;

    @Expose
    @SerializedName(value = "october")
    private float october;

    @Expose
    @SerializedName(value = "september")
    private float september;

    /**
     * These are yearly figures; the PerMonth getters and getTotal divide them by 12.
     */
    @Expose
    @SerializedName(value = "electricitySubscriptionPrice")
    private float electricitySubscriptionPrice;

    @Expose
    @SerializedName(value = "primaryEnergySubscriptionPrice")
    private float primaryEnergySubscriptionPrice;

    /**
     * Annual totals are kept as received, and none of the monthly methods here reads them.
     */
    @Expose
    @SerializedName(value = "totalAnnualHeating")
    private float totalAnnualHeating;

    @Expose
    @SerializedName(value = "totalElectricity")
    private float totalElectricity;

    @Expose
    @SerializedName(value = "totalPrimaryPower")
    private float totalPrimaryPower;

    @Expose
    @SerializedName(value = "primaryEnergyECS")
    private float primaryEnergyECS;

    @Expose
    @SerializedName(value = "electricityECS")
    private float electricityECS;

    @Expose
    @SerializedName(value = "specificElectricityConsumption")
    private float specificElectricityConsumption;

    @Expose
    @SerializedName(value = "electricityHeating")
    private float electricityHeating;

    /**
     * The payback period comes as two separate JSON values, months and days, and nothing here
     * combines them.
     */
    @Expose
    @SerializedName(value = "profitabilityPurchaseMonths")
    private float profitabilityPurchaseMonths;

    @Expose
    @SerializedName(value = "profitabilityPurchaseDays")
    private float profitabilityPurchaseDays;

    /**
     * Float rather than float, so a missing JSON value stays null instead of reading as 0, which
     * lets getSurfaceRatio tell missing from zero.
     */
    @Expose
    @SerializedName(value = "regulated_surface_size")
    private Float regulatedSurface;

    @Expose
    @SerializedName(value = "house_size")
    private Float houseSize;

    /**
     * getConsumptionPerMonth and getTotal add a twelfth of this to the month's heating.
     */
    @Expose
    @SerializedName(value = "cooling_consumption ")
    private float coolingConsumption;

    public float getApril() {
        return april;
    }

    public float getAugust() {
        return august;
    }

    /**
     * With 300 for the current month and a cooling consumption of 120, this returns 300 + 120 / 12
     * = 310. The division is done in float because coolingConsumption is a float.
     */
    public float getConsumptionPerMonth(final TimeZone timeZone) {
        return getCurrentMonth(timeZone) + getCoolingConsumption() / 12;
    }

    public float getCoolingConsumption() {
        return coolingConsumption;
    }

    /**
     * Reads the month of the present moment in timeZone rather than in the device zone, so near a
     * month boundary the answer can differ. At 23:30 UTC on 31 January, a zone two hours ahead
     * already gives february.
     */
    @SuppressLint("SwitchIntDef")
    public float getCurrentMonth(final TimeZone timeZone) {
        // Calendar.getInstance starts at the current time in the default zone. Setting the zone
        // afterwards keeps that instant and recomputes its fields, so get(MONTH) reflects
        // timeZone.
        final Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(timeZone);
        // MONTH is zero-based, with JANUARY equal to 0; the case labels follow this by using the
        // Calendar constants rather than numbers.
        final int month = calendar.get(Calendar.MONTH);
        switch (month) {
            case Calendar.JANUARY:
                return january;

            case Calendar.FEBRUARY:
                return february;

            case Calendar.MARCH:
                return march;

            case Calendar.APRIL:
                return april;

            case Calendar.MAY:
                return may;

            case Calendar.JUNE:
                return june;

            case Calendar.JULY:
                return july;

            case Calendar.AUGUST:
                return august;

            case Calendar.SEPTEMBER:
                return september;

            case Calendar.OCTOBER:
                return october;

            case Calendar.NOVEMBER:
                return november;

            case Calendar.DECEMBER:
                return december;

            default:
                return january; //should never be trapped here

        }

    }

    public float getDecember() {
        return december;
    }

    public float getElectricityECS() {
        return electricityECS;
    }

    public float getElectricityHeating() {
        return electricityHeating;
    }

    /**
     * Spreads the yearly subscription evenly, so a price of 150 gives 12.5 a month.
     */
    public float getElectricitySubscriptionPerMonth() {
        return electricitySubscriptionPrice / 12f;
    }

    public float getElectricitySubscriptionPrice() {
        return electricitySubscriptionPrice;
    }

    public float getFebruary() {
        return february;
    }

    /**
     * Monthly hot-water cost combines both yearly energy sources, each divided by 12, so 240 and
     * 120 give 20 + 10 = 30.
     */
    public float getHotWaterPerMonth() {
        return primaryEnergyECS / 12f + electricityECS / 12f;
    }

    public Float getHouseSize() {
        return houseSize;
    }

    public float getJanuary() {
        return january;
    }

    public float getJuly() {
        return july;
    }

    public float getJune() {
        return june;
    }

    public float getMarch() {
        return march;
    }

    public float getMay() {
        return may;
    }

    public float getNovember() {
        return november;
    }

    public float getOctober() {
        return october;
    }

    public float getPrimaryEnergyECS() {
        return primaryEnergyECS;
    }

    public float getPrimaryEnergySubscriptionPrice() {
        return primaryEnergySubscriptionPrice;
    }

    public float getPrimarySubscriptionPerMonth() {
        return primaryEnergySubscriptionPrice / 12F;
    }

    public float getProfitabilityPurchaseDays() {
        return profitabilityPurchaseDays;
    }

    public float getProfitabilityPurchaseMonths() {
        return profitabilityPurchaseMonths;
    }

    public Float getRegulatedSurface() {
        return regulatedSurface;
    }

    public float getSeptember() {
        return september;
    }

    public float getSpecificElectricityConsumption() {
        return specificElectricityConsumption;
    }

    public float getSpecificPerMonth() {
        return specificElectricityConsumption / 12f;
    }

    /**
     * Falls back to 1 when either size is missing or not positive, which also keeps a zero house
     * size out of the divisor. A regulated surface of 80 and a house size of 100 give 0.8.
     */
    public float getSurfaceRatio() {
        if (houseSize == null || regulatedSurface == null || houseSize <= 0 || regulatedSurface <= 0) {
            return 1;
        }
        return regulatedSurface / houseSize;
    }

    /**
     * Sums this month's heating with a twelfth of cooling, specific electricity, both subscription
     * prices and both hot-water figures; in each division the integer 12 is promoted to float. For
     * example, heating of 300 with the six yearly items totalling 1200 gives 300 + 100 = 400.
     * Unlike getConsumptionPerMonth, it includes the fixed subscription costs.
     */
    @SuppressLint("SwitchIntDef")
    public float getTotal(final TimeZone timeZone) {
        return getCurrentMonth(timeZone) + getCoolingConsumption() / 12 + getSpecificElectricityConsumption() / 12 +
                getElectricitySubscriptionPrice() / 12 + getPrimaryEnergySubscriptionPrice() / 12 + getPrimaryEnergyECS() / 12 +
                getElectricityECS() / 12;
    }

    public float getTotalAnnualHeating() {
        return totalAnnualHeating;
    }

    public float getTotalElectricity() {
        return totalElectricity;
    }

    public float getTotalPrimaryPower() {
        return totalPrimaryPower;
    }

    public void setApril(float april) {
        this.april = april;
    }

    public void setAugust(float august) {
        this.august = august;
    }

    public void setCoolingConsumption(float coolingConsumption) {
        this.coolingConsumption = coolingConsumption;
    }

    public void setDecember(float december) {
        this.december = december;
    }

    public void setElectricityECS(float electricityECS) {
        this.electricityECS = electricityECS;
    }

    public void setElectricityHeating(float electricityHeating) {
        this.electricityHeating = electricityHeating;
    }

    public void setElectricitySubscriptionPrice(float electricitySubscriptionPrice) {
        this.electricitySubscriptionPrice = electricitySubscriptionPrice;
    }

    public void setFebruary(float february) {
        this.february = february;
    }

    public void setHouseSize(Float houseSize) {
        this.houseSize = houseSize;
    }

    public void setJanuary(float january) {
        this.january = january;
    }

    public void setJuly(float july) {
        this.july = july;
    }

    public void setJune(float june) {
        this.june = june;
    }

    public void setMarch(float march) {
        this.march = march;
    }

    public void setMay(float may) {
        this.may = may;
    }

    public void setNovember(float november) {
        this.november = november;
    }

    public void setOctober(float october) {
        this.october = october;
    }

    public void setPrimaryEnergyECS(float primaryEnergyECS) {
        this.primaryEnergyECS = primaryEnergyECS;
    }

    public void setPrimaryEnergySubscriptionPrice(float primaryEnergySubscriptionPrice) {
        this.primaryEnergySubscriptionPrice = primaryEnergySubscriptionPrice;
    }

    public void setProfitabilityPurchaseDays(float profitabilityPurchaseDays) {
        this.profitabilityPurchaseDays = profitabilityPurchaseDays;
    }

    public void setProfitabilityPurchaseMonths(float profitabilityPurchaseMonths) {
        this.profitabilityPurchaseMonths = profitabilityPurchaseMonths;
    }

    public void setRegulatedSurface(Float regulatedSurface) {
        this.regulatedSurface = regulatedSurface;
    }

    public void setSeptember(float september) {
        this.september = september;
    }

    public void setSpecificElectricityConsumption(float specificElectricityConsumption) {
        this.specificElectricityConsumption = specificElectricityConsumption;
    }

    public void setTotalAnnualHeating(float totalAnnualHeating) {
        this.totalAnnualHeating = totalAnnualHeating;
    }

    public void setTotalElectricity(float totalElectricity) {
        this.totalElectricity = totalElectricity;
    }

    public void setTotalPrimaryPower(float totalPrimaryPower) {
        this.totalPrimaryPower = totalPrimaryPower;
    }
}
