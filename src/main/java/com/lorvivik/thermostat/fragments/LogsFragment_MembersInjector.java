/*
 * Sets LogsFragment's package-private sharedPreferencesManager field directly, which works because
 * it sits in the same package.
 */
package com.lorvivik.thermostat.fragments;

import com.lorvivik.thermostat.datas.SharedPreferencesManager;

public final class LogsFragment_MembersInjector {
	public static void injectSharedPreferencesManager(LogsFragment instance, SharedPreferencesManager sharedPreferencesManager) {
		instance.sharedPreferencesManager = sharedPreferencesManager;
	}
}
