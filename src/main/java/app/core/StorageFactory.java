package app.core;

import app.loaders.WidgetsLoader;
import com.squareup.moshi.Moshi;
import mvp.coroutine.lifecycle.CoroutineDispatcherProvider2;
import o6.b_2;
import ru.syredex.android.common.database.Database;

/**
 * Produces WidgetsCacheRepository. The providers are, in order: WidgetsLoader, Database, Moshi and
 * dispatcher.
 */
public final class StorageFactory
        implements b_2<WidgetsCacheRepository> {
    private final S6.a_2<WidgetsLoader> firstProvider;
    private final S6.a_2<Database> secondProvider;
    private final S6.a_2<Moshi> thirdProvider;
    private final S6.a_2<CoroutineDispatcherProvider2> fourthProvider;

    public StorageFactory(
            S6.a_2<WidgetsLoader> firstProvider,
            S6.a_2<Database> secondProvider,
            S6.a_2<Moshi> thirdProvider,
            S6.a_2<CoroutineDispatcherProvider2> fourthProvider
    ) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
    }

    public static StorageFactory create(
            S6.a_2<WidgetsLoader> firstProvider,
            S6.a_2<Database> secondProvider,
            S6.a_2<Moshi> thirdProvider,
            S6.a_2<CoroutineDispatcherProvider2> fourthProvider
    ) {
        return new StorageFactory(
                firstProvider,
                secondProvider,
                thirdProvider,
                fourthProvider
        );
    }

    /**
     * Builds directly from ready instances; the argument order must stay aligned with the provider
     * fields.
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
        // All four providers are resolved on every call, so each get builds a new repository; this
        // factory caches nothing.
        return createInstance(
                firstProvider.get(),
                secondProvider.get(),
                thirdProvider.get(),
                fourthProvider.get()
        );
    }
}
