package app.core;

import dagger.internal.Factory;
import ru.syredex.android.common.database.Database;

/**
 * Produces UserInfoRepository; repositoryProvider supplies the CrashlyticsLogger, not a
 * repository.
 */
public final class RepositoryFactory
        implements Factory<UserInfoRepository> {
    private final dagger.internal.Provider<Database> databaseProvider;
    private final dagger.internal.Provider<CrashlyticsLogger> repositoryProvider;

    public RepositoryFactory(
            dagger.internal.Provider<Database> databaseProvider,
            dagger.internal.Provider<CrashlyticsLogger> repositoryProvider
    ) {
        this.databaseProvider = databaseProvider;
        this.repositoryProvider = repositoryProvider;
    }

    public static RepositoryFactory create(
            dagger.internal.Provider<Database> databaseProvider,
            dagger.internal.Provider<CrashlyticsLogger> repositoryProvider
    ) {
        return new RepositoryFactory(
                databaseProvider,
                repositoryProvider
        );
    }

    public static UserInfoRepository createInstance(
            Database database,
            CrashlyticsLogger logger
    ) {
        return new UserInfoRepository(
                database,
                logger
        );
    }

    @Override
    public UserInfoRepository get() {
        // Both providers are resolved on every call, so each get returns a new UserInfoRepository
        // with whatever logger the provider gives.
        return createInstance(
                databaseProvider.get(),
                repositoryProvider.get()
        );
    }
}
