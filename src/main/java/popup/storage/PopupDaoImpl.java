/*
 * Room data access for the popups_screen table. The constructor prepares an upsert adapter, an
 * update-by-id adapter and a shared delete-by-screen statement. Each DAO method runs its work
 * through CoroutinesRoom.execute, so the caller's coroutine is suspended until that work finishes.
 * Writes run inside an explicit transaction that commits only if setTransactionSuccessful is
 * reached, and the read maps each cursor row back to a PopupEntity. The screen column is stored as
 * text produced by the shared ScreenConverter, and the same converter turns it back into a Screen
 * on read.
 */
package popup.storage;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import ru.syredex.android.common.utils.Screen;

public final class PopupDaoImpl implements PopupDao {
    private final RoomDatabase database;

    private final EntityInsertionAdapter insertionAdapter;

    private final EntityDeletionOrUpdateAdapter updateAdapter;

    /**
     * Created once and reused. The acquire and release calls in deletePopupsByScreen hand out the
     * statement and must be paired so it can be used again.
     */
    private final SharedSQLiteStatement deleteStatement;

    /**
     * Shared by both write adapters and the read, so a screen round-trips through the same
     * mapping.
     */
    private final PopupEntity.ScreenConverter converter = new PopupEntity.ScreenConverter();

    public PopupDaoImpl(RoomDatabase database) {
        this.database = database;

        // INSERT OR REPLACE: a row that breaks a uniqueness constraint is deleted and the new one
        // is inserted, instead of the insert failing.
        this.insertionAdapter = new EntityInsertionAdapter<PopupEntity>(database) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `popups_screen` (`_id`,`screen`,`content`,`is_shown`,`event_on_show`,`event_on_close`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, PopupEntity value) {
                // Placeholders are 1-based and follow the column order in the query. The id,
                // screen and content values are passed to bindString without a null check, and
                // bindString rejects null, so these getters must return non-null values.
                statement.bindString(1, value.getId());
                statement.bindString(2, converter.fromScreen(value.getScreen()));
                statement.bindString(3, value.getContent());
                // Booleans are stored as 1 or 0, which matches the != 0 test in getPopupsByScreen.
                statement.bindLong(4, value.isShown() ? 1 : 0);
                // The two event columns are nullable, so null is bound explicitly rather than
                // passed to bindString.
                if (value.getEventOnShow() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getEventOnShow());
                }
                if (value.getEventOnClose() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getEventOnClose());
                }
            }
        };

        this.updateAdapter = new EntityDeletionOrUpdateAdapter<PopupEntity>(database) {
            @Override
            protected String createQuery() {
                // UPDATE OR ABORT matches rows by _id. A constraint violation aborts the
                // statement, and an entity with no matching row changes nothing.
                return "UPDATE OR ABORT `popups_screen` SET `_id` = ?,`screen` = ?,`content` = ?,`is_shown` = ?,`event_on_show` = ?,`event_on_close` = ? WHERE `_id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, PopupEntity value) {
                statement.bindString(1, value.getId());
                statement.bindString(2, converter.fromScreen(value.getScreen()));
                statement.bindString(3, value.getContent());
                statement.bindLong(4, value.isShown() ? 1 : 0);
                if (value.getEventOnShow() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getEventOnShow());
                }
                if (value.getEventOnClose() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getEventOnClose());
                }
                // Parameter 7 is the WHERE key; binding the same id again means an update never
                // changes the id itself.
                statement.bindString(7, value.getId());
            }
        };

        this.deleteStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM popups_screen WHERE screen = ?";
            }
        };
    }

    @Override
    public Object insertPopups(final List<PopupEntity> popups, Continuation<? super Unit> $completion) {
        // true marks the work as transactional, so CoroutinesRoom runs it on Room's transaction
        // dispatcher instead of the calling thread.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // All rows go in as one transaction. If any insert throws,
                // setTransactionSuccessful is skipped and endTransaction rolls back the whole
                // list.
                database.beginTransaction();
                try {
                    insertionAdapter.insert(popups);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object updatePopups(final List<PopupEntity> popups, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                database.beginTransaction();
                try {
                    // handleMultiple runs the update once per entity, and the transaction commits
                    // all of those rows or none.
                    updateAdapter.handleMultiple(popups);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object deletePopupsByScreen(final String screen, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The shared statement is acquired and bound before the transaction starts. The
                // outer finally releases it even if the delete throws.
                final SupportSQLiteStatement statement = deleteStatement.acquire();
                statement.bindString(1, screen);
                try {
                    database.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    deleteStatement.release(statement);
                }
            }
        }, $completion);
    }

    @Override
    public Object getPopupsByScreen(String screen, Continuation<? super List<PopupEntity>> completion) {
        // The query and its binding are prepared on the calling thread; only the cursor work
        // inside call runs on Room's query dispatcher, with no transaction.
        final String _sql = "SELECT * FROM popups_screen WHERE screen = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindString(1, screen);
        // Lets a cancelled coroutine cancel the running query.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<PopupEntity>>() {
            @Override
            public List<PopupEntity> call() {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Column indexes are looked up by name once, before the loop; a missing column
                    // throws instead of reading the wrong one.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
                    final int _cursorIndexOfScreen = CursorUtil.getColumnIndexOrThrow(_cursor, "screen");
                    final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
                    final int _cursorIndexOfIsShown = CursorUtil.getColumnIndexOrThrow(_cursor, "is_shown");
                    final int _cursorIndexOfEventOnShow = CursorUtil.getColumnIndexOrThrow(_cursor, "event_on_show");
                    final int _cursorIndexOfEventOnClose = CursorUtil.getColumnIndexOrThrow(_cursor, "event_on_close");
                    // Sized to the row count. An empty result gives an empty list, not null.
                    final List<PopupEntity> _result = new ArrayList<PopupEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final String _tmpId = _cursor.getString(_cursorIndexOfId);
                        final String _tmpScreenRaw = _cursor.getString(_cursorIndexOfScreen);
                        final Screen _tmpScreen = converter.toScreen(_tmpScreenRaw);
                        final String _tmpContent = _cursor.getString(_cursorIndexOfContent);
                        final boolean _tmpIsShown = _cursor.getInt(_cursorIndexOfIsShown) != 0;
                        final String _tmpEventOnShow;
                        // Checked with isNull so that a NULL event column becomes a null field,
                        // mirroring the bindNull calls in the adapters.
                        if (_cursor.isNull(_cursorIndexOfEventOnShow)) {
                            _tmpEventOnShow = null;
                        } else {
                            _tmpEventOnShow = _cursor.getString(_cursorIndexOfEventOnShow);
                        }
                        final String _tmpEventOnClose;
                        if (_cursor.isNull(_cursorIndexOfEventOnClose)) {
                            _tmpEventOnClose = null;
                        } else {
                            _tmpEventOnClose = _cursor.getString(_cursorIndexOfEventOnClose);
                        }
                        _result.add(new PopupEntity(_tmpId, _tmpScreen, _tmpContent, _tmpIsShown, _tmpEventOnShow, _tmpEventOnClose));
                    }
                    return _result;
                } finally {
                    // The cursor and the pooled query are released even if mapping a row throws.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, completion);
    }

    /**
     * Returns an empty list, because this class creates ScreenConverter itself rather than having
     * it supplied.
     */
    public static List<Object> getRequiredConverters() {
        return Collections.emptyList();
    }
}
