/*
 * Describes one access point by ssid, rssi, channel and an auth flag, each exposed to Gson under
 * its own field name and parcelled by the generated wrapper. The nested List groups access points
 * under an aps key.
 */
package com.lorvivik.thermostat.models;

import com.google.gson.annotations.Expose;

import org.parceler.Parcel;

@Parcel
public class Wifi {

    @Expose
    private String ssid;

    @Expose
    private int rssi;

    @Expose
    private int channel;
    @Expose
    private boolean auth;

    public Wifi() {
    }

    public int getChannel() {
        return channel;
    }

    public int getRssi() {
        return rssi;
    }

    public String getSsid() {
        return ssid;
    }

    public boolean isAuth() {
        return auth;
    }

    public void setAuth(boolean auth) {
        this.auth = auth;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    /**
     * Arguments come in the order ssid, rssi, channel, auth, which differs from the parcel order
     * rssi, auth, channel, ssid.
     */
    public Wifi(String ssid, int rssi, int channel, boolean auth) {
        this.ssid = ssid;
        this.rssi = rssi;
        this.channel = channel;
        this.auth = auth;
    }

    /**
     * Named List, so inside Wifi the java.util type must be written out in full.
     */
    public static class List {
        @Expose
        private java.util.List<Wifi> aps;

        public java.util.List<Wifi> getAps() {
            return aps;
        }

        /**
         * Writes the aps field, whose name is also its JSON key.
         */
        public void setApps(java.util.List<Wifi> apps) {
            this.aps = apps;
        }

        public List() {
        }

        public List(java.util.List<Wifi> aps) {
            this.aps = aps;
        }
    }
}
