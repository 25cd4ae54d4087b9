/*
 * Implements the hash DAO over a Room database. Each query takes a pooled statement and runs it
 * through CoroutinesRoom.execute, so the caller suspends instead of blocking. Every read maps
 * cursor rows to HashEntity objects with the same column-by-column code. Inserts go through one
 * EntityInsertionAdapter built in the constructor; its SQL replaces a row on conflict, and its
 * bind order must match the column list in that SQL. The single-row lookups return the first match
 * or null, and getAll returns every row.
 */
package app.hash;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class HashDao_Impl implements HashDao {
  /**
   * Database that every query and the insert run against; it also supplies the begin and end
   * transaction calls used by insertAll.
   */
  private final RoomDatabase __db;

  /**
   * Created once and reused for every insert; it compiles the INSERT from createQuery and fills it
   * through bind for each entity.
   */
  private final EntityInsertionAdapter<HashEntity> __insertionAdapterOfHashEntity;

  /**
   * Builds the insertion adapter against the same database, so insert statements are compiled from
   * it.
   */
  public HashDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHashEntity = new EntityInsertionAdapter<HashEntity>(__db) {
      @Override
      protected String createQuery() {
        // Placeholders 1 to 6 follow the column list in order. OR REPLACE means a row that
        // collides with an existing key overwrites that row instead of failing the insert.
        return "INSERT OR REPLACE INTO `hash` (`transport_id`,`dl_id`,`inn_id`,`type`,`version`,`_id`) VALUES (?,?,?,?,?,nullif(?, 0))";
      }

      // Called once per entity by the adapter. Each bind index must line up with the placeholder
      // position in createQuery, or values land in the wrong column.
      @Override
      protected void bind(SupportSQLiteStatement stmt, HashEntity value) {
        // Passing a null Long to bindLong would throw when it unboxes, so each nullable id gets an
        // explicit bindNull. For example, a transport id of null stores SQL NULL, while 7 stores
        // 7.
        if (value.getTransportId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getTransportId());
        }
        if (value.getDlId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getDlId());
        }
        if (value.getInnId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getInnId());
        }
        stmt.bindString(4, value.getType());
        // Version is the one nullable text column: null stores SQL NULL, and any other value
        // stores the string as given.
        if (value.getVersion() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getVersion());
        }
        // A local id of 0 is stored as NULL so that SQLite assigns a new row id
        stmt.bindLong(6, value.getLocalId());
      }
    };
  }

  // This DAO needs no type converters
  public static List getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Looks up a hash row by its dl_id. If several rows share the value, only the first one the
   * cursor returns is mapped; no match gives null.
   */
  @Override
  public Object findByDlId(final long dl_id, final Continuation<? super HashEntity> continuation) {
    final String _sql = "SELECT * FROM hash WHERE dl_id = ?";
    // Takes a statement with one argument slot from Room's pool. It must be released after use,
    // which the finally block below does even when mapping throws.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // SQLite argument indexes start at 1, matching the single ? in the query.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, dl_id);
    // Lets cancellation of the coroutine abort the running query.
    final CancellationSignal _cancellationSignal = androidx.room.util.DBUtil.createCancellationSignal();
    // false means no transaction is opened for this read. The Callable does the database work, and
    // its return value resumes the continuation.
    return androidx.room.CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<HashEntity>() {
      @Override
      public HashEntity call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are resolved by name once, before any row is read. A missing column
          // throws instead of reading the wrong field.
          final int _cursorIndexOfTransportId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "transport_id");
          final int _cursorIndexOfDlId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "dl_id");
          final int _cursorIndexOfInnId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "inn_id");
          final int _cursorIndexOfType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfVersion = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfLocalId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final HashEntity _result;
          if(_cursor.moveToFirst()) {
            final Long _tmpTransportId;
            // getLong returns 0 for NULL, so isNull is checked first to keep a missing id apart
            // from a real 0. A row with transport_id NULL and dl_id 5 yields HashEntity(null, 5,
            // ...).
            if (_cursor.isNull(_cursorIndexOfTransportId)) {
              _tmpTransportId = null;
            } else {
              _tmpTransportId = _cursor.getLong(_cursorIndexOfTransportId);
            }
            final Long _tmpDlId;
            if (_cursor.isNull(_cursorIndexOfDlId)) {
              _tmpDlId = null;
            } else {
              _tmpDlId = _cursor.getLong(_cursorIndexOfDlId);
            }
            final Long _tmpInnId;
            if (_cursor.isNull(_cursorIndexOfInnId)) {
              _tmpInnId = null;
            } else {
              _tmpInnId = _cursor.getLong(_cursorIndexOfInnId);
            }
            final String _tmpType;
            // Type is read without an isNull check, matching the insert side, which binds it with
            // no null branch.
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final String _tmpVersion;
            if (_cursor.isNull(_cursorIndexOfVersion)) {
              _tmpVersion = null;
            } else {
              _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
            }
            _result = new HashEntity(_tmpTransportId,_tmpDlId,_tmpInnId,_tmpType,_tmpVersion);
            // The local id is not a constructor argument, so it is set afterwards. _id is read
            // with plain getLong and no null check.
            _result.setLocalId(_cursor.getLong(_cursorIndexOfLocalId));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and the statement released back to the pool on every path, so
          // neither leaks when a column lookup throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertAll(final HashEntity[] hash, final Continuation<? super Unit> continuation) {
    // true marks this call as a write done in a transaction. Unlike the reads, no cancellation
    // signal is passed here.
    return androidx.room.CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // __db.setTransactionSuccessful() is reached only if every entity was bound without throwing; __db.endTransaction() runs on
        // every path, including failure.
        __db.beginTransaction();
        try {
          // Inserts each entity of the array in order with the shared statement. An empty array
          // inserts nothing, and the transaction is still marked successful.
          __insertionAdapterOfHashEntity.insert(hash);
          __db.setTransactionSuccessful();
          // Unit.INSTANCE is the Kotlin no-value result the continuation expects.
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Same statement handling and row mapping as findByDlId, but keyed on transport_id; it returns
   * the first matching row or null.
   */
  @Override
  public Object findByTransportId(final long id, final Continuation<? super HashEntity> continuation) {
    final String _sql = "SELECT * FROM hash WHERE transport_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = androidx.room.util.DBUtil.createCancellationSignal();
    return androidx.room.CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<HashEntity>() {
      @Override
      public HashEntity call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTransportId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "transport_id");
          final int _cursorIndexOfDlId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "dl_id");
          final int _cursorIndexOfInnId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "inn_id");
          final int _cursorIndexOfType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfVersion = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfLocalId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final HashEntity _result;
          if(_cursor.moveToFirst()) {
            final Long _tmpTransportId;
            if (_cursor.isNull(_cursorIndexOfTransportId)) {
              _tmpTransportId = null;
            } else {
              _tmpTransportId = _cursor.getLong(_cursorIndexOfTransportId);
            }
            final Long _tmpDlId;
            if (_cursor.isNull(_cursorIndexOfDlId)) {
              _tmpDlId = null;
            } else {
              _tmpDlId = _cursor.getLong(_cursorIndexOfDlId);
            }
            final Long _tmpInnId;
            if (_cursor.isNull(_cursorIndexOfInnId)) {
              _tmpInnId = null;
            } else {
              _tmpInnId = _cursor.getLong(_cursorIndexOfInnId);
            }
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final String _tmpVersion;
            if (_cursor.isNull(_cursorIndexOfVersion)) {
              _tmpVersion = null;
            } else {
              _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
            }
            _result = new HashEntity(_tmpTransportId,_tmpDlId,_tmpInnId,_tmpType,_tmpVersion);
            _result.setLocalId(_cursor.getLong(_cursorIndexOfLocalId));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Reads the whole table. Row order is whatever SQLite returns, since the query has no ORDER BY.
   */
  @Override
  public Object getAll(final Continuation<? super List<HashEntity>> continuation) {
    final String _sql = "SELECT * FROM hash";
    // Zero argument slots, since the query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = androidx.room.util.DBUtil.createCancellationSignal();
    return androidx.room.CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<HashEntity>>() {
      @Override
      public List<HashEntity> call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTransportId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "transport_id");
          final int _cursorIndexOfDlId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "dl_id");
          final int _cursorIndexOfInnId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "inn_id");
          final int _cursorIndexOfType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfVersion = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfLocalId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          // Sized from the row count up front, so adding rows does not grow the list.
          final List<HashEntity> _result = new ArrayList<HashEntity>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits every row. An empty table
          // ends the loop at once and returns an empty list, never null.
          while(_cursor.moveToNext()) {
            final HashEntity _item;
            final Long _tmpTransportId;
            if (_cursor.isNull(_cursorIndexOfTransportId)) {
              _tmpTransportId = null;
            } else {
              _tmpTransportId = _cursor.getLong(_cursorIndexOfTransportId);
            }
            final Long _tmpDlId;
            if (_cursor.isNull(_cursorIndexOfDlId)) {
              _tmpDlId = null;
            } else {
              _tmpDlId = _cursor.getLong(_cursorIndexOfDlId);
            }
            final Long _tmpInnId;
            if (_cursor.isNull(_cursorIndexOfInnId)) {
              _tmpInnId = null;
            } else {
              _tmpInnId = _cursor.getLong(_cursorIndexOfInnId);
            }
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final String _tmpVersion;
            if (_cursor.isNull(_cursorIndexOfVersion)) {
              _tmpVersion = null;
            } else {
              _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
            }
            _item = new HashEntity(_tmpTransportId,_tmpDlId,_tmpInnId,_tmpType,_tmpVersion);
            _item.setLocalId(_cursor.getLong(_cursorIndexOfLocalId));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Same statement handling and row mapping as findByDlId, keyed on inn_id. The first matching row
   * wins, and no match returns null.
   */
  @Override
  public Object findByInnId(final long id, final Continuation<? super HashEntity> continuation) {
    final String _sql = "SELECT * FROM hash WHERE inn_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = androidx.room.util.DBUtil.createCancellationSignal();
    return androidx.room.CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<HashEntity>() {
      @Override
      public HashEntity call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTransportId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "transport_id");
          final int _cursorIndexOfDlId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "dl_id");
          final int _cursorIndexOfInnId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "inn_id");
          final int _cursorIndexOfType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfVersion = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfLocalId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final HashEntity _result;
          if(_cursor.moveToFirst()) {
            final Long _tmpTransportId;
            if (_cursor.isNull(_cursorIndexOfTransportId)) {
              _tmpTransportId = null;
            } else {
              _tmpTransportId = _cursor.getLong(_cursorIndexOfTransportId);
            }
            final Long _tmpDlId;
            if (_cursor.isNull(_cursorIndexOfDlId)) {
              _tmpDlId = null;
            } else {
              _tmpDlId = _cursor.getLong(_cursorIndexOfDlId);
            }
            final Long _tmpInnId;
            if (_cursor.isNull(_cursorIndexOfInnId)) {
              _tmpInnId = null;
            } else {
              _tmpInnId = _cursor.getLong(_cursorIndexOfInnId);
            }
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final String _tmpVersion;
            if (_cursor.isNull(_cursorIndexOfVersion)) {
              _tmpVersion = null;
            } else {
              _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
            }
            _result = new HashEntity(_tmpTransportId,_tmpDlId,_tmpInnId,_tmpType,_tmpVersion);
            _result.setLocalId(_cursor.getLong(_cursorIndexOfLocalId));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }
}
