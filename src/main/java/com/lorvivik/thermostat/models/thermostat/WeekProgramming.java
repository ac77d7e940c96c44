/*
 * Models one numbered weekly schedule for JSON through Gson: an on/off flag plus one list of
 * Programming entries for each weekday, Monday through Sunday. Each day list is stored and
 * returned as the same reference, with no null check, so a day missing from the JSON reads as
 * null. The nested List maps a response that may carry the schedules under "results" or under
 * "week_programmings". Both fields are filled independently, so a caller has to check which one
 * holds data.
 */
package com.lorvivik.thermostat.models.thermostat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WeekProgramming {
    /**
     * This is a primitive int, so a schedule without the key reads as 0; in the same way, active
     * defaults to false.
     */
    @Expose
    @SerializedName("programming_number")
    private int programmingNumber;
    @Expose
    @SerializedName("active")
    private boolean active;
    /**
     * Each day holds that day's Programming entries in the order the JSON or the caller supplied
     * them.
     */
    @Expose
    @SerializedName("monday")
    private java.util.List<Programming> monday;
    @Expose
    @SerializedName("tuesday")
    private java.util.List<Programming> tuesday;
    @Expose
    @SerializedName("wednesday")
    private java.util.List<Programming> wednesday;
    @Expose
    @SerializedName("thursday")
    private java.util.List<Programming> thursday;
    @Expose
    @SerializedName("friday")
    private java.util.List<Programming> friday;
    @Expose
    @SerializedName("saturday")
    private java.util.List<Programming> saturday;
    @Expose
    @SerializedName("sunday")
    private java.util.List<Programming> sunday;

    public WeekProgramming() {
    }

    /**
     * Takes all nine values in key order. The day lists are kept by reference, so later changes to
     * a passed list show through the getters.
     */
    public WeekProgramming(int programmingNumber, boolean active, java.util.List<Programming> monday, java.util.List<Programming> tuesday, java.util.List<Programming> wednesday, java.util.List<Programming> thursday, java.util.List<Programming> friday, java.util.List<Programming> saturday, java.util.List<Programming> sunday) {
        this.programmingNumber = programmingNumber;
        this.active = active;
        this.monday = monday;
        this.tuesday = tuesday;
        this.wednesday = wednesday;
        this.thursday = thursday;
        this.friday = friday;
        this.saturday = saturday;
        this.sunday = sunday;
    }

    public java.util.List<Programming> getFriday() {
        return friday;
    }

    public java.util.List<Programming> getMonday() {
        return monday;
    }

    public int getProgrammingNumber() {
        return programmingNumber;
    }

    public java.util.List<Programming> getSaturday() {
        return saturday;
    }

    public java.util.List<Programming> getSunday() {
        return sunday;
    }

    public java.util.List<Programming> getThursday() {
        return thursday;
    }

    public java.util.List<Programming> getTuesday() {
        return tuesday;
    }

    public java.util.List<Programming> getWednesday() {
        return wednesday;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setFriday(java.util.List<Programming> friday) {
        this.friday = friday;
    }

    public void setMonday(java.util.List<Programming> monday) {
        this.monday = monday;
    }

    public void setProgrammingNumber(int programmingNumber) {
        this.programmingNumber = programmingNumber;
    }

    public void setSaturday(java.util.List<Programming> saturday) {
        this.saturday = saturday;
    }

    public void setSunday(java.util.List<Programming> sunday) {
        this.sunday = sunday;
    }

    public void setThursday(java.util.List<Programming> thursday) {
        this.thursday = thursday;
    }

    public void setTuesday(java.util.List<Programming> tuesday) {
        this.tuesday = tuesday;
    }

    public void setWednesday(java.util.List<Programming> wednesday) {
        this.wednesday = wednesday;
    }

    /**
     * Because it is named List, it shadows java.util.List inside WeekProgramming, which is why
     * every list type in the file is fully qualified.
     */
    public static class List {
        @Expose
        @SerializedName("results")
        private java.util.List<WeekProgramming> results;
        /**
         * A second key for the same kind of data as results. Gson fills whichever key the JSON
         * carries and leaves the other null.
         */
        @Expose
        @SerializedName("week_programmings")
        private java.util.List<WeekProgramming> weekProgrammings;

        public List() {
        }

        public java.util.List<WeekProgramming> getResults() {
            return results;
        }

        public java.util.List<WeekProgramming> getWeekProgrammings() {
            return weekProgrammings;
        }

        public void setResults(java.util.List<WeekProgramming> results) {
            this.results = results;
        }

        public void setWeekProgrammings(java.util.List<WeekProgramming> weekProgrammings) {
            this.weekProgrammings = weekProgrammings;
        }
    }
}
