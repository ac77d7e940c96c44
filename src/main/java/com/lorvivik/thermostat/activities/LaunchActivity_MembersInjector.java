/*
 * Assigns each of LaunchActivity's four injected dependencies through its own static method. This
 * works only because those fields are package-visible and share this package.
 */
package com.lorvivik.thermostat.activities;

import com.lorvivik.thermostat.api.ApiManager;
import com.lorvivik.thermostat.datas.SharedPreferencesManager;
import com.lorvivik.thermostat.datas.ThermostatManager;
import com.lorvivik.thermostat.models.user.User;

/**
 * Static setters that assign each dependency straight into a field of LaunchActivity.
 */
public final class LaunchActivity_MembersInjector {
  /**
   * No check is made on the value: whatever is passed, null included, becomes the field.
   */
  public static void injectThermostatManager(LaunchActivity instance,
      ThermostatManager thermostatManager) {
    instance.thermostatManager = thermostatManager;
  }

  public static void injectSharedPreferencesManager(LaunchActivity instance,
      SharedPreferencesManager sharedPreferencesManager) {
    instance.sharedPreferencesManager = sharedPreferencesManager;
  }

  public static void injectApiManager(LaunchActivity instance, ApiManager apiManager) {
    instance.apiManager = apiManager;
  }

  /**
   * This is the User that LaunchActivity.onCreate asks isLogged of, right after injection.
   */
  public static void injectUser(LaunchActivity instance, User user) {
    instance.user = user;
  }
}
