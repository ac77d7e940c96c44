/*
 * Supplies an ApiManager to Dagger by pulling each of ten dependencies from its Provider and
 * handing them to ApiModule.createApiManager. The constructor only stores the providers and get
 * reads them, so every get call asks each provider again and builds a new ApiManager. Whether the
 * dependencies are shared between those managers depends on how their providers are scoped. The
 * static provideApiManager does the same work for callers that already hold the values, and create
 * wraps the constructor.
 */
package com.lorvivik.thermostat.api;

import android.content.Context;

import com.lorvivik.thermostat.datas.LocationServicesManager;
import com.lorvivik.thermostat.datas.SharedPreferencesManager;
import com.lorvivik.thermostat.models.user.User;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_ProvideApiManagerFactory implements Factory<ApiManager> {
    /**
     * Holds one Provider per ApiManager constructor argument, kept in the same order as that
     * constructor's parameters.
     */
    private final Provider<Context> contextProvider;
    private final Provider<User> userProvider;
    private final Provider<OAuthInterface> oAuthInterfaceProvider;
    private final Provider<SSOInterface> ssoInterfaceProvider;
    private final Provider<UserInterface> userInterfaceProvider;
    private final Provider<SmartPhonesInterface> smartPhonesInterfaceProvider;
    private final Provider<ThermostatsInterface> thermostatsInterfaceProvider;
    private final Provider<DocumentsInterface> documentsInterfaceProvider;
    private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;
    private final Provider<LocationServicesManager> locationServicesManagerProvider;

    /**
     * Only stores the providers without calling them, so nothing is built until get runs.
     */
    public ApiModule_ProvideApiManagerFactory(Provider<Context> contextProvider, Provider<User> userProvider, Provider<OAuthInterface> oAuthInterfaceProvider, Provider<SSOInterface> ssoInterfaceProvider, Provider<UserInterface> userInterfaceProvider, Provider<SmartPhonesInterface> smartPhonesInterfaceProvider, Provider<ThermostatsInterface> thermostatsInterfaceProvider, Provider<DocumentsInterface> documentsInterfaceProvider, Provider<SharedPreferencesManager> sharedPreferencesManagerProvider, Provider<LocationServicesManager> locationServicesManagerProvider) {
        this.contextProvider = contextProvider;
        this.userProvider = userProvider;
        this.oAuthInterfaceProvider = oAuthInterfaceProvider;
        this.ssoInterfaceProvider = ssoInterfaceProvider;
        this.userInterfaceProvider = userInterfaceProvider;
        this.smartPhonesInterfaceProvider = smartPhonesInterfaceProvider;
        this.thermostatsInterfaceProvider = thermostatsInterfaceProvider;
        this.documentsInterfaceProvider = documentsInterfaceProvider;
        this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
        this.locationServicesManagerProvider = locationServicesManagerProvider;
    }

    /**
     * Does not cache: each call reads all ten providers in argument order and builds a fresh
     * ApiManager. If any provider throws, construction stops before ApiModule is reached.
     */
    @Override
    public ApiManager get() {
        return provideApiManager(this.contextProvider.get(), this.userProvider.get(), this.oAuthInterfaceProvider.get(), this.ssoInterfaceProvider.get(), this.userInterfaceProvider.get(), this.smartPhonesInterfaceProvider.get(), this.thermostatsInterfaceProvider.get(), this.documentsInterfaceProvider.get(), this.sharedPreferencesManagerProvider.get(), this.locationServicesManagerProvider.get());
    }

    /**
     * Static equivalent of the constructor, taking the same ten providers in the same order.
     */
    public static ApiModule_ProvideApiManagerFactory create(Provider<Context> contextProvider, Provider<User> userProvider, Provider<OAuthInterface> oAuthInterfaceProvider, Provider<SSOInterface> ssoInterfaceProvider, Provider<UserInterface> userInterfaceProvider, Provider<SmartPhonesInterface> smartPhonesInterfaceProvider, Provider<ThermostatsInterface> thermostatsInterfaceProvider, Provider<DocumentsInterface> documentsInterfaceProvider, Provider<SharedPreferencesManager> sharedPreferencesManagerProvider, Provider<LocationServicesManager> locationServicesManagerProvider) {
        return new ApiModule_ProvideApiManagerFactory(contextProvider, userProvider, oAuthInterfaceProvider, ssoInterfaceProvider, userInterfaceProvider, smartPhonesInterfaceProvider, thermostatsInterfaceProvider, documentsInterfaceProvider, sharedPreferencesManagerProvider, locationServicesManagerProvider);
    }

    /**
     * Usable without a factory instance. The ApiModule.createApiManager result is passed through
     * Preconditions.checkNotNullFromProvides before it is returned.
     */
    public static ApiManager provideApiManager(Context context, User user, OAuthInterface oAuthInterface, SSOInterface sSOInterface, UserInterface userInterface, SmartPhonesInterface smartPhonesInterface, ThermostatsInterface thermostatsInterface, DocumentsInterface documentsInterface, SharedPreferencesManager sharedPreferencesManager, LocationServicesManager locationServicesManager) {
        // checkNotNullFromProvides throws a NullPointerException on a null result, so a null fails
        // here instead of at the first use of the injected manager.
        return Preconditions.checkNotNullFromProvides(ApiModule.createApiManager(context, user, oAuthInterface, sSOInterface, userInterface, smartPhonesInterface, thermostatsInterface, documentsInterface, sharedPreferencesManager, locationServicesManager));
    }
}
