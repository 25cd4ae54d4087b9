package app.log;

import C0.k_2;
import C0.s_2;
import C0.y_2;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings("unchecked")
public final class LogDaoImpl implements LogDao {
  private final s_2 database;

  private final k_2 insertAdapter;

  private final y_2 trimStatement;

  public LogDaoImpl(final s_2 database) {
    this.database = database;
    this.insertAdapter = new k_2(database) {
      @Override
      protected String e() {
        // an _id of 0 is stored as NULL so that SQLite assigns a new one
        return "INSERT OR REPLACE INTO `logs` (`timestamp`,`log`,`_id`) VALUES (?,?,nullif(?, 0))";
      }

      @Override
      protected void i(G0.k_2 stmt, Object value) {
        bind(stmt, (LogEntity) value);
      }

      protected void bind(G0.k_2 stmt, LogEntity value) {
        stmt.D0(1, value.getTimestamp());
        stmt.r0(2, value.getLog());
        // With INSERT OR REPLACE, a nonzero counter equal to an existing _id replaces that row
        // instead of adding one.
        stmt.D0(3, value.getCounter());
      }
    };
    this.trimStatement = new y_2(database) {
      @Override
      public String e() {
        // Keeps the limit rows with the highest _id. With 150 rows and limit 100, the 50 lowest
        // ids are deleted; limit 0 deletes every row.
        final String _query = "DELETE FROM logs WHERE _id NOT IN (SELECT _id FROM logs ORDER BY _id DESC LIMIT ?)";
        return _query;
      }
    };
  }

  @Override
  public Object insertLogs(final LogEntity[] logs, Continuation<? super Unit> continuation) {
    return androidx.room.a_2.c(database, true, new Callable<Unit>() {
        public Unit call() {
          database.e();
          try {
            // D() is reached only after every entity has been inserted; i() runs in finally either
            // way.
            insertAdapter.l(logs);
            database.D();
            return Unit.INSTANCE;
          } finally {
            database.i();
          }
        }
      }, continuation);
  }

  @Override
  public q6.b_2 insertLogsAsync(final LogEntity... logs) {
    return q6.b_2.q(new Callable<Void>() {
      @Override
      public Void call() {
        database.e();
        try {
          insertAdapter.l(logs);
          database.D();
          return null;
        } finally {
          database.i();
        }
      }
    });
  }

  @Override
  public q6.b_2 trimLogs(final int limit) {
    return q6.b_2.q(new Callable<Void>() {
      @Override
      public Void call() {
        // The statement is taken before the transaction and handed back in the outer finally, even
        // when execution throws.
        final G0.k_2 _stmt = trimStatement.b();
        int _argIndex = 1;
        _stmt.D0(_argIndex, limit);
        try {
          database.e();
          try {
            _stmt.E();
            database.D();
            return null;
          } finally {
            database.i();
          }
        } finally {
          trimStatement.h(_stmt);
        }
      }
    });
  }

  public static List emptyLogs() {
    return Collections.emptyList();
  }
}
