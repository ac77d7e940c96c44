/*
 * Supplies a SmartPhonesInterface to Dagger. The get method takes a Retrofit from the stored
 * provider and returns ApiModule.createSmartPhonesInterface for it, null-checked by the static
 * provide method.
 */
package com.lorvivik.thermostat.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideSmartPhonesInterfaceFactory implements Factory<SmartPhonesInterface> {
    private final Provider<Retrofit> retrofitProvider;

    public ApiModule_ProvideSmartPhonesInterfaceFactory(Provider<Retrofit> provider) {
        this.retrofitProvider = provider;
    }

    @Override
    public SmartPhonesInterface get() {
        // Nothing is cached: every call reads the provider and creates a new client proxy over
        // whatever Retrofit it returns.
        return provideSmartPhonesInterface(this.retrofitProvider.get());
    }

    public static ApiModule_ProvideSmartPhonesInterfaceFactory create(Provider<Retrofit> provider) {
        return new ApiModule_ProvideSmartPhonesInterfaceFactory(provider);
    }

    /**
     * Returns the ApiModule.createSmartPhonesInterface result through Preconditions.checkNotNullFromProvides.
     */
    public static SmartPhonesInterface provideSmartPhonesInterface(Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(ApiModule.createSmartPhonesInterface(retrofit));
    }
}
