/*
 * Saves and restores the view's selected list position through Icepick, keeping it in a Bundle
 * that also wraps the parent view state, so restore reads the position and then passes the
 * unwrapped parent state on.
 */
package com.lorvivik.thermostat.views;

import android.os.Bundle;
import android.os.Parcelable;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class DrawerNavigationListView$$Icepick<T extends DrawerNavigationListView> extends Injector.View<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper HELPER = new Injector.Helper("com.lorvivik.thermostat.views.DrawerNavigationListView$$Icepick.", BUNDLERS);

  @Override public Parcelable restore(T target, Parcelable state) {
    Bundle bundle = (Bundle) state;
    target.mSelectedPosition = HELPER.getInt(bundle, "mSelectedPosition");
    // The parent state is unwrapped from the same bundle, so RecyclerView gets back what its own
    // save produced.
    return super.restore(target, HELPER.getParent(bundle));
  }

  @Override public Parcelable save(T target, Parcelable state) {
    // The superclass state is nested first and the position is added beside it, which is the
    // layout restore expects.
    Bundle bundle = HELPER.putParent(super.save(target, state));
    HELPER.putInt(bundle, "mSelectedPosition", target.mSelectedPosition);
    return bundle;
  }
}
