/*
 * Each static method assigns one of the fragment's four injected dependencies directly to its
 * package-private field, with no null check. InstallLocationFragment asks the application
 * component to inject it in onViewCreated, and its button and map callbacks use these fields after
 * that.
 */
package com.lorvivik.thermostat.fragments.install;

import com.lorvivik.thermostat.api.ApiManager;
import com.lorvivik.thermostat.datas.LocationServicesManager;
import com.lorvivik.thermostat.datas.SharedPreferencesManager;
import com.lorvivik.thermostat.models.user.User;

public final class InstallLocationFragment_MembersInjector {
  public static void injectApiManager(InstallLocationFragment instance, ApiManager apiManager) {
    instance.apiManager = apiManager;
  }

  public static void injectLocationServicesManager(
      InstallLocationFragment instance, LocationServicesManager locationServicesManager) {
    instance.locationServicesManager = locationServicesManager;
  }

  public static void injectSharedPreferencesManager(
      InstallLocationFragment instance, SharedPreferencesManager sharedPreferencesManager) {
    instance.sharedPreferencesManager = sharedPreferencesManager;
  }

  public static void injectUser(InstallLocationFragment instance, User user) {
    instance.user = user;
  }
}
