/*
 * Sets the apiManager field of a BaseApiPutFragment to the given instance.
 */
package com.lorvivik.thermostat.fragments;

import com.lorvivik.thermostat.api.ApiManager;

public final class BaseApiPutFragment_MembersInjector {
  public static void injectApiManager(BaseApiPutFragment instance, ApiManager apiManager) {
    instance.apiManager = apiManager;
  }
}
