/*
 * Assigns the injected User straight into the fragment's field, which must stay non-private for
 * this same-package assignment.
 */
package com.lorvivik.thermostat.fragments;

import com.lorvivik.thermostat.models.user.User;

public final class ThermostatDisconnectedFragment_MembersInjector {
  public static void injectUser(ThermostatDisconnectedFragment instance, User user) {
    instance.user = user;
  }
}
