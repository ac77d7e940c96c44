/*
 * Holds a country code and coordinates, which Gson maps to country_code, latitude and longitude;
 * the generated wrapper makes it parcelable. getLocale turns the code into a Locale in up to three
 * tries: a language-country pair, then the whole code as a country under the device language, then
 * the device default. isLocaleValid decides whether each candidate is accepted.
 */
package com.lorvivik.thermostat.models;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Locale;
import java.util.MissingResourceException;

import org.parceler.Parcel;

@Parcel
public class Location {

    @Expose
    @SerializedName("country_code")
    private String country;

    @Expose
    @SerializedName("latitude")
    private double latitude = 0;

    @Expose
    @SerializedName("longitude")
    private double longitude = 0;

    public static boolean isLocaleValid(Locale locale) {
        boolean isValid = false;

        // The locale is valid only if both its ISO3 language and ISO3 country can be resolved;
        // an unknown code makes these lookups throw MissingResourceException

        try {
            // TextUtils.isEmpty counts null as empty, so an empty ISO3 code also makes the locale
            // invalid.
            if(!TextUtils.isEmpty(locale.getISO3Language()) &&
                    !TextUtils.isEmpty(locale.getISO3Country())) {
                isValid = true;
            }
        } catch (MissingResourceException e) {
            isValid = false;
        }
        return isValid;
    }
    public Location() {
    }

    public String getCountry() {
        return country;
    }

    public double getLatitude() {
        return latitude;
    }

    /**
     * Converts the country code to a Locale and returns the default one if the code is not valid
     */
    public Locale getLocale() {
        String[] parts = null;
        // If country holds both separators, the dash split runs last and wins. The check indexOf >
        // 0 ignores a separator at position 0. For example, "fr_FR" gives the parts {"fr","FR"}.
        if(country != null && country.indexOf("_") > 0) {
            parts = country.split("_");
        }
        if(country != null && country.indexOf("-") > 0) {
            parts = country.split("-");
        }
        // Only a split into exactly two parts is used. "zh-Hant-TW" yields three parts and falls
        // through to the next try.
        if(parts != null && parts.length == 2) {
            Locale locale = new Locale(parts[0], parts[1]);
            if(isLocaleValid(locale)) {
                return locale;
            }
        }
        if (!TextUtils.isEmpty(country)) {
            // The whole string is taken as the country, paired with the device language. For
            // example, "DE" on an English device gives en_DE.
            Locale locale = new Locale(Locale.getDefault().getLanguage(), country);
            if(isLocaleValid(locale)) {
                return locale;
            }
        }
        // Reached for a null or empty code, or when neither candidate passes isLocaleValid.
        return Locale.getDefault();
    }

    public double getLongitude() {
        return longitude;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public Location(double lat, double lng) {
        this.latitude = lat;
        this.longitude = lng;
    }
}
