/*
 * Persists app settings in one SharedPreferences store and reads server-dependent values from
 * resource arrays. A stored server index picks the same position in several arrays (API, sign-in,
 * account-creation and password-reset URLs, client ids and client secrets), so all six getters
 * switch server together when the index changes. Credentials are stored as Base64 of their UTF-8
 * bytes, geofencing zones use one key per thermostat built from a shared prefix, and seen
 * feature-discovery dialogs are kept as a set of class names. Writes use apply(), and the action
 * counter lives only in memory.
 */
package com.lorvivik.thermostat.datas;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.Nullable;
import androidx.collection.ArraySet;

import com.lorvivik.thermostat.R;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Map;

public class SharedPreferencesManager {
    private final SharedPreferences preferences;
    private final Context context;
    /**
     * Static and rewritten by every constructor; it is the server index used until one has been
     * stored.
     */
    private static int defaultUrlsIndex;
    /**
     * Kept in memory only, so it starts at 0 for each new instance and is not saved.
     */
    private int actionCount;

    SharedPreferencesManager(Context context, SharedPreferences preferences) {
        this.context = context;
        this.preferences = preferences;

        try {
            // Falls back to index 0 when the integer resource does not exist.
            defaultUrlsIndex = context.getResources().getInteger(R.integer.api_server_urls_index);
        } catch (Resources.NotFoundException exception) {
            defaultUrlsIndex = 0;
        }
    }

    public boolean isEqodis() {
        return preferences.getBoolean("eqodis", false);
    }

    public void setEqodis(boolean eqodis) {
        preferences.edit().putBoolean("eqodis", eqodis).apply();
    }

    public void setServerUrlsIndex(int index) {
        preferences.edit().putInt("com.lorvivik.thermostat.server.urls.index", index).apply();
    }

    public int getServerUrlsIndex() {
        return preferences.getInt("com.lorvivik.thermostat.server.urls.index", defaultUrlsIndex);
    }

    public String getApiUrl() {
        TypedArray urls = context.getResources().obtainTypedArray(R.array.api_urls);
        // The server index is used directly as the array position, so it must stay within the
        // array length; the TypedArray is recycled once the string is read.
        String url =  urls.getString(getServerUrlsIndex());
        urls.recycle();
        return url;
    }

    public String getSsoLoginUrl() {
        TypedArray urls = context.getResources().obtainTypedArray(R.array.sso_login_urls);
        String url =  urls.getString(getServerUrlsIndex());
        urls.recycle();
        return url;
    }

    public String getSsoClientId() {
        TypedArray urls = context.getResources().obtainTypedArray(R.array.sso_client_ids);
        String url =  urls.getString(getServerUrlsIndex());
        urls.recycle();
        return url;
    }

    public String getSsoClientSecret() {
        TypedArray urls = context.getResources().obtainTypedArray(R.array.sso_client_secrets);
        String url =  urls.getString(getServerUrlsIndex());
        urls.recycle();
        return url;
    }

    public String getSsoCreateAccountUrl() {
        TypedArray urls = context.getResources().obtainTypedArray(R.array.sso_create_account_urls);
        String url =  urls.getString(getServerUrlsIndex());
        urls.recycle();
        return url;
    }

    public String getForgottenPasswordUrl() {
        TypedArray urls = context.getResources().obtainTypedArray(R.array.forgotten_password_urls);
        String url =  urls.getString(getServerUrlsIndex());
        urls.recycle();
        return url;
    }

    public void setUsername(String username) {
        // An empty or null username removes the key instead of storing an empty value.
        if (TextUtils.isEmpty(username)) {
            preferences.edit().remove("com.lorvivik.thermostat.username").apply();
        } else {
            try {
                byte[] data = username.getBytes(StandardCharsets.UTF_8);
                // Base64.DEFAULT adds a line break at the end; decoding with the same flag ignores
                // it.
                preferences.edit().putString("com.lorvivik.thermostat.username", Base64.encodeToString(data, Base64.DEFAULT)).apply();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public String getUsername() {
        try {
            // Any decoding error is logged and the method returns an empty string.
            return new String(Base64.decode(preferences.getString("com.lorvivik.thermostat.username", ""), Base64.DEFAULT), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public void setPassword(String password) {
        if (TextUtils.isEmpty(password)) {
            preferences.edit().remove("com.lorvivik.thermostat.password").apply();
        } else {
            try {
                byte[] data = password.getBytes(StandardCharsets.UTF_8);
                preferences.edit().putString("com.lorvivik.thermostat.password", Base64.encodeToString(data, Base64.DEFAULT)).apply();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public String getPassword() {
        try {
            return new String(Base64.decode(preferences.getString("com.lorvivik.thermostat.password", ""), Base64.DEFAULT), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public void setOauthToken(String token) {
        if (token == null) {
            preferences.edit().remove("com.lorvivik.thermostat.oauth").apply();
        }else {
            preferences.edit().putString("com.lorvivik.thermostat.oauth", token).apply();
        }
    }

    @Nullable
    public String getOauthToken() {
        return preferences.getString("com.lorvivik.thermostat.oauth", null);
    }

    public void clearCredentials() {
        // Only the token and password are cleared; the username stays stored.
        setOauthToken(null);
        setPassword(null);
    }

    public void setIgnoreBatteryOptimizations() {
        preferences.edit().putBoolean("com.lorvivik.thermostat.action.request.ignore.battery.optimizations", true).apply();
    }

    public boolean isIgnoreBatteryOptimizations() {
        return preferences.getBoolean("com.lorvivik.thermostat.action.request.ignore.battery.optimizations", false);
    }

    public int getGeofencingZone(String thermostatId) {
        // Each thermostat has its own key, the prefix followed by its id; -1 means no zone is
        // stored.
        return preferences.getInt("com.lorvivik.thermostat.geo.fencing.zone" + thermostatId, -1);
    }

    public void clearGeofencingZones() {
        Map<String, ?> map = preferences.getAll();
        SharedPreferences.Editor editor = preferences.edit();

        for(String key: map.keySet()) {
            // Removes every key containing the zone prefix, clearing the zones of all thermostats
            // in one commit.
            if (key.contains("com.lorvivik.thermostat.geo.fencing.zone")) {
                editor.remove(key);
            }
        }

        editor.apply();
    }

    public void setGeofencingZone(String thermostatId, int geoFencingDistanceZone) {
        preferences.edit().putInt("com.lorvivik.thermostat.geo.fencing.zone" + thermostatId, geoFencingDistanceZone).apply();
    }

    public boolean isFeatureSeen(FeatureDiscoveryManager.FeatureDiscoveryId featureDiscoveryId) {
        ArrayList<String> alreadySeenList = getSeenDiscoveries();
        return alreadySeenList.contains(featureDiscoveryId.getDialogClass().getName());
    }

    public void removeSeenFeature(FeatureDiscoveryManager.FeatureDiscoveryId featureIt) {
        ArrayList<String> alreadySeenList = getSeenDiscoveries();
        alreadySeenList.remove(featureIt.getDialogClass().getName());
        // The updated list is saved as a new set; removing a name that is not there leaves the
        // stored set unchanged.
        preferences.edit().putStringSet("com.lorvivik.thermostat.discovery.already.seen", new ArraySet<>(alreadySeenList)).apply();
    }

    public void addSeenFeature(FeatureDiscoveryManager.FeatureDiscoveryId featureDiscoveryDialog) {
        ArrayList<String> alreadySeenList = getSeenDiscoveries();
        alreadySeenList.add(featureDiscoveryDialog.getDialogClass().getName());
        preferences.edit().putStringSet("com.lorvivik.thermostat.discovery.already.seen", new ArraySet<>(alreadySeenList)).apply();

        // Each newly seen feature counts as one user action.
        incrementActionCount();
    }

    public void resetActionCount() {
        actionCount = 0;
    }

    public void incrementActionCount() {
        actionCount += 1;
    }

    public int getActionCount() {
        return actionCount;
    }

    public void setCurrentThermostat(String thermostatId) {
        preferences.edit().putString("com.lorvivik.thermostat.current", thermostatId).apply();
    }

    public String getCurrentThermostat() {
        return preferences.getString("com.lorvivik.thermostat.current", null);
    }

    public boolean isRatingDone() {
        return preferences.getBoolean("rating_done", false);
    }

    public void setRatingDone() {
        preferences.edit().putBoolean("rating_done", true).apply();
    }

    public int getRatingOpeningCount() {
        return preferences.getInt("rating_opening_count", 0);
    }

    public void incrementRatingOpeningCount() {
        // Reads the stored count and writes it back plus one, starting from 0 when no count is
        // stored.
        preferences.edit().putInt("rating_opening_count", getRatingOpeningCount() + 1).apply();
    }

    public void clearRatingOpeningCount() {
        preferences.edit().remove("rating_opening_count").apply();
    }

    // region Private methods
    private ArrayList<String> getSeenDiscoveries() {
        ArraySet<String> alreadySeen = new ArraySet<>();
        // The stored set is copied into a new list, so callers can change the result without
        // touching the set held by SharedPreferences.
        return new ArrayList<>(preferences.getStringSet("com.lorvivik.thermostat.discovery.already.seen", alreadySeen));
    }
    // endregion
}
