/*
 * A javax.inject Provider that builds a new AnalyticsTracker on each get call from five injected
 * providers. get resolves each provider, casts the result, and passes the values in a fixed order
 * to createService: Context, ApiService, Moshi, PreferencesManager, then FeatureFlags. The static
 * create and createService methods let callers build the provider or the tracker without going
 * through get.
 */
package analytics;

import json.Moshi;

import app.core.FeatureFlags;
import app.core.PreferencesManager;

import api2.ApiService;

import javax.inject.Provider;

import android.content.Context;

public final class ServiceProvider implements Provider {
    private final javax.inject.Provider contextProvider;
    private final javax.inject.Provider settingsProvider;
    private final javax.inject.Provider configProvider;
    private final javax.inject.Provider clientProvider;
    private final javax.inject.Provider analyticsProvider;

    /**
     * Parameters are stored by position, so the fourth argument becomes clientProvider and must
     * yield a PreferencesManager.
     */
    public ServiceProvider(javax.inject.Provider context, javax.inject.Provider usecase, javax.inject.Provider mapper, javax.inject.Provider repository, javax.inject.Provider mapper2) {
        this.contextProvider = context;
        this.settingsProvider = usecase;
        this.configProvider = mapper;
        this.clientProvider = repository;
        this.analyticsProvider = mapper2;
    }

    public static ServiceProvider create(javax.inject.Provider context, javax.inject.Provider usecase, javax.inject.Provider mapper, javax.inject.Provider repository, javax.inject.Provider mapper2) {
        return new ServiceProvider(context, usecase, mapper, repository, mapper2);
    }

    public static AnalyticsTracker createService(Context context, ApiService checkSubscribeUseCase, Moshi fortuneTypeMapper, PreferencesManager repository, FeatureFlags fortuneObjectMapper) {
        return new AnalyticsTracker(context, checkSubscribeUseCase, fortuneTypeMapper, repository, fortuneObjectMapper);
    }

    @Override
    public AnalyticsTracker get() {
        // The casts are unchecked at compile time, so a provider that yields the wrong type throws
        // ClassCastException here, on each get.
        return createService((Context)contextProvider.get(), (ApiService)settingsProvider.get(), (Moshi)configProvider.get(), (PreferencesManager)clientProvider.get(), (FeatureFlags)analyticsProvider.get());
    }
}
