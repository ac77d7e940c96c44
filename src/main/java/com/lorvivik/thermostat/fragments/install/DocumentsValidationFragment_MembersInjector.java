/*
 * Assigns the given user directly to the fragment's package-private user field, with no check.
 */
package com.lorvivik.thermostat.fragments.install;

import com.lorvivik.thermostat.models.user.User;

public final class DocumentsValidationFragment_MembersInjector {
  public static void injectUser(DocumentsValidationFragment instance, User user) {
    instance.user = user;
  }
}
