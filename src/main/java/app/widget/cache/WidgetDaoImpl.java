package app.widget.cache;

import C0.i_2;
import C0.k_2;
import C0.s_2;
import C0.v_2;
import C0.y_2;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings("unchecked")
public final class WidgetDaoImpl implements WidgetDao {
    private final s_2 __db;

    private final k_2 __insertionAdapterOfCacheEntry;

    private final y_2 __preparedStmtOfResetTimestamps;

    private final y_2 __preparedStmtOfDeleteAll;

    @SuppressWarnings("this-escape")
    public WidgetDaoImpl(final s_2 __db) {
        this.__db = __db;
        this.__insertionAdapterOfCacheEntry = new k_2(__db) {
            @Override
            protected String e() {
                // A row that conflicts on a unique or primary key is replaced instead of failing,
                // so inserting the same key twice leaves one row.
                return "INSERT OR REPLACE INTO `widgets` (`url`,`response`,`timestamp`) VALUES (?,?,?)";
            }

            @Override
            protected void i(final G0.k_2 statement, final Object entity) {
                bind(statement, (CacheEntry) entity);
            }

            protected void bind(final G0.k_2 statement,
                                final CacheEntry entity) {
                // Bind positions 1 to 3 follow the column order in the INSERT text above; change
                // both together.
                statement.r0(1, entity.getUrl());
                statement.r0(2, entity.getResponse());
                statement.D0(3, entity.getTimestamp());
            }
        };
        this.__preparedStmtOfResetTimestamps = new y_2(__db) {
            @Override
            public String e() {
                // With no WHERE clause, every row gets timestamp 0, while url and response are
                // kept.
                final String _query = "UPDATE widgets SET timestamp = 0";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAll = new y_2(__db) {
            @Override
            public String e() {
                // Removes every row; the table itself stays.
                final String _query = "DELETE FROM widgets";
                return _query;
            }
        };
    }

    @Override
    public q6.s_2 observeByUrl(final String url) {
        final String _sql = "SELECT * FROM widgets WHERE url = ?";
        final v_2 _statement = v_2.c(_sql, 1);
        int _argIndex = 1;
        // Argument positions start at 1, matching the single ? in _sql.
        _statement.r0(_argIndex, url);
        return androidx.room.g_2.c(new Callable<CacheEntry>() {
          @Override
          public CacheEntry call() {
            final Cursor cursor = E0.b_2.c(__db, _statement, false, null);
            try {
              final int _cursorIndexOfUrl = E0.a_2.e(cursor, "url");
              final int _cursorIndexOfResponse = E0.a_2.e(cursor, "response");
              final int _cursorIndexOfTimestamp = E0.a_2.e(cursor, "timestamp");
              final CacheEntry _result;
              // Only the first row is read; any further rows for the same url are ignored.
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
              // Unlike findByUrl, a missing row is not reported as null: call() throws i_2
              // carrying the query text.
              if (_result == null) {
                throw new i_2("Query returned empty result set: " + _statement.a());
              }
              return _result;
            } finally {
              cursor.close();
            }
          }

          // call() never runs g() on _statement, so repeated calls reuse the same bound url; g()
          // runs only when this Callable is finalized.
          @Override
          protected void finalize() {
            _statement.g();
          }
        });
    }

    @Override
    public Object deleteAll(final Continuation<? super Unit> $completion) {
        return androidx.room.a_2.c(__db, true, new Callable<Unit>() {
          @Override
          public Unit call() {
            // The statement is taken before e() and handed back through h() in the outer finally,
            // so it is returned even if e() or E() throws.
            final G0.k_2 _stmt = __preparedStmtOfDeleteAll.b();
            try {
              __db.e();
              try {
                _stmt.E();
                // D() is reached only when E() returns normally; i() in the finally runs either
                // way.
                __db.D();
                return Unit.INSTANCE;
              } finally {
                __db.i();
              }
            } finally {
              __preparedStmtOfDeleteAll.h(_stmt);
            }
          }
        }, $completion);
    }

    @Override
    public q6.b_2 insertCompletable(final CacheEntry entry) {
        return q6.b_2.q(new Callable<Void>() {
          @Override
          public Void call() {
            __db.e();
            try {
              // Same write as insert(), returned as q6.b_2 instead of suspending.
              __insertionAdapterOfCacheEntry.k(entry);
              __db.D();
              return null;
            } finally {
              __db.i();
            }
          }
        });
    }

    @Override
    public Object insert(final CacheEntry entity,
                         final Continuation<? super Unit> $completion) {
        return androidx.room.a_2.c(__db, true, new Callable<Unit>() {
          @Override
          public Unit call() {
            __db.e();
            try {
              __insertionAdapterOfCacheEntry.k(entity);
              __db.D();
              return Unit.INSTANCE;
            } finally {
              __db.i();
            }
          }
        }, $completion);
    }

    @Override
    public Object findByUrl(final String url,
                            final Continuation<? super CacheEntry> $completion) {
        final String _sql = "SELECT * FROM widgets WHERE url = ?";
        final v_2 _statement = v_2.c(_sql, 1);
        int _argIndex = 1;
        _statement.r0(_argIndex, url);
        final CancellationSignal _cancellationSignal = E0.b_2.a();
        return androidx.room.a_2.b(__db, false, _cancellationSignal, new Callable<CacheEntry>() {
          @Override
          public CacheEntry call() {
            final Cursor cursor = E0.b_2.c(__db, _statement, false, null);
            try {
              final int _cursorIndexOfUrl = E0.a_2.e(cursor, "url");
              final int _cursorIndexOfResponse = E0.a_2.e(cursor, "response");
              final int _cursorIndexOfTimestamp = E0.a_2.e(cursor, "timestamp");
              final CacheEntry _result;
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
              // No matching row yields null here rather than an exception.
              return _result;
            } finally {
              cursor.close();
              // g() runs after the single query, so this statement serves one call only.
              _statement.g();
            }
          }
        }, $completion);
    }

    @Override
    public Object resetTimestamps(final Continuation<? super Unit> $completion) {
        return androidx.room.a_2.c(__db, true, new Callable<Unit>() {
          @Override
          public Unit call() {
            // Same order as deleteAll: the statement is taken first and returned in the outer
            // finally.
            final G0.k_2 _stmt = __preparedStmtOfResetTimestamps.b();
            try {
              __db.e();
              try {
                _stmt.E();
                __db.D();
                return Unit.INSTANCE;
              } finally {
                __db.i();
              }
            } finally {
              __preparedStmtOfResetTimestamps.h(_stmt);
            }
          }
        }, $completion);
    }

    /**
     * Always the shared immutable empty list; callers cannot add to it.
     */
    public static List<Class<?>> emptyWidgets() {
        return Collections.emptyList();
    }
}
