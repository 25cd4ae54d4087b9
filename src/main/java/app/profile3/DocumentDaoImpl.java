/*
 * Maps the `document` table, with columns `_id` and `profile_id`, to ProfileDocumentEntity
 * objects. The constructor builds one insert adapter and one update adapter over the shared
 * RoomDatabase. Each write method runs its batch as a single transaction on a coroutine through
 * CoroutinesRoom.execute. The read binds a profile id to a pooled query and builds entities row by
 * row from the cursor.
 */
package app.profile3;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class DocumentDaoImpl extends DocumentDao {

    private final RoomDatabase __db;

    private final EntityInsertionAdapter __insertionAdapter;

    private final EntityDeletionOrUpdateAdapter __updateAdapter;

    public DocumentDaoImpl(final RoomDatabase __db) {
        this.__db = __db;


    __insertionAdapter = new EntityInsertionAdapter<ProfileDocumentEntity>(__db) {
            @Override
            protected String createQuery() {
                // OR IGNORE skips rows that break a constraint instead of throwing, so a batch
                // with an already stored `_id` still completes for the other rows.
                return "INSERT OR IGNORE INTO `document` (`_id`,`profile_id`) VALUES (?,?)";

            }

            @Override
            protected void bind(final SupportSQLiteStatement stmt, final ProfileDocumentEntity
                    value) {
                bindInsertValues(stmt, value);
            }

            protected void bindInsertValues(final SupportSQLiteStatement stmt, final ProfileDocumentEntity value) {
                // Bind positions follow the column list above: 1 is `_id`, 2 is `profile_id`.
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getProfileId());
            }
        };
        this.__updateAdapter = new EntityDeletionOrUpdateAdapter<ProfileDocumentEntity>(__db) {
            @Override
            protected String createQuery() {
                // OR ABORT makes a constraint conflict throw; the transaction then ends without
                // setTransactionSuccessful and the whole batch rolls back.
                return "UPDATE OR ABORT `document` SET `_id` = ?,`profile_id` = ? WHERE `_id` = ?";
            }

            @Override
            protected void bind(final SupportSQLiteStatement stmt, final ProfileDocumentEntity
                    value) {
                bindUpdateValues(stmt, value);
            }

            protected void bindUpdateValues(final SupportSQLiteStatement stmt, final ProfileDocumentEntity value) {
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getProfileId());
                // The WHERE key is the same id bound to SET, so `_id` never changes and only
                // `profile_id` is rewritten; an entity with no matching row changes nothing.
                stmt.bindLong(3, value.getId());
            }
        };
    }

    /**
     * Both columns are plain longs, so no type converters are required.
     */
    public static List getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object insertEntries(final ProfileDocumentEntity[] arg, Continuation continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
            public List<Long> call() throws Exception {
                // The explicit transaction wraps every insert in the array, so an exception on any
                // entity rolls back all of them.
                __db.beginTransaction();
                try {
                    // Returns one row id per input entity, in array order.
                    List<Long> _result = __insertionAdapter.insertAndReturnIdsList(arg);
                    __db.setTransactionSuccessful();
                    return _result;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object fetchProfile(final long arg, Continuation continuation) {
        // The statement comes from Room's shared pool with one argument slot; it must be released,
        // which the finally block below does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM document WHERE profile_id = ?", 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, arg);
        // Lets cancelling the calling coroutine cancel the query while it is running.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // false: this single SELECT runs outside a transaction.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ProfileDocumentEntity>>() {
            public List<ProfileDocumentEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column indexes are looked up once by name before the loop; a missing column
                    // throws instead of reading the wrong data.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
                    final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_id");
                    // Sized to the row count; when no document has this profile id the result is
                    // an empty list, not null.
                    final List<ProfileDocumentEntity> _result = new ArrayList<ProfileDocumentEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final ProfileDocumentEntity _item;
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final long _tmpProfileId;
                        _tmpProfileId = _cursor.getLong(_cursorIndexOfProfileId);
                        _item = new ProfileDocumentEntity(_tmpId,_tmpProfileId);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Runs even if mapping throws, so the cursor is closed and the statement goes
                    // back to the pool.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object updateEntries(final ProfileDocumentEntity[] arg, Continuation continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // Updates each entity by its id inside one transaction; the count of changed
                    // rows is discarded and the caller gets Unit.
                    __updateAdapter.handleMultiple(arg);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }
}
