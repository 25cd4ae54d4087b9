package app.calendar;

import android.content.Context;

import javax.inject.Provider;
import dagger.internal.Factory;

import mvp.coroutine.lifecycle.CoroutineDispatcherProvider2;

public final class RepositoryFactory implements Factory {

    private final Provider databaseProvider;
    private final Provider contextProvider;

    public RepositoryFactory(Provider databaseProvider, Provider contextProvider) {
        this.databaseProvider = databaseProvider;
        this.contextProvider = contextProvider;
    }

    public static RepositoryFactory create(Provider databaseProvider, Provider contextProvider) {
        return new RepositoryFactory(databaseProvider, contextProvider);
    }

    /**
     * Builds a new instance on every call; nothing is cached.
     */
    public static CalendarDataSourceImpl provide(CoroutineDispatcherProvider2 databaseProvider, Context context) {
        return new CalendarDataSourceImpl(databaseProvider, context);
    }

    @Override
    public CalendarDataSourceImpl get() {
        // The provider results are cast, so a provider that yields another type fails here with
        // ClassCastException.
        return provide((CoroutineDispatcherProvider2) databaseProvider.get(), (Context) contextProvider.get());
    }
}
