/*
 * Writes the given ApiManager into the fragment's public apiManager field, which renameRelay uses.
 */
package com.lorvivik.thermostat.fragments.install.notice;

import com.lorvivik.thermostat.api.ApiManager;

public final class NoticePairingReceptorNamingFragment_MembersInjector {
  public static void injectApiManager(NoticePairingReceptorNamingFragment instance,
      ApiManager apiManager) {
    instance.apiManager = apiManager;
  }
}
