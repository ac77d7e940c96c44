/*
 * Saves and restores the pending document list of BaseActivationPinFragment under mDocuments. The
 * parent's state is written before this field and restored after it.
 */
package com.lorvivik.thermostat.fragments.install;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class BaseActivationPinFragment$$Icepick<T extends com.lorvivik.thermostat.fragments.install.BaseActivationPinFragment> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();

  private static final Injector.Helper H = new Injector.Helper("com.lorvivik.thermostat.fragments.install.BaseActivationPinFragment$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // With a null bundle, mDocuments keeps its current value, which stays null if it was never
    // set.
    if (state == null) return;
    target.mDocuments = H.getParcelableArrayList(state, "mDocuments");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putParcelableArrayList(state, "mDocuments", target.mDocuments);
  }
}
