/*
 * Holds one weather snapshot read from JSON: an icon code, outside temperature and humidity, a
 * pollen alert level, and sunrise and sunset strings. The integer constants name the values
 * weatherIcon can hold, grouped by prefix into day-only, shared day-and-night and night-only
 * conditions. Nothing in this class checks that a stored icon matches one of them. WeatherIcon has
 * SOURCE retention, so it leaves nothing in the compiled class.
 */
package com.lorvivik.thermostat.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class WeatherData {
    /**
     * DAY_ and DAY_NIGHT_ codes lie between 1 and 32, and NIGHT_ codes between 33 and 44. The
     * values 9, 10, 27 and 28 have no constant, and any such value is simply stored as received.
     */
    public static final int DAY_HAZY_SUNSHINE = 5;
    public static final int DAY_INTERMITTENT_CLOUDS = 4;
    public static final int DAY_MOSTLY_CLOUDY = 6;
    public static final int DAY_MOSTLY_CLOUDY_FLURRIES = 20;
    public static final int DAY_MOSTLY_CLOUDY_SHOWERS = 13;
    public static final int DAY_MOSTLY_CLOUDY_SNOW = 23;
    public static final int DAY_MOSTLY_CLOUDY_T_STORMS = 16;
    public static final int DAY_MOSTLY_SUNNY = 2;
    public static final int DAY_NIGHT_CLOUDY = 7;
    public static final int DAY_NIGHT_COLD = 31;
    public static final int DAY_NIGHT_DREARY = 8;
    public static final int DAY_NIGHT_FLURRIES = 19;
    public static final int DAY_NIGHT_FOG = 11;
    public static final int DAY_NIGHT_FREEZING_RAIN = 26;
    public static final int DAY_NIGHT_HOT = 30;
    public static final int DAY_NIGHT_ICE = 24;
    public static final int DAY_NIGHT_RAIN = 18;
    public static final int DAY_NIGHT_RAIN_SNOW = 29;
    public static final int DAY_NIGHT_SHOWERS = 12;
    public static final int DAY_NIGHT_SLEET = 25;
    public static final int DAY_NIGHT_SNOW = 22;
    public static final int DAY_NIGHT_T_STORMS = 15;
    public static final int DAY_NIGHT_WINDY = 32;
    public static final int DAY_PARTLY_SUNNY = 3;
    public static final int DAY_PARTLY_SUNNY_FLURRIES = 21;
    public static final int DAY_PARTLY_SUNNY_SHOWERS = 14;
    public static final int DAY_PARTLY_SUNNY_T_STORMS = 17;
    public static final int DAY_SUNNY = 1;
    public static final int NIGHT_CLEAR = 33;
    public static final int NIGHT_HAZY_MOONLIGHT = 37;
    public static final int NIGHT_INTERMITTENT_CLOUDS = 36;
    public static final int NIGHT_MOSTLY_CLEAR = 34;
    public static final int NIGHT_MOSTLY_CLOUDY = 38;
    public static final int NIGHT_MOSTLY_CLOUDY_FLURRIES = 43;
    public static final int NIGHT_MOSTLY_CLOUDY_SHOWERS = 40;
    public static final int NIGHT_MOSTLY_CLOUDY_SNOW = 44;
    public static final int NIGHT_MOSTLY_CLOUDY_T_STORMS = 42;
    public static final int NIGHT_PARTLY_CLOUDY = 35;
    public static final int NIGHT_PARTLY_CLOUDY_SHOWERS = 39;
    public static final int NIGHT_PARTLY_CLOUDY_T_STORMS = 41;
    /**
     * When the JSON omits weather_icon, this stays at 0, which matches no constant.
     */
    @SerializedName("weather_icon")
    @Expose
    private int weatherIcon;
    /**
     * Stored exactly as parsed, with no unit conversion.
     */
    @SerializedName("ext_temp")
    @Expose
    private float extTemp;
    @SerializedName("ext_humidity")
    @Expose
    private float extHumidity;
    /**
     * A plain int level; absent in the JSON, it stays 0.
     */
    @SerializedName("pollen_alert")
    @Expose
    private int pollenAlert;
    /**
     * Sunrise and sunset are kept as raw strings, with no time parsing or format applied.
     */
    @SerializedName("sunrise")
    @Expose
    private String sunrise;
    @SerializedName("sunset")
    @Expose
    private String sunset;

    /**
     * With no members and SOURCE retention, it can only mark source for tools and the compiler,
     * and it is discarded afterwards.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface WeatherIcon {
    }

    public WeatherData() {
    }

    public float getExtHumidity() {
        return this.extHumidity;
    }

    public float getExtTemp() {
        return this.extTemp;
    }

    public int getPollenAlert() {
        return this.pollenAlert;
    }

    public String getSunrise() {
        return this.sunrise;
    }

    public String getSunset() {
        return this.sunset;
    }

    public int getWeatherIcon() {
        return this.weatherIcon;
    }

    public void setExtHumidity(float extHumidity) {
        this.extHumidity = extHumidity;
    }

    public void setExtTemp(float extTemp) {
        this.extTemp = extTemp;
    }

    public void setPollenAlert(int pollenAlert) {
        this.pollenAlert = pollenAlert;
    }

    public void setSunrise(String sunrise) {
        this.sunrise = sunrise;
    }

    public void setSunset(String sunset) {
        this.sunset = sunset;
    }

    public void setWeatherIcon(int weatherIcon) {
        this.weatherIcon = weatherIcon;
    }

    /**
     * Takes every field at once in this order: icon, temperature, humidity, pollen, sunrise,
     * sunset. The two floats sit side by side, so swapping temperature and humidity still
     * compiles.
     */
    public WeatherData(int weatherIcon, float extTemp, float extHumidity, int pollenAlert, String sunrise, String sunset) {
        this.weatherIcon = weatherIcon;
        this.extTemp = extTemp;
        this.extHumidity = extHumidity;
        this.pollenAlert = pollenAlert;
        this.sunrise = sunrise;
        this.sunset = sunset;
    }
}
