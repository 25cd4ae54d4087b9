/*
 * Room-style data access for the logs table, built from one database handle. A shared insertion
 * adapter binds each LogEntity into an insert-or-replace statement and serves both insert paths:
 * one runs through Room's coroutine executor and one is deferred in an Rx Completable. Trimming
 * reuses a pooled delete statement that keeps only the newest rows by _id. Each write opens its
 * own transaction and commits only if the statement finishes without throwing.
 */
package app.log;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings("unchecked")
public final class LogDaoImpl implements LogDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter insertAdapter;

  private final SharedSQLiteStatement trimStatement;

  public LogDaoImpl(final RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter(database) {
      @Override
      protected String createQuery() {
        // an _id of 0 is stored as NULL so that SQLite assigns a new one
        return "INSERT OR REPLACE INTO `logs` (`timestamp`,`log`,`_id`) VALUES (?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Object value) {
        bind(stmt, (LogEntity) value);
      }

      // Binding order must match the column list in the query: timestamp, log, then counter as
      // _id.
      protected void bind(SupportSQLiteStatement stmt, LogEntity value) {
        stmt.bindLong(1, value.getTimestamp());
        stmt.bindString(2, value.getLog());
        stmt.bindLong(3, value.getCounter());
      }
    };
    this.trimStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // With limit 3 and ids 1 to 5, the subquery yields 5, 4 and 3, so rows 1 and 2 are
        // deleted; a limit of 0 deletes every row.
        final String _query = "DELETE FROM logs WHERE _id NOT IN (SELECT _id FROM logs ORDER BY _id DESC LIMIT ?)";
        return _query;
      }
    };
  }

  @Override
  public Object insertLogs(final LogEntity[] logs, Continuation<? super Unit> continuation) {
    // The true flag makes Room run the callable on its transaction executor, and the caller
    // suspends until the callable returns.
    return androidx.room.CoroutinesRoom.execute(database, true, new Callable<Unit>() {
        public Unit call() {
          database.beginTransaction();
          try {
            // setTransactionSuccessful() is reached only after every entity has been inserted;
            // endTransaction() runs in finally either way.
            insertAdapter.insert(logs);
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            database.endTransaction();
          }
        }
      }, continuation);
  }

  @Override
  public io.reactivex.Completable insertLogsAsync(final LogEntity... logs) {
    // fromCallable defers the work, so nothing is written until the Completable is subscribed.
    return io.reactivex.Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() {
        database.beginTransaction();
        try {
          insertAdapter.insert(logs);
          database.setTransactionSuccessful();
          return null;
        } finally {
          database.endTransaction();
        }
      }
    });
  }

  @Override
  public io.reactivex.Completable trimLogs(final int limit) {
    return io.reactivex.Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() {
        // The statement is borrowed from the shared pool and handed back in the outer finally,
        // even if the delete throws.
        final SupportSQLiteStatement _stmt = trimStatement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, limit);
        try {
          database.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return null;
          } finally {
            database.endTransaction();
          }
        } finally {
          trimStatement.release(_stmt);
        }
      }
    });
  }

  public static List getRequiredConverters() {
    return Collections.emptyList();
  }
}
