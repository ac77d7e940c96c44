/*
 * Assigns each of MainActivity's six injected dependencies through its own static method, writing
 * the field directly with no check on the value.
 */
package com.lorvivik.thermostat.activities;

import com.lorvivik.thermostat.api.ApiManager;
import com.lorvivik.thermostat.datas.AppRatingManager;
import com.lorvivik.thermostat.datas.LocationServicesManager;
import com.lorvivik.thermostat.datas.SharedPreferencesManager;
import com.lorvivik.thermostat.datas.ThermostatManager;
import com.lorvivik.thermostat.models.user.User;

/**
 * Static setters that assign each dependency straight into a field of MainActivity, so those
 * fields must stay non-private with these names and types.
 */
public final class MainActivity_MembersInjector {
  public static void injectSharedPreferencesManager(MainActivity instance,
      SharedPreferencesManager sharedPreferencesManager) {
    instance.sharedPreferencesManager = sharedPreferencesManager;
  }

  /**
   * Must be set before MainActivity.onCreate reads getThermostat. That is why injectMainActivity
   * runs there right after super.onCreate and before any other step.
   */
  public static void injectThermostatManager(MainActivity instance,
      ThermostatManager thermostatManager) {
    instance.thermostatManager = thermostatManager;
  }

  public static void injectApiManager(MainActivity instance, ApiManager apiManager) {
    instance.apiManager = apiManager;
  }

  /**
   * MainActivity.onActivityResult hands every result to this manager first, so it has to be set
   * before any result can arrive.
   */
  public static void injectLocationServicesManager(MainActivity instance,
      LocationServicesManager locationServicesManager) {
    instance.locationServicesManager = locationServicesManager;
  }

  public static void injectUser(MainActivity instance, User user) {
    instance.user = user;
  }

  /**
   * Used only in an onCreate without saved state, to offer the rating dialog.
   */
  public static void injectAppRatingManager(MainActivity instance,
      AppRatingManager appRatingManager) {
    instance.appRatingManager = appRatingManager;
  }
}
