/*
 * Room data-access code for the inn table. Each suspend-style method wraps its SQL in a Callable
 * that CoroutinesRoom.execute runs with the caller's Continuation, returning the result or the
 * suspension marker as Object. Writes use the three entity adapters or the shared delete statement
 * built in the constructor, each inside an explicit transaction that commits only after
 * setTransactionSuccessful, so a throw rolls the batch back. Reads take a pooled RoomSQLiteQuery,
 * map rows to InnEntity by column name and release the query in finally. The two observable reads
 * keep their query for the stream's life and re-run it when inn changes.
 */
package app.inn2;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.RxRoom;

import io.reactivex.Flowable;
import kotlinx.coroutines.flow.Flow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class InnDaoImpl extends InnRepository {

    /**
     * Every adapter, shared statement and query in this class runs against this one database, and
     * transactions are begun and ended on it directly.
     */
    private final RoomDatabase database;
    /**
     * INSERT OR IGNORE: an entity whose row would break a constraint, such as a duplicate _id, is
     * skipped and the rest of the batch continues.
     */
    private final EntityInsertionAdapter insertAdapter;

    /**
     * Matches on _id alone; every other field of an entity passed to it is ignored.
     */
    private final EntityDeletionOrUpdateAdapter deleteAdapter;

    /**
     * Rewrites all seven columns of the row that matches the entity's _id. OR ABORT makes a
     * constraint violation fail the statement and throw.
     */
    private final EntityDeletionOrUpdateAdapter updateAdapter;

    /**
     * One compiled DELETE shared across deleteById calls through acquire and release, so the SQL
     * is not recompiled on each call.
     */
    private final SharedSQLiteStatement deleteByIdStatement;

    public InnDaoImpl(@NonNull final RoomDatabase database) {
        this.database = database;
        // In every adapter, the placeholder numbers in bind must stay in step with the column list
        // in createQuery. If two text columns are swapped in one and not the other, values are
        // stored in the wrong fields without any error.
        this.insertAdapter = new EntityInsertionAdapter<InnEntity>(database) {
            @Override
            protected String createQuery() {
                return "INSERT OR IGNORE INTO `inn` (`_id`,`number`,`name`,`surname`,`patronymic`,`profile_document_id`,`display_name`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, InnEntity entity) {
                statement.bindLong(1, entity.getId());
                // number, name, surname and patronymic go to bindString with no null check, so
                // they must be non-null. Android's statement binding rejects a null string with
                // IllegalArgumentException.
                statement.bindString(2, entity.getNumber());
                statement.bindString(3, entity.getName());
                statement.bindString(4, entity.getSurname());
                statement.bindString(5, entity.getPatronymic());
                statement.bindLong(6, entity.getProfileDocumentId());
                // display_name is the one nullable text column, so a null is bound as SQL NULL
                // instead of reaching bindString.
                if (entity.getDisplayName() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getDisplayName());
                }
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<InnEntity>(database) {
            @Override
            protected String createQuery() {
                return "DELETE FROM `inn` WHERE `_id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, InnEntity entity) {
                statement.bindLong(1, entity.getId());
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<InnEntity>(database) {
            @Override
            protected String createQuery() {
                return "UPDATE OR ABORT `inn` SET `_id` = ?,`number` = ?,`name` = ?,`surname` = ?,`patronymic` = ?,`profile_document_id` = ?,`display_name` = ? WHERE `_id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, InnEntity entity) {
                statement.bindLong(1, entity.getId());
                statement.bindString(2, entity.getNumber());
                statement.bindString(3, entity.getName());
                statement.bindString(4, entity.getSurname());
                statement.bindString(5, entity.getPatronymic());
                statement.bindLong(6, entity.getProfileDocumentId());
                if (entity.getDisplayName() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getDisplayName());
                }
                // Placeholder 8 is the WHERE key and gets the same id that SET writes to _id, so
                // the row keeps its key. An entity whose id is absent from the table changes
                // nothing.
                statement.bindLong(8, entity.getId());
            }
        };
        this.deleteByIdStatement = new SharedSQLiteStatement(database) {
            @Override
            @NonNull
            public String createQuery() {
                final String query = "DELETE FROM inn WHERE _id = ?";
                return query;
            }
        };
    }

    /**
     * Empty because every column maps straight to a long or a String, so no type converters are
     * involved.
     */
    @NonNull
    public static List getRequiredConverters() {
        return Collections.emptyList();
    }

    @NonNull
    @Override
    public Object insertAll(@NonNull final InnEntity[] innList,
                                   @NonNull Continuation<? super Unit> $completion) {
        // true makes Room run the callable on its transaction dispatcher; the reads below pass
        // false and use the query dispatcher instead.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() {
                database.beginTransaction();

                Unit result;
                try {
                    // Each array element is handled in turn inside one transaction. If any element
                    // throws, setTransactionSuccessful is skipped and endTransaction rolls back
                    // the elements already handled.
                    deleteAdapter.handleMultiple(innList);
                    database.setTransactionSuccessful();
                    result = Unit.INSTANCE;
                } finally {
                    // endTransaction in finally always closes the transaction, and it commits only
                    // when setTransactionSuccessful ran before it.
                    database.endTransaction();
                }
                return result;
            }
        }, $completion);
    }

    @NonNull
    @Override
    public Object deleteById(final long id, @NonNull Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() {
                // acquire is paired with release in the outer finally, so the shared statement is
                // handed back even when executing or committing throws.
                final SupportSQLiteStatement stmt = deleteByIdStatement.acquire();
                stmt.bindLong(1, id);
                Unit result;
                try {
                    // The transaction starts only after the statement is acquired and bound. It is
                    // nested inside the release block, so the statement goes back only after the
                    // transaction has ended.
                    database.beginTransaction();

                    try {
                        // The affected-row count is dropped. An id with no row deletes nothing and
                        // the transaction still commits, so the caller cannot tell the two cases
                        // apart.
                        stmt.executeUpdateDelete();
                        database.setTransactionSuccessful();
                        result = Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    deleteByIdStatement.release(stmt);
                }
                return result;
            }
        }, $completion);
    }

    @NonNull
    @Override
    public Object deleteByIds(@NonNull final List<Long> ids,
                                     @NonNull Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() {
                // One placeholder per id: three ids give DELETE FROM inn WHERE _id IN (?,?,?), and
                // the loop binds them from index 1 in list order.
                final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
                _stringBuilder.append("DELETE FROM inn WHERE _id IN (");
                StringUtil.appendPlaceholders(_stringBuilder, ids.size());
                _stringBuilder.append(")");
                final String _sql = _stringBuilder.toString();
                // Compiled fresh on each call because the SQL text changes with ids.size(), so the
                // shared-statement reuse that deleteById relies on does not apply here.
                final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
                int _argIndex = 1;
                // Each Long is unboxed, so a null element throws NullPointerException before the
                // transaction begins.
                for (long _item : ids) {
                    _stmt.bindLong(_argIndex, _item);
                    _argIndex++;
                }
                // As in the other writes, the commit happens only if executeUpdateDelete returns
                // without throwing.
                database.beginTransaction();

                Unit result;
                try {
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    result = Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
                return result;
            }
        }, $completion);
    }

    @NonNull
    @Override
    public Object getAll(@NonNull Continuation<? super List<InnEntity>> $completion) {
        // Taken from Room's query pool outside the callable and released in the finally below once
        // the cursor is closed, so each call takes and returns one pooled query.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM inn", 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<InnEntity>>() {
            @Override
            @NonNull
            public List<InnEntity> call() {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Indices are looked up by name once per query, so the column order of SELECT
                    // * does not matter. A missing column throws IllegalArgumentException before
                    // any row is read.
                    final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
                    final int _cursorIndexOfInnNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
                    final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "surname");
                    final int _cursorIndexOfMiddleName = CursorUtil.getColumnIndexOrThrow(_cursor, "patronymic");
                    final int _cursorIndexOfProfileDocumentId = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_document_id");
                    final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "display_name");
                    // Sized to the row count; an empty table yields an empty list, not null.
                    final List<InnEntity> _result = new ArrayList<InnEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final InnEntity _item;
                        final long _tmpEntityId;
                        _tmpEntityId = _cursor.getLong(_cursorIndexOfEntityId);
                        final String _tmpInnNumber;
                        _tmpInnNumber = _cursor.getString(_cursorIndexOfInnNumber);
                        final String _tmpFirstName;
                        _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
                        final String _tmpLastName;
                        _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
                        final String _tmpMiddleName;
                        _tmpMiddleName = _cursor.getString(_cursorIndexOfMiddleName);
                        final long _tmpProfileDocumentId;
                        _tmpProfileDocumentId = _cursor.getLong(_cursorIndexOfProfileDocumentId);
                        final String _tmpDisplayName;
                        // isNull turns a NULL display_name into a Java null, while the other
                        // columns are read directly with getString or getLong.
                        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
                            _tmpDisplayName = null;
                        } else {
                            _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
                        }
                        // Arguments follow the InnEntity constructor order: id, number, name,
                        // surname, patronymic, profile document id, display name. Reordering the
                        // reads here swaps fields without any error when the types match.
                        _item = new InnEntity(_tmpEntityId, _tmpInnNumber, _tmpFirstName, _tmpLastName, _tmpMiddleName, _tmpProfileDocumentId, _tmpDisplayName);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed before the pooled query is released, both on success
                    // and on a throw.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @NonNull
    @Override
    public Object findById(final long id, @NonNull Continuation<? super InnEntity> $completion) {
        // The single placeholder is bound before the callable is created, so the query is complete
        // when Room runs it on its dispatcher.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM inn WHERE _id = ?", 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<InnEntity>() {
            @Override
            @Nullable
            public InnEntity call() {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
                    final int _cursorIndexOfInnNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
                    final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "surname");
                    final int _cursorIndexOfMiddleName = CursorUtil.getColumnIndexOrThrow(_cursor, "patronymic");
                    final int _cursorIndexOfProfileDocumentId = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_document_id");
                    final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "display_name");
                    final InnEntity _result;
                    // Only the first row is mapped. With no match the result is null, which
                    // reaches the Continuation as the value, so callers must handle a missing
                    // entity.
                    if (_cursor.moveToFirst()) {
                        final long _tmpEntityId;
                        _tmpEntityId = _cursor.getLong(_cursorIndexOfEntityId);
                        final String _tmpInnNumber;
                        _tmpInnNumber = _cursor.getString(_cursorIndexOfInnNumber);
                        final String _tmpFirstName;
                        _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
                        final String _tmpLastName;
                        _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
                        final String _tmpMiddleName;
                        _tmpMiddleName = _cursor.getString(_cursorIndexOfMiddleName);
                        final long _tmpProfileDocumentId;
                        _tmpProfileDocumentId = _cursor.getLong(_cursorIndexOfProfileDocumentId);
                        final String _tmpDisplayName;
                        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
                            _tmpDisplayName = null;
                        } else {
                            _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
                        }
                        _result = new InnEntity(_tmpEntityId, _tmpInnNumber, _tmpFirstName, _tmpLastName, _tmpMiddleName, _tmpProfileDocumentId, _tmpDisplayName);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @NonNull
    @Override
    public Object findByNumber(@NonNull final String number,
                                      @NonNull Continuation<? super InnEntity> $completion) {
        // Matches number exactly as bound text. If several rows share a number, only the one the
        // cursor returns first is mapped, and with no ORDER BY that choice is left to SQLite.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM inn WHERE number = ?", 1);
        int _argIndex = 1;
        _statement.bindString(_argIndex, number);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<InnEntity>() {
            @Override
            @Nullable
            public InnEntity call() {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
                    final int _cursorIndexOfInnNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
                    final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "surname");
                    final int _cursorIndexOfMiddleName = CursorUtil.getColumnIndexOrThrow(_cursor, "patronymic");
                    final int _cursorIndexOfProfileDocumentId = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_document_id");
                    final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "display_name");
                    final InnEntity _result;
                    if (_cursor.moveToFirst()) {
                        final long _tmpEntityId;
                        _tmpEntityId = _cursor.getLong(_cursorIndexOfEntityId);
                        final String _tmpInnNumber;
                        _tmpInnNumber = _cursor.getString(_cursorIndexOfInnNumber);
                        final String _tmpFirstName;
                        _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
                        final String _tmpLastName;
                        _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
                        final String _tmpMiddleName;
                        _tmpMiddleName = _cursor.getString(_cursorIndexOfMiddleName);
                        final long _tmpProfileDocumentId;
                        _tmpProfileDocumentId = _cursor.getLong(_cursorIndexOfProfileDocumentId);
                        final String _tmpDisplayName;
                        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
                            _tmpDisplayName = null;
                        } else {
                            _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
                        }
                        _result = new InnEntity(_tmpEntityId, _tmpInnNumber, _tmpFirstName, _tmpLastName, _tmpMiddleName, _tmpProfileDocumentId, _tmpDisplayName);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @NonNull
    @Override
    public Object count(@NonNull Continuation<? super Integer> $completion) {
        // COUNT(_id) skips rows whose _id is NULL and always returns one row, so the 0 fallback
        // below only covers an empty cursor.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(_id) FROM inn", 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Integer>() {
            @Override
            @NonNull
            public Integer call() {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final Integer _result;
                    if (_cursor.moveToFirst()) {
                        // Column 0 is the only result column, which holds the count itself.
                        _result = _cursor.getInt(0);
                    } else {
                        _result = 0;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @NonNull
    @Override
    public Object findExistingIds(@NonNull final InnEntity[] innList,
                                         @NonNull Continuation<? super List<Long>> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<List<Long>>() {
            @Override
            @NonNull
            public List<Long> call() {
                database.beginTransaction();

                List<Long> result;
                try {
                    // Inserts with INSERT OR IGNORE and returns one row id per array element, in
                    // the same order. Android reports -1 for an element that was ignored, so those
                    // entries mark rows that were not inserted.
                    result = insertAdapter.insertAndReturnIdsList(innList);
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return result;
            }
        }, $completion);
    }

    @NonNull
    @Override
    public Flowable getDao() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(_id) FROM inn", 0);
        // Room emits the current count first, then re-runs call() after every write that
        // invalidates the inn table, which is the one table named in the array.
        return RxRoom.createFlowable(database, false, new String[] {"inn"}, new Callable<Integer>() {
            @Override
            @NonNull
            public Integer call() {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final Integer _result;
                    if (_cursor.moveToFirst()) {
                        _result = _cursor.getInt(0);
                    } else {
                        _result = 0;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The query is reused on every emission, so it is released only when the callable is collected.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @NonNull
    @Override
    public Flow getPreferences() {
        // ORDER BY _id makes every emitted list ascending by _id, so consecutive emissions over
        // unchanged rows list them identically.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM inn ORDER BY _id", 0);
        // Each emission is the whole table read again, not a change set; the Flow re-queries
        // whenever Room reports inn as changed.
        return CoroutinesRoom.createFlow(database, false, new String[] {"inn"}, new Callable<List<InnEntity>>() {
            @Override
            @NonNull
            public List<InnEntity> call() {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
                    final int _cursorIndexOfInnNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
                    final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "surname");
                    final int _cursorIndexOfMiddleName = CursorUtil.getColumnIndexOrThrow(_cursor, "patronymic");
                    final int _cursorIndexOfProfileDocumentId = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_document_id");
                    final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "display_name");
                    // An empty table emits an empty list rather than nothing.
                    final List<InnEntity> _result = new ArrayList<InnEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final InnEntity _item;
                        final long _tmpEntityId;
                        _tmpEntityId = _cursor.getLong(_cursorIndexOfEntityId);
                        final String _tmpInnNumber;
                        _tmpInnNumber = _cursor.getString(_cursorIndexOfInnNumber);
                        final String _tmpFirstName;
                        _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
                        final String _tmpLastName;
                        _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
                        final String _tmpMiddleName;
                        _tmpMiddleName = _cursor.getString(_cursorIndexOfMiddleName);
                        final long _tmpProfileDocumentId;
                        _tmpProfileDocumentId = _cursor.getLong(_cursorIndexOfProfileDocumentId);
                        final String _tmpDisplayName;
                        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
                            _tmpDisplayName = null;
                        } else {
                            _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
                        }
                        _item = new InnEntity(_tmpEntityId, _tmpInnNumber, _tmpFirstName, _tmpLastName, _tmpMiddleName, _tmpProfileDocumentId, _tmpDisplayName);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The query is reused on every emission, so it is released only when the callable is collected.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @NonNull
    @Override
    public Object upsertAll(@NonNull final InnEntity[] innList,
                                   @NonNull Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() {
                database.beginTransaction();

                Unit result;
                try {
                    // All updates share one transaction, so an ABORT raised by any entity rolls
                    // back the updates already applied before it. The row count that
                    // handleMultiple returns is discarded.
                    updateAdapter.handleMultiple(innList);
                    database.setTransactionSuccessful();
                    result = Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
                return result;
            }
        }, $completion);
    }
}
