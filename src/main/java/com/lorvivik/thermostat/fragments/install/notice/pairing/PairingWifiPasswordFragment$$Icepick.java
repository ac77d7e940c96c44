/*
 * Copies the fragment's mCurrentSSID field into a Bundle on save and back out on restore, through
 * a helper keyed by this class's name. Restore sets the field before chaining to the parent
 * injector, and save chains first. A null bundle (first creation) restores nothing.
 */
package com.lorvivik.thermostat.fragments.install.notice.pairing;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class PairingWifiPasswordFragment$$Icepick<T extends com.lorvivik.thermostat.fragments.install.notice.pairing.PairingWifiPasswordFragment> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();
  private static final Injector.Helper bundleHelper =
      new Injector.Helper("com.lorvivik.thermostat.fragments.install.notice.pairing.PairingWifiPasswordFragment$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    if (state == null) return;
    target.mCurrentSSID = bundleHelper.getString(state, "mCurrentSSID");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    bundleHelper.putString(state, "mCurrentSSID", target.mCurrentSSID);
  }
}
