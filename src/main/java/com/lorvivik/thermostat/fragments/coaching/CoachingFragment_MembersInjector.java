/*
 * Sets a CoachingFragment's appRatingManager and user fields, which the fragment reads in onResume
 * and onViewCreated.
 */
package com.lorvivik.thermostat.fragments.coaching;

import com.lorvivik.thermostat.datas.AppRatingManager;
import com.lorvivik.thermostat.models.user.User;

public final class CoachingFragment_MembersInjector {
  public static void injectAppRatingManager(CoachingFragment instance, AppRatingManager appRatingManager) {
    instance.appRatingManager = appRatingManager;
  }

  public static void injectUser(CoachingFragment instance, User user) {
    instance.user = user;
  }
}
