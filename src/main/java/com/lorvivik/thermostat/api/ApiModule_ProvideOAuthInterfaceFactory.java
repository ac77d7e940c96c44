/*
 * Supplies an OAuthInterface to Dagger. The get method hands the Retrofit from its provider to
 * ApiModule.createOAuthInterface, and the static method lets callers skip the factory instance.
 */
package com.lorvivik.thermostat.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideOAuthInterfaceFactory implements Factory<OAuthInterface> {
    private final Provider<Retrofit> retrofitProvider;

    public ApiModule_ProvideOAuthInterfaceFactory(Provider<Retrofit> provider) {
        this.retrofitProvider = provider;
    }

    @Override
    public OAuthInterface get() {
        // The Retrofit is read per call, so no client exists until the first get, and each get
        // makes another one.
        return provideOAuthInterface(this.retrofitProvider.get());
    }

    public static ApiModule_ProvideOAuthInterfaceFactory create(Provider<Retrofit> provider) {
        return new ApiModule_ProvideOAuthInterfaceFactory(provider);
    }

    /**
     * Returns the ApiModule.createOAuthInterface result through Preconditions.checkNotNullFromProvides.
     */
    public static OAuthInterface provideOAuthInterface(Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(ApiModule.createOAuthInterface(retrofit));
    }
}
