/*
 * Assigns injected values directly into the fragment's package-private fields, with one static
 * method per @Inject field; each call overwrites any earlier value.
 */
package com.lorvivik.thermostat.fragments.install.programming;

import com.lorvivik.thermostat.datas.LocationServicesManager;
import com.lorvivik.thermostat.models.user.User;

public final class ProgrammingGeolocationActivateDeviceFragment_MembersInjector {
  public static void injectLocationServicesManager(
      ProgrammingGeolocationActivateDeviceFragment instance,
      LocationServicesManager locationServicesManager) {
    instance.locationServicesManager = locationServicesManager;
  }

  public static void injectUser(ProgrammingGeolocationActivateDeviceFragment instance, User user) {
    instance.user = user;
  }
}
