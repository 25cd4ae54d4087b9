/*
 * Stores PolicyEntity rows in the policies table of one RoomDatabase. The constructor builds four
 * statements once: two inserts that differ only in their conflict rule and share COLUMNS and
 * bindPolicy, and two deletes that share the delete helper. The suspend methods run through
 * CoroutinesRoom with a transaction around the adapter, while loadPolicies and the deletes return
 * Rx types that do their work when subscribed. The images list is stored as one JSON string,
 * written and read through imagesConverter.
 */
package policy;

import android.database.Cursor;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.policy4.PolicyEntity;
import app.policy4.PolicySyncUseCase;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room access to the policies table (the OSAGO policies of the user's cars), as Database_Impl.policyDao() hands it
 * out. fetchActiveIds inserts the policies not stored yet and answers their row ids (-1 for one already stored),
 * storePolicies writes policies over the stored ones, scheduleRefresh removes one policy by its id (the deleted policy's
 * id that PolicyLoader hands in), scheduleCleanup removes a car's policies.
 */
public final class PolicyDaoImpl extends PolicySyncUseCase {
    /**
     * Both inserts append this to their own prefix, so the column list and its ten placeholders
     * must stay in the order bindPolicy binds them.
     */
    private static final String COLUMNS = "(`_id`,`transport_id`,`status`,`series`,`number`,`begin_date`,`end_date`,`company_name`,`company_logo_url`,`images`) VALUES (?,?,?,?,?,?,?,?,?,?)";

    private final RoomDatabase database;
    /**
     * One converter instance serves writing in bindPolicy and reading in loadPolicies.
     */
    private final PolicyEntity.PolicyImagesJsonConverter imagesConverter = new PolicyEntity.PolicyImagesJsonConverter();
    private final EntityInsertionAdapter<PolicyEntity> insertIgnoreAdapter;
    private final EntityInsertionAdapter<PolicyEntity> insertReplaceAdapter;
    /**
     * Shared statements are compiled once and reused; delete acquires one before use and releases
     * it after.
     */
    private final SharedSQLiteStatement deleteByTransportStatement;
    private final SharedSQLiteStatement deleteByIdStatement;

    public PolicyDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertIgnoreAdapter = new EntityInsertionAdapter<PolicyEntity>(database) {
            @Override
            protected String createQuery() {
                return "INSERT OR IGNORE INTO `policies` " + COLUMNS;
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, PolicyEntity entity) {
                bindPolicy(statement, entity);
            }
        };
        // OR REPLACE removes a conflicting row and writes the new one, so storing a policy with a
        // stored _id overwrites it.
        this.insertReplaceAdapter = new EntityInsertionAdapter<PolicyEntity>(database) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `policies` " + COLUMNS;
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, PolicyEntity entity) {
                bindPolicy(statement, entity);
            }
        };
        this.deleteByTransportStatement = new SharedSQLiteStatement(database) {
            @Override
            protected String createQuery() {
                return "DELETE FROM policies WHERE transport_id = ?";
            }
        };
        this.deleteByIdStatement = new SharedSQLiteStatement(database) {
            @Override
            protected String createQuery() {
                return "DELETE FROM policies WHERE _id = ?";
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Parameter 10 gets the images as JSON text; loadPolicies reads column 9 back through
     * fromJsonImages.
     */
    private void bindPolicy(SupportSQLiteStatement statement, PolicyEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getTransportId());
        statement.bindLong(3, entity.getStatus());
        statement.bindString(4, entity.getSeries());
        statement.bindString(5, entity.getNumber());
        statement.bindString(6, entity.getBeginDate());
        statement.bindString(7, entity.getEndDate());
        statement.bindString(8, entity.getCompanyName());
        statement.bindString(9, entity.getCompanyLogoUrl());
        statement.bindString(10, imagesConverter.toJsonImages(entity.getImages()));
    }

    @Override
    public io.reactivex.Single<List<PolicyEntity>> loadPolicies(long transportId) {
        // Acquired and bound when loadPolicies is called, read on each subscription, and released
        // only in the callable's finalize, so later subscriptions can run the same query.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT `_id`,`transport_id`,`status`,`series`,`number`,`begin_date`,`end_date`,`company_name`,`company_logo_url`,`images` FROM policies WHERE transport_id = ?", 1);
        query.bindLong(1, transportId);
        return RxRoom.createSingle(new Callable<List<PolicyEntity>>() {
            @Override
            public List<PolicyEntity> call() {
                // Columns are read by position 0 to 9, in the order of the SELECT list, so
                // changing that list shifts every field.
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    List<PolicyEntity> result = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        result.add(new PolicyEntity(cursor.getLong(0), cursor.getLong(1), cursor.getInt(2),
                                cursor.getString(3), cursor.getString(4), cursor.getString(5),
                                cursor.getString(6), cursor.getString(7), cursor.getString(8),
                                imagesConverter.fromJsonImages(cursor.getString(9))));
                    }
                    return result;
                } finally {
                    cursor.close();
                }
            }

            @Override
            protected void finalize() {
                query.release();
            }
        });
    }

    @Override
    public Object storePolicies(final PolicyEntity[] policies, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                database.beginTransaction();
                try {
                    // All policies commit together or, if one insert throws, none of them.
                    insertReplaceAdapter.insert(policies);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object fetchActiveIds(final PolicyEntity[] policies, Continuation<? super List<Long>> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<List<Long>>() {
            @Override
            public List<Long> call() {
                database.beginTransaction();
                try {
                    // One id per policy in array order, -1 where the _id is stored already.
                    List<Long> ids = insertIgnoreAdapter.insertAndReturnIdsList(policies);
                    database.setTransactionSuccessful();
                    return ids;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public io.reactivex.Completable scheduleRefresh(final long transportId) {
        // The value is bound to the _id statement, so this deletes the one policy whose _id equals
        // the argument.
        return delete(deleteByIdStatement, transportId);
    }

    @Override
    public io.reactivex.Completable scheduleCleanup(final long transportId) {
        // Deletes every policy whose transport_id equals the argument; with no matching rows it
        // still completes normally.
        return delete(deleteByTransportStatement, transportId);
    }

    private io.reactivex.Completable delete(final SharedSQLiteStatement shared, final long value) {
        // Nothing is deleted until the Completable is subscribed, and each subscription runs the
        // delete again.
        return io.reactivex.Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() {
                // Acquired before the transaction and released in finally, so the shared statement
                // is returned even when the delete throws.
                SupportSQLiteStatement statement = shared.acquire();
                statement.bindLong(1, value);
                database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return null;
                } finally {
                    database.endTransaction();
                    shared.release(statement);
                }
            }
        });
    }
}
