/*
 * Static setters that place four dependencies directly into a ThermostatSelectorDialog's fields:
 * the API manager, the current user, the thermostat manager and the shared preferences manager.
 */
package com.lorvivik.thermostat.dialogs;

import com.lorvivik.thermostat.api.ApiManager;
import com.lorvivik.thermostat.datas.SharedPreferencesManager;
import com.lorvivik.thermostat.datas.ThermostatManager;
import com.lorvivik.thermostat.models.user.User;

public final class ThermostatSelectorDialog_MembersInjector {
  /**
   * Each setter is a plain field assignment, so the target fields must stay non-private and in
   * this package. Nothing here checks for null.
   */
  public static void injectApiManager(ThermostatSelectorDialog instance, ApiManager apiManager) {
    instance.apiManager = apiManager;
  }

  public static void injectUser(ThermostatSelectorDialog instance, User user) {
    instance.user = user;
  }

  public static void injectThermostatManager(ThermostatSelectorDialog instance,
      ThermostatManager thermostatManager) {
    instance.thermostatManager = thermostatManager;
  }

  public static void injectSharedPreferencesManager(ThermostatSelectorDialog instance,
      SharedPreferencesManager sharedPreferencesManager) {
    instance.sharedPreferencesManager = sharedPreferencesManager;
  }
}
