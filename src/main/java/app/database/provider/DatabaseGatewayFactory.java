/*
 * Supplies FinesStore instances for dependency injection: get() pulls a Database from the stored
 * provider on each call and wraps it in a new FinesStore through createGateway, so this factory
 * keeps no instance.
 */
package app.database.provider;

import ru.syredex.android.common.database.Database;

public final class DatabaseGatewayFactory implements dagger.internal.Factory {

    private final javax.inject.Provider databaseProvider;

    public DatabaseGatewayFactory(javax.inject.Provider databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    @Override
    public FinesStore get() {
        return createGateway((Database) databaseProvider.get());
    }

    public static DatabaseGatewayFactory create(javax.inject.Provider databaseProvider) {
        return new DatabaseGatewayFactory(databaseProvider);
    }

    public static FinesStore createGateway(Database database) {
        return new FinesStore(database);
    }
}
