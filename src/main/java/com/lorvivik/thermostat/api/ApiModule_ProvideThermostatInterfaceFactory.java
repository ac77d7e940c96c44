/*
 * Supplies a ThermostatsInterface to Dagger by passing the provider's Retrofit to
 * ApiModule.createThermostatsInterface. Creation is delegated to the static method, which rejects
 * a null result.
 */
package com.lorvivik.thermostat.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideThermostatInterfaceFactory implements Factory<ThermostatsInterface> {
    private final Provider<Retrofit> retrofitProvider;

    public ApiModule_ProvideThermostatInterfaceFactory(Provider<Retrofit> provider) {
        this.retrofitProvider = provider;
    }

    @Override
    public ThermostatsInterface get() {
        // The provider is read lazily on each get, so construction of this factory never triggers
        // creation of the Retrofit.
        return provideThermostatsInterface(this.retrofitProvider.get());
    }

    public static ApiModule_ProvideThermostatInterfaceFactory create(Provider<Retrofit> provider) {
        return new ApiModule_ProvideThermostatInterfaceFactory(provider);
    }

    /**
     * Returns the ApiModule.createThermostatsInterface result through Preconditions.checkNotNullFromProvides.
     */
    public static ThermostatsInterface provideThermostatsInterface(Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(ApiModule.createThermostatsInterface(retrofit));
    }
}
