package app.database.provider;

import ru.syredex.android.common.database.Database;

public final class DatabaseGatewayFactory implements o6.b_2 {

    private final S6.a_2 databaseProvider;

    public DatabaseGatewayFactory(S6.a_2 databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    /**
     * Each call builds a new FinesStore. The provider's value must be a Database, or the cast
     * throws ClassCastException.
     */
    @Override
    public FinesStore get() {
        return createGateway((Database) databaseProvider.get());
    }

    public static DatabaseGatewayFactory create(S6.a_2 databaseProvider) {
        return new DatabaseGatewayFactory(databaseProvider);
    }

    public static FinesStore createGateway(Database database) {
        return new FinesStore(database);
    }
}
