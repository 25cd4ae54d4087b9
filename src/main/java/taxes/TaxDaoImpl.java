/*
 * Room data access object for the taxes_united table, mapping each row to a TaxUnitedEntity and
 * back. Writes go through an INSERT OR REPLACE adapter or through two shared DELETE statements.
 * Reads build a RoomSQLiteQuery and decode each row with the same column-to-field mapping.
 * Suspending methods hand a Callable to CoroutinesRoom.execute, which resumes the Continuation
 * with its result; storeAll is the only blocking write. Every write and read shares the three
 * converter fields, so stored history, details and document type are parsed by the same converters
 * that produced them.
 */
package taxes;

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
import androidx.room.RoomDatabaseKt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import ru.syredex.android.common.entities.Tax;

import tax.TaxDocumentEntity;
import tax.TaxEntity;

public final class TaxDaoImpl implements TaxDataSource
{
    /**
     * The database that every statement, query and transaction runs against.
     */
    private final RoomDatabase database;
    /**
     * Compiled once and reused; it binds each entity's fields to the eight placeholders in column
     * order.
     */
    private final EntityInsertionAdapter<TaxUnitedEntity> insertAdapter;
    /**
     * Turns the history list into a stored string and back. One instance serves every read and
     * write.
     */
    private final TaxEntity.ProgressConverter historyConverter = new TaxEntity.ProgressConverter();
    private final TaxEntity.TaxDetailsConverter detailsConverter = new TaxEntity.TaxDetailsConverter();
    /**
     * Maps the document type enum to its stored string and back.
     */
    private final TaxDocumentEntity.TypeConverter documentTypeConverter = new TaxDocumentEntity.TypeConverter();
    /**
     * A shared statement is compiled once and handed out by acquire. Each use must call release
     * afterwards so the statement can be handed out again.
     */
    private final SharedSQLiteStatement deleteAllStatement;
    private final SharedSQLiteStatement deleteByDocumentStatement;

    public TaxDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<TaxUnitedEntity>(database) {
            @Override
            protected String createQuery() {
                // When a new row clashes with a unique constraint on an existing row, OR REPLACE
                // deletes the old row and inserts the new one instead of failing.
                return "INSERT OR REPLACE INTO `taxes_united` (`_id`,`description`,`amount`,`amount_upcoming`,`history`,`details`,`document_type`,`document_number`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, TaxUnitedEntity entity) {
                // Bind indexes are 1-based and follow the column list in the query above.
                stmt.bindLong(1, entity.getId());
                stmt.bindString(2, entity.getDescription());
                stmt.bindLong(3, entity.getAmount());
                // amount_upcoming is optional: a null Long is stored as SQL NULL rather than
                // unboxed.
                if (entity.getAmountUpcoming() == null) {
                    stmt.bindNull(4);
                }
                else {
                    stmt.bindLong(4, entity.getAmountUpcoming());
                }
                // History and details are stored as strings made by the converters. The read
                // methods turn them back with parseProgress and parseDetails.
                stmt.bindString(5, TaxDaoImpl.this.historyConverter.serializeProgress((List) entity.getHistory()));
                stmt.bindString(6, TaxDaoImpl.this.detailsConverter.serializeDetails(entity.getDetails()));
                // The document entity is spread over two columns, type and number.
                // getDocumentEntity must return non-null, because both of its fields are read.
                final TaxDocumentEntity documentEntity = entity.getDocumentEntity();
                stmt.bindString(7, TaxDaoImpl.this.documentTypeConverter.formatType(documentEntity.getType()));
                stmt.bindString(8, documentEntity.getNumber());
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Removes every row; prepare runs this statement.
                return "DELETE FROM taxes_united";
            }
        };
        this.deleteByDocumentStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Parameters are bound in order, type first and number second.
                return "DELETE FROM taxes_united WHERE document_type = ? AND document_number = ?";
            }
        };
    }

    /**
     * Always returns an empty immutable list.
     */
    public static List<TaxUnitedEntity> getRequiredConverters() { return Collections.emptyList(); }

    /**
     * Calls the interface's own default replaceAll, so the overriding replaceAll can wrap that
     * default body in a transaction.
     */
    private Object insertAllDefault(List<TaxUnitedEntity> taxes, Continuation<? super Unit> completion) {
        return TaxDataSource.super.replaceAll(taxes, completion);
    }

    @Override
    public void storeAll(List<TaxUnitedEntity> taxes) {
        // Room rejects this blocking call when it is made from within a suspending transaction.
        this.database.assertNotSuspendingTransaction();
        // All rows go in within one transaction, so a failure partway through leaves none of them
        // committed.
        this.database.beginTransaction();
        try {
            // setTransactionSuccessful() is reached only if insert returns normally;
            // endTransaction() runs even when it throws.
            this.insertAdapter.insert(taxes);
            this.database.setTransactionSuccessful();
        }
        finally {
            this.database.endTransaction();
        }
    }

    @Override
    public Object prepare(Continuation<? super Unit> completion) {
        // The statement is released in the outer finally, after the inner finally has already run
        // endTransaction().
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                final SupportSQLiteStatement stmt = TaxDaoImpl.this.deleteAllStatement.acquire();
                try {
                    TaxDaoImpl.this.database.beginTransaction();
                    Unit unit;
                    try {
                        // setTransactionSuccessful() follows only a delete that did not throw.
                        stmt.executeUpdateDelete();
                        TaxDaoImpl.this.database.setTransactionSuccessful();
                        // Unit.INSTANCE resumes the Continuation. The return after the inner
                        // finally is reached only when the delete succeeded.
                        unit = Unit.INSTANCE;
                    }
                    finally {
                        TaxDaoImpl.this.database.endTransaction();
                    }
                    return unit;
                }
                finally {
                    TaxDaoImpl.this.deleteAllStatement.release(stmt);
                }
            }
        }, completion);
    }

    @Override
    public Object replaceAll(List<TaxUnitedEntity> taxes, Continuation<? super Unit> completion) {
        // withTransaction runs the default replaceAll body inside one suspending transaction. The
        // lambda receives the transaction's own Continuation and must pass that on rather than
        // completion.
        return RoomDatabaseKt.withTransaction(this.database, c -> this.insertAllDefault(taxes, c), completion);
    }

    @Override
    public Object load(Continuation<? super List<TaxUnitedEntity>> completion) {
        // The query takes no arguments, so it has 0 bind slots.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM taxes_united", 0);
        // Lets cancellation of the calling coroutine cancel the running query.
        final CancellationSignal signal = DBUtil.createCancellationSignal();
        // false for inTransaction: the read runs outside a transaction.
        return CoroutinesRoom.execute(this.database, false, signal, new Callable<List<TaxUnitedEntity>>() {
            @Override
            public List<TaxUnitedEntity> call() {
                final Cursor _cursor = DBUtil.query(TaxDaoImpl.this.database, acquire, false, null);
                try {
                    // Column positions are looked up once by name, so the table's column order
                    // does not matter. A missing column throws.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
                    final int _cursorIndexOfAmountUpcoming = CursorUtil.getColumnIndexOrThrow(_cursor, "amount_upcoming");
                    final int _cursorIndexOfHistory = CursorUtil.getColumnIndexOrThrow(_cursor, "history");
                    final int _cursorIndexOfDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "details");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "document_type");
                    final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "document_number");
                    // Sized to the row count up front so the list does not grow while it fills.
                    final List<TaxUnitedEntity> _result = new ArrayList<TaxUnitedEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        List<ru.syredex.android.taxes.entities.TaxPayInfo> history = null;
                        List<ru.syredex.android.taxes.entities.TaxDetail> details = null;
                        final String _tmpDescription;
                        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        final long _tmpAmount;
                        _tmpAmount = _cursor.getLong(_cursorIndexOfAmount);
                        final Long _tmpAmountUpcoming;
                        // isNull is checked first so that a NULL amount_upcoming stays null
                        // instead of being read as a number.
                        if (_cursor.isNull(_cursorIndexOfAmountUpcoming)) {
                            _tmpAmountUpcoming = null;
                        }
                        else {
                            _tmpAmountUpcoming = _cursor.getLong(_cursorIndexOfAmountUpcoming);
                        }
                        {
                            final String _tmp;
                            _tmp = _cursor.getString(_cursorIndexOfHistory);
                            history = TaxDaoImpl.this.historyConverter.parseProgress(_tmp);
                        }
                        {
                            final String _tmp_1;
                            _tmp_1 = _cursor.getString(_cursorIndexOfDetails);
                            details = TaxDaoImpl.this.detailsConverter.parseDetails(_tmp_1);
                        }
                        final TaxDocumentEntity documentEntity;
                        {
                            final Tax.Document.Type _tmpType;
                            final String _tmp_2;
                            _tmp_2 = _cursor.getString(_cursorIndexOfType);
                            _tmpType = TaxDaoImpl.this.documentTypeConverter.parseType(_tmp_2);
                            final String _tmpNumber;
                            _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
                            documentEntity = new TaxDocumentEntity(_tmpType, _tmpNumber);
                        }
                        final TaxUnitedEntity _item;
                        // The constructor order differs from the column order: id, description,
                        // document, amount, upcoming amount, history, details.
                        _item = new TaxUnitedEntity(_tmpId, _tmpDescription, documentEntity, _tmpAmount, _tmpAmountUpcoming, history, details);
                        _result.add(_item);
                    }
                    return _result;
                }
                finally {
                    // The cursor is closed and the query released even on error. The query goes
                    // back to Room's pool, so it must not be used after this call.
                    _cursor.close();
                    acquire.release();
                }
            }
        }, completion);
    }

     @Override
     public Object insertLink(String documentType, String documentNumber, Continuation<? super List<TaxUnitedEntity>> completion) {
         final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM taxes_united WHERE document_type = ? AND document_number = ?", 2);
         // Bind indexes are 1-based: the type fills the first placeholder and the number the
         // second.
         acquire.bindString(1, documentType);
         acquire.bindString(2, documentNumber);
         final CancellationSignal signal = DBUtil.createCancellationSignal();
         return CoroutinesRoom.execute(this.database, false, signal, new Callable<List<TaxUnitedEntity>>() {
             @Override
             public List<TaxUnitedEntity> call() {
                 final Cursor _cursor = DBUtil.query(TaxDaoImpl.this.database, acquire, false, null);
                 try {
                     final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
                     final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                     final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
                     final int _cursorIndexOfAmountUpcoming = CursorUtil.getColumnIndexOrThrow(_cursor, "amount_upcoming");
                     final int _cursorIndexOfHistory = CursorUtil.getColumnIndexOrThrow(_cursor, "history");
                     final int _cursorIndexOfDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "details");
                     final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "document_type");
                     final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "document_number");
                     final List<TaxUnitedEntity> _result = new ArrayList<TaxUnitedEntity>(_cursor.getCount());
                     while (_cursor.moveToNext()) {
                         final long _tmpId;
                         _tmpId = _cursor.getLong(_cursorIndexOfId);
                         final String _tmpDescription;
                         _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                         final long _tmpAmount;
                         _tmpAmount = _cursor.getLong(_cursorIndexOfAmount);
                         final Long _tmpAmountUpcoming;
                         if (_cursor.isNull(_cursorIndexOfAmountUpcoming)) {
                             _tmpAmountUpcoming = null;
                         } else {
                             _tmpAmountUpcoming = _cursor.getLong(_cursorIndexOfAmountUpcoming);
                         }
                         // Uses the same row mapping as load, written without nested blocks.
                         final List<ru.syredex.android.taxes.entities.TaxPayInfo> _tmpHistory;
                         final String _tmp;
                         _tmp = _cursor.getString(_cursorIndexOfHistory);
                         _tmpHistory = TaxDaoImpl.this.historyConverter.parseProgress(_tmp);
                         final List<ru.syredex.android.taxes.entities.TaxDetail> _tmpDetails;
                         final String _tmp_1;
                         _tmp_1 = _cursor.getString(_cursorIndexOfDetails);
                         _tmpDetails = TaxDaoImpl.this.detailsConverter.parseDetails(_tmp_1);
                         final TaxDocumentEntity _tmpDocumentEntity;
                         final Tax.Document.Type _tmpType;
                         final String _tmp_2;
                         _tmp_2 = _cursor.getString(_cursorIndexOfType);
                         _tmpType = TaxDaoImpl.this.documentTypeConverter.parseType(_tmp_2);
                         final String _tmpNumber;
                         _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
                         _tmpDocumentEntity = new TaxDocumentEntity(_tmpType, _tmpNumber);
                         final TaxUnitedEntity _item;
                         _item = new TaxUnitedEntity(_tmpId, _tmpDescription, _tmpDocumentEntity, _tmpAmount, _tmpAmountUpcoming, _tmpHistory, _tmpDetails);
                         _result.add(_item);
                     }
                     return _result;
                 } finally {
                     _cursor.close();
                     acquire.release();
                 }
             }
         }, completion);
     }

    @Override
    public Object deleteByDocument(String documentType, String documentNumber, Continuation<? super Unit> completion) {
        // Deletes the rows of one document inside its own transaction and resumes with Unit.
        return CoroutinesRoom.execute(database,true, new Callable<Unit>() {
            @Override
            public Unit call() {
                final SupportSQLiteStatement stmt = TaxDaoImpl.this.deleteByDocumentStatement.acquire();
                // Both values are bound before the try, so the statement carries them into this
                // one execution.
                stmt.bindString(1, documentType);
                stmt.bindString(2, documentNumber);
                try {
                    TaxDaoImpl.this.database.beginTransaction();
                    Unit unit;
                    try {
                        // The count of removed rows is discarded; a delete that matches zero rows
                        // still counts as success.
                        stmt.executeUpdateDelete();
                        TaxDaoImpl.this.database.setTransactionSuccessful();
                        unit = Unit.INSTANCE;
                    }
                    finally {
                        TaxDaoImpl.this.database.endTransaction();
                    }
                    return unit;
                }
                finally {
                    TaxDaoImpl.this.deleteByDocumentStatement.release(stmt);
                }
            }
        }, completion);
    }

    @Override
    public Object findById(long taxId, Continuation<? super TaxUnitedEntity> completion) {
        // One placeholder, bound with the id as a long.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM taxes_united WHERE _id = ?", 1);
        acquire.bindLong(1, taxId);
        final CancellationSignal signal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.database, false, signal, new Callable<TaxUnitedEntity>() {
            @Override
            public TaxUnitedEntity call() {
                final Cursor _cursor = DBUtil.query(TaxDaoImpl.this.database, acquire, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
                    final int _cursorIndexOfAmountUpcoming = CursorUtil.getColumnIndexOrThrow(_cursor, "amount_upcoming");
                    final int _cursorIndexOfHistory = CursorUtil.getColumnIndexOrThrow(_cursor, "history");
                    final int _cursorIndexOfDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "details");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "document_type");
                    final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "document_number");
                    final TaxUnitedEntity _result;
                    // Only the first row is read; any further matches are ignored.
                    if (_cursor.moveToFirst()) {
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        List<ru.syredex.android.taxes.entities.TaxPayInfo> history = null;
                        List<ru.syredex.android.taxes.entities.TaxDetail> details = null;
                        final String _tmpDescription;
                        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        final long _tmpAmount;
                        _tmpAmount = _cursor.getLong(_cursorIndexOfAmount);
                        final Long _tmpAmountUpcoming;
                        if (_cursor.isNull(_cursorIndexOfAmountUpcoming)) {
                            _tmpAmountUpcoming = null;
                        }
                        else {
                            _tmpAmountUpcoming = _cursor.getLong(_cursorIndexOfAmountUpcoming);
                        }
                        {
                            final String _tmp;
                            _tmp = _cursor.getString(_cursorIndexOfHistory);
                            history = TaxDaoImpl.this.historyConverter.parseProgress(_tmp);
                        }
                        {
                            final String _tmp_1;
                            _tmp_1 = _cursor.getString(_cursorIndexOfDetails);
                            details = TaxDaoImpl.this.detailsConverter.parseDetails(_tmp_1);
                        }
                        final TaxDocumentEntity documentEntity;
                        {
                            final Tax.Document.Type _tmpType;
                            final String _tmp_2;
                            _tmp_2 = _cursor.getString(_cursorIndexOfType);
                            _tmpType = TaxDaoImpl.this.documentTypeConverter.parseType(_tmp_2);
                            final String _tmpNumber;
                            _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
                            documentEntity = new TaxDocumentEntity(_tmpType, _tmpNumber);
                        }
                        _result = new TaxUnitedEntity(_tmpId, _tmpDescription, documentEntity, _tmpAmount, _tmpAmountUpcoming, history, details);
                    }
                    else {
                        // When no row has this id, the caller is resumed with null.
                        _result = null;
                    }
                    return _result;
                }
                finally {
                    _cursor.close();
                    acquire.release();
                }
            }
        }, completion);
    }

}
