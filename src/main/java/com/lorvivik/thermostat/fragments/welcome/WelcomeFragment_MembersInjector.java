/*
 * Two static setters that write the gateway manager and the shared preferences manager directly
 * into the welcome fragment's package-visible fields, with no null checks.
 */
package com.lorvivik.thermostat.fragments.welcome;

import com.lorvivik.thermostat.datas.GatewayManager;
import com.lorvivik.thermostat.datas.SharedPreferencesManager;

public final class WelcomeFragment_MembersInjector {

  public static void injectGatewayManager(WelcomeFragment instance, GatewayManager gatewayManager) {
    instance.gatewayManager = gatewayManager;
  }

  public static void injectSharedPreferences(WelcomeFragment instance,
      SharedPreferencesManager sharedPreferencesManager) {
    instance.sharedPreferencesManager = sharedPreferencesManager;
  }
}
