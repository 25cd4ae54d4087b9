/*
 * Dagger factory for WidgetsCacheRepository. The four providers are kept as given and are only
 * resolved inside get, each once per call. The results are passed by position to createInstance
 * and on to the repository constructor.
 */
package app.core;

import app.loaders.WidgetsLoader;
import com.squareup.moshi.Moshi;
import mvp.coroutine.lifecycle.CoroutineDispatcherProvider2;
import dagger.internal.Factory;
import ru.syredex.android.common.database.Database;

/**
 * Produces WidgetsCacheRepository. The providers are, in order: WidgetsLoader, Database, Moshi and
 * dispatcher.
 */
public final class StorageFactory
        implements Factory<WidgetsCacheRepository> {
    /**
     * The field order matches the constructor and createInstance parameters, and get relies on
     * that order to place the loader, database, Moshi and dispatcher correctly.
     */
    private final dagger.internal.Provider<WidgetsLoader> firstProvider;
    private final dagger.internal.Provider<Database> secondProvider;
    private final dagger.internal.Provider<Moshi> thirdProvider;
    private final dagger.internal.Provider<CoroutineDispatcherProvider2> fourthProvider;

    public StorageFactory(
            dagger.internal.Provider<WidgetsLoader> firstProvider,
            dagger.internal.Provider<Database> secondProvider,
            dagger.internal.Provider<Moshi> thirdProvider,
            dagger.internal.Provider<CoroutineDispatcherProvider2> fourthProvider
    ) {
        // Providers are stored without checks, so a null one surfaces only when get runs.
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
    }

    public static StorageFactory create(
            dagger.internal.Provider<WidgetsLoader> firstProvider,
            dagger.internal.Provider<Database> secondProvider,
            dagger.internal.Provider<Moshi> thirdProvider,
            dagger.internal.Provider<CoroutineDispatcherProvider2> fourthProvider
    ) {
        return new StorageFactory(
                firstProvider,
                secondProvider,
                thirdProvider,
                fourthProvider
        );
    }

    /**
     * Static path for callers that already hold all four dependencies and want a repository
     * without going through providers.
     */
    public static WidgetsCacheRepository createInstance(
            WidgetsLoader loader,
            Database database,
            Moshi moshi,
            CoroutineDispatcherProvider2 coroutineDispatcherProvider
    ) {
        return new WidgetsCacheRepository(
                loader,
                database,
                moshi,
                coroutineDispatcherProvider
        );
    }

    @Override
    public WidgetsCacheRepository get() {
        // Builds a fresh repository on each call, so sharing one across injections has to be
        // arranged outside this factory.
        return createInstance(
                firstProvider.get(),
                secondProvider.get(),
                thirdProvider.get(),
                fourthProvider.get()
        );
    }
}
