/*
 * Builds a PopupRepository on demand from four injected Providers: each call to get resolves every
 * provider afresh and passes the results through the static providePresenter, which a caller
 * already holding the dependencies can use directly. The providers are raw, so only the casts in
 * get enforce their element types.
 */
package app.custompopup;

import javax.inject.Provider;
import json.JsonParser;

import api2.ApiService;
import mvp.coroutine.lifecycle.CoroutineDispatcherProvider;
import ru.syredex.android.common.database.Database;

public final class SnilsPresenterProvider implements di.Factory {

    /**
     * Must supply an ApiService; get casts its value, so a mismatched provider fails there with
     * ClassCastException rather than at construction.
     */
    private final Provider interactorProvider;

    private final Provider databaseProvider;

    private final Provider routerProvider;

    private final Provider resourceProvider;

    public SnilsPresenterProvider(
        Provider interactorProvider,
        Provider databaseProvider,
        Provider routerProvider,
        Provider resourceProvider
    ) {
        this.interactorProvider = interactorProvider;
        this.databaseProvider = databaseProvider;
        this.routerProvider = routerProvider;
        this.resourceProvider = resourceProvider;
    }

    @Override
    public PopupRepository get() {
        // The cast order matches the PopupRepository constructor: routerProvider feeds the
        // JsonParser slot and resourceProvider the dispatcher slot.
        return providePresenter(
            (ApiService) interactorProvider.get(),
            (Database) databaseProvider.get(),
            (JsonParser) routerProvider.get(),
            (CoroutineDispatcherProvider) resourceProvider.get()
        );
    }

    public static SnilsPresenterProvider create(
        Provider interactorProvider,
        Provider databaseProvider,
        Provider routerProvider,
        Provider resourceProvider
    ) {
        return new SnilsPresenterProvider(interactorProvider, databaseProvider, routerProvider, resourceProvider);
    }

    public static PopupRepository providePresenter(ApiService interactor, Database database, JsonParser router,
                                                   CoroutineDispatcherProvider resourceProvider) {
        return new PopupRepository(interactor, database, router, resourceProvider);
    }
}
