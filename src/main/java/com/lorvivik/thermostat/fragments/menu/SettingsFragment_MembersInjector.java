/*
 * Assigns the given User to a SettingsFragment's user field, as part of dependency injection.
 */
package com.lorvivik.thermostat.fragments.menu;

import com.lorvivik.thermostat.models.user.User;

public final class SettingsFragment_MembersInjector {
  public static void injectUser(SettingsFragment instance, User user) {
    instance.user = user;
  }
}
