/*
 * Stores driver-license records in the `dl` table of a Room database, where each row maps
 * field-for-field onto a DlEntity and is keyed by `_id`. Writers reuse insert and update adapters
 * and shared statements that the constructor builds once. The variable-length IN delete is the
 * exception and compiles its SQL on each call. Readers copy cursor rows into DlEntity by column
 * name. One-shot coroutine reads release their query as soon as they finish, while Single and
 * Flowable reads keep their bound query for repeated runs and release it in finalize. Coroutine
 * methods hand their block to CoroutinesRoom.execute and return its suspension result, and Rx
 * methods return sources that reach the database only when subscribed.
 */
package app.driverlicense;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import android.database.Cursor;
import android.os.CancellationSignal;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Every method works through the one RoomDatabase given to the constructor, and the adapters and
 * shared statements it builds are the only mutable state that calls share.
 */
public final class DriverLicenseDaoImpl extends DriverLicenseRepository {
    /**
     * Supplies transactions, cursors and compiled statements to every method, and is also the
     * database whose table changes drive the Flowable readers.
     */
    private final RoomDatabase database;

    /**
     * Read only by checkEntities, which uses it to insert a whole array in one call.
     */
    private final EntityInsertionAdapter<DlEntity> insertionAdapter;

    private final EntityDeletionOrUpdateAdapter<DlEntity> deletionAdapter;

    /**
     * Read only by saveEntities, where each entity's full row is rewritten and matched by its
     * `_id`.
     */
    private final EntityDeletionOrUpdateAdapter<DlEntity> updateAdapter;

    /**
     * A SharedSQLiteStatement keeps one compiled statement and hands it out through acquire, so
     * each acquire must be paired with release or later callers lose the cached statement.
     */
    private final SharedSQLiteStatement deleteByIdStatement;

    /**
     * Backs deleteById, which sets the fines flag for one `_id`.
     */
    private final SharedSQLiteStatement markFinesLoadedStatement;

    /**
     * Only stores the database and creates the adapter and statement objects that later calls
     * share, so no SQL runs here.
     */
    public DriverLicenseDaoImpl(@NonNull RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<DlEntity>(database) {
            @Override
            @NonNull
            protected String createQuery() {
                // OR IGNORE means an entity that clashes with an existing row on a uniqueness
                // constraint, such as the same `_id`, is skipped without error, and the stored row
                // keeps its old values. The nine placeholders follow the column list in order, so
                // adding or reordering a column means renumbering every index in bind() below.
                return "INSERT OR IGNORE INTO `dl` (`_id`,`profile_document_id`,`number`,`issue_date`,`experience_start_date`,`name`,`surname`,`patronymic`,`is_fines_loaded`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            // The boolean isFinesLoaded is stored as 1 or 0 because SQLite has no boolean type,
            // and every reader in this class turns any non-zero value back into true.
            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement,
                    @NonNull final DlEntity entity) {
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getProfileDocumentId());
                // Each String getter must return non-null, because SQLite's bindString rejects
                // null with IllegalArgumentException, and that throw fails the whole insert call.
                statement.bindString(3, entity.getNumber());
                statement.bindString(4, entity.getIssueDate());
                statement.bindString(5, entity.getExperienceStartDate());
                statement.bindString(6, entity.getName());
                statement.bindString(7, entity.getSurname());
                statement.bindString(8, entity.getPatronymic());
                final int _tmp = entity.isFinesLoaded() ? 1 : 0;
                statement.bindLong(9, _tmp);
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<DlEntity>(database) {
            @Override
            @NonNull
            protected String createQuery() {
                return "DELETE FROM `dl` WHERE `_id` = ?";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement,
                    @NonNull final DlEntity entity) {
                statement.bindLong(1, entity.getId());
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<DlEntity>(database) {
            @Override
            @NonNull
            protected String createQuery() {
                // OR ABORT makes a constraint clash throw and undo this statement, and inside
                // saveEntities that throw also skips setTransactionSuccessful, so every update in
                // the batch rolls back.
                return "UPDATE OR ABORT `dl` SET `_id` = ?,`profile_document_id` = ?,`number` = ?,`issue_date` = ?,`experience_start_date` = ?,`name` = ?,`surname` = ?,`patronymic` = ?,`is_fines_loaded` = ? WHERE `_id` = ?";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement,
                    @NonNull final DlEntity entity) {
                // Placeholders 1 to 9 fill the SET list and 10 fills the WHERE clause. Both 1 and
                // 10 take getId(), so `_id` is rewritten to the value it already has, and an
                // entity whose id matches no row updates nothing and raises no error.
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getProfileDocumentId());
                statement.bindString(3, entity.getNumber());
                statement.bindString(4, entity.getIssueDate());
                statement.bindString(5, entity.getExperienceStartDate());
                statement.bindString(6, entity.getName());
                statement.bindString(7, entity.getSurname());
                statement.bindString(8, entity.getPatronymic());
                final int _tmp = entity.isFinesLoaded() ? 1 : 0;
                statement.bindLong(9, _tmp);
                statement.bindLong(10, entity.getId());
            }
        };
        this.deleteByIdStatement = new SharedSQLiteStatement(database) {
            @Override
            @NonNull
            public String createQuery() {
                // Deletes by a bare id rather than by an entity, so observeEntity needs only the
                // long it was given.
                final String _query = "DELETE FROM dl WHERE _id = ?";
                return _query;
            }
        };
        this.markFinesLoadedStatement = new SharedSQLiteStatement(database) {
            @Override
            @NonNull
            public String createQuery() {
                // Only sets the flag to 1. The flag can go back to 0 only through saveEntities,
                // which writes whatever the entity holds.
                final String _query = "UPDATE dl SET is_fines_loaded = 1 WHERE _id = ?";
                return _query;
            }
        };
    }

    /**
     * Empty because every column maps directly to a long, a String or a 0/1 int, so no type
     * converter is involved.
     */
    public static List getRequiredConverters() {
        return Collections.emptyList();
    }

    @NonNull
    @Override
    public Completable observeEntity(long id) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() {
                // The statement is bound before the transaction opens, and the outer try puts
                // release in a finally that runs even if beginTransaction throws, so the shared
                // statement always goes back for the next caller.
                final SupportSQLiteStatement _stmt = deleteByIdStatement.acquire();
                _stmt.bindLong(1, id);
                try {
                    database.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        // Without this mark endTransaction rolls back, and the mark is reached
                        // only after the delete returns, so a throw from the delete leaves the
                        // table unchanged.
                        database.setTransactionSuccessful();
                        return null;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    deleteByIdStatement.release(_stmt);
                }
            }
        });
    }

    @Nullable
    @Override
    public Object deleteByIds(@NonNull final List<Long> ids, @NonNull final Continuation<? super Unit> $completion) {
        // Passing true makes CoroutinesRoom run the block as a write on Room's transaction
        // dispatcher, which is the same flag every coroutine writer here uses.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() {
                // The placeholder count depends on ids.size(), so this SQL cannot live in a shared
                // statement and is compiled anew on each call. For ids [4, 7, 9] the text becomes
                // DELETE FROM dl WHERE _id IN (?,?,?), and the loop binds 4, 7 and 9 to indices 1,
                // 2 and 3.
                final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
                _stringBuilder.append("DELETE FROM dl WHERE _id IN (");
                // Writes one question mark per id, separated by commas, so an empty list writes
                // none and the text ends in IN ().
                StringUtil.appendPlaceholders(_stringBuilder, ids.size());
                _stringBuilder.append(")");
                final String _sql = _stringBuilder.toString();
                final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
                int _argIndex = 1;
                // Each Long is unboxed here, so a null element in ids throws NullPointerException
                // before any row is touched.
                for (long _item : ids) {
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
        }, $completion);
    }

    @Nullable
    @Override
    public Object loadAll(@NonNull final Continuation<? super List<DlEntity>> $completion) {
        final String _sql = "SELECT * FROM dl";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // Passing false marks this as a plain read that needs no transaction, unlike the writers,
        // which pass true.
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<DlEntity>>() {
            @Override
            @NonNull
            public List<DlEntity> call() {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Columns are found by name rather than by position, so SELECT * maps
                    // correctly whatever the table's column order is, and a missing column throws
                    // before any row is read.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
                    final int _cursorIndexOfProfileDocumentId = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_document_id");
                    final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
                    final int _cursorIndexOfIssueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "issue_date");
                    final int _cursorIndexOfExperienceStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "experience_start_date");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfSurname = CursorUtil.getColumnIndexOrThrow(_cursor, "surname");
                    final int _cursorIndexOfPatronymic = CursorUtil.getColumnIndexOrThrow(_cursor, "patronymic");
                    final int _cursorIndexOfIsFinesLoaded = CursorUtil.getColumnIndexOrThrow(_cursor, "is_fines_loaded");
                    // getCount presizes the list, so it never has to grow while rows are added.
                    final List<DlEntity> _result = new ArrayList<DlEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final DlEntity _item;
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final long _tmpProfileDocumentId;
                        _tmpProfileDocumentId = _cursor.getLong(_cursorIndexOfProfileDocumentId);
                        final String _tmpNumber;
                        _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
                        final String _tmpIssueDate;
                        _tmpIssueDate = _cursor.getString(_cursorIndexOfIssueDate);
                        final String _tmpExperienceStartDate;
                        _tmpExperienceStartDate = _cursor.getString(_cursorIndexOfExperienceStartDate);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        final String _tmpSurname;
                        _tmpSurname = _cursor.getString(_cursorIndexOfSurname);
                        final String _tmpPatronymic;
                        _tmpPatronymic = _cursor.getString(_cursorIndexOfPatronymic);
                        final boolean _tmpIsFinesLoaded;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsFinesLoaded);
                        // Writers store 0 or 1 here, and the != 0 test also reads any other
                        // non-zero value as true.
                        _tmpIsFinesLoaded = _tmp != 0;
                        _item = new DlEntity(_tmpId,_tmpProfileDocumentId,_tmpNumber,_tmpIssueDate,_tmpExperienceStartDate,_tmpName,_tmpSurname,_tmpPatronymic,_tmpIsFinesLoaded);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // This query runs once, so release() follows the cursor close in the same
                    // finally.
                    _statement.release();
                }
            }
        }, $completion);
    }

    @NonNull
    @Override
    public Single<DlEntity> observeStatus(long id) {
        final String _sql = "SELECT * FROM dl WHERE _id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        return RxRoom.createSingle(new Callable<DlEntity>() {
            @Override
            @NonNull
            public DlEntity call() {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
                    final int _cursorIndexOfProfileDocumentId = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_document_id");
                    final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
                    final int _cursorIndexOfIssueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "issue_date");
                    final int _cursorIndexOfExperienceStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "experience_start_date");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfSurname = CursorUtil.getColumnIndexOrThrow(_cursor, "surname");
                    final int _cursorIndexOfPatronymic = CursorUtil.getColumnIndexOrThrow(_cursor, "patronymic");
                    final int _cursorIndexOfIsFinesLoaded = CursorUtil.getColumnIndexOrThrow(_cursor, "is_fines_loaded");
                    final DlEntity _result;
                    // Only the first row is read, and any further rows with the same id are
                    // ignored.
                    if (_cursor.moveToFirst()) {
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final long _tmpProfileDocumentId;
                        _tmpProfileDocumentId = _cursor.getLong(_cursorIndexOfProfileDocumentId);
                        final String _tmpNumber;
                        _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
                        final String _tmpIssueDate;
                        _tmpIssueDate = _cursor.getString(_cursorIndexOfIssueDate);
                        final String _tmpExperienceStartDate;
                        _tmpExperienceStartDate = _cursor.getString(_cursorIndexOfExperienceStartDate);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        final String _tmpSurname;
                        _tmpSurname = _cursor.getString(_cursorIndexOfSurname);
                        final String _tmpPatronymic;
                        _tmpPatronymic = _cursor.getString(_cursorIndexOfPatronymic);
                        final boolean _tmpIsFinesLoaded;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsFinesLoaded);
                        _tmpIsFinesLoaded = _tmp != 0;
                        _result = new DlEntity(_tmpId,_tmpProfileDocumentId,_tmpNumber,_tmpIssueDate,_tmpExperienceStartDate,_tmpName,_tmpSurname,_tmpPatronymic,_tmpIsFinesLoaded);
                    } else {
                        _result = null;
                    }
                    // A missing row ends the run with an EmptyResultSetException that quotes the
                    // SQL instead of returning a value, so the Single signals an error rather than
                    // emitting null.
                    if (_result == null) {
                        throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The same _statement, with its bound id, serves every run of call(). For that reason
            // release() is left out of call()'s finally and runs only when this callable is
            // finalized.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Nullable
    @Override
    public Object fetchRemoteAll(@NonNull final Continuation<? super Integer> $completion) {
        final String _sql = "SELECT COUNT(*) FROM dl";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Integer>() {
            @Override
            public Integer call() {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final Integer _result;
                    // COUNT(*) always returns exactly one row, so an empty table comes through the
                    // first branch as 0 and the else branch is only a fallback.
                    if (_cursor.moveToFirst()) {
                        final int _tmp;
                        _tmp = _cursor.getInt(0);
                        _result = _tmp;
                    } else {
                        _result = 0;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // One-shot query, so release() runs right after the cursor closes.
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Inserts the array and returns one row id per entity, in array order, and an entity skipped
     * by OR IGNORE gets -1 in its slot. For three entities where only the second clashes, the
     * result is [id1, -1, id3].
     */
    @Nullable
    @Override
    public Object checkEntities(@NonNull final DlEntity[] entities,
            @NonNull final Continuation<? super List<Long>> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<List<Long>>() {
            @Override
            @NonNull
            public List<Long> call() {
                // The explicit transaction makes the batch all or nothing, because an exception
                // from any insert skips setTransactionSuccessful and rolls back the inserts made
                // before it.
                database.beginTransaction();
                try {
                    final List<Long> _result = insertionAdapter.insertAndReturnIdsList(entities);
                    database.setTransactionSuccessful();
                    return _result;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    @Nullable
    @Override
    public Object deleteById(final long id, @NonNull final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() {
                // Follows the same acquire, bind and outer-finally release order as observeEntity,
                // so the shared statement goes back to the pool on every path, including a failed
                // beginTransaction.
                final SupportSQLiteStatement _stmt = markFinesLoadedStatement.acquire();
                _stmt.bindLong(1, id);
                try {
                    database.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    markFinesLoadedStatement.release(_stmt);
                }
            }
        }, $completion);
    }

    @NonNull
    @Override
    public Flowable<Integer> observeChanges() {
        // COUNT(_id) counts rows whose `_id` is not null. The writers here always bind a long into
        // `_id`, so for rows they write this equals the row count.
        final String _sql = "SELECT COUNT(_id) FROM dl";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The table array names what the Flowable watches, and a change to `dl` reruns call(). The
        // false passed before it runs each query outside a transaction.
        return RxRoom.createFlowable(database, false, new String[] {"dl"}, new Callable<Integer>() {
            @Override
            public Integer call() {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final Integer _result;
                    if (_cursor.moveToFirst()) {
                        final int _tmp;
                        _tmp = _cursor.getInt(0);
                        _result = _tmp;
                    } else {
                        _result = 0;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // As in observeStatus, _statement is reused across runs of call(), so release() waits
            // for finalize.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @NonNull
    @Override
    public Flowable<List<DlEntity>> observeAll() {
        final String _sql = "SELECT * FROM dl";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return RxRoom.createFlowable(database, false, new String[] {"dl"}, new Callable<List<DlEntity>>() {
            @Override
            @NonNull
            public List<DlEntity> call() {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
                    final int _cursorIndexOfProfileDocumentId = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_document_id");
                    final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
                    final int _cursorIndexOfIssueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "issue_date");
                    final int _cursorIndexOfExperienceStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "experience_start_date");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfSurname = CursorUtil.getColumnIndexOrThrow(_cursor, "surname");
                    final int _cursorIndexOfPatronymic = CursorUtil.getColumnIndexOrThrow(_cursor, "patronymic");
                    final int _cursorIndexOfIsFinesLoaded = CursorUtil.getColumnIndexOrThrow(_cursor, "is_fines_loaded");
                    final List<DlEntity> _result = new ArrayList<DlEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final DlEntity _item;
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final long _tmpProfileDocumentId;
                        _tmpProfileDocumentId = _cursor.getLong(_cursorIndexOfProfileDocumentId);
                        final String _tmpNumber;
                        _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
                        final String _tmpIssueDate;
                        _tmpIssueDate = _cursor.getString(_cursorIndexOfIssueDate);
                        final String _tmpExperienceStartDate;
                        _tmpExperienceStartDate = _cursor.getString(_cursorIndexOfExperienceStartDate);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        final String _tmpSurname;
                        _tmpSurname = _cursor.getString(_cursorIndexOfSurname);
                        final String _tmpPatronymic;
                        _tmpPatronymic = _cursor.getString(_cursorIndexOfPatronymic);
                        final boolean _tmpIsFinesLoaded;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsFinesLoaded);
                        _tmpIsFinesLoaded = _tmp != 0;
                        _item = new DlEntity(_tmpId,_tmpProfileDocumentId,_tmpNumber,_tmpIssueDate,_tmpExperienceStartDate,_tmpName,_tmpSurname,_tmpPatronymic,_tmpIsFinesLoaded);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @NonNull
    @Override
    public Flowable<DlEntity> observeEntityChanges(final long id) {
        final String _sql = "SELECT * FROM dl WHERE _id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        return RxRoom.createFlowable(database, false, new String[] {"dl"}, new Callable<DlEntity>() {
            @Override
            @Nullable
            public DlEntity call() {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
                    final int _cursorIndexOfProfileDocumentId = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_document_id");
                    final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
                    final int _cursorIndexOfIssueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "issue_date");
                    final int _cursorIndexOfExperienceStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "experience_start_date");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfSurname = CursorUtil.getColumnIndexOrThrow(_cursor, "surname");
                    final int _cursorIndexOfPatronymic = CursorUtil.getColumnIndexOrThrow(_cursor, "patronymic");
                    final int _cursorIndexOfIsFinesLoaded = CursorUtil.getColumnIndexOrThrow(_cursor, "is_fines_loaded");
                    final DlEntity _result;
                    // Only the first matching row is mapped, and any later rows with the same id
                    // are ignored.
                    if (_cursor.moveToFirst()) {
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final long _tmpProfileDocumentId;
                        _tmpProfileDocumentId = _cursor.getLong(_cursorIndexOfProfileDocumentId);
                        final String _tmpNumber;
                        _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
                        final String _tmpIssueDate;
                        _tmpIssueDate = _cursor.getString(_cursorIndexOfIssueDate);
                        final String _tmpExperienceStartDate;
                        _tmpExperienceStartDate = _cursor.getString(_cursorIndexOfExperienceStartDate);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        final String _tmpSurname;
                        _tmpSurname = _cursor.getString(_cursorIndexOfSurname);
                        final String _tmpPatronymic;
                        _tmpPatronymic = _cursor.getString(_cursorIndexOfPatronymic);
                        final boolean _tmpIsFinesLoaded;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsFinesLoaded);
                        _tmpIsFinesLoaded = _tmp != 0;
                        _result = new DlEntity(_tmpId,_tmpProfileDocumentId,_tmpNumber,_tmpIssueDate,_tmpExperienceStartDate,_tmpName,_tmpSurname,_tmpPatronymic,_tmpIsFinesLoaded);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @NonNull
    @Override
    public Flowable<List<Boolean>> observeErrors() {
        final String _sql = "SELECT is_fines_loaded FROM dl";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return RxRoom.createFlowable(database, false, new String[] {"dl"}, new Callable<List<Boolean>>() {
            @Override
            @NonNull
            public List<Boolean> call() {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final List<Boolean> _result = new ArrayList<Boolean>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Boolean _item;
                        final int _tmp;
                        // The query selects a single column, so index 0 is used directly and no
                        // name lookup is needed.
                        _tmp = _cursor.getInt(0);
                        _item = _tmp != 0;
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Rewrites every column of each entity's row, matched by `_id`, inside one transaction.
     * Entities with no matching row change nothing, and a constraint clash on any one of them
     * rolls back the whole array.
     */
    @Nullable
    @Override
    public Object saveEntities(@NonNull final DlEntity[] entities,
            @NonNull final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() {
                database.beginTransaction();
                try {
                    // handleMultiple runs the update once per entity on one acquired statement and
                    // returns the total of changed rows, which this method drops.
                    updateAdapter.handleMultiple(entities);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }
}
