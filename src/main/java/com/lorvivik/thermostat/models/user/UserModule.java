/*
 * Dagger module that provides one empty User, scoped as a singleton so it is shared.
 */
package com.lorvivik.thermostat.models.user;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

@Module
public class UserModule {
    @Provides
    @Singleton
    static User provideUser() {
        return new User();
    }
}
