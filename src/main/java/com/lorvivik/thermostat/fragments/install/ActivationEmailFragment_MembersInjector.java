package com.lorvivik.thermostat.fragments.install;

import com.lorvivik.thermostat.models.user.User;

/**
 * MembersInjector class definition for {@link ActivationEmailFragment}.
 */
public final class ActivationEmailFragment_MembersInjector {

	/**
	 * Inject the User in a ActivationEmailFragment instance.
	 *
	 * @param instance The ActivationEmailFragment instance in which the User is to be injected.
	 * @param user The User to inject in the ActivationEmailFragment.
	 */
	public static void injectUser(ActivationEmailFragment instance, User user) {
		// Writes the field directly, so user must keep at least package visibility in the
		// fragment.
		instance.user = user;
	}
}
