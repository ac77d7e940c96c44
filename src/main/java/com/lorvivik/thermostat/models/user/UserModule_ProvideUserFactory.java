/*
 * Dagger factory for the User binding. create hands out one shared factory built lazily in
 * InstanceHolder, and get calls UserModule.provideUser, throwing if that returns null.
 */
package com.lorvivik.thermostat.models.user;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserModule_ProvideUserFactory implements Factory<User> {
  public static UserModule_ProvideUserFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static User provideUser() {
    return Preconditions.checkNotNullFromProvides(UserModule.provideUser());
  }

  @Override
  public User get() {
    return provideUser();
  }

  private static final class InstanceHolder {
    private static final UserModule_ProvideUserFactory INSTANCE = new UserModule_ProvideUserFactory();
  }
}
