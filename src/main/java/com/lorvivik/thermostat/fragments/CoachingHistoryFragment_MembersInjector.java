/*
 * Assigns the given AppRatingManager to the fragment's appRatingManager field, with no checks.
 */
package com.lorvivik.thermostat.fragments;

import com.lorvivik.thermostat.datas.AppRatingManager;

public final class CoachingHistoryFragment_MembersInjector {
  public static void injectAppRatingManager(CoachingHistoryFragment instance,
      AppRatingManager appRatingManager) {
    instance.appRatingManager = appRatingManager;
  }
}
