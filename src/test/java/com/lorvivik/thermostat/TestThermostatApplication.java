package com.lorvivik.thermostat;

import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.provider.Settings;

import com.lorvivik.thermostat.application.ThermostatApplication;

import org.robolectric.Robolectric;

/**
 * The app as a device starts it: a device has an ANDROID_ID, and Android creates the manifest's
 * content providers (Firebase's, the process lifecycle's, the file provider) before the
 * application's onCreate; Robolectric does neither, so this does both first.
 */
public class TestThermostatApplication extends ThermostatApplication {
  @Override
  @SuppressWarnings("unchecked")
  public void onCreate() {
    Settings.Secure.putString(getContentResolver(), Settings.Secure.ANDROID_ID, "robolectric-device");
    try {
      ProviderInfo[] providers = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS).providers;
      for (ProviderInfo provider : providers) {
        Robolectric.buildContentProvider((Class<ContentProvider>) Class.forName(provider.name)).create(provider);
      }
    } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
      throw new IllegalStateException(e);
    }
    super.onCreate();
  }
}
