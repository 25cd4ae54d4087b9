/*
 * Dagger factory for UserInfoRepository. The constructor and create store a Database provider and
 * a CrashlyticsLogger provider. get resolves both, database first, and then builds a new
 * repository through createInstance.
 */
package app.core;

import dagger.internal.Factory;
import ru.syredex.android.common.database.Database;

/**
 * Produces UserInfoRepository from the database and the CrashlyticsLogger.
 */
public final class RepositoryFactory
        implements Factory<UserInfoRepository> {
    private final dagger.internal.Provider<Database> databaseProvider;
    /**
     * CrashlyticsLogger is also what ConfigFactory in this package produces, a new one for each of
     * its get calls.
     */
    private final dagger.internal.Provider<CrashlyticsLogger> loggerProvider;

    public RepositoryFactory(
            dagger.internal.Provider<Database> databaseProvider,
            dagger.internal.Provider<CrashlyticsLogger> loggerProvider
    ) {
        this.databaseProvider = databaseProvider;
        this.loggerProvider = loggerProvider;
    }

    public static RepositoryFactory create(
            dagger.internal.Provider<Database> databaseProvider,
            dagger.internal.Provider<CrashlyticsLogger> loggerProvider
    ) {
        return new RepositoryFactory(
                databaseProvider,
                loggerProvider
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
        // Both providers are queried on every call, so each repository gets whatever instances
        // they return at that moment.
        return createInstance(
                databaseProvider.get(),
                loggerProvider.get()
        );
    }
}
