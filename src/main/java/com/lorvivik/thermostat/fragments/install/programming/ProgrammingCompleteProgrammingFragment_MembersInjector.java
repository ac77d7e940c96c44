/*
 * Writes the injected SharedPreferencesManager and User into the package-private fields of
 * ProgrammingCompleteProgrammingFragment, one static setter per field.
 */
package com.lorvivik.thermostat.fragments.install.programming;

import com.lorvivik.thermostat.datas.SharedPreferencesManager;
import com.lorvivik.thermostat.models.user.User;

@SuppressWarnings("unchecked")
public final class ProgrammingCompleteProgrammingFragment_MembersInjector {
  public static void injectPreferencesManager(ProgrammingCompleteProgrammingFragment instance,
      SharedPreferencesManager preferencesManager) {
    instance.preferencesManager = preferencesManager;
  }

  /**
   * Assigns directly, so it has to run before createRequest reads user.
   */
  public static void injectUser(ProgrammingCompleteProgrammingFragment instance, User user) {
    instance.user = user;
  }
}
