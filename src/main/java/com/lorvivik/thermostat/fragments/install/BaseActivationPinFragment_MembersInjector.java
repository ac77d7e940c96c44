/*
 * Assigns the user field that navigateBack reads for the account status and email.
 */
package com.lorvivik.thermostat.fragments.install;

import com.lorvivik.thermostat.models.user.User;

public final class BaseActivationPinFragment_MembersInjector {
  public static void injectUser(BaseActivationPinFragment instance, User user) {
    instance.user = user;
  }
}
