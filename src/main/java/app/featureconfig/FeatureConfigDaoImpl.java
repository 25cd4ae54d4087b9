/*
 * Implements FeatureConfigDao with Room over the feature_config table, whose rows hold a
 * feature_name and a nullable data string. The constructor prepares an insertion adapter and a
 * shared DELETE statement once, and the methods reuse them. Every method wraps its SQL work in a
 * Callable and hands it to CoroutinesRoom.execute along with the caller's Continuation, so results
 * are delivered through the suspend mechanism. Writes set the in-transaction flag and open an
 * explicit transaction. Reads run without that flag and use a cancellation signal, so a cancelled
 * coroutine can abort the query.
 */
package app.featureconfig;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class FeatureConfigDaoImpl implements FeatureConfigDao {
    private final RoomDatabase __db;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;
    private final EntityInsertionAdapter<FeatureConfigEntity> __insertionAdapterOfFeatureConfigEntity;

    public FeatureConfigDaoImpl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfFeatureConfigEntity = new EntityInsertionAdapter<FeatureConfigEntity>(database) {
            @Override
            protected String createQuery() {
                // OR REPLACE overwrites a row that conflicts on a unique or primary key instead of
                // failing, so inserting an existing feature again updates its data.
                return "INSERT OR REPLACE INTO `feature_config` (`feature_name`,`data`) VALUES (?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement supportSQLiteStatement, FeatureConfigEntity featureConfigEntity) {
                bindEntity(supportSQLiteStatement, featureConfigEntity);
            }

            protected void bindEntity(SupportSQLiteStatement statement, FeatureConfigEntity entity) {
                // Placeholders are 1-based: index 1 is feature_name and index 2 is data, and a
                // missing data value is written as SQL NULL through bindNull.
                statement.bindString(1, entity.getFeatureName());
                if (entity.getData() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getData());
                }
            }
        };
        // A single shared statement is reused by every deleteAll call through acquire and release.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM feature_config";
            }
        };
    }

    // No type converters are needed by this DAO.
    public static List getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object insertFeatures(final List<FeatureConfigEntity> list, Continuation<? super Unit> d) {
        // The true flag marks a write. The whole list goes in one transaction, so if any insert
        // throws, endTransaction runs without setTransactionSuccessful and the entire batch is
        // rolled back.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                FeatureConfigDaoImpl.this.__db.beginTransaction();
                try {
                    FeatureConfigDaoImpl.this.__insertionAdapterOfFeatureConfigEntity.insert(list);
                    FeatureConfigDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    FeatureConfigDaoImpl.this.__db.endTransaction();
                }
            }
        }, d);
    }

    @Override
    public Object deleteAll(Continuation<? super Unit> d) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The statement is acquired outside the transaction and released in the outer
                // finally, so it returns to the shared pool whether the delete succeeds or throws.
                SupportSQLiteStatement acquire = FeatureConfigDaoImpl.this.__preparedStmtOfDeleteAll.acquire();
                try {
                    FeatureConfigDaoImpl.this.__db.beginTransaction();
                    try {
                        acquire.executeUpdateDelete();
                        FeatureConfigDaoImpl.this.__db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        FeatureConfigDaoImpl.this.__db.endTransaction();
                    }
                } finally {
                    FeatureConfigDaoImpl.this.__preparedStmtOfDeleteAll.release(acquire);
                }
            }
        }, d);
    }

    @Override
    public Object getFeature(String featureName, Continuation<? super FeatureConfigEntity> d) {
        // The query is acquired before execute and released in the Callable's finally after the
        // cursor closes, so it is valid only for this one call.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM feature_config WHERE feature_name = ?", 1);
        acquire.bindString(1, featureName);
        // The signal ties the query to the coroutine, so cancelling the caller can abort a running
        // read.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<FeatureConfigEntity>() {
            @Override
            public FeatureConfigEntity call() {
                FeatureConfigEntity featureConfigEntity = null;
                String data;
                Cursor query = DBUtil.query(FeatureConfigDaoImpl.this.__db, acquire, false, _cancellationSignal);
                try {
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(query, "feature_name");
                    int dataIndex = CursorUtil.getColumnIndexOrThrow(query, "data");
                    // Only the first matching row is read; when no row matches, the Callable
                    // yields null.
                    if (query.moveToFirst()) {
                        String name = query.getString(nameIndex);
                        // The isNull check keeps a SQL NULL data column as a Java null instead of
                        // reading it as text.
                        if (query.isNull(dataIndex)) {
                            data = null;
                        } else {
                            data = query.getString(dataIndex);
                        }
                        featureConfigEntity = new FeatureConfigEntity(name, data);
                    }
                    return featureConfigEntity;
                } finally {
                    query.close();
                    acquire.release();
                }
            }
        }, d);
    }

    @Override
    public Object insertFeaturesArray(final FeatureConfigEntity[] featureConfigEntityArr, Continuation<? super Unit> d) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                FeatureConfigDaoImpl.this.__db.beginTransaction();
                try {
                    // Same transactional batch insert as insertFeatures, taking an array instead
                    // of a list.
                    FeatureConfigDaoImpl.this.__insertionAdapterOfFeatureConfigEntity.insert(featureConfigEntityArr);
                    FeatureConfigDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    FeatureConfigDaoImpl.this.__db.endTransaction();
                }
            }
        }, d);
    }

    @Override
    public Object getFeaturesByNames(final List<String> list, Continuation<? super List<FeatureConfigEntity>> d) {
        // The IN list is built at runtime with one placeholder per name. For example, three names
        // give IN (?,?,?), and they are bound at indices 1, 2 and 3 in list order.
        StringBuilder b = StringUtil.newStringBuilder();
        b.append("SELECT * FROM feature_config WHERE feature_name IN (");
        int size = list.size();
        StringUtil.appendPlaceholders(b, size);
        b.append(")");
        // The argument count equals the number of names, since the IN placeholders are the only
        // bound parameters.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(b.toString(), size + 0);
        int i = 1;
        for (String name : list) {
            acquire.bindString(i, name);
            i++;
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<List<FeatureConfigEntity>>() {
            @Override
            public List<FeatureConfigEntity> call() {
                String data;
                Cursor query = DBUtil.query(FeatureConfigDaoImpl.this.__db, acquire, false, _cancellationSignal);
                try {
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(query, "feature_name");
                    int dataIndex = CursorUtil.getColumnIndexOrThrow(query, "data");
                    // Capacity comes from the cursor's row count. Rows arrive in whatever order
                    // SQLite returns them, not necessarily in list order, and names with no stored
                    // row are simply absent.
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        String name = query.getString(nameIndex);
                        if (query.isNull(dataIndex)) {
                            data = null;
                        } else {
                            data = query.getString(dataIndex);
                        }
                        arrayList.add(new FeatureConfigEntity(name, data));
                    }
                    return arrayList;
                } finally {
                    // The cursor and the query are released here for every outcome, as in
                    // getFeature.
                    query.close();
                    acquire.release();
                }
            }
        }, d);
    }
}
