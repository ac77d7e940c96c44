/*
 * Sets the fragment's apiManager field to the given ApiManager by direct assignment, overwriting
 * any earlier value.
 */
package com.lorvivik.thermostat.fragments.install.notice;

import com.lorvivik.thermostat.api.ApiManager;

public final class NoticeReceptorIdentifyWakeFragment_MembersInjector {
  public static void injectApiManager(NoticeReceptorIdentifyWakeFragment instance,
      ApiManager apiManager) {
    instance.apiManager = apiManager;
  }
}
