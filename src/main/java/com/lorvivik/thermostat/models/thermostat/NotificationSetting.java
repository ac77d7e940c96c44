/*
 * Models one notification setting that Gson maps to JSON: a push flag, an email flag and a list of
 * per-device push preferences. get builds a setting for the current device. getDevicePreference
 * finds or creates the entry for a given device id and adds any new entry to the stored list. The
 * nested List type groups four such settings under their JSON keys, and DevicePreference pairs a
 * device id with its own push flag.
 */
package com.lorvivik.thermostat.models.thermostat;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lorvivik.thermostat.utils.Device;

import java.util.ArrayList;

public class NotificationSetting {
    /**
     * Both flags start false; since the no-argument constructor runs these initializers, Gson
     * leaves false in place when a key is missing.
     */
    @Expose
    @SerializedName("push")
    private boolean push = false;

    @Expose
    @SerializedName("email")
    private boolean email = false;

    /**
     * Starts null; getDevicePreference creates it on first use, while getDevicePreferences returns
     * it as is, possibly null.
     */
    @Expose
    @SerializedName("devicePreferences")
    private java.util.List<DevicePreference> devicePreferences;

    public NotificationSetting() {
    }

    /**
     * Builds a setting with push equal to enabled and email left false. It holds a single device
     * preference for Device.getDeviceId(context) carrying the same flag.
     */
    public static NotificationSetting get(Context context,boolean enabled) {
        NotificationSetting setting = new NotificationSetting();
        setting.setPush(enabled);
        java.util.List<DevicePreference> preferences = new ArrayList<>();
        preferences.add(
                new DevicePreference(Device.getDeviceId(context), enabled));
        setting.setDevicePreferences(preferences);
        return setting;
    }

    /**
     * Returns a preference for deviceId in every case and may grow the stored list, so a lookup
     * can add a disabled entry. Example: with entries for A and B, asking for C appends C with
     * push false and returns it, leaving three entries, while asking for B returns the existing
     * entry. With duplicate ids, the first match wins.
     */
    public DevicePreference getDevicePreference(String deviceId) {
        // With no list yet, create one holding just the new entry; there is nothing to search.
        if (devicePreferences == null) {
            devicePreferences = new ArrayList<>();
            devicePreferences.add(new DevicePreference(deviceId, false));
            return devicePreferences.get(0);
        }

        // equals is called on the argument, so a null deviceId throws NullPointerException once
        // the list has entries, while stored null ids are simply skipped.
        for (DevicePreference devicePreference : devicePreferences) {
            if (deviceId.equals(devicePreference.getDeviceId())) {
                return devicePreference;
            }
        }

        // Not found, so append the new entry and return the last element, which is that entry.
        devicePreferences.add(new DevicePreference(deviceId, false));
        return devicePreferences.get(devicePreferences.size() - 1);
    }

    public java.util.List<DevicePreference> getDevicePreferences() {
        return devicePreferences;
    }

    public boolean isEmail() {
        return email;
    }

    public boolean isPush() {
        return push;
    }

    public void setDevicePreferences(java.util.List<DevicePreference> devicePreferences) {
        this.devicePreferences = devicePreferences;
    }

    public void setEmail(boolean email) {
        this.email = email;
    }

    public void setPush(boolean push) {
        this.push = push;
    }

    /**
     * Groups four settings by JSON key; any setting whose key is absent stays null.
     */
    public static class List {
        @Expose
        @SerializedName("daily_report")
        private NotificationSetting dailyReport;

        @Expose
        @SerializedName("weekly_report")
        private NotificationSetting weeklyReport;

        @Expose
        @SerializedName("pollen_alerts")
        private NotificationSetting pollenAlerts;

        @Expose
        @SerializedName("opening_detection")
        private NotificationSetting openingDetection;

        public List() {
        }

        public NotificationSetting getDailyReport() {
            return dailyReport;
        }

        public NotificationSetting getOpeningDetection() {
            return openingDetection;
        }

        public NotificationSetting getPollenAlerts() {
            return pollenAlerts;
        }

        public NotificationSetting getWeeklyReport() {
            return weeklyReport;
        }

        public void setDailyReport(NotificationSetting dailyReport) {
            this.dailyReport = dailyReport;
        }

        public void setOpeningDetection(NotificationSetting openingDetection) {
            this.openingDetection = openingDetection;
        }

        public void setPollenAlerts(NotificationSetting pollenAlerts) {
            this.pollenAlerts = pollenAlerts;
        }

        public void setWeeklyReport(NotificationSetting weeklyReport) {
            this.weeklyReport = weeklyReport;
        }
    }

    /**
     * A per-device entry that getDevicePreference matches by deviceId equality; its push flag is
     * separate from the setting's own push flag, and get sets both to the same value.
     */
    public static class DevicePreference {
        @Expose
        @SerializedName("deviceId")
        private String deviceId;

        @Expose
        @SerializedName("push")
        private boolean push;

        /**
         * The only constructor, used by get and by getDevicePreference, which always passes false
         * for push.
         */
        public DevicePreference(String deviceId, boolean push) {
            this.deviceId = deviceId;
            this.push = push;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public boolean isPush() {
            return push;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setPush(boolean push) {
            this.push = push;
        }
    }
}
