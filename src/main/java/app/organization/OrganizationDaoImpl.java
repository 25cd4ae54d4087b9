/*
 * Room-backed access to the organization table, built on one RoomDatabase whose insert, update and
 * delete adapters and shared delete statement are set up in the constructor and reused by later
 * calls. Reads look up columns by name and map each cursor row into an OrganizationEntity: getById
 * and getCache return Rx Singles, getDAO returns a Flowable that re-emits when the table changes,
 * and loadAll returns a coroutine result. Writes run either as an Rx Completable or through
 * CoroutinesRoom.execute with a Continuation. Each write wraps its statement in beginTransaction,
 * setTransactionSuccessful and endTransaction, so a failure rolls back. Statements taken from
 * RoomSQLiteQuery or SharedSQLiteStatement are released after use, either in a finally block or
 * when the callable is collected.
 */
package app.organization;

import androidx.sqlite.db.SupportSQLiteStatement;
import io.reactivex.Single;
import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RxRoom;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import io.reactivex.Flowable;

@SuppressWarnings("unchecked")
public final class OrganizationDaoImpl extends OrganizationRepository {

    /**
     * Shared handle that every method queries through and that owns the transactions.
     */
    private final RoomDatabase database;
    /**
     * Used by saveAll; binds one OrganizationEntity per inserted row.
     */
    private final EntityInsertionAdapter insertAdapter;
    private final EntityDeletionOrUpdateAdapter deleteAdapter;
    /**
     * Used by removeAll; binds the entity's columns and then its id.
     */
    private final EntityDeletionOrUpdateAdapter updateAdapter;
    /**
     * Held as a field so repeated deleteById calls reuse one compiled statement through acquire
     * and release.
     */
    private final SharedSQLiteStatement deleteByIdQuery;

    public OrganizationDaoImpl(final RoomDatabase database) {
        this.database = database;
        // Each adapter and statement below only supplies its SQL text; Room compiles it from
        // createQuery the first time it is used.
        this.insertAdapter = new EntityInsertionAdapter(database) {
            @Override
            protected String createQuery() {
                // OR IGNORE skips a row that hits a constraint conflict instead of failing the
                // batch; the seven placeholders match, in order, the seven bind calls below.
                return "INSERT OR IGNORE INTO `organization` (`_id`,`profile_id`,`name`,`inn`,`kpp`,`address`,`type`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(final SupportSQLiteStatement stmt, final Object entity) {
                // The untyped bind casts and delegates to the typed overload, so anything other
                // than an OrganizationEntity throws ClassCastException.
                bind(stmt, (OrganizationEntity) entity);
            }

            protected void bind(final SupportSQLiteStatement stmt, final OrganizationEntity entity) {
                // Indexes start at 1 and must follow the INSERT column list: 1 _id, 2 profile_id,
                // 3 name, 4 inn, 5 kpp, 6 address, 7 type.
                stmt.bindLong(1, entity.getId());
                stmt.bindLong(2, entity.getProfileId());
                stmt.bindString(3, entity.getName());
                stmt.bindString(4, entity.getInn());
                stmt.bindString(5, entity.getKpp());
                stmt.bindString(6, entity.getAddress());
                stmt.bindLong(7, entity.getType());
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter(database) {
            @Override
            protected String createQuery() {
                return "DELETE FROM `organization` WHERE `_id` = ?";
            }

            @Override
            protected void bind(final SupportSQLiteStatement stmt, final Object entity) {
                bind(stmt, (OrganizationEntity) entity);
            }

            protected void bind(final SupportSQLiteStatement stmt, final OrganizationEntity entity) {
                // Only the key is needed, so the single placeholder takes the entity id.
                stmt.bindLong(1, entity.getId());
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter(database) {
            @Override
            protected String createQuery() {
                // Every column, _id included, is rewritten, and the eighth placeholder picks the
                // row; OR ABORT stops the statement on a constraint conflict.
                return "UPDATE OR ABORT `organization` SET `_id` = ?,`profile_id` = ?,`name` = ?,`inn` = ?,`kpp` = ?,`address` = ?,`type` = ? WHERE `_id` = ?";
            }

            @Override
            protected void bind(final SupportSQLiteStatement stmt, final Object entity) {
                bind(stmt, (OrganizationEntity) entity);
            }

            protected void bind(final SupportSQLiteStatement stmt, final OrganizationEntity entity) {
                stmt.bindLong(1, entity.getId());
                stmt.bindLong(2, entity.getProfileId());
                stmt.bindString(3, entity.getName());
                stmt.bindString(4, entity.getInn());
                stmt.bindString(5, entity.getKpp());
                stmt.bindString(6, entity.getAddress());
                stmt.bindLong(7, entity.getType());
                // The WHERE placeholder receives the same id as position 1, so an entity with id 5
                // produces SET _id = 5, ... WHERE _id = 5 and its key does not change.
                stmt.bindLong(8, entity.getId());
            }
        };
        this.deleteByIdQuery = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // One placeholder, bound on each deleteById call.
                return "DELETE FROM organization WHERE _id = ?";
            }
        };
    }

    /**
     * An empty list, because every column maps directly to a long, an int or a String.
     */
    public static List getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public io.reactivex.Completable deleteById(final long id) {
        // fromCallable delays the delete until subscription, and each new subscription runs it
        // again.
        return io.reactivex.Completable.fromCallable(new Callable<Void>() {
            public Void call() throws Exception {
                // release() in the outer finally returns the statement even when
                // beginTransaction(), executeUpdateDelete() or setTransactionSuccessful() throws.
                final SupportSQLiteStatement _stmt = deleteByIdQuery.acquire();
                int _argIndex = 1;
                // The id is bound before the transaction starts and stays bound until the
                // statement is released.
                _stmt.bindLong(_argIndex, id);
                try {
                    // endTransaction() runs on success and on failure, and
                    // setTransactionSuccessful() is reached only after executeUpdateDelete()
                    // returns normally.
                    database.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        database.setTransactionSuccessful();
                        // Completable discards the callable's value, so returning null is enough.
                        return null;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    deleteByIdQuery.release(_stmt);
                }
            }
        });
    }

    @Override
    public Object deleteByIds(final List<Long> ids, Continuation<? super Unit> continuation) {
        // The true flag makes CoroutinesRoom run the block as a transactional write; the Object
        // return value is the suspend result.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            public Unit call() throws Exception {
                final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
                _stringBuilder.append("DELETE FROM organization WHERE _id IN(");
                final int _inputSize = ids.size();
                // The text has one placeholder per id, so it changes with the list size: ids [3,
                // 7, 9] give DELETE FROM organization WHERE _id IN(?,?,?).
                StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
                _stringBuilder.append(")");
                final String _sql = _stringBuilder.toString();
                // Compiled anew on each call because the SQL text depends on the input, and never
                // cached.
                final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
                int _argIndex = 1;
                for (Long _item : ids) {
                    // Placeholders are filled in list order from index 1, so 3, 7 and 9 bind to
                    // positions 1, 2 and 3; unboxing the Long here throws NullPointerException for
                    // a null element.
                    _stmt.bindLong(_argIndex, _item);
                    _argIndex++;
                }
                database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object loadAll(Continuation<? super List<OrganizationEntity>> continuation) {
        // Acquired once outside the callable and released in its finally block, so this query runs
        // a single time.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM organization", 0);
        // Lets cancelling the coroutine interrupt a query that is still running.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<OrganizationEntity>>
                () {
            public List<OrganizationEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Columns are found by name, so the mapping does not depend on the column
                    // order of SELECT *; a missing column throws IllegalArgumentException.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
                    final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfInn = CursorUtil.getColumnIndexOrThrow(_cursor, "inn");
                    final int _cursorIndexOfKpp = CursorUtil.getColumnIndexOrThrow(_cursor, "kpp");
                    final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    // Sized to the row count up front; an empty table yields an empty list, not an
                    // error.
                    final List<OrganizationEntity> _result = new ArrayList<OrganizationEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final OrganizationEntity _item;
                        final long _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final long _tmpProfileId = _cursor.getLong(_cursorIndexOfProfileId);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        final String _tmpInn;
                        _tmpInn = _cursor.getString(_cursorIndexOfInn);
                        final String _tmpKpp;
                        _tmpKpp = _cursor.getString(_cursorIndexOfKpp);
                        final String _tmpAddress;
                        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                        final int _tmpType;
                        _tmpType = _cursor.getInt(_cursorIndexOfType);
                        // Values go to the constructor in the order id, profileId, name, inn, kpp,
                        // address, type.
                        _item = new OrganizationEntity(_tmpId, _tmpProfileId, _tmpName, _tmpInn, _tmpKpp, _tmpAddress, _tmpType);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public io.reactivex.Single getCache() {
        // COUNT(*) returns one row even on an empty table, so an empty table yields 0 rather than
        // the EmptyResultSetException error.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM organization", 0);
        // Emits the row count as an Integer, and each subscription reruns the count on the same
        // acquired statement.
        return RxRoom.createSingle(new Callable<Integer>() {
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final Integer _result;
                    if (_cursor.moveToFirst()) {
                        final Integer _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(0);
                        }
                        _result = _tmp;
                    } else {
                        _result = null;
                    }
                    if (_result == null) {
                        throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Release waits until the callable is collected because later subscriptions reuse
                // the statement; releasing it in finally could return it to the pool while this
                // Single still needs it.
                _statement.release();
            }
        });
    }

    @Override
    public io.reactivex.Single getById(final long id) {
        // The id is bound once, when the Single is created, so every subscription looks up that
        // same id.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM organization WHERE _id = ?", 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        return RxRoom.createSingle(new Callable<OrganizationEntity>() {
            public OrganizationEntity call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
                    final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfInn = CursorUtil.getColumnIndexOrThrow(_cursor, "inn");
                    final int _cursorIndexOfKpp = CursorUtil.getColumnIndexOrThrow(_cursor, "kpp");
                    final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final OrganizationEntity _result;
                    // Only the first row is read, and any further rows are ignored.
                    if (_cursor.moveToFirst()) {
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final long _tmpProfileId;
                        _tmpProfileId = _cursor.getLong(_cursorIndexOfProfileId);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        final String _tmpInn;
                        _tmpInn = _cursor.getString(_cursorIndexOfInn);
                        final String _tmpKpp;
                        _tmpKpp = _cursor.getString(_cursorIndexOfKpp);
                        final String _tmpAddress;
                        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                        final int _tmpType;
                        _tmpType = _cursor.getInt(_cursorIndexOfType);
                        _result = new OrganizationEntity(_tmpId, _tmpProfileId, _tmpName, _tmpInn, _tmpKpp, _tmpAddress, _tmpType);
                    } else {
                        _result = null;
                    }
                    // When no row matches, this throws EmptyResultSetException, so the Single fails instead of
                    // emitting null, which RxJava does not allow.
                    if (_result == null) {
                        throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Released only when the callable is collected, for the same reason as in
                // getCache: each subscription reruns this bound statement.
                _statement.release();
            }
        });
    }

    @Override
    public Object saveAll(final OrganizationEntity[] entities, Continuation<? super List<Long>> continuation) {
        // Runs as a transactional write and returns the row ids in the same order as the array; an
        // empty array gives an empty list.
        return CoroutinesRoom.execute(database, true, new Callable<List<Long>>() {
            public List<Long> call() throws Exception {
                database.beginTransaction();
                try {
                    // With OR IGNORE, a row skipped because of a conflict appears as -1 in the
                    // list rather than as an error; any exception skips setTransactionSuccessful,
                    // so endTransaction rolls back the whole batch.
                    final List<Long> _result = insertAdapter.insertAndReturnIdsList(entities);
                    database.setTransactionSuccessful();
                    return _result;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Flowable getDAO() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM organization", 0);
        // The Flowable reruns the query and emits a fresh list each time Room marks the
        // organization table as changed, for example after saveAll, deleteById or clear; false
        // means the read is not wrapped in a transaction.
        return RxRoom.createFlowable(database, false, new String[]{"organization"}, new Callable<List<OrganizationEntity>>() {
            public List<OrganizationEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
                    final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfInn = CursorUtil.getColumnIndexOrThrow(_cursor, "inn");
                    final int _cursorIndexOfKpp = CursorUtil.getColumnIndexOrThrow(_cursor, "kpp");
                    final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final List<OrganizationEntity> _result = new ArrayList<OrganizationEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final OrganizationEntity _item;
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final long _tmpProfileId;
                        _tmpProfileId = _cursor.getLong(_cursorIndexOfProfileId);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        final String _tmpInn;
                        _tmpInn = _cursor.getString(_cursorIndexOfInn);
                        final String _tmpKpp;
                        _tmpKpp = _cursor.getString(_cursorIndexOfKpp);
                        final String _tmpAddress;
                        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                        final int _tmpType;
                        _tmpType = _cursor.getInt(_cursorIndexOfType);
                        _item = new OrganizationEntity(_tmpId, _tmpProfileId, _tmpName, _tmpInn, _tmpKpp, _tmpAddress, _tmpType);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Released only on collection because every change to the table reruns the query
                // on this statement.
                _statement.release();
            }
        });
    }

    @Override
    public Object removeAll(final OrganizationEntity[] entities, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    updateAdapter.handleMultiple(entities);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object clear(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            public Unit call() throws Exception {
                // Compiled fresh on each call; with no WHERE clause it removes every row.
                final SupportSQLiteStatement _stmt = database.compileStatement("DELETE FROM organization");
                // The transaction makes the full delete commit or roll back as one unit.
                database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }
}
