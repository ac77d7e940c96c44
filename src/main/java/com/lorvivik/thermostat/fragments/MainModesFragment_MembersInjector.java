/*
 * Stores an injected User into MainModesFragment's package-visible user field.
 */
package com.lorvivik.thermostat.fragments;

import com.lorvivik.thermostat.models.user.User;

public final class MainModesFragment_MembersInjector {
  public static void injectUser(MainModesFragment instance, User user) {
    instance.user = user;
  }
}
