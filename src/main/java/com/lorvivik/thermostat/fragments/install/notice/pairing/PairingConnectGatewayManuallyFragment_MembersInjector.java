/*
 * Static helpers that each store one dependency, either the gateway manager or the location
 * services manager, into a PairingConnectGatewayManuallyFragment field.
 */
package com.lorvivik.thermostat.fragments.install.notice.pairing;

import com.lorvivik.thermostat.datas.GatewayManager;
import com.lorvivik.thermostat.datas.LocationServicesManager;

public final class PairingConnectGatewayManuallyFragment_MembersInjector {
  public static void injectGatewayManager(PairingConnectGatewayManuallyFragment instance,
                                          GatewayManager gatewayManager) {
    instance.gatewayManager = gatewayManager;
  }

  public static void injectLocationServicesManager(
      PairingConnectGatewayManuallyFragment instance,
      LocationServicesManager locationServicesManager) {
    instance.locationServicesManager = locationServicesManager;
  }
}
