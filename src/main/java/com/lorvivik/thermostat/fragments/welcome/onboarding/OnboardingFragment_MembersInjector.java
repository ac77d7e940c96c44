/*
 * Sets the injected SharedPreferencesManager directly on the fragment's field, so that field must
 * stay visible within the package.
 */
package com.lorvivik.thermostat.fragments.welcome.onboarding;

import com.lorvivik.thermostat.datas.SharedPreferencesManager;

public final class OnboardingFragment_MembersInjector {

  public static void injectSharedPreferencesManager(OnboardingFragment instance, SharedPreferencesManager sharedPreferencesManager) {
    instance.sharedPreferencesManager = sharedPreferencesManager;
  }
}
