package com.lorvivik.thermostat.fragments.install;

import com.google.gson.Gson;
import com.lorvivik.thermostat.models.user.User;

/**
 * MembersInjector class definition for {@link ActivationCountryFragment}.
 */
public final class ActivationCountryFragment_MembersInjector {

	/**
	 * Inject the Gson in a ActivationCountryFragment instance.
	 *
	 * @param instance The ActivationCountryFragment instance in which the Gson is to be injected.
	 * @param gson The Gson to inject in the ActivationCountryFragment.
	 */
	public static void injectGson(ActivationCountryFragment instance, Gson gson) {
		// Assigns the field directly, so gson must stay non-private in the fragment.
		instance.gson = gson;
	}

	/**
	 * Inject the User in a ActivationCountryFragment instance.
	 *
	 * @param instance The ActivationCountryFragment instance in which the User is to be injected.
	 * @param user The User to inject in the ActivationCountryFragment.
	 */
	public static void injectUser(ActivationCountryFragment instance, User user) {
		// Same direct assignment; user must keep at least package visibility.
		instance.user = user;
	}
}
