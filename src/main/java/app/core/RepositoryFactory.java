package app.core;

import o6.b_2;
import ru.syredex.android.common.database.Database;

/**
 * Produces UserInfoRepository; repositoryProvider supplies the CrashlyticsLogger, not a
 * repository.
 */
public final class RepositoryFactory
        implements b_2<UserInfoRepository> {
    private final S6.a_2<Database> databaseProvider;
    private final S6.a_2<CrashlyticsLogger> repositoryProvider;

    public RepositoryFactory(
            S6.a_2<Database> databaseProvider,
            S6.a_2<CrashlyticsLogger> repositoryProvider
    ) {
        this.databaseProvider = databaseProvider;
        this.repositoryProvider = repositoryProvider;
    }

    public static RepositoryFactory create(
            S6.a_2<Database> databaseProvider,
            S6.a_2<CrashlyticsLogger> repositoryProvider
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
