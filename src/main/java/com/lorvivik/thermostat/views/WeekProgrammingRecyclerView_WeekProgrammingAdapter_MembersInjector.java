/*
 * Static setter that assigns the adapter's injected FeatureDiscoveryManager field directly, so
 * that field must stay non-private.
 */
package com.lorvivik.thermostat.views;

import com.lorvivik.thermostat.datas.FeatureDiscoveryManager;

public final class WeekProgrammingRecyclerView_WeekProgrammingAdapter_MembersInjector {
  public static void injectFeatureDiscoveryManager(
      com.lorvivik.thermostat.views.WeekProgrammingRecyclerView.WeekProgrammingAdapter instance,
      FeatureDiscoveryManager featureDiscoveryManager) {
    instance.featureDiscoveryManager = featureDiscoveryManager;
  }
}
