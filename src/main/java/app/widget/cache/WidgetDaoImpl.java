/*
 * Reads and writes cached widget responses in a Room table named widgets, with url, response and
 * timestamp columns. Writes go through an INSERT OR REPLACE adapter or through shared UPDATE and
 * DELETE statements, each inside a transaction, while reads select by url and map the first row to
 * a CacheEntry. Suspend methods run their Callables through CoroutinesRoom.execute with the
 * Continuation; observeByUrl returns an RxJava Single and insertCompletable a Completable, and
 * both do their work on subscription. The statements compiled in the constructor are shared: each
 * call acquires one and releases it when done.
 */
package app.widget.cache;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings("unchecked")
public final class WidgetDaoImpl implements WidgetDao {
    /**
     * Every query, statement and transaction here runs against this database, and the three
     * statement fields below are bound to it in the constructor.
     */
    private final RoomDatabase __db;

    /**
     * Compiles the INSERT OR REPLACE once and binds one CacheEntry per insert; both insert and
     * insertCompletable use it.
     */
    private final EntityInsertionAdapter __insertionAdapterOfCacheEntry;

    private final SharedSQLiteStatement __preparedStmtOfResetTimestamps;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    @SuppressWarnings("this-escape")
    public WidgetDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        // Bind indexes are 1-based and follow the column order in createQuery, with url at 1,
        // response at 2 and timestamp at 3; reordering either side would store values in the wrong
        // columns.
        this.__insertionAdapterOfCacheEntry = new EntityInsertionAdapter(__db) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `widgets` (`url`,`response`,`timestamp`) VALUES (?,?,?)";
            }

            @Override
            protected void bind(final SupportSQLiteStatement statement, final Object entity) {
                // Room passes the entity as an Object, so this casts it and routes to the typed
                // overload below.
                bind(statement, (CacheEntry) entity);
            }

            protected void bind(final SupportSQLiteStatement statement,
                                final CacheEntry entity) {
                statement.bindString(1, entity.getUrl());
                statement.bindString(2, entity.getResponse());
                statement.bindLong(3, entity.getTimestamp());
            }
        };
        // Sets timestamp to 0 on every row, since there is no WHERE clause, and leaves url and
        // response unchanged.
        this.__preparedStmtOfResetTimestamps = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE widgets SET timestamp = 0";
                return _query;
            }
        };
        // Removes all rows and leaves the table itself in place.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM widgets";
                return _query;
            }
        };
    }

    @Override
    public io.reactivex.Single observeByUrl(final String url) {
        final String _sql = "SELECT * FROM widgets WHERE url = ?";
        // The 1 is the number of arguments for the pooled query object; the url is bound here
        // once, before the Single exists.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindString(_argIndex, url);
        return androidx.room.RxRoom.createSingle(new Callable<CacheEntry>() {
          @Override
          public CacheEntry call() {
            // false and null mean that the cursor is not copied into memory and that no
            // cancellation signal is attached.
            final Cursor cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
            try {
              // Indexes are looked up by column name, so SELECT * works with any column order, and
              // a missing column throws instead of reading a wrong index.
              final int _cursorIndexOfUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "url");
              final int _cursorIndexOfResponse = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "response");
              final int _cursorIndexOfTimestamp = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
              final CacheEntry _result;
              // Only the first row is read; if several rows match the url, the rest are ignored.
              if (cursor.moveToFirst()) {
                final String _tmpUrl;
                _tmpUrl = cursor.getString(_cursorIndexOfUrl);
                final String _tmpResponse;
                _tmpResponse = cursor.getString(_cursorIndexOfResponse);
                final long _tmpTimestamp;
                _tmpTimestamp = cursor.getLong(_cursorIndexOfTimestamp);
                _result = new CacheEntry(_tmpUrl,_tmpResponse,_tmpTimestamp);
              } else {
                _result = null;
              }
              // Unlike findByUrl, a missing row is not reported as null: call() throws EmptyResultSetException
              // carrying the query text.
              if (_result == null) {
                throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
              }
              return _result;
            } finally {
              // The cursor is closed even when the empty-result exception is thrown.
              cursor.close();
            }
          }

          // call() never runs release() on _statement, so repeated calls reuse the same bound url;
          // release() runs only when this Callable is finalized.
          @Override
          protected void finalize() {
            _statement.release();
          }
        });
    }

    @Override
    public Object deleteAll(final Continuation<? super Unit> $completion) {
        // The true flag is CoroutinesRoom's inTransaction argument; the three write methods passed
        // to CoroutinesRoom pass true, while findByUrl passes false.
        return androidx.room.CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
          @Override
          public Unit call() {
            // The statement is taken before beginTransaction() and handed back through release() in
            // the outer finally, so it is returned even if beginTransaction() or
            // executeUpdateDelete() throws.
            final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
            try {
              __db.beginTransaction();
              try {
                _stmt.executeUpdateDelete();
                // setTransactionSuccessful() is reached only when executeUpdateDelete() returns
                // normally; endTransaction() in the finally runs either way.
                __db.setTransactionSuccessful();
                return Unit.INSTANCE;
              } finally {
                __db.endTransaction();
              }
            } finally {
              __preparedStmtOfDeleteAll.release(_stmt);
            }
          }
        }, $completion);
    }

    @Override
    public io.reactivex.Completable insertCompletable(final CacheEntry entry) {
        // Completable.fromCallable completes when call() returns and signals an error if it
        // throws; nothing runs until something subscribes.
        return io.reactivex.Completable.fromCallable(new Callable<Void>() {
          @Override
          public Void call() {
            // This path does not go through CoroutinesRoom, so the transaction runs on the thread
            // that subscribes.
            __db.beginTransaction();
            try {
              // Same write as insert(), returned as io.reactivex.Completable instead of suspending.
              __insertionAdapterOfCacheEntry.insert(entry);
              // If insert throws, this line is skipped and endTransaction rolls the write back;
              // otherwise endTransaction commits it.
              __db.setTransactionSuccessful();
              return null;
            } finally {
              __db.endTransaction();
            }
          }
        });
    }

    @Override
    public Object insert(final CacheEntry entity,
                         final Continuation<? super Unit> $completion) {
        return androidx.room.CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
          @Override
          public Unit call() {
            // Uses the same transaction pattern as insertCompletable, but CoroutinesRoom runs the
            // Callable and resumes $completion with Unit.
            __db.beginTransaction();
            try {
              __insertionAdapterOfCacheEntry.insert(entity);
              __db.setTransactionSuccessful();
              return Unit.INSTANCE;
            } finally {
              __db.endTransaction();
            }
          }
        }, $completion);
    }

    @Override
    public Object findByUrl(final String url,
                            final Continuation<? super CacheEntry> $completion) {
        final String _sql = "SELECT * FROM widgets WHERE url = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindString(_argIndex, url);
        // The signal lets CoroutinesRoom cancel the running query when the calling coroutine is
        // cancelled.
        final CancellationSignal _cancellationSignal = androidx.room.util.DBUtil.createCancellationSignal();
        return androidx.room.CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<CacheEntry>() {
          @Override
          public CacheEntry call() {
            final Cursor cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
            try {
              final int _cursorIndexOfUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "url");
              final int _cursorIndexOfResponse = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "response");
              final int _cursorIndexOfTimestamp = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
              final CacheEntry _result;
              // With no matching row, the suspend caller receives a null CacheEntry rather than an
              // exception, unlike observeByUrl.
              if (cursor.moveToFirst()) {
                final String _tmpUrl;
                _tmpUrl = cursor.getString(_cursorIndexOfUrl);
                final String _tmpResponse;
                _tmpResponse = cursor.getString(_cursorIndexOfResponse);
                final long _tmpTimestamp;
                _tmpTimestamp = cursor.getLong(_cursorIndexOfTimestamp);
                _result = new CacheEntry(_tmpUrl,_tmpResponse,_tmpTimestamp);
              } else {
                _result = null;
              }
              return _result;
            } finally {
              cursor.close();
              // release() runs after the single query, so this statement serves one call only.
              _statement.release();
            }
          }
        }, $completion);
    }

    @Override
    public Object resetTimestamps(final Continuation<? super Unit> $completion) {
        return androidx.room.CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
          @Override
          public Unit call() {
            // The statement is acquired outside the transaction and released in the outer finally,
            // in the same order deleteAll uses.
            final SupportSQLiteStatement _stmt = __preparedStmtOfResetTimestamps.acquire();
            try {
              __db.beginTransaction();
              try {
                // The count of changed rows is discarded, so resetting an empty table still
                // completes normally.
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
                return Unit.INSTANCE;
              } finally {
                __db.endTransaction();
              }
            } finally {
              __preparedStmtOfResetTimestamps.release(_stmt);
            }
          }
        }, $completion);
    }

    /**
     * The list is empty because every column is bound and read as a String or a long, with no type
     * converter involved.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
