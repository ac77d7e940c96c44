package com.lorvivik.thermostat.fragments.install;

import com.lorvivik.thermostat.datas.KeyboardManager;

/**
 * MembersInjector class definition for {@link ActivationManualPinFragment}.
 */
public final class ActivationManualPinFragment_MembersInjector {

	/**
	 * Inject the KeyboardManager in a ActivationManualPinFragment instance.
	 *
	 * @param instance The ActivationManualPinFragment instance in which the KeyboardManager is to be injected.
	 * @param keyboardManager The KeyboardManager to inject in the ActivationManualPinFragment.
	 */
	public static void injectKeyboardManager(ActivationManualPinFragment instance, KeyboardManager keyboardManager) {
		// Assigns the field directly, so keyboardManager must stay non-private in the fragment.
		instance.keyboardManager = keyboardManager;
	}
}
