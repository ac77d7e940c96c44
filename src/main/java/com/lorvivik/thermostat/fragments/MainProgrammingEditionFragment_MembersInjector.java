/*
 * Stores an injected AppRatingManager into the fragment's field; navigateBack uses it to show the
 * rating dialog.
 */
package com.lorvivik.thermostat.fragments;

import com.lorvivik.thermostat.datas.AppRatingManager;

public final class MainProgrammingEditionFragment_MembersInjector {
  public static void injectAppRatingManager(MainProgrammingEditionFragment instance,
      AppRatingManager appRatingManager) {
    instance.appRatingManager = appRatingManager;
  }
}
