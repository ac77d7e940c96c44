/*
 * Supplies an SSOInterface to Dagger. The get method reads a Retrofit from the stored provider and
 * passes it to ApiModule.createSsoInterface, so each call makes a client from whatever Retrofit
 * the provider returns at that moment.
 */
package com.lorvivik.thermostat.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideCreateAccountInterfaceFactory implements Factory<SSOInterface> {
    private final Provider<Retrofit> retrofitProvider;

    public ApiModule_ProvideCreateAccountInterfaceFactory(Provider<Retrofit> provider) {
        this.retrofitProvider = provider;
    }

    @Override
    public SSOInterface get() {
        // The Retrofit is fetched on every get, not at construction, so the provider is not
        // touched before the first request for the client.
        return provideCreateAccountInterface(this.retrofitProvider.get());
    }

    public static ApiModule_ProvideCreateAccountInterfaceFactory create(Provider<Retrofit> provider) {
        return new ApiModule_ProvideCreateAccountInterfaceFactory(provider);
    }

    /**
     * Returns the ApiModule.createSsoInterface result through Preconditions.checkNotNullFromProvides.
     */
    public static SSOInterface provideCreateAccountInterface(Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(ApiModule.createSsoInterface(retrofit));
    }
}
