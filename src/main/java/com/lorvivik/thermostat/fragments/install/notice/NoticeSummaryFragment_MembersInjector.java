/*
 * Static helpers that each store one dependency (API manager, preferences manager or user)
 * straight into a NoticeSummaryFragment field, with no checks, so a null argument is stored as
 * null.
 */
package com.lorvivik.thermostat.fragments.install.notice;

import com.lorvivik.thermostat.api.ApiManager;
import com.lorvivik.thermostat.datas.SharedPreferencesManager;
import com.lorvivik.thermostat.models.user.User;

public final class NoticeSummaryFragment_MembersInjector {
  public static void injectApiManager(NoticeSummaryFragment instance, ApiManager apiManager) {
    instance.apiManager = apiManager;
  }

  public static void injectPreferencesManager(NoticeSummaryFragment instance,
                                              SharedPreferencesManager preferencesManager) {
    instance.preferencesManager = preferencesManager;
  }

  public static void injectUser(NoticeSummaryFragment instance, User user) {
    instance.user = user;
  }
}
