/*
 * Assembles a WidgetListRepository from nine dependencies. create and the constructor only store
 * the providers, and nothing is resolved until get. get asks each provider once per call, casts
 * the results and passes them to the static provide, which forwards them unchanged to the
 * WidgetListRepository constructor. Each get builds a new repository, while whether the
 * dependencies inside it are shared depends on what each provider returns.
 */
package app.bonus;

import com.squareup.moshi.Moshi;
import android.content.res.Resources;

import analytics.AnalyticsTracker;

import api2.ApiService;

import app.core.CrashlyticsLogger;

import app.custompopup.PopupRepository;

import mvp.coroutine.lifecycle.CoroutineDispatcherProvider2;

import ru.syredex.android.common.database.Database;

public final class StorageFactory implements dagger.internal.Factory {
  /**
   * Fields are declared in a different order from the slots they fill: apiProvider is slot 1,
   * moshiProvider 2, analyticsProvider 3, popupRepositoryProvider 4, resourcesProvider 5,
   * balanceStoreProvider 6, databaseProvider 7, loggerProvider 8 and dispatcherProvider 9. The
   * constructor sets this mapping, not the declaration order.
   */
  private final dagger.internal.Provider apiProvider;
  private final dagger.internal.Provider analyticsProvider;
  private final dagger.internal.Provider moshiProvider;
  private final dagger.internal.Provider balanceStoreProvider;
  private final dagger.internal.Provider popupRepositoryProvider;
  private final dagger.internal.Provider databaseProvider;
  private final dagger.internal.Provider resourcesProvider;
  private final dagger.internal.Provider loggerProvider;
  private final dagger.internal.Provider dispatcherProvider;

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
    // The casts in get() define what each provider supplies, so the argument order of create
    // must stay fixed.
    this.apiProvider = provider;
    this.moshiProvider = provider2;
    this.analyticsProvider = provider3;
    this.popupRepositoryProvider = provider4;
    this.resourcesProvider = provider5;
    this.balanceStoreProvider = provider6;
    this.databaseProvider = provider7;
    this.loggerProvider = provider8;
    this.dispatcherProvider = provider9;
  }

  /**
   * No provider is checked or called here, so a null or wrongly typed provider only shows up when
   * get runs.
   */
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

  /**
   * Usable with ready-made instances and no providers at all; its parameters map one for one, in
   * the same order, onto the WidgetListRepository constructor call below.
   */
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

  /**
   * Java evaluates arguments left to right, so the providers are resolved in slot order, from the
   * API service first to the dispatcher provider last, and any side effects of resolving them
   * happen in that order.
   */
  @Override
  public WidgetListRepository get() {
    // Expected order: ApiService, Moshi, AnalyticsTracker, PopupRepository, Resources,
    // BonusesBalanceStore, Database, CrashlyticsLogger, CoroutineDispatcherProvider2. A provider
    // in the wrong slot fails here with ClassCastException, not at construction.
    return provide(
        (ApiService) this.apiProvider.get(),
        (Moshi) this.moshiProvider.get(),
        (AnalyticsTracker) this.analyticsProvider.get(),
        (PopupRepository) this.popupRepositoryProvider.get(),
        (Resources) this.resourcesProvider.get(),
        (BonusesBalanceStore) this.balanceStoreProvider.get(),
        (Database) this.databaseProvider.get(),
        (CrashlyticsLogger) this.loggerProvider.get(),
        (CoroutineDispatcherProvider2) this.dispatcherProvider.get());
  }
}
