/*
 * Room data access for one user row, run through CoroutinesRoom so each operation suspends the
 * calling coroutine. The constructor prepares one insertion adapter and two reusable update
 * statements bound to the shared database. Reads and updates address only the row whose _id is 1,
 * while insert writes _id from the entity's status, so an inserted user is readable here only when
 * its status is 1. Writes run inside a transaction that commits only if the statement completes
 * without throwing.
 */
package app.user.data;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class UserDaoImpl implements UserDao {

    private final RoomDatabase database;
    /**
     * Writes whole UserEntity rows with INSERT OR REPLACE, so a row that conflicts on a unique key
     * is replaced instead of failing.
     */
    private final EntityInsertionAdapter insertAdapter;
    /**
     * Shared statements are compiled once and reused; each use must acquire the statement and then
     * release it in a finally block.
     */
    private final SharedSQLiteStatement emailUpdateStatement;
    private final SharedSQLiteStatement msisdnUpdateStatement;

    public UserDaoImpl(RoomDatabase database) {
        this.database = database;

        insertAdapter = new EntityInsertionAdapter(database) {
            @Override
            protected String createQuery() {
                // Placeholders 1 to 5 follow this column order, and bind must use the same
                // indexes.
                return "INSERT OR REPLACE INTO `user` (`user_id`,`salt`,`msisdn`,`email`,`_id`) VALUES (?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement supportSQLiteStatement, Object o) {
                bind(supportSQLiteStatement, (UserEntity) o);
            }

            protected void bind(SupportSQLiteStatement stmt, UserEntity value) {
                // userId and status are bound with bindLong without a null check, while each
                // string field gets bindNull when it is null.
                stmt.bindLong(1, value.getUserId());

                if (value.getSalt() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getSalt());
                }

                if (value.getMsisdn() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getMsisdn());
                }

                if (value.getEmail() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getEmail());
                }

                // status fills the _id column; for example, status 1 gives _id 1, the only row
                // that getUser and the update statements touch.
                stmt.bindLong(5, value.getStatus());
            }
        };

        emailUpdateStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE user SET email = ? WHERE _id = 1";
            }
        };

        msisdnUpdateStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE user SET msisdn = ? WHERE _id = 1";
            }
        };
    }

    /**
     * None of this DAO's queries needs a type converter, so the list is empty.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object getUser(Continuation continuation) {
        // The query takes no parameters, hence acquire with 0 arguments; the pooled query object
        // is released in the finally block.
        final String _sql = "SELECT * FROM user WHERE _id = 1";
        final RoomSQLiteQuery _rqst = RoomSQLiteQuery.acquire(_sql, 0);
        CancellationSignal _signal = DBUtil.createCancellationSignal();
        // false means no transaction is opened for the read; the cancellation signal lets the
        // query be cancelled along with the coroutine.
        return CoroutinesRoom.execute(database, false, _signal, new Callable<UserEntity>() {
            @Override
            public UserEntity call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _rqst, false, null);

                try {
                    // getColumnIndexOrThrow throws IllegalArgumentException if a column is
                    // missing, so a schema mismatch fails the read rather than returning partial
                    // data.
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
                    final int _cursorIndexOfSalt = CursorUtil.getColumnIndexOrThrow(_cursor, "salt");
                    final int _cursorIndexOfMsisdn = CursorUtil.getColumnIndexOrThrow(_cursor, "msisdn");
                    final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");

                    final UserEntity _result;
                    // With no row whose _id is 1, moveToFirst is false and the result is null.
                    if (_cursor.moveToFirst()) {
                        final int _tmpUserId;
                        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);

                        final String _tmpSalt;
                        if (_cursor.isNull(_cursorIndexOfSalt)) {
                            _tmpSalt = null;
                        } else {
                            _tmpSalt = _cursor.getString(_cursorIndexOfSalt);
                        }

                        final String _tmpMsisdn;
                        if (_cursor.isNull(_cursorIndexOfMsisdn)) {
                            _tmpMsisdn = null;
                        } else {
                            _tmpMsisdn = _cursor.getString(_cursorIndexOfMsisdn);
                        }

                        final String _tmpEmail;
                        if (_cursor.isNull(_cursorIndexOfEmail)) {
                            _tmpEmail = null;
                        } else {
                            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                        }

                        // The constructor does not take _id; that value is applied afterwards
                        // through setStatus.
                        _result = new UserEntity(_tmpUserId, _tmpSalt, _tmpMsisdn, _tmpEmail);
                        final int _tmpId;

                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _result.setStatus(_tmpId);

                    } else {
                        _result = null;
                    }

                    return _result;

                } finally {
                    // The cursor is closed and the query released even when reading throws.
                    _cursor.close();
                    _rqst.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object updateMsisdn(String msisdn, Continuation continuation) {
        // true runs the callable on Room's transaction dispatcher. The affected-row count from
        // executeUpdateDelete is ignored, so with no row at _id 1 the update changes nothing and
        // still returns Unit.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                final SupportSQLiteStatement _stmt = msisdnUpdateStatement.acquire();
                _stmt.bindString(1, msisdn);

                try {
                    database.beginTransaction();

                    try {
                        _stmt.executeUpdateDelete();
                        // setTransactionSuccessful must come before endTransaction for the change
                        // to commit; an exception skips it, and endTransaction then rolls back.
                        database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    // Releasing in the outer finally returns the statement for reuse even if the
                    // transaction fails.
                    msisdnUpdateStatement.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object updateEmail(String email, Continuation continuation) {
        // Same steps as updateMsisdn, against the email statement.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                final SupportSQLiteStatement _stmt = emailUpdateStatement.acquire();
                _stmt.bindString(1, email);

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
                    emailUpdateStatement.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object insertUser(UserEntity user, Continuation continuation) {
        // The raw Callable still returns Unit.INSTANCE; insertion and commit follow the same
        // transaction pattern as the updates.
        return CoroutinesRoom.execute(database, true, new Callable() {
            public Unit call() {
                database.beginTransaction();

                try {
                    insertAdapter.insert(user);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

}
