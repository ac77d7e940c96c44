/*
 * Sets HistoryFragment's package-private appRatingManager field directly from the supplied
 * instance.
 */
package com.lorvivik.thermostat.fragments;

import com.lorvivik.thermostat.datas.AppRatingManager;

public final class HistoryFragment_MembersInjector {
  public static void injectAppRatingManager(HistoryFragment instance,
      AppRatingManager appRatingManager) {
    instance.appRatingManager = appRatingManager;
  }
}
