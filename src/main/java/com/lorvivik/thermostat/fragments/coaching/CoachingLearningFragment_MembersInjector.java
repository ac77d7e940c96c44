/*
 * Sets a CoachingLearningFragment's user field, which onViewCreated reads to decide whether the
 * settings button is visible.
 */
package com.lorvivik.thermostat.fragments.coaching;

import com.lorvivik.thermostat.models.user.User;

public final class CoachingLearningFragment_MembersInjector {
  public static void injectUser(CoachingLearningFragment instance, User user) {
    instance.user = user;
  }
}
