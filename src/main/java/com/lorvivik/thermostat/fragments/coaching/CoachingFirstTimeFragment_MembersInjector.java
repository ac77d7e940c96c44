/*
 * Assigns a User to a CoachingFirstTimeFragment's package-private user field, which the fragment
 * reads in onViewCreated.
 */
package com.lorvivik.thermostat.fragments.coaching;

import com.lorvivik.thermostat.models.user.User;

public final class CoachingFirstTimeFragment_MembersInjector {
  public static void injectUser(CoachingFirstTimeFragment instance, User user) {
    instance.user = user;
  }
}
