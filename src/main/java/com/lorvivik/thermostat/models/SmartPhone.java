/*
 * Carries one phone record for JSON exchange, with Gson mapping each field to a snake_case key
 * such as vendor_id or push_token. The nested List wraps several records under a results key.
 * Every field is a plain value with a getter and setter and no checks.
 */
package com.lorvivik.thermostat.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SmartPhone {
    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("vendor_id")
    private String vendorId;

    /**
     * Integer rather than int, so a phone_type missing from the JSON stays null instead of
     * becoming 0.
     */
    @Expose
    @SerializedName("phone_type")
    private Integer phoneType;

    @Expose
    @SerializedName("push_token")
    private String pushToken;

    /**
     * Integer for the same reason, so an absent geofencing_zone can be told apart from zone 0.
     */
    @Expose
    @SerializedName("geofencing_zone")
    private Integer geoFencingZone;

    public SmartPhone() {
    }

    public Integer getGeoFencingZone() {
        return geoFencingZone;
    }

    public String getName() {
        return name;
    }

    public Integer getPhoneType() {
        return phoneType;
    }

    public String getPushToken() {
        return pushToken;
    }

    public String getVendorId() {
        return vendorId;
    }

    public void setGeoFencingZone(Integer geoFencingZone) {
        this.geoFencingZone = geoFencingZone;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhoneType(Integer phoneType) {
        this.phoneType = phoneType;
    }

    public void setPushToken(String pushToken) {
        this.pushToken = pushToken;
    }

    public void setVendorId(String vendorId) {
        this.vendorId = vendorId;
    }

    /**
     * Arguments map in order to name, vendor_id, phone_type, push_token and geofencing_zone.
     */
    public SmartPhone(String name, String vendorId, Integer phoneType, String pushToken, Integer geoZone) {
        this.name = name;
        this.vendorId = vendorId;
        this.phoneType = phoneType;
        this.pushToken = pushToken;
        this.geoFencingZone = geoZone;
    }

    /**
     * Because this class is named List, java.util.List must be spelled out in full everywhere
     * inside SmartPhone.
     */
    public static class List {
        @Expose
        @SerializedName("results")
        private java.util.List<SmartPhone> results;

        public java.util.List<SmartPhone> getResults() {
            return results;
        }

        public void setResults(java.util.List<SmartPhone> results) {
            this.results = results;
        }

        public List() {
        }

        public List(java.util.List<SmartPhone> results) {
            this.results = results;
        }
    }
}
