/*
 * Reads and writes rows of the snils table through Room; each row holds an id, a profile document
 * id, a number and four optional name fields. The constructor builds three prepared-statement
 * adapters that bind SnilsEntity fields to fixed column positions. The suspend-style methods wrap
 * their work in a Callable and pass it, with the caller's Continuation, to CoroutinesRoom.execute,
 * returning Room's result object. Writing methods open an explicit transaction around their
 * statements, and reads map cursor rows to new SnilsEntity objects. getChanges instead returns a
 * Flow that re-queries whenever the snils table changes.
 */
package app.snils;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.CoroutinesRoom;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public final class SnilsDaoImpl extends SnilsRepository {
    private final RoomDatabase database;
    /**
     * Uses INSERT OR IGNORE, so an entity whose key clashes with an existing row is skipped rather
     * than failing the batch.
     */
    private final EntityInsertionAdapter<SnilsEntity> insertionAdapter;
    /**
     * Binds only _id, so rows are matched by id alone and the entity's other field values play no
     * part.
     */
    private final EntityDeletionOrUpdateAdapter<SnilsEntity> deleteAdapter;
    /**
     * Rewrites all seven columns of the row whose _id equals the entity's id.
     */
    private final EntityDeletionOrUpdateAdapter<SnilsEntity> updateAdapter;

    /**
     * Only builds the adapters; no SQL runs here. Each adapter prepares its statement from
     * createQuery when it is first needed.
     */
    public SnilsDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<SnilsEntity>(database) {
            @Override
            protected String createQuery() {
                return "INSERT OR IGNORE INTO `snils` (`_id`,`profile_document_id`,`number`,`surname`,`name`,`patronymic`,`display_name`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, SnilsEntity entity) {
                bindInsert(statement, entity);
            }

            // Bind indices 1 to 7 follow the column list in createQuery; changing the order on one
            // side without the other writes values into the wrong columns. The two ids are
            // primitive longs and number goes straight to bindString. The four name fields bind
            // SQL NULL when their getter returns null.
            protected void bindInsert(SupportSQLiteStatement statement, SnilsEntity value) {
                statement.bindLong(1, value.getId());
                statement.bindLong(2, value.getProfileDocumentId());
                statement.bindString(3, value.getNumber());
                if (value.getSurname() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getSurname());
                }
                if (value.getName() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getName());
                }
                if (value.getPatronymic() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getPatronymic());
                }
                if (value.getDisplayName() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getDisplayName());
                }
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<SnilsEntity>(database) {
            @Override
            protected String createQuery() {
                return "DELETE FROM `snils` WHERE `_id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, SnilsEntity entity) {
                bindDelete(statement, entity);
            }

            protected void bindDelete(SupportSQLiteStatement statement, SnilsEntity value) {
                statement.bindLong(1, value.getId());
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<SnilsEntity>(database) {
            @Override
            protected String createQuery() {
                // UPDATE OR ABORT stops the statement on a constraint violation. Example: an
                // entity with id 5 binds 5 at index 1 and again at index 8, giving SET _id = 5 ...
                // WHERE _id = 5, so the key value never changes.
                return "UPDATE OR ABORT `snils` SET `_id` = ?,`profile_document_id` = ?,`number` = ?,`surname` = ?,`name` = ?,`patronymic` = ?,`display_name` = ? WHERE `_id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, SnilsEntity entity) {
                bindUpdate(statement, entity);
            }

            protected void bindUpdate(SupportSQLiteStatement statement, SnilsEntity value) {
                statement.bindLong(1, value.getId());
                statement.bindLong(2, value.getProfileDocumentId());
                statement.bindString(3, value.getNumber());
                if (value.getSurname() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getSurname());
                }
                if (value.getName() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getName());
                }
                if (value.getPatronymic() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getPatronymic());
                }
                if (value.getDisplayName() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getDisplayName());
                }
                statement.bindLong(8, value.getId());
            }
        };
    }

    /**
     * Every column maps to a long or a String, so no type converters are listed.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object insert(final SnilsEntity[] snils, Continuation continuation) {
        // The true flag tells Room to run this callable on its transaction dispatcher.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // handleMultiple runs the bound statement once per array element. If any element
                // throws before setTransactionSuccessful, endTransaction in the finally block
                // rolls back the whole batch.
                database.beginTransaction();
                try {
                    deleteAdapter.handleMultiple(snils);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteByIds(final List<Long> ids, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The SQL is built on each call because the placeholder count depends on the list.
                // For example, three ids give DELETE FROM snils WHERE _id IN(?,?,?), bound at
                // indices 1, 2 and 3 in list order.
                StringBuilder queryBuilder = StringUtil.newStringBuilder();
                queryBuilder.append("DELETE FROM snils WHERE _id IN(");
                final int inputSize = ids.size();
                StringUtil.appendPlaceholders(queryBuilder, inputSize);
                queryBuilder.append(")");
                final String query = queryBuilder.toString();
                final SupportSQLiteStatement stmt = database.compileStatement(query);
                int index = 1;
                // Each element is unboxed to long, so a null entry throws NullPointerException
                // before any row is touched.
                for (long id : ids) {
                    stmt.bindLong(index, id);
                    index++;
                }
                // Only execution runs inside the transaction; compiling and binding happen before
                // it. If executeUpdateDelete throws, the transaction is never marked successful
                // and endTransaction rolls it back.
                database.beginTransaction();
                try {
                    stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object getAll(Continuation continuation) {
        // Takes a pooled query with zero bind slots; the callable's finally block returns it to
        // the pool. Unlike getChanges, there is no ORDER BY, so row order is whatever SQLite
        // yields.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM snils", 0);
        CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, cancellationSignal, new Callable<List<SnilsEntity>>() {
            @Override
            public List<SnilsEntity> call() {
                Cursor _cursor = DBUtil.query(database, query, false, null);
                try {
                    // Column positions are looked up by name once, before the loop.
                    // getColumnIndexOrThrow fails the whole read if a column is missing, rather
                    // than returning partly filled entities.
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
                    int _cursorIndexOfProfileDocumentId = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_document_id");
                    int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
                    int _cursorIndexOfSurname = CursorUtil.getColumnIndexOrThrow(_cursor, "surname");
                    int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    int _cursorIndexOfPatronymic = CursorUtil.getColumnIndexOrThrow(_cursor, "patronymic");
                    int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "display_name");
                    // Pre-sized to the row count; an empty table yields an empty list, not null.
                    final List<SnilsEntity> _result = new ArrayList<SnilsEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final long _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final long _tmpProfileDocumentId = _cursor.getLong(_cursorIndexOfProfileDocumentId);
                        final String _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
                        // The four name columns turn SQL NULL into Java null, matching how they
                        // are bound on write.
                        final String _tmpSurname = _cursor.isNull(_cursorIndexOfSurname) ? null : _cursor.getString(_cursorIndexOfSurname);
                        final String _tmpName = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
                        final String _tmpPatronymic = _cursor.isNull(_cursorIndexOfPatronymic) ? null : _cursor.getString(_cursorIndexOfPatronymic);
                        final String _tmpDisplayName = _cursor.isNull(_cursorIndexOfDisplayName) ? null : _cursor.getString(_cursorIndexOfDisplayName);
                        _result.add(new SnilsEntity(_tmpId, _tmpProfileDocumentId, _tmpNumber, _tmpSurname, _tmpName,
                                _tmpPatronymic, _tmpDisplayName));
                    }
                    return _result;
                } finally {
                    // Runs on success and on exception, so the cursor is closed and the query
                    // returned to the pool even when a column lookup throws.
                    _cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object getById(long id, Continuation continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM snils WHERE _id = ?", 1);
        int _argIndex = 1;
        // The id is bound at index 1 before the callable is created, so the callable runs an
        // already complete query.
        query.bindLong(_argIndex, id);
        CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, cancellationSignal, new Callable<SnilsEntity>() {
            @Override
            public SnilsEntity call() {
                Cursor _cursor = DBUtil.query(database, query, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
                    int _cursorIndexOfProfileDocumentId = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_document_id");
                    int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
                    int _cursorIndexOfSurname = CursorUtil.getColumnIndexOrThrow(_cursor, "surname");
                    int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    int _cursorIndexOfPatronymic = CursorUtil.getColumnIndexOrThrow(_cursor, "patronymic");
                    int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "display_name");
                    final SnilsEntity _result;
                    // Only the first row is read. When no row has this id, moveToFirst returns
                    // false and the method yields null, which callers must handle.
                    if (_cursor.moveToFirst()) {
                        final long _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final long _tmpProfileDocumentId = _cursor.getLong(_cursorIndexOfProfileDocumentId);
                        final String _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
                        final String _tmpSurname = _cursor.isNull(_cursorIndexOfSurname) ? null : _cursor.getString(_cursorIndexOfSurname);
                        final String _tmpName = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
                        final String _tmpPatronymic = _cursor.isNull(_cursorIndexOfPatronymic) ? null : _cursor.getString(_cursorIndexOfPatronymic);
                        final String _tmpDisplayName = _cursor.isNull(_cursorIndexOfDisplayName) ? null : _cursor.getString(_cursorIndexOfDisplayName);
                        _result = new SnilsEntity(_tmpId, _tmpProfileDocumentId, _tmpNumber, _tmpSurname, _tmpName, _tmpPatronymic,
                                _tmpDisplayName);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object getByNumber(String number, Continuation continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM snils WHERE number = ?", 1);
        int _argIndex = 1;
        // Bound as text and compared against the number column.
        query.bindString(_argIndex, number);
        CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, cancellationSignal, new Callable<SnilsEntity>() {
            @Override
            public SnilsEntity call() {
                Cursor _cursor = DBUtil.query(database, query, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
                    int _cursorIndexOfProfileDocumentId = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_document_id");
                    int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
                    int _cursorIndexOfSurname = CursorUtil.getColumnIndexOrThrow(_cursor, "surname");
                    int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    int _cursorIndexOfPatronymic = CursorUtil.getColumnIndexOrThrow(_cursor, "patronymic");
                    int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "display_name");
                    final SnilsEntity _result;
                    // With no ORDER BY, when several rows share this number the one returned is
                    // whichever SQLite yields first; when none match, the result is null.
                    if (_cursor.moveToFirst()) {
                        final long _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final long _tmpProfileDocumentId = _cursor.getLong(_cursorIndexOfProfileDocumentId);
                        final String _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
                        final String _tmpSurname = _cursor.isNull(_cursorIndexOfSurname) ? null : _cursor.getString(_cursorIndexOfSurname);
                        final String _tmpName = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
                        final String _tmpPatronymic = _cursor.isNull(_cursorIndexOfPatronymic) ? null : _cursor.getString(_cursorIndexOfPatronymic);
                        final String _tmpDisplayName = _cursor.isNull(_cursorIndexOfDisplayName) ? null : _cursor.getString(_cursorIndexOfDisplayName);
                        _result = new SnilsEntity(_tmpId, _tmpProfileDocumentId, _tmpNumber, _tmpSurname, _tmpName, _tmpPatronymic,
                                _tmpDisplayName);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object findIds(final SnilsEntity[] snils, Continuation continuation) {
        // Runs the INSERT OR IGNORE adapter over every entity in one transaction and returns the
        // resulting row ids in array order. An entity skipped by IGNORE yields -1 at its position.
        return CoroutinesRoom.execute(database, true, new Callable<List<Long>>() {
            @Override
            public List<Long> call() {
                database.beginTransaction();
                try {
                    final List<Long> _result = insertionAdapter.insertAndReturnIdsList(snils);
                    database.setTransactionSuccessful();
                    return _result;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Flow getChanges() {
        // Acquired once per getChanges call and reused for every re-query the Flow performs. Rows
        // come back ordered by _id.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM snils ORDER BY _id", 0);
        // Room re-runs the callable each time the snils table listed here is invalidated, so every
        // committed change to that table produces a fresh list. The false flag means the reads are
        // not wrapped in a transaction.
        return CoroutinesRoom.createFlow(database, false, new String[]{"snils"}, new Callable<List<SnilsEntity>>() {
            @Override
            public List<SnilsEntity> call() {
                final Cursor _cursor = DBUtil.query(database, query, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
                    final int _cursorIndexOfProfileDocumentId = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_document_id");
                    final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
                    final int _cursorIndexOfSurname = CursorUtil.getColumnIndexOrThrow(_cursor, "surname");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfPatronymic = CursorUtil.getColumnIndexOrThrow(_cursor, "patronymic");
                    final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "display_name");
                    final List<SnilsEntity> _result = new ArrayList<SnilsEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final long _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final long _tmpProfileDocumentId = _cursor.getLong(_cursorIndexOfProfileDocumentId);
                        final String _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
                        final String _tmpSurname;
                        if (_cursor.isNull(_cursorIndexOfSurname)) {
                            _tmpSurname = null;
                        } else {
                            _tmpSurname = _cursor.getString(_cursorIndexOfSurname);
                        }
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final String _tmpPatronymic;
                        if (_cursor.isNull(_cursorIndexOfPatronymic)) {
                            _tmpPatronymic = null;
                        } else {
                            _tmpPatronymic = _cursor.getString(_cursorIndexOfPatronymic);
                        }
                        final String _tmpDisplayName;
                        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
                            _tmpDisplayName = null;
                        } else {
                            _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
                        }
                        _result.add(new SnilsEntity(_tmpId, _tmpProfileDocumentId, _tmpNumber, _tmpSurname, _tmpName,
                                _tmpPatronymic, _tmpDisplayName));
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed here, because the query must stay usable for later
                    // re-runs.
                    _cursor.close();
                }
            }

            // Returns the pooled query only when this callable is garbage-collected, which ties
            // the query's lifetime to the Flow.
            @Override
            protected void finalize() {
                query.release();
            }
        });
    }

    @Override
    public Object delete(final SnilsEntity[] snils, Continuation continuation) {
        // Runs handleMultiple over the array in one transaction, so if any element's statement
        // throws, none of the changes commit.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                database.beginTransaction();
                try {
                    updateAdapter.handleMultiple(snils);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }
}
