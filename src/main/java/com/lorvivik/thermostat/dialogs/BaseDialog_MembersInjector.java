/*
 * Sets BaseDialog's injected fields directly, one static method per field, from the same package
 * since the fields are package-private.
 */
package com.lorvivik.thermostat.dialogs;

import com.lorvivik.thermostat.datas.ThermostatManager;
import com.lorvivik.thermostat.models.user.User;

public final class BaseDialog_MembersInjector {
  public static void injectThermostatManager(BaseDialog instance,
      ThermostatManager thermostatManager) {
    instance.thermostatManager = thermostatManager;
  }

  public static void injectUser(BaseDialog instance, User user) {
    instance.user = user;
  }
}
