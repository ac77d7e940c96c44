/*
 * Writes the injected User straight into the package-private user field of
 * ProgrammingCompleteFragment.
 */
package com.lorvivik.thermostat.fragments.install.programming;

import com.lorvivik.thermostat.models.user.User;

@SuppressWarnings("unchecked")
public final class ProgrammingCompleteFragment_MembersInjector {
  public static void injectUser(ProgrammingCompleteFragment instance, User user) {
    instance.user = user;
  }
}
