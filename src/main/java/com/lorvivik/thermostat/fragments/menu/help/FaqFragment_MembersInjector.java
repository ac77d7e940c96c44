/*
 * Sets FaqFragment's telephonyManager field directly, so that field must stay visible to this
 * package.
 */
package com.lorvivik.thermostat.fragments.menu.help;

import com.lorvivik.thermostat.datas.TelephonyManager;

public final class FaqFragment_MembersInjector {
  public static void injectTelephonyManager(
    FaqFragment instance, TelephonyManager telephonyManager) {
    instance.telephonyManager = telephonyManager;
  }
}
