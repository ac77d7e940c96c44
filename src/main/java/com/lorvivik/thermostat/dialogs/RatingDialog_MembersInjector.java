package com.lorvivik.thermostat.dialogs;

import com.lorvivik.thermostat.datas.SharedPreferencesManager;

/**
 * Writes the preferences manager straight into RatingDialog's package-visible field.
 */
public final class RatingDialog_MembersInjector {
  public static void injectPreferences(RatingDialog instance,
      SharedPreferencesManager preferences) {
    instance.preferences = preferences;
  }
}
