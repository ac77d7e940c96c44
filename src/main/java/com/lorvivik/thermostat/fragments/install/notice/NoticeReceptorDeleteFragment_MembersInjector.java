/*
 * Writes the given ApiManager into the fragment's public apiManager field, which onViewCreated
 * uses for the delete.
 */
package com.lorvivik.thermostat.fragments.install.notice;

import com.lorvivik.thermostat.api.ApiManager;

public final class NoticeReceptorDeleteFragment_MembersInjector {
  public static void injectApiManager(NoticeReceptorDeleteFragment instance,
      ApiManager apiManager) {
    instance.apiManager = apiManager;
  }
}
