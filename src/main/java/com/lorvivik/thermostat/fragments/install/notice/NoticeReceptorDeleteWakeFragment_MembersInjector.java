/*
 * Stores the given ApiManager in the fragment's apiManager field by direct assignment, replacing
 * any value it held before.
 */
package com.lorvivik.thermostat.fragments.install.notice;

import com.lorvivik.thermostat.api.ApiManager;

public final class NoticeReceptorDeleteWakeFragment_MembersInjector {
  public static void injectApiManager(NoticeReceptorDeleteWakeFragment instance, ApiManager apiManager) {
    instance.apiManager = apiManager;
  }
}
