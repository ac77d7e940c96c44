package com.lorvivik.thermostat.views;

import com.lorvivik.thermostat.datas.ThermostatManager;

public final class DrawerNavigationListItemView_MembersInjector {
  public static void injectThermostatManager(DrawerNavigationListItemView instance,
      ThermostatManager thermostatManager) {
    instance.thermostatManager = thermostatManager;
  }
}
