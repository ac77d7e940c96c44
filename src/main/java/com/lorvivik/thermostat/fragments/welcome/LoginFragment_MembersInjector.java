/*
 * Holds one static setter per dependency of the login fragment: API manager, Gson, keyboard
 * manager, preferences manager and user. Each setter assigns its argument directly to the
 * fragment's field without checks, so the fragment sees these values only after the caller has run
 * the setters.
 */
package com.lorvivik.thermostat.fragments.welcome;

import com.google.gson.Gson;
import com.lorvivik.thermostat.api.ApiManager;
import com.lorvivik.thermostat.datas.KeyboardManager;
import com.lorvivik.thermostat.datas.SharedPreferencesManager;
import com.lorvivik.thermostat.models.user.User;

public final class LoginFragment_MembersInjector {

  public static void injectApiManager(LoginFragment instance, ApiManager apiManager) {
    instance.apiManager = apiManager;
  }

  public static void injectGson(LoginFragment instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectKeyboardManager(LoginFragment instance,
      KeyboardManager keyboardManager) {
    instance.keyboardManager = keyboardManager;
  }

  /**
   * The method name says SharedPreferences, but the field it fills is preferencesManager.
   */
  public static void injectSharedPreferences(LoginFragment instance,
      SharedPreferencesManager preferencesManager) {
    instance.preferencesManager = preferencesManager;
  }

  public static void injectUser(LoginFragment instance, User user) {
    instance.user = user;
  }
}
