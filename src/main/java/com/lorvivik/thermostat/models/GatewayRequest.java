/*
 * Builds the nested JSON body that passes a network name and key to the gateway. By default Gson
 * renders it as {"Request":{"Station":{"Connect_Station":{"ssid":…,"password":…}}}}. Each
 * constructor creates the next level down from the same two strings, so one call to the outer
 * constructor fills the whole chain.
 */
package com.lorvivik.thermostat.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GatewayRequest {

    @Expose
    @SerializedName("Request")
    public Request request;

    public GatewayRequest(String ssid, String psk) {
        request = new Request(ssid, psk);
    }

    public static class ConnectStation {
        @Expose
        public String ssid;
        @Expose
        public String password;

        public ConnectStation(String ssid, String psk) {
            this.ssid = ssid;
            // The psk argument is stored in the field named password, and that field name becomes
            // its JSON key.
            password = psk;
        }
    }

    public static class Request {
        @Expose
        @SerializedName("Station")
        public Station station;

        public Request(String ssid, String psk) {
            station = new Station(ssid, psk);
        }
    }

    public static class Station {
        @Expose
        @SerializedName("Connect_Station")
        public ConnectStation connectStation;

        public Station(String ssid, String psk) {
            connectStation = new ConnectStation(ssid, psk);
        }
    }
}
