/*
 * Holds one month's heating coaching figures together with three nested objects. Gson annotations
 * map every field to its JSON key, and Parceler carries the class through Coaching$$Parcelable.
 * Boxed fields may be null, and most getters read null as 0. The derived values build on those
 * getters in two ways. A month ratio, taken from the calendar or fixed through the constructor,
 * scales the month target and extrapolates the current value to a whole month. Savings percentages
 * scale the maximum heating cost, adjusted by a surface ratio. Calendar-based methods read the
 * system clock on every call, so their results depend on the date and the time zone passed in.
 */
package com.lorvivik.thermostat.models.thermostat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Calendar;
import java.util.TimeZone;

import org.parceler.Parcel;

/**
 * Parceler pairs this class with Coaching$$Parcelable, which rebuilds it through the no-arg
 * constructor and the setters.
 */
@Parcel
public class Coaching {

    @Expose
    @SerializedName("building_savings")
    private BuildingSavings buildingSavings;

    /**
     * Boxed so that a missing JSON key stays null. isValid checks for null, while getCurrentBwt
     * reads it as 0.
     */
    @Expose
    @SerializedName("current_bwt")
    private Float currentBwt;

    @Expose
    @SerializedName("estimated_consumption")
    private EstimatedConsumption estimatedConsumption;

    @Expose
    @SerializedName("heating_bill")
    private Float heatingBill;

    /**
     * houseSize and regulatedSurface feed getSurfaceRatio, which stays 1 unless both are positive.
     */
    @Expose
    @SerializedName("house_size")
    private Float houseSize;

    @Expose
    @SerializedName("learning_progress")
    private Float learningProgress;

    @Expose
    @SerializedName("manual_savings")
    private ManualSavings manualSavings;

    @Expose
    @SerializedName("month_target")
    private Float monthTarget;

    /**
     * The JSON key is regulated_surface_size, while the field and its accessors drop the suffix.
     */
    @Expose
    @SerializedName("regulated_surface_size")
    private Float regulatedSurface;

    @Expose
    @SerializedName("time_prog_savings")
    private Float timeProgSavings;

    /**
     * Fraction of the month elapsed, set only by the float constructor. At 0 the three date-based
     * methods compute it from the calendar. It has no Gson annotation, and the parcel code does
     * not carry it.
     */
    private float mCurrentMonthRatio;

    /**
     * Used by the parcel reader; leaves mCurrentMonthRatio at 0, which selects the calendar ratio.
     */
    public Coaching() {
    }

    /**
     * Needs manualSavings to be non-null. getAverage sums negated derogations, so subtracting it
     * adds them back. For example, currentBwt 50 with stored away 5 and sleep 3 gives an average
     * of -8. With a current target of 30, the result is 50 + 8 - 30 = 28.
     */
    public float getBuildingAverage(TimeZone timeZone) {
        return getCurrentBwt() - getManualSavings().getAverage() - getCurrentTarget(timeZone);
    }

    public BuildingSavings getBuildingSavings() {
        return buildingSavings;
    }

    public float getCurrentBwt() {
        return currentBwt == null ? 0 : currentBwt;
    }

    /**
     * Divides by the larger of the whole-month estimate and the month target, and returns 0 when
     * both are 0 instead of dividing. For example, 40 so far, an estimate of 120 and a target of
     * 90 give 40 / 120 = 0.33.
     */
    public float getCurrentBwtRatio(TimeZone timeZone) {
        float estimOrTargetBwt = Math.max(getEstimatedBwt(timeZone), getMonthTarget());
        return estimOrTargetBwt == 0 ? 0 : getCurrentBwt() / estimOrTargetBwt;
    }

    /**
     * Share of the month target due by today. On day 11 of a 30-day month, 10 days are complete,
     * so the ratio is 10/30. A target of 90 then gives round(30) = 30. On day 1 the result is 0.
     */
    public int getCurrentTarget(TimeZone timeZone) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(timeZone);
        calendar.setTimeInMillis(System.currentTimeMillis());
        int numberOfDaysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        int daysOfMonthComplete = calendar.get(Calendar.DAY_OF_MONTH) - 1; // currentDay - 1
        // A non-zero ratio from the float constructor replaces the calendar fraction; the same
        // rule applies in getEstimatedBwt and getEstimatedMaxHeatingCost.
        float ratio = mCurrentMonthRatio == 0 ? (float) daysOfMonthComplete / numberOfDaysInMonth : mCurrentMonthRatio;
        return Math.round(getMonthTarget() * ratio);
    }

    /**
     * Uses the same denominator as getCurrentBwtRatio so the two compare like for like. The int
     * target divided by a float gives float division.
     */
    public float getCurrentTargetRatio(TimeZone timeZone) {
        float estimOrTargetBwt = Math.max(getEstimatedBwt(timeZone), getMonthTarget());
        return estimOrTargetBwt == 0 ? 0 : getCurrentTarget(timeZone) / estimOrTargetBwt;
    }

    /**
     * Extrapolates the value so far to a whole month: 40 after 10 of 30 days gives round(40 /
     * (1/3)) = 120. On day 1 the ratio is 0, and the method returns 0 instead of dividing by zero.
     */
    public int getEstimatedBwt(TimeZone timeZone) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(timeZone);
        calendar.setTimeInMillis(System.currentTimeMillis());
        int numberOfDaysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        int daysOfMonthComplete = calendar.get(Calendar.DAY_OF_MONTH) - 1; // currentDay - 1
        float ratio = mCurrentMonthRatio == 0 ? (float) daysOfMonthComplete / numberOfDaysInMonth : mCurrentMonthRatio;
        return ratio == 0 ? 0 : Math.round(getCurrentBwt() / ratio);

    }

    public EstimatedConsumption getEstimatedConsumption() {
        return estimatedConsumption;
    }

    /**
     * Needs estimatedConsumption and manualSavings to be non-null. Scales the maximum cost by the
     * month fraction, by the share not saved (savings as a percentage) and by the surface ratio.
     * For example, 1000 × 0.5 × (1 - 20/100) × 1 = 400. Returns 0 whenever the ratio is 0.
     */
    public int getEstimatedMaxHeatingCost(TimeZone timeZone) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(timeZone);
        calendar.setTimeInMillis(System.currentTimeMillis());
        int numberOfDaysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        int daysOfMonthComplete = calendar.get(Calendar.DAY_OF_MONTH) - 1; // currentDay - 1
        float ratio = mCurrentMonthRatio == 0 ? (float) daysOfMonthComplete / numberOfDaysInMonth : mCurrentMonthRatio;
        return ratio == 0 ? 0 : Math.round(getEstimatedConsumption().getMaxHeatingCost() * ratio * (1.0f - (getSavings() / 100.0f)) * getSurfaceRatio());

    }

    public float getHeatingBill() {
        return heatingBill == null ? 0 : heatingBill;
    }

    /**
     * Whole-month version without the month fraction. For example, 1000 × (1 - 20/100) × surface
     * ratio 0.8 = 640.
     */
    public int getHeatingConsumption() {
        return Math.round(getEstimatedConsumption().getMaxHeatingCost() * (1.0f - (getSavings() / 100.0f)) * getSurfaceRatio());

    }

    /**
     * Counterpart of getHeatingConsumption. The same inputs give 1000 × 20 / 100 × 0.8 = 160, and
     * the two add up to the maximum cost times the surface ratio, give or take rounding.
     */
    public int getHeatingSaving() {
        return Math.round(getEstimatedConsumption().getMaxHeatingCost() * getSavings() / 100.0f * getSurfaceRatio());
    }

    public Float getHouseSize() {
        return houseSize;
    }

    public Float getLearningProgress() {
        return learningProgress;
    }

    public ManualSavings getManualSavings() {
        return manualSavings;
    }

    public float getMonthTarget() {
        return monthTarget == null ? 0 : monthTarget;
    }

    public Float getRegulatedSurface() {
        return regulatedSurface;
    }

    /**
     * Sum of two percentages. It reads manualSavings directly, so that must not be null. A
     * negative total makes isSaving false and pushes the consumption figures above the maximum
     * cost, because 1 - (-10/100) = 1.1.
     */
    public float getSavings() {
        return getTimeProgSavings() + manualSavings.getValue();
    }

    /**
     * Falls back to 1 when either size is missing or not positive, so the ratio is always
     * positive. For example, 80 regulated out of 100 gives 0.8.
     */
    public float getSurfaceRatio() {
        if (houseSize == null || regulatedSurface == null || houseSize <= 0 || regulatedSurface <= 0)
            return 1.0f;
        return regulatedSurface / houseSize;
    }

    public float getTimeProgSavings() {
        return timeProgSavings == null ? 0 : timeProgSavings;
    }

    /**
     * Both ratios share a denominator, so this amounts to currentBwt ≤ current target. When that
     * denominator is 0, both ratios are 0 and the result is true.
     */
    public boolean isConsumptionOk(TimeZone timeZone) {
        return getCurrentBwtRatio(timeZone) <= getCurrentTargetRatio(timeZone);
    }

    public boolean isSaving() {
        return getSavings() >= 0;
    }

    /**
     * Checks only these five boxed fields; the nested objects, house size and regulated surface
     * may still be null.
     */
    public boolean isValid() {
        return learningProgress != null && monthTarget != null && currentBwt != null && heatingBill != null && timeProgSavings != null;
    }

    public void setBuildingSavings(BuildingSavings buildingSavings) {
        this.buildingSavings = buildingSavings;
    }

    public void setCurrentBwt(Float currentBwt) {
        this.currentBwt = currentBwt;
    }

    public void setEstimatedConsumption(EstimatedConsumption estimatedConsumption) {
        this.estimatedConsumption = estimatedConsumption;
    }

    public void setHeatingBill(Float heatingBill) {
        this.heatingBill = heatingBill;
    }

    public void setHouseSize(Float houseSize) {
        this.houseSize = houseSize;
    }

    public void setLearningProgress(Float learningProgress) {
        this.learningProgress = learningProgress;
    }

    public void setManualSavings(ManualSavings manualSavings) {
        this.manualSavings = manualSavings;
    }

    public void setMonthTarget(Float monthTarget) {
        this.monthTarget = monthTarget;
    }

    public void setRegulatedSurface(Float regulatedSurface) {
        this.regulatedSurface = regulatedSurface;
    }

    public void setTimeProgSavings(Float timeProgSavings) {
        this.timeProgSavings = timeProgSavings;
    }

    /**
     * Fixes the month ratio, for example at 0.5, so the date-based methods ignore the clock.
     * Passing 0 keeps the calendar behaviour.
     */
    public Coaching(float mCurrentMonthRatio) {
        this.mCurrentMonthRatio = mCurrentMonthRatio;
    }

    /**
     * Getters turn each null into 0, and the two offset methods compare the current month with the
     * previous one.
     */
    @Parcel
    public static class BuildingSavings {
        @Expose
        @SerializedName("advice_id")
        private int adviceId;

        /**
         * Boxed Double, unlike the Float fields; the parcel wrapper writes it with writeDouble.
         */
        @Expose
        @SerializedName("external_coef")
        private Double externalCoef;

        @Expose
        @SerializedName("internal_coef")
        private Double internalCoef;

        @Expose
        @SerializedName("outside_temp_avg_current_month")
        private Float outsideTempAvgCurrentMonth;

        @Expose
        @SerializedName("outside_temp_avg_previous_month")
        private Float outsideTempAvgPreviousMonth;

        @Expose
        @SerializedName("sun_hours_avg_current_month")
        private Float sunHoursAvgCurrentMonth;

        @Expose
        @SerializedName("sun_hours_avg_previous_month")
        private Float sunHoursAvgPreviousMonth;

        public int getAdviceId() {
            return adviceId;
        }

        public double getExternalCoef() {
            return externalCoef == null ? 0 : externalCoef;
        }

        public double getInternalCoef() {
            return internalCoef == null ? 0 : internalCoef;
        }

        public float getOutsideTempAvgCurrentMonth() {
            return outsideTempAvgCurrentMonth == null ? 0 : outsideTempAvgCurrentMonth;
        }

        /**
         * Current minus previous average, each null read as 0. For example, 12.5 and 9.0 give 3.5.
         */
        public float getOutsideTempAvgFromPreviousMonthOffset() {
            return getOutsideTempAvgCurrentMonth() - getOutsideTempAvgPreviousMonth();
        }

        public float getOutsideTempAvgPreviousMonth() {
            return outsideTempAvgPreviousMonth == null ? 0 : outsideTempAvgPreviousMonth;
        }

        /**
         * Converts fractional hours to whole seconds by splitting off the integer part. For
         * example, 2.5 gives 2 × 3600 + round(0.5 × 3600) = 9000.
         */
        public int getSunHourSecondsCurrentMonth() {
            int hours = (int) getSunHoursAvgCurrentMonth();
            return (hours * 3600) + Math.round((getSunHoursAvgCurrentMonth() - hours) * 3600);
        }

        public float getSunHoursAvgCurrentMonth() {
            return sunHoursAvgCurrentMonth == null ? 0 : sunHoursAvgCurrentMonth;
        }

        /**
         * The result is a difference in seconds, not hours. For example, 9000 now and 7200 before
         * give 1800.
         */
        public int getSunHoursAvgFromPreviousMonthOffset() {
            return getSunHourSecondsCurrentMonth() - getSunHoursSecondsPreviousMonth();
        }

        public float getSunHoursAvgPreviousMonth() {
            return sunHoursAvgPreviousMonth == null ? 0 : sunHoursAvgPreviousMonth;
        }

        /**
         * Same conversion as for the current month. For example, 1.25 hours gives 3600 + 900 =
         * 4500.
         */
        public int getSunHoursSecondsPreviousMonth() {
            int hours = (int) getSunHoursAvgPreviousMonth();
            return (hours * 3600) + Math.round((getSunHoursAvgPreviousMonth() - hours) * 3600);
        }

        public void setAdviceId(int adviceId) {
            this.adviceId = adviceId;
        }

        public void setExternalCoef(Double externalCoef) {
            this.externalCoef = externalCoef;
        }

        public void setInternalCoef(Double internalCoef) {
            this.internalCoef = internalCoef;
        }

        public void setOutsideTempAvgCurrentMonth(Float outsideTempAvgCurrentMonth) {
            this.outsideTempAvgCurrentMonth = outsideTempAvgCurrentMonth;
        }

        public void setOutsideTempAvgPreviousMonth(Float outsideTempAvgPreviousMonth) {
            this.outsideTempAvgPreviousMonth = outsideTempAvgPreviousMonth;
        }

        public void setSunHoursAvgCurrentMonth(Float sunHoursAvgCurrentMonth) {
            this.sunHoursAvgCurrentMonth = sunHoursAvgCurrentMonth;
        }

        public void setSunHoursAvgPreviousMonth(Float sunHoursAvgPreviousMonth) {
            this.sunHoursAvgPreviousMonth = sunHoursAvgPreviousMonth;
        }
    }

    /**
     * Coaching.getBuildingAverage uses the derogation fields through getAverage, and
     * Coaching.getSavings uses value.
     */
    @Parcel
    public static class ManualSavings {
        @Expose
        @SerializedName("advice_id")
        private int adviceId;

        @Expose
        @SerializedName("at_home_derogation_bwt")
        private Float atHomeDerogationBwt;

        @Expose
        @SerializedName("away_derogation_bwt")
        private Float awayDerogationBwt;

        @Expose
        @SerializedName("freeze_derogation_bwt")
        private Float freezeDerogationBwt;

        @Expose
        @SerializedName("geofencing_derogation_bwt")
        private Float geofencingDerogationBwt;

        @Expose
        @SerializedName("manual_derogation_bwt")
        private Float manualDerogationBwt;

        @Expose
        @SerializedName("sleep_derogation_bwt")
        private Float sleepDerogationBwt;

        @Expose
        @SerializedName("value")
        private Float value;

        public int getAdviceId() {
            return adviceId;
        }

        /**
         * Each derogation getter returns the stored value negated, or 0 when null; a stored 3
         * reads as -3.
         */
        public float getAtHomeDerogationBwt() {
            return atHomeDerogationBwt == null ? 0 : -atHomeDerogationBwt;
        }

        /**
         * Adds the six negated derogations, so stored 5 and 3 give -8. value is not included.
         */
        public float getAverage() {
            return getAwayDerogationBwt() + getFreezeDerogationBwt() + getAtHomeDerogationBwt() + getSleepDerogationBwt() +
                    getManualDerogationBwt() + getGeofencingDerogationBwt();
        }

        public float getAwayDerogationBwt() {
            return awayDerogationBwt == null ? 0 : -awayDerogationBwt;
        }

        public float getFreezeDerogationBwt() {
            return freezeDerogationBwt == null ? 0 : -freezeDerogationBwt;
        }

        public float getGeofencingDerogationBwt() {
            return geofencingDerogationBwt == null ? 0 : -geofencingDerogationBwt;
        }

        public float getManualDerogationBwt() {
            return manualDerogationBwt == null ? 0 : -manualDerogationBwt;
        }

        public float getSleepDerogationBwt() {
            return sleepDerogationBwt == null ? 0 : -sleepDerogationBwt;
        }

        /**
         * Added to timeProgSavings in Coaching.getSavings, where the sum is treated as a
         * percentage.
         */
        public float getValue() {
            return value == null ? 0 : value;
        }

        public void setAdviceId(int adviceId) {
            this.adviceId = adviceId;
        }

        public void setAtHomeDerogationBwt(Float atHomeDerogationBwt) {
            this.atHomeDerogationBwt = atHomeDerogationBwt;
        }

        public void setAwayDerogationBwt(Float awayDerogationBwt) {
            this.awayDerogationBwt = awayDerogationBwt;
        }

        public void setFreezeDerogationBwt(Float freezeDerogationBwt) {
            this.freezeDerogationBwt = freezeDerogationBwt;
        }

        public void setGeofencingDerogationBwt(Float geofencingDerogationBwt) {
            this.geofencingDerogationBwt = geofencingDerogationBwt;
        }

        public void setManualDerogationBwt(Float manualDerogationBwt) {
            this.manualDerogationBwt = manualDerogationBwt;
        }

        public void setSleepDerogationBwt(Float sleepDerogationBwt) {
            this.sleepDerogationBwt = sleepDerogationBwt;
        }

        public void setValue(Float value) {
            this.value = value;
        }
    }

    /**
     * Within Coaching, only maxHeatingCost enters the calculations; the other fields travel
     * through JSON and the parcel.
     */
    @Parcel
    public static class EstimatedConsumption {
        @Expose
        @SerializedName("domestic_hot_water_cost")
        private Float domesticHotWaterCost;

        @Expose
        @SerializedName("electricity_energy")
        private Float electricityEnergy;

        @Expose
        @SerializedName("max_heating_cost")
        private Float maxHeatingCost;

        @Expose
        @SerializedName("primary_energy")
        private Float primaryEnergy;

        @Expose
        @SerializedName("specific_energy")
        private Float specificEnergy;

        public float getDomesticHotWaterCost() {
            return domesticHotWaterCost == null ? 0 : domesticHotWaterCost;
        }

        public float getElectricityEnergy() {
            return electricityEnergy == null ? 0 : electricityEnergy;
        }

        /**
         * A null maxHeatingCost reads as 0, which makes every heating cost, consumption and saving
         * figure in Coaching 0.
         */
        public float getMaxHeatingCost() {
            return maxHeatingCost == null ? 0 : maxHeatingCost;
        }

        public float getPrimaryEnergy() {
            return primaryEnergy == null ? 0 : primaryEnergy;
        }

        public float getSpecificEnergy() {
            return specificEnergy == null ? 0 : specificEnergy;
        }

        public void setDomesticHotWaterCost(Float domesticHotWaterCost) {
            this.domesticHotWaterCost = domesticHotWaterCost;
        }

        public void setElectricityEnergy(Float electricityEnergy) {
            this.electricityEnergy = electricityEnergy;
        }

        public void setMaxHeatingCost(Float maxHeatingCost) {
            this.maxHeatingCost = maxHeatingCost;
        }

        public void setPrimaryEnergy(Float primaryEnergy) {
            this.primaryEnergy = primaryEnergy;
        }

        public void setSpecificEnergy(Float specificEnergy) {
            this.specificEnergy = specificEnergy;
        }
    }
}
