package com.lorvivik.thermostat.fragments.install;

import com.lorvivik.thermostat.datas.TelephonyManager;

/**
 * MembersInjector class definition for {@link ActivationPinResetFragment}.
 */
public final class ActivationPinResetFragment_MembersInjector {

	/**
	 * Inject the TelephonyManager in a ActivationPinResetFragment instance.
	 *
	 * @param instance The ActivationPinResetFragment instance in which the TelephonyManager is to be injected.
	 * @param telephonyManager The TelephonyManager to inject in the ActivationPinResetFragment.
	 */
	public static void injectTelephonyManager(ActivationPinResetFragment instance, TelephonyManager telephonyManager) {
		// Assigns the field directly, so telephonyManager must keep at least package visibility.
		instance.telephonyManager = telephonyManager;
	}
}
