/*
 * Supplies the app's default SharedPreferences by calling the static
 * DataModule.createSharedPreferences with a provided Context; no module object is held.
 */
package com.lorvivik.thermostat.datas;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final Provider<Context> contextProvider;

  public DataModule_ProvideSharedPreferencesFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static DataModule_ProvideSharedPreferencesFactory create(
      Provider<Context> contextProvider) {
    return new DataModule_ProvideSharedPreferencesFactory(contextProvider);
  }

  public static SharedPreferences provideSharedPreferences(Context context) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(DataModule.createSharedPreferences(context));
  }

  @Override
  public SharedPreferences get() {
    // The Context is resolved on each get call.
    return provideSharedPreferences(contextProvider.get());
  }
}
