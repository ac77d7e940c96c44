/*
 * Supplies a UserInterface to Dagger. The get method reads a Retrofit from its provider and
 * returns ApiModule.createUserInterface for it, checked against null by the static method.
 */
package com.lorvivik.thermostat.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideUserInterfaceFactory implements Factory<UserInterface> {
    private final Provider<Retrofit> retrofitProvider;

    public ApiModule_ProvideUserInterfaceFactory(Provider<Retrofit> provider) {
        this.retrofitProvider = provider;
    }

    @Override
    public UserInterface get() {
        // Each call reads the provider again and builds a new client rather than returning a
        // stored one.
        return provideUserInterface(this.retrofitProvider.get());
    }

    public static ApiModule_ProvideUserInterfaceFactory create(Provider<Retrofit> provider) {
        return new ApiModule_ProvideUserInterfaceFactory(provider);
    }

    /**
     * Returns the ApiModule.createUserInterface result through Preconditions.checkNotNullFromProvides.
     */
    public static UserInterface provideUserInterface(Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(ApiModule.createUserInterface(retrofit));
    }
}
