/*
 * Stores and reads GalmelorPolicyEntity rows in the galmelor_policies table through Room. The
 * constructor builds four reusable statements once, and every method shares them and the
 * RoomDatabase. Two of them, an insert and an update, map the entity's thirteen fields to numbered
 * parameters in bindEntity; the other two are single-parameter deletes. Blocking writes sit
 * between beginTransaction, setTransactionSuccessful and endTransaction, so a throw rolls their
 * work back. Methods returning RxJava types only build the work, which runs at subscription. The
 * Single query errors when no row matches, while the Flowable query emits a list and emits again
 * whenever the table changes.
 */
package app.galmelor.db;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;

import android.database.Cursor;

import androidx.room.RxRoom;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Flowable;

/**
 * Bind indexes and read order must match the column lists in the SQL strings below. A nullable
 * field that is null gets bindNull at its index; on reads it is checked with isNull.
 */
public final class GalmelorPolicyDao extends GalmelorPolicyRepository {
    /**
     * Runs every transaction and query in this class, and is handed to each adapter so its
     * statement compiles against this same database.
     */
    private final RoomDatabase database;
    /**
     * Reused for every insert; binds one entity per execution using the INSERT OR REPLACE text
     * from its createQuery.
     */
    private final EntityInsertionAdapter insertAdapter;
    /**
     * Runs the UPDATE that matches rows by _id; upsertPolicies is its only user.
     */
    private final EntityDeletionOrUpdateAdapter updateAdapter;
    /**
     * Shared delete statement keyed by transport_id, acquired and released in deleteByTransportId.
     */
    private final SharedSQLiteStatement deleteByTransportAdapter;
    /**
     * Shared delete statement keyed by _id; deleteByTransportIdAsync acquires it on each
     * subscription.
     */
    private final SharedSQLiteStatement deleteByIdAdapter;

    /**
     * Only builds the adapters; no SQL runs here, and each statement is compiled from createQuery
     * when it is first acquired.
     */
    public GalmelorPolicyDao(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter(database) {
            protected void bindEntity(SupportSQLiteStatement supportSQLiteStatement, GalmelorPolicyEntity galmelorPolicyEntity) {
                supportSQLiteStatement.bindLong(1, galmelorPolicyEntity.getId());
                supportSQLiteStatement.bindLong(2, galmelorPolicyEntity.getTransportId());
                // rsa_id is nullable, so a null Long binds SQL NULL instead of being unboxed,
                // which would throw NullPointerException.
                if (galmelorPolicyEntity.getRsaId() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindLong(3, galmelorPolicyEntity.getRsaId());
                }
                if (galmelorPolicyEntity.getStatus() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, galmelorPolicyEntity.getStatus());
                }
                // source, series and number are bound with no null check, and the readers call
                // getString on them without isNull, so these three fields must be non-null.
                supportSQLiteStatement.bindString(5, galmelorPolicyEntity.getSource());
                supportSQLiteStatement.bindString(6, galmelorPolicyEntity.getSeries());
                supportSQLiteStatement.bindString(7, galmelorPolicyEntity.getNumber());
                // Dates are bound as longs. A null date stays NULL rather than becoming 0, and the
                // readers turn NULL back into null.
                if (galmelorPolicyEntity.getStartDate() == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindLong(8, galmelorPolicyEntity.getStartDate());
                }
                if (galmelorPolicyEntity.getExpirationDate() == null) {
                    supportSQLiteStatement.bindNull(9);
                } else {
                    supportSQLiteStatement.bindLong(9, galmelorPolicyEntity.getExpirationDate());
                }
                if (galmelorPolicyEntity.getCompanyName() == null) {
                    supportSQLiteStatement.bindNull(10);
                } else {
                    supportSQLiteStatement.bindString(10, galmelorPolicyEntity.getCompanyName());
                }
                if (galmelorPolicyEntity.getCompanyLogoUrl() == null) {
                    supportSQLiteStatement.bindNull(11);
                } else {
                    supportSQLiteStatement.bindString(11, galmelorPolicyEntity.getCompanyLogoUrl());
                }
                if (galmelorPolicyEntity.getDownloadUrl() == null) {
                    supportSQLiteStatement.bindNull(12);
                } else {
                    supportSQLiteStatement.bindString(12, galmelorPolicyEntity.getDownloadUrl());
                }
                if (galmelorPolicyEntity.getPreviewUrl() == null) {
                    supportSQLiteStatement.bindNull(13);
                } else {
                    supportSQLiteStatement.bindString(13, galmelorPolicyEntity.getPreviewUrl());
                }
            }

            @Override
            protected String createQuery() {
                // nullif(?, 0) stores NULL in place of an id of 0, so an entity with id 0 is never
                // written under key 0. OR REPLACE deletes any row that conflicts on a unique key
                // and then inserts. Example: inserting id 5 while row 5 exists replaces that row
                // with the new values.
                return "INSERT OR REPLACE INTO `galmelor_policies` (`_id`,`transport_id`,`rsa_id`,`status`,`source`,`series`,`number`,`start_date`,`expiration_date`,`company_name`,`company_logo_url`,`download_url`,`preview_url`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement supportSQLiteStatement, Object entity) {
                // The entity arrives untyped; the cast throws ClassCastException for anything
                // other than a GalmelorPolicyEntity.
                bindEntity(supportSQLiteStatement, (GalmelorPolicyEntity) entity);
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter(database) {
            protected void bindEntity(SupportSQLiteStatement supportSQLiteStatement, GalmelorPolicyEntity galmelorPolicyEntity) {
                // Parameters 1 to 13 fill the SET list in the same order as the insert; parameter
                // 14 repeats getId() for the WHERE clause.
                supportSQLiteStatement.bindLong(1, galmelorPolicyEntity.getId());
                supportSQLiteStatement.bindLong(2, galmelorPolicyEntity.getTransportId());
                if (galmelorPolicyEntity.getRsaId() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindLong(3, galmelorPolicyEntity.getRsaId());
                }
                if (galmelorPolicyEntity.getStatus() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, galmelorPolicyEntity.getStatus());
                }
                supportSQLiteStatement.bindString(5, galmelorPolicyEntity.getSource());
                supportSQLiteStatement.bindString(6, galmelorPolicyEntity.getSeries());
                supportSQLiteStatement.bindString(7, galmelorPolicyEntity.getNumber());
                if (galmelorPolicyEntity.getStartDate() == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindLong(8, galmelorPolicyEntity.getStartDate());
                }
                if (galmelorPolicyEntity.getExpirationDate() == null) {
                    supportSQLiteStatement.bindNull(9);
                } else {
                    supportSQLiteStatement.bindLong(9, galmelorPolicyEntity.getExpirationDate());
                }
                if (galmelorPolicyEntity.getCompanyName() == null) {
                    supportSQLiteStatement.bindNull(10);
                } else {
                    supportSQLiteStatement.bindString(10, galmelorPolicyEntity.getCompanyName());
                }
                if (galmelorPolicyEntity.getCompanyLogoUrl() == null) {
                    supportSQLiteStatement.bindNull(11);
                } else {
                    supportSQLiteStatement.bindString(11, galmelorPolicyEntity.getCompanyLogoUrl());
                }
                if (galmelorPolicyEntity.getDownloadUrl() == null) {
                    supportSQLiteStatement.bindNull(12);
                } else {
                    supportSQLiteStatement.bindString(12, galmelorPolicyEntity.getDownloadUrl());
                }
                if (galmelorPolicyEntity.getPreviewUrl() == null) {
                    supportSQLiteStatement.bindNull(13);
                } else {
                    supportSQLiteStatement.bindString(13, galmelorPolicyEntity.getPreviewUrl());
                }
                // The WHERE _id takes the same id as SET _id, so an update never moves a row to a
                // new key, and an entity with no matching row updates nothing.
                supportSQLiteStatement.bindLong(14, galmelorPolicyEntity.getId());
            }

            @Override
            protected String createQuery() {
                // OR ABORT makes a constraint violation fail this statement and throw, instead of
                // replacing or skipping rows.
                return "UPDATE OR ABORT `galmelor_policies` SET `_id` = ?,`transport_id` = ?,`rsa_id` = ?,`status` = ?,`source` = ?,`series` = ?,`number` = ?,`start_date` = ?,`expiration_date` = ?,`company_name` = ?,`company_logo_url` = ?,`download_url` = ?,`preview_url` = ? WHERE `_id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement supportSQLiteStatement, Object entity) {
                bindEntity(supportSQLiteStatement, (GalmelorPolicyEntity) entity);
            }
        };
        this.deleteByTransportAdapter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // The caller binds the one parameter after acquire; every row with that
                // transport_id is removed, and none if nothing matches.
                return "DELETE FROM galmelor_policies WHERE transport_id = ?";
            }
        };
        this.deleteByIdAdapter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM galmelor_policies WHERE _id = ?";
            }
        };
    }

    /**
     * Returns an empty list because no type converters are needed: every column is read and bound
     * as a long or a String.
     */
    public static List getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void replacePolicies(long id, List list) {
        // super.replacePolicies runs between beginTransaction() and endTransaction().
        // setTransactionSuccessful() is reached only if it returns without throwing, and
        // endTransaction() always runs.
        this.database.beginTransaction();
        try {
            // Any writes that super makes through this database join the transaction opened above,
            // so a throw part way through leaves none of them committed.
            super.replacePolicies(id, list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public io.reactivex.Completable deleteByTransportIdAsync(final long id) {
        // fromCallable defers the delete until subscription; each subscription runs call() again
        // and acquires its own statement from the shared adapter.
        return io.reactivex.Completable.fromCallable(new Callable() {
            @Override
            public Void call() {
                SupportSQLiteStatement statement = deleteByIdAdapter.acquire();
                statement.bindLong(1, id);
                try {
                    database.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    // The outer finally calls release(statement) after endTransaction(), whether
                    // executeUpdateDelete() succeeded or threw.
                    deleteByIdAdapter.release(statement);
                }
                // Completable.fromCallable ignores the returned value; returning null just
                // completes the stream.
                return null;
            }
        });
    }

    @Override
    public void deleteByTransportId(long transportId) {
        // Throws IllegalStateException when called from inside a suspending Room transaction; the
        // check comes before any statement is acquired.
        this.database.assertNotSuspendingTransaction();
        // acquire hands out the adapter's cached statement when no one holds it, otherwise a fresh
        // one; binding happens before the transaction opens.
        SupportSQLiteStatement statement = this.deleteByTransportAdapter.acquire();
        statement.bindLong(1, transportId);
        try {
            this.database.beginTransaction();
            try {
                // The returned count of deleted rows is dropped, and a delete that matches nothing
                // still commits.
                statement.executeUpdateDelete();
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
        } finally {
            // Release sits in the outer finally, so the statement goes back to the adapter even
            // when the transaction throws and later acquire calls can reuse it.
            this.deleteByTransportAdapter.release(statement);
        }
    }

    @Override
    public io.reactivex.Single observeByTransportId(final long id) {
        // The query outlives this method. call() may run more than once with the same bound value,
        // and release() is called only from finalize.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM galmelor_policies WHERE _id = ?", 1);
        query.bindLong(1, id);
        // createSingle runs call() at subscription; anything call() throws, including the
        // empty-result exception, reaches the subscriber as the Single's error.
        return RxRoom.createSingle(new Callable() {
            @Override
            protected void finalize() {
                query.release();
            }

            @Override
            public GalmelorPolicyEntity call() {
                GalmelorPolicyEntity policy;
                Cursor cursor = androidx.room.util.DBUtil.query(database, query, false, null);
                try {
                    // Column indexes are looked up by name, so the SELECT * order need not match
                    // the constructor order; a missing column throws IllegalArgumentException.
                    int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
                    int transportIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "transport_id");
                    int rsaIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "rsa_id");
                    int statusColumn = CursorUtil.getColumnIndexOrThrow(cursor, "status");
                    int sourceColumn = CursorUtil.getColumnIndexOrThrow(cursor, "source");
                    int seriesColumn = CursorUtil.getColumnIndexOrThrow(cursor, "series");
                    int numberColumn = CursorUtil.getColumnIndexOrThrow(cursor, "number");
                    int startDateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "start_date");
                    int expirationDateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "expiration_date");
                    int companyNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "company_name");
                    int companyLogoUrlColumn = CursorUtil.getColumnIndexOrThrow(cursor, "company_logo_url");
                    int downloadUrlColumn = CursorUtil.getColumnIndexOrThrow(cursor, "download_url");
                    int previewUrlColumn = CursorUtil.getColumnIndexOrThrow(cursor, "preview_url");
                    // Only the first row is read; any further rows are ignored.
                    if (cursor.moveToFirst()) {
                        // Arguments follow the table's column order. Nullable columns go through
                        // isNull so that NULL becomes null and not 0; for example, a NULL
                        // start_date gives a null Long rather than 0L.
                        policy = new GalmelorPolicyEntity(cursor.getLong(idColumn), cursor.getLong(transportIdColumn), cursor.isNull(rsaIdColumn) ? null : Long.valueOf(cursor.getLong(rsaIdColumn)), cursor.isNull(statusColumn) ? null : cursor.getString(statusColumn), cursor.getString(sourceColumn), cursor.getString(seriesColumn), cursor.getString(numberColumn), cursor.isNull(startDateColumn) ? null : Long.valueOf(cursor.getLong(startDateColumn)), cursor.isNull(expirationDateColumn) ? null : Long.valueOf(cursor.getLong(expirationDateColumn)), cursor.isNull(companyNameColumn) ? null : cursor.getString(companyNameColumn), cursor.isNull(companyLogoUrlColumn) ? null : cursor.getString(companyLogoUrlColumn), cursor.isNull(downloadUrlColumn) ? null : cursor.getString(downloadUrlColumn), cursor.isNull(previewUrlColumn) ? null : cursor.getString(previewUrlColumn));
                    } else {
                        policy = null;
                    }
                    // An empty result throws instead of yielding null, so the stream errors when
                    // no row matches. The message appends query.getSql().
                    if (policy == null) {
                        throw new EmptyResultSetException("Query returned empty result set: " + query.getSql());
                    }
                } finally {
                    // The cursor is closed in finally, which also covers the empty-result
                    // exception thrown above.
                    cursor.close();
                }
                return policy;
            }
        });
    }

    @Override
    public void insertPolicies(List list) {
        this.database.assertNotSuspendingTransaction();
        // The transaction opens before the list is written, so the whole list commits once instead
        // of once per row.
        this.database.beginTransaction();
        try {
            // The whole list is written between beginTransaction() and endTransaction(). If any
            // entity throws, setTransactionSuccessful() is not reached for any of them.
            this.insertAdapter.insert(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public Flowable loadByTransportId(final long transportId) {
        // transportId is bound once here, and every re-run of call() after a table change reuses
        // it.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM galmelor_policies WHERE transport_id = ?", 1);
        query.bindLong(1, transportId);
        // createFlowable re-runs call() each time a write invalidates galmelor_policies and emits
        // the fresh list; the false argument means the query is not wrapped in a transaction.
        return RxRoom.createFlowable(this.database, false, new String[]{"galmelor_policies"}, new Callable() {
            @Override
            protected void finalize() {
                query.release();
            }

            @Override
            public List call() {
                Cursor cursor = androidx.room.util.DBUtil.query(database, query, false, null);
                try {
                    int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
                    int transportIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "transport_id");
                    int rsaIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "rsa_id");
                    int statusColumn = CursorUtil.getColumnIndexOrThrow(cursor, "status");
                    int sourceColumn = CursorUtil.getColumnIndexOrThrow(cursor, "source");
                    int seriesColumn = CursorUtil.getColumnIndexOrThrow(cursor, "series");
                    int numberColumn = CursorUtil.getColumnIndexOrThrow(cursor, "number");
                    int startDateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "start_date");
                    int expirationDateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "expiration_date");
                    int companyNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "company_name");
                    int companyLogoUrlColumn = CursorUtil.getColumnIndexOrThrow(cursor, "company_logo_url");
                    int downloadUrlColumn = CursorUtil.getColumnIndexOrThrow(cursor, "download_url");
                    int previewUrlColumn = CursorUtil.getColumnIndexOrThrow(cursor, "preview_url");
                    // The list is presized to the row count. moveToNext starts before the first
                    // row, so every row is read, and no match yields an empty list rather than an
                    // error.
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        arrayList.add(new GalmelorPolicyEntity(cursor.getLong(idColumn), cursor.getLong(transportIdColumn), cursor.isNull(rsaIdColumn) ? null : Long.valueOf(cursor.getLong(rsaIdColumn)), cursor.isNull(statusColumn) ? null : cursor.getString(statusColumn), cursor.getString(sourceColumn), cursor.getString(seriesColumn), cursor.getString(numberColumn), cursor.isNull(startDateColumn) ? null : Long.valueOf(cursor.getLong(startDateColumn)), cursor.isNull(expirationDateColumn) ? null : Long.valueOf(cursor.getLong(expirationDateColumn)), cursor.isNull(companyNameColumn) ? null : cursor.getString(companyNameColumn), cursor.isNull(companyLogoUrlColumn) ? null : cursor.getString(companyLogoUrlColumn), cursor.isNull(downloadUrlColumn) ? null : cursor.getString(downloadUrlColumn), cursor.isNull(previewUrlColumn) ? null : cursor.getString(previewUrlColumn)));
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                }
            }
        });
    }

    @Override
    public io.reactivex.Completable upsertPolicies(final GalmelorPolicyEntity... policies) {
        // The work is deferred until subscription, and the varargs array is captured by reference,
        // so any change to its elements before then is what gets written.
        return io.reactivex.Completable.fromCallable(new Callable() {
            @Override
            public Void call() {
                database.beginTransaction();
                try {
                    // Only the update statement runs, once per entity in array order. An entity
                    // whose _id has no row changes nothing, and a throw on any entity also rolls
                    // back the ones before it.
                    updateAdapter.handleMultiple(policies);
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return null;
            }
        });
    }
}
