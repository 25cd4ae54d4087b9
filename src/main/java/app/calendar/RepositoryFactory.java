/*
 * Dagger factory for CalendarDataSourceImpl. get() reads both providers on every call, casts the
 * values to CoroutineDispatcherProvider2 and Context, and passes them to the static provide. Each
 * call therefore builds a new instance with no caching, and a provider that yields the wrong type
 * fails with ClassCastException. create only wraps the constructor.
 */
package app.calendar;

import android.content.Context;

import javax.inject.Provider;
import dagger.internal.Factory;

import mvp.coroutine.lifecycle.CoroutineDispatcherProvider2;

public final class RepositoryFactory implements Factory {

    private final Provider dispatcherProvider;
    private final Provider contextProvider;

    public RepositoryFactory(Provider dispatcherProvider, Provider contextProvider) {
        this.dispatcherProvider = dispatcherProvider;
        this.contextProvider = contextProvider;
    }

    public static RepositoryFactory create(Provider dispatcherProvider, Provider contextProvider) {
        return new RepositoryFactory(dispatcherProvider, contextProvider);
    }

    public static CalendarDataSourceImpl provide(CoroutineDispatcherProvider2 dispatcherProvider, Context context) {
        return new CalendarDataSourceImpl(dispatcherProvider, context);
    }

    @Override
    public CalendarDataSourceImpl get() {
        return provide((CoroutineDispatcherProvider2) dispatcherProvider.get(), (Context) contextProvider.get());
    }
}
