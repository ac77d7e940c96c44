/*
 * Persists the known-id list and the recorded flag of ActivationWaitingThermostatFragment so they
 * survive state loss. save writes the parent's state before these two fields, and restore reads
 * these two fields before handing the same bundle to the parent.
 */
package com.lorvivik.thermostat.fragments.install;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

/**
 * Saves and restores mOldThermostatListIds and mOldThermostatIdsRecorded under their field names,
 * so renaming a field changes the stored key.
 */
public class ActivationWaitingThermostatFragment$$Icepick<T extends com.lorvivik.thermostat.fragments.install.ActivationWaitingThermostatFragment> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();

  /**
   * The helper gets this class-name prefix and the BUNDLERS map, which nothing here fills, so both
   * fields go through the plain Bundle getters and putters.
   */
  private static final Injector.Helper H = new Injector.Helper("com.lorvivik.thermostat.fragments.install.ActivationWaitingThermostatFragment$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // A null bundle leaves the fields at their initial values: an empty list and false.
    if (state == null) return;
    target.mOldThermostatListIds = H.getStringArrayList(state, "mOldThermostatListIds");
    target.mOldThermostatIdsRecorded = H.getBoolean(state, "mOldThermostatIdsRecorded");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putStringArrayList(state, "mOldThermostatListIds", target.mOldThermostatListIds);
    H.putBoolean(state, "mOldThermostatIdsRecorded", target.mOldThermostatIdsRecorded);
  }
}
