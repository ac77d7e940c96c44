package com.lorvivik.thermostat.fragments.install;

import com.lorvivik.thermostat.datas.TelephonyManager;

/**
 * MembersInjector class definition for {@link ActivationPinExistsFragment}.
 */
public final class ActivationPinExistsFragment_MembersInjector {

	/**
	 * Inject the TelephonyManager in a ActivationPinExistsFragment instance.
	 *
	 * @param instance The ActivationPinExistsFragment instance in which the TelephonyManager is to be injected.
	 * @param telephonyManager The TelephonyManager to inject in the ActivationPinExistsFragment.
	 */
	public static void injectTelephonyManager(ActivationPinExistsFragment instance, TelephonyManager telephonyManager) {
		// Assigns the field directly, so telephonyManager must keep at least package visibility.
		instance.telephonyManager = telephonyManager;
	}
}
