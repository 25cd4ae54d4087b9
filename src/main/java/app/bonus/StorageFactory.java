package app.bonus;

import com.squareup.moshi.Moshi;
import android.content.res.Resources;

import analytics.AnalyticsTracker;

import api2.ApiService;

import app.core.CrashlyticsLogger;

import app.custompopup.PopupRepository;

import mvp.coroutine.lifecycle.CoroutineDispatcherProvider2;

import ru.syredex.android.common.database.Database;

/**
 * Every get() builds a new WidgetListRepository from nine providers; nothing is cached.
 */
public final class StorageFactory implements dagger.internal.Factory {
  private final dagger.internal.Provider apiProvider;
  private final dagger.internal.Provider cacheProvider;
  private final dagger.internal.Provider clientProvider;
  private final dagger.internal.Provider contextProvider;
  private final dagger.internal.Provider converterProvider;
  private final dagger.internal.Provider databaseProvider;
  private final dagger.internal.Provider resourcesProvider;
  private final dagger.internal.Provider sessionProvider;
  private final dagger.internal.Provider settingsProvider;

  public StorageFactory(
      dagger.internal.Provider provider,
      dagger.internal.Provider provider2,
      dagger.internal.Provider provider3,
      dagger.internal.Provider provider4,
      dagger.internal.Provider provider5,
      dagger.internal.Provider provider6,
      dagger.internal.Provider provider7,
      dagger.internal.Provider provider8,
      dagger.internal.Provider provider9) {
    // Field names don't match what each provider supplies; the casts in get() define it, so the
    // argument order of create must stay fixed.
    this.apiProvider = provider;
    this.clientProvider = provider2;
    this.cacheProvider = provider3;
    this.converterProvider = provider4;
    this.resourcesProvider = provider5;
    this.contextProvider = provider6;
    this.databaseProvider = provider7;
    this.sessionProvider = provider8;
    this.settingsProvider = provider9;
  }

  public static StorageFactory create(
      dagger.internal.Provider provider,
      dagger.internal.Provider provider2,
      dagger.internal.Provider provider3,
      dagger.internal.Provider provider4,
      dagger.internal.Provider provider5,
      dagger.internal.Provider provider6,
      dagger.internal.Provider provider7,
      dagger.internal.Provider provider8,
      dagger.internal.Provider provider9) {
    return new StorageFactory(
        provider,
        provider2,
        provider3,
        provider4,
        provider5,
        provider6,
        provider7,
        provider8,
        provider9);
  }

  public static WidgetListRepository provide(
      ApiService apiService,
      Moshi moshi,
      AnalyticsTracker analyticsTracker,
      PopupRepository popupRepository,
      Resources resources,
      BonusesBalanceStore bonusesBalanceStore,
      Database database,
      CrashlyticsLogger crashlyticsLogger,
      CoroutineDispatcherProvider2 coroutineDispatcherProvider) {
    return new WidgetListRepository(
        apiService,
        moshi,
        analyticsTracker,
        popupRepository,
        resources,
        bonusesBalanceStore,
        database,
        crashlyticsLogger,
        coroutineDispatcherProvider);
  }

  @Override
  public WidgetListRepository get() {
    // Expected order: ApiService, Moshi, AnalyticsTracker, PopupRepository, Resources,
    // BonusesBalanceStore, Database, CrashlyticsLogger, CoroutineDispatcherProvider2. A provider
    // in the wrong slot fails here with ClassCastException, not at construction.
    return provide(
        (ApiService) this.apiProvider.get(),
        (Moshi) this.clientProvider.get(),
        (AnalyticsTracker) this.cacheProvider.get(),
        (PopupRepository) this.converterProvider.get(),
        (Resources) this.resourcesProvider.get(),
        (BonusesBalanceStore) this.contextProvider.get(),
        (Database) this.databaseProvider.get(),
        (CrashlyticsLogger) this.sessionProvider.get(),
        (CoroutineDispatcherProvider2) this.settingsProvider.get());
  }
}
