/*
 * Sets the preferences manager and user fields on a week-programming page, one static method per
 * field. Each method simply assigns the given value to the instance.
 */
package com.lorvivik.thermostat.fragments;

import com.lorvivik.thermostat.datas.SharedPreferencesManager;
import com.lorvivik.thermostat.models.user.User;

public final class MainProgrammingFragment_WeekProgrammingFragment_MembersInjector {
  public static void injectPreferencesManager(MainProgrammingFragment.WeekProgrammingFragment instance,
      SharedPreferencesManager preferencesManager) {
    instance.preferencesManager = preferencesManager;
  }

  public static void injectUser(MainProgrammingFragment.WeekProgrammingFragment instance, User user) {
    instance.user = user;
  }
}
