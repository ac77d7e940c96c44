package com.lorvivik.thermostat.datas;

import android.content.Context;

/** The app's own preferences, as the Dagger graph builds them, for tests to set up a user. */
public final class Preferences {
  private Preferences() {
  }

  public static SharedPreferencesManager of(Context context) {
    return DataModule.createSharedPreferencesManager(context, DataModule.createSharedPreferences(context));
  }
}
