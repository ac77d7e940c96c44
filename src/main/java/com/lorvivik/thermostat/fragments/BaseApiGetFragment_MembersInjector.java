/*
 * Sets the apiManager field of a BaseApiGetFragment to the given instance.
 */
package com.lorvivik.thermostat.fragments;

import com.lorvivik.thermostat.api.ApiManager;

public final class BaseApiGetFragment_MembersInjector<T> {
  public static <T> void injectApiManager(BaseApiGetFragment<T> instance, ApiManager apiManager) {
    instance.apiManager = apiManager;
  }
}
