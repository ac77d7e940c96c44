/*
 * Writes the shared preferences manager straight into the fragment's package-visible field, with
 * no null check.
 */
package com.lorvivik.thermostat.fragments.welcome;

import com.lorvivik.thermostat.datas.SharedPreferencesManager;

public final class ApiServerFragment_MembersInjector {

  public static void injectSharedPreferences(ApiServerFragment instance,
      SharedPreferencesManager sharedPreferencesManager) {
    instance.sharedPreferencesManager = sharedPreferencesManager;
  }
}
