/*
 * Supplies a DocumentsInterface to Dagger by passing the provider's Retrofit to
 * ApiModule.createDocumentsInterface. This class holds no state other than that provider.
 */
package com.lorvivik.thermostat.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideDocumentsInterfaceFactory implements Factory<DocumentsInterface> {
    private final Provider<Retrofit> retrofitProvider;

    public ApiModule_ProvideDocumentsInterfaceFactory(Provider<Retrofit> provider) {
        this.retrofitProvider = provider;
    }

    @Override
    public DocumentsInterface get() {
        // The provider is read again on each call, so repeated gets each create a new client proxy
        // rather than reusing one.
        return provideDocumentsInterface(this.retrofitProvider.get());
    }

    public static ApiModule_ProvideDocumentsInterfaceFactory create(Provider<Retrofit> provider) {
        return new ApiModule_ProvideDocumentsInterfaceFactory(provider);
    }

    /**
     * Returns the ApiModule.createDocumentsInterface result through Preconditions.checkNotNullFromProvides.
     */
    public static DocumentsInterface provideDocumentsInterface(Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(ApiModule.createDocumentsInterface(retrofit));
    }
}
