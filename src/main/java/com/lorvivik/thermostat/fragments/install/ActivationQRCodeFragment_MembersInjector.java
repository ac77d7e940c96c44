package com.lorvivik.thermostat.fragments.install;

import com.lorvivik.thermostat.datas.CameraManager;
import com.lorvivik.thermostat.datas.SharedPreferencesManager;
import com.lorvivik.thermostat.models.user.User;

/**
 * MembersInjector class definition for {@link ActivationQRCodeFragment}.
 */
public final class ActivationQRCodeFragment_MembersInjector {

	/**
	 * Inject the CameraManager in a ActivationQRCodeFragment instance.
	 *
	 * @param instance The ActivationQRCodeFragment instance in which the CameraManager is to be injected.
	 * @param cameraManager The CameraManager to inject in the ActivationQRCodeFragment.
	 */
	public static void injectCameraManager(ActivationQRCodeFragment instance, CameraManager cameraManager) {
		// Assigns the field directly, so cameraManager must stay non-private in the fragment.
		instance.cameraManager = cameraManager;
	}

	/**
	 * Inject the SharedPreferencesManager in a ActivationQRCodeFragment instance.
	 *
	 * @param instance The ActivationQRCodeFragment instance in which the SharedPreferencesManager is to be injected.
	 * @param sharedPreferencesManager The SharedPreferencesManager to inject in the ActivationQRCodeFragment.
	 */
	public static void injectSharedPreferencesManager(ActivationQRCodeFragment instance,
	SharedPreferencesManager sharedPreferencesManager) {
		// Assigns the field directly, so sharedPreferencesManager must keep at least package
		// visibility.
		instance.sharedPreferencesManager = sharedPreferencesManager;
	}

	/**
	 * Inject the User in a ActivationQRCodeFragment instance.
	 *
	 * @param instance The ActivationQRCodeFragment instance in which the User is to be injected.
	 * @param user The User to inject in the ActivationQRCodeFragment.
	 */
	public static void injectUser(ActivationQRCodeFragment instance, User user) {
		instance.user = user;
	}
}
