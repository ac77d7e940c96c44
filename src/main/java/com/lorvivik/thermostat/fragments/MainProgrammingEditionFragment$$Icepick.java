/*
 * Saves mCurrentDay and mCurrentIndex into a Bundle and reads them back, under keys made of the
 * helper's class-name prefix plus the field name, chaining to the parent injector for any other
 * state.
 */
package com.lorvivik.thermostat.fragments;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class MainProgrammingEditionFragment$$Icepick<T extends MainProgrammingEditionFragment> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();

  private static final Injector.Helper H = new Injector.Helper("com.lorvivik.thermostat.fragments.MainProgrammingEditionFragment$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // A null Bundle means nothing was saved, so the fields keep their current values.
    if (state == null) {
      return;
    }
    target.mCurrentDay = H.getInt(state, "mCurrentDay");
    target.mCurrentIndex = H.getInt(state, "mCurrentIndex");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putInt(state, "mCurrentDay", target.mCurrentDay);
    H.putInt(state, "mCurrentIndex", target.mCurrentIndex);
  }
}
