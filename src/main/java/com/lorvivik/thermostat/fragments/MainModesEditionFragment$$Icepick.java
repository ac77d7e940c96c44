/*
 * Saves and restores the fragment's mCurrentModeType in a Bundle under a key built by the shared
 * helper, so the selected mode survives recreation, while the parent injector handles inherited
 * state.
 */
package com.lorvivik.thermostat.fragments;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class MainModesEditionFragment$$Icepick<T extends MainModesEditionFragment> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H
      = new Injector.Helper("com.lorvivik.thermostat.fragments.MainModesEditionFragment$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // A null bundle means a fresh start: nothing is read, and the parent restore is skipped as
    // well.
    if (state == null) {
      return;
    }
    target.mCurrentModeType = H.getString(state, "mCurrentModeType");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putString(state, "mCurrentModeType", target.mCurrentModeType);
  }
}
