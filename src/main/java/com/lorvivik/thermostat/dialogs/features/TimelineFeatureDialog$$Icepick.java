/*
 * Writes mIndex into the saved-state Bundle and reads it back, under a key prefixed with this
 * class's name, chaining to the parent's save and restore.
 */
package com.lorvivik.thermostat.dialogs.features;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class TimelineFeatureDialog$$Icepick<T extends TimelineFeatureDialog> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("com.lorvivik.thermostat.dialogs.features.TimelineFeatureDialog$$Icepick.", BUNDLERS);
  @Override public void restore(T target, Bundle state) {
    // A null state means nothing was saved, so mIndex keeps its initializer.
    if (state == null) {
      return;
    }
    target.mIndex = H.getInt(state, "mIndex");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putInt(state, "mIndex", target.mIndex);
  }
}
