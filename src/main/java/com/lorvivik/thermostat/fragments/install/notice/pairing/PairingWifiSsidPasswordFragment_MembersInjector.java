/*
 * Writes a supplied GatewayManager straight into the fragment's package-private field, which must
 * therefore stay non-private.
 */
package com.lorvivik.thermostat.fragments.install.notice.pairing;

import com.lorvivik.thermostat.datas.GatewayManager;

public final class PairingWifiSsidPasswordFragment_MembersInjector {
  public static void injectGatewayManager(PairingWifiSsidPasswordFragment instance,
      GatewayManager gatewayManager) {
    instance.gatewayManager = gatewayManager;
  }
}
