/*
 * Static setters that each assign one manager (shared preferences, app rating, location services
 * or keyboard) to the matching field of a SettingsThermostatFragment. They keep no state and each
 * one writes only its own field, so the order of calls does not matter. No argument is checked, so
 * a null is stored as given.
 */
package com.lorvivik.thermostat.fragments.menu;

import com.lorvivik.thermostat.datas.AppRatingManager;
import com.lorvivik.thermostat.datas.KeyboardManager;
import com.lorvivik.thermostat.datas.LocationServicesManager;
import com.lorvivik.thermostat.datas.SharedPreferencesManager;

public final class SettingsThermostatFragment_MembersInjector {
  public static void injectSharedPreferencesManager(SettingsThermostatFragment instance,
      SharedPreferencesManager sharedPreferencesManager) {
    instance.sharedPreferencesManager = sharedPreferencesManager;
  }

  public static void injectAppRatingManager(SettingsThermostatFragment instance,
      AppRatingManager appRatingManager) {
    instance.appRatingManager = appRatingManager;
  }

  public static void injectLocationServicesManager(SettingsThermostatFragment instance,
      LocationServicesManager locationServicesManager) {
    instance.locationServicesManager = locationServicesManager;
  }

  public static void injectKeyboardManager(SettingsThermostatFragment instance,
      KeyboardManager keyboardManager) {
    instance.keyboardManager = keyboardManager;
  }
}
