/*
 * Stores and reads tax rows of one SQLite table, taxes, through Room. On write, each TaxEntity is
 * flattened into 24 columns: enum-like fields become text or integers, nested lists and payment
 * objects are serialized to text by the converter fields, and the embedded document is split into
 * a type column and a number column. On read, the same objects are rebuilt from a cursor. Writes
 * run as suspend calls inside a transaction. One-shot reads run as suspend calls or RxJava
 * Singles, and two streams emit an unpaid-row count again whenever taxes changes. All methods
 * share the one RoomDatabase given to the constructor and the converter instances held in fields.
 */
package tax;

import androidx.room.CoroutinesRoom;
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

import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import io.reactivex.Flowable;

import ru.syredex.android.common.entities.Tax;
import ru.syredex.android.taxes.entities.TaxPaymentDescription;
import ru.syredex.android.taxes.entities.TaxPaymentFlow;

/**
 * The column list, its order and the bind positions in the two adapters below must agree, and
 * every row reader looks its columns up by the same names. Adding or renaming a column means
 * editing both bind methods, every row-mapping block in the read methods, and the SQL strings, and
 * keeping the TaxEntity constructor call in step.
 */
public final class TaxDaoImpl implements TaxDocumentRepository {

  /**
   * Every statement, query and transaction in this class goes through this one database. The
   * adapters and shared statements below are tied to it in the constructor.
   */
  private final RoomDatabase database;

  /**
   * Built once and reused for each batch insert. It writes INSERT OR REPLACE, so when a new row
   * breaks a uniqueness rule, SQLite deletes the clashing row and inserts the new one instead of
   * failing.
   */
  private final EntityInsertionAdapter insertionAdapter;

  /**
   * Runs UPDATE OR ABORT keyed on _id for each entity it is given. An entity whose _id matches no
   * row changes nothing and raises no error.
   */
  private final EntityDeletionOrUpdateAdapter updateAdapter;

  /**
   * Converter instances are held per DAO and shared by both write adapters and every read loop, so
   * each one must turn a stored value back into what it produced on write. Status is stored as
   * text, and the count and open-row queries compare that text against literal strings, so those
   * literals depend on what toValue writes.
   */
  private final TaxEntity.StatusConverter statusConverter = new TaxEntity.StatusConverter();

  private final TaxEntity.TypeConverter typeConverter = new TaxEntity.TypeConverter();

  private final TaxEntity.FoundByTypeConverter foundByTypeConverter = new TaxEntity.FoundByTypeConverter();

  /**
   * Progress and details are lists kept as one text column each. They are serialized on write and
   * parsed back by the matching parse method on read.
   */
  private final TaxEntity.ProgressConverter progressConverter = new TaxEntity.ProgressConverter();

  private final TaxEntity.TaxDetailsConverter detailsConverter = new TaxEntity.TaxDetailsConverter();

  /**
   * Payment flow and payment description may serialize to null, in which case the column holds SQL
   * NULL. On read, a NULL column reaches the parse method as a null string.
   */
  private final TaxEntity.PaymentFlowConverter paymentFlowConverter = new TaxEntity.PaymentFlowConverter();

  private final TaxEntity.PaymentDescriptionConverter paymentDescriptionConverter =
      new TaxEntity.PaymentDescriptionConverter();

  /**
   * Converts only the type of the embedded document: formatType produces the text stored in
   * document_type, and parseType reads it back. Callers that filter by document_type must pass
   * text in the form formatType writes, or nothing will match.
   */
  private final TaxDocumentEntity.TypeConverter typeConverter_1 = new TaxDocumentEntity.TypeConverter();

  /**
   * Reusable compiled DELETE for one document's rows. acquire() hands out the statement, and a
   * release() must follow every acquire so later calls can reuse it.
   */
  private final SharedSQLiteStatement deleteByDocumentAdapter;

  /**
   * Reusable compiled statement that empties the whole table, used with the same acquire and
   * release pairing.
   */
  private final SharedSQLiteStatement deleteAllAdapter;

  /**
   * Takes the database and builds the two entity adapters and two shared statements. No statement
   * is executed here; each createQuery string is only the SQL the adapter will use.
   */
  public TaxDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<TaxEntity>(database) {
      @Override
      protected String createQuery() {
        // Twenty-four placeholders, one per listed column. bind() below fills them in the same
        // order, so position 1 is _id and position 24 is document_number.
        return "INSERT OR REPLACE INTO `taxes` (`_id`,`position`,`parent_id`,`status`,`ordinance_number`,`type`,`type_text`,`full_name`,`found_by_type`,`amount`,`year`,`is_penalties`,`file_url`,`execution_completion_date`,`progress`,`details`,`is_partial_payment_available`,`min_partial_payment_amount`,`payment_flow`,`payment_description`,`is_paid_by_service`,`group_name`,`document_type`,`document_number`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, TaxEntity entity) {
        // _id and position are primitives and are always bound. parent_id is the first of five
        // columns that get bindNull when there is no value; the others are year, payment_flow,
        // payment_description and group_name.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getPosition());
        if (entity.getParentId() == null) {
          statement.bindNull(3);
        }
        else {
          statement.bindLong(3, entity.getParentId());
        }
        // Status goes in as text, while type and found-by-type go in as integers. The read loops
        // use getString for status and getInt for the other two, so changing a converter's output
        // type also means changing those reads.
        statement.bindString(4, statusConverter.toValue(entity.getStatus()));
        statement.bindString(5, entity.getOrdinanceNumber());
        statement.bindLong(6, typeConverter.toValue(entity.getType()));
        statement.bindString(7, entity.getTypeText());
        statement.bindString(8, entity.getFullName());
        statement.bindLong(9, foundByTypeConverter.toValue(entity.getFoundByType()));
        statement.bindLong(10, entity.getAmount());
        if (entity.getYear() == null) {
          statement.bindNull(11);
        }
        else {
          statement.bindString(11, entity.getYear());
        }
        // Booleans are stored as 1 or 0. The readers treat any non-zero value as true, so
        // is_penalties = 1 becomes true and 0 becomes false.
        final int _tmp = entity.isPenalties() ? 1 : 0;
        statement.bindLong(12, _tmp);
        statement.bindString(13, entity.getFileUrl());
        statement.bindString(14, entity.getExecutionCompletionDate());
        // Progress and details are always bound as text, with no null branch on the serialized
        // string, unlike the two payment columns that follow.
        statement.bindString(15, progressConverter.serializeProgress(entity.getProgress()));
        statement.bindString(16, detailsConverter.serializeDetails(entity.getDetails()));
        final int _tmp_1 = entity.isPartialPaymentAvailable() ? 1 : 0;
        statement.bindLong(17, _tmp_1);
        statement.bindLong(18, entity.getMinPartialPaymentAmount());
        // The null check is on the serialized string, not on the flow itself. Whatever
        // serializeFlow returns for a missing flow therefore decides between NULL and text in
        // column 19.
        final String _tmp_2 = paymentFlowConverter.serializeFlow(entity.getPaymentFlow());
        if (_tmp_2 == null) {
          statement.bindNull(19);
        }
        else {
          statement.bindString(19, _tmp_2);
        }
        final String _tmp_3 = paymentDescriptionConverter.serializeDescription(entity.getPaymentDescription());
        if (_tmp_3 == null) {
          statement.bindNull(20);
        }
        else {
          statement.bindString(20, _tmp_3);
        }
        final int _tmp_4 = entity.isPaidByService() ? 1 : 0;
        statement.bindLong(21, _tmp_4);
        // group_name is the column behind getGroup(), and the read loops look it up under that
        // column name.
        if (entity.getGroup() == null) {
          statement.bindNull(22);
        }
        else {
          statement.bindString(22, entity.getGroup());
        }
        // The embedded document has no column of its own. Its type and number fill the last two
        // placeholders, and the readers rebuild it from those two columns before building the
        // TaxEntity.
        final TaxDocumentEntity _tmpDocument = entity.getDocumentEntity();
        statement.bindString(23, typeConverter_1.formatType(_tmpDocument.getType()));
        statement.bindString(24, _tmpDocument.getNumber());
      }
    };
    // Repeats the insert binding for positions 1 to 24 and adds the entity id as a 25th value for
    // the WHERE clause. A change to one bind method must be copied into the other.
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<TaxEntity>(database) {
      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `taxes` SET `_id` = ?,`position` = ?,`parent_id` = ?,`status` = ?,`ordinance_number` = ?,`type` = ?,`type_text` = ?,`full_name` = ?,`found_by_type` = ?,`amount` = ?,`year` = ?,`is_penalties` = ?,`file_url` = ?,`execution_completion_date` = ?,`progress` = ?,`details` = ?,`is_partial_payment_available` = ?,`min_partial_payment_amount` = ?,`payment_flow` = ?,`payment_description` = ?,`is_paid_by_service` = ?,`group_name` = ?,`document_type` = ?,`document_number` = ? WHERE `_id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, TaxEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getPosition());
        if (entity.getParentId() == null) {
          statement.bindNull(3);
        }
        else {
          statement.bindLong(3, entity.getParentId());
        }
        statement.bindString(4, statusConverter.toValue(entity.getStatus()));
        statement.bindString(5, entity.getOrdinanceNumber());
        statement.bindLong(6, typeConverter.toValue(entity.getType()));
        statement.bindString(7, entity.getTypeText());
        statement.bindString(8, entity.getFullName());
        statement.bindLong(9, foundByTypeConverter.toValue(entity.getFoundByType()));
        statement.bindLong(10, entity.getAmount());
        if (entity.getYear() == null) {
          statement.bindNull(11);
        }
        else {
          statement.bindString(11, entity.getYear());
        }
        final int _tmp = entity.isPenalties() ? 1 : 0;
        statement.bindLong(12, _tmp);
        statement.bindString(13, entity.getFileUrl());
        statement.bindString(14, entity.getExecutionCompletionDate());
        statement.bindString(15, progressConverter.serializeProgress(entity.getProgress()));
        statement.bindString(16, detailsConverter.serializeDetails(entity.getDetails()));
        final int _tmp_1 = entity.isPartialPaymentAvailable() ? 1 : 0;
        statement.bindLong(17, _tmp_1);
        statement.bindLong(18, entity.getMinPartialPaymentAmount());
        final String _tmp_2 = paymentFlowConverter.serializeFlow(entity.getPaymentFlow());
        if (_tmp_2 == null) {
          statement.bindNull(19);
        }
        else {
          statement.bindString(19, _tmp_2);
        }
        final String _tmp_3 = paymentDescriptionConverter.serializeDescription(entity.getPaymentDescription());
        if (_tmp_3 == null) {
          statement.bindNull(20);
        }
        else {
          statement.bindString(20, _tmp_3);
        }
        final int _tmp_4 = entity.isPaidByService() ? 1 : 0;
        statement.bindLong(21, _tmp_4);
        if (entity.getGroup() == null) {
          statement.bindNull(22);
        }
        else {
          statement.bindString(22, entity.getGroup());
        }
        final TaxDocumentEntity _tmpDocument = entity.getDocumentEntity();
        statement.bindString(23, typeConverter_1.formatType(_tmpDocument.getType()));
        statement.bindString(24, _tmpDocument.getNumber());
        // Position 25 feeds WHERE `_id` = ?. Position 1 sets _id to the same value, so this
        // adapter never changes the key of a row.
        statement.bindLong(25, entity.getId());
      }
    };
    // Both placeholders are bound by deleteDocumentsByNumber: position 1 takes the document type
    // text and position 2 the number.
    this.deleteByDocumentAdapter = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM taxes WHERE document_type = ? AND document_number = ?";
        return _query;
      }
    };
    this.deleteAllAdapter = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM taxes";
        return _query;
      }
    };
  }

  /**
   * Inserts or replaces every entity in one transaction and returns the row ids SQLite reports,
   * one per entity in list order; for two new entities the result might be [11, 12]. An empty list
   * inserts nothing and yields an empty list. The true flag tells CoroutinesRoom that the work is
   * a write done in a transaction.
   */
  @Override
  public Object fetchIgnoredIds(final List entities,
      Continuation $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() {
        // The transaction makes the batch all-or-nothing. If a later row throws, ending without
        // success rolls back the rows already inserted.
        database.beginTransaction();
        try {
          // insertAndReturnIdsList runs the insert once per entity on the adapter's reusable
          // statement and collects each new row id in input order.
          final List<Long> _result = insertionAdapter.insertAndReturnIdsList(entities);
          // setTransactionSuccessful() is reached only if the adapter call did not throw.
          // endTransaction() in the finally block runs on both paths.
          database.setTransactionSuccessful();
          return _result;
        }  finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Deletes every row of taxes in one transaction and returns Unit. Once it commits, Room's change
   * tracking re-runs the count streams that watch taxes.
   */
  @Override
  public Object loadAllDocuments(Continuation $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        // The shared statement is taken before the transaction and returned in the outer finally.
        // It therefore goes back to the adapter even when beginTransaction or the delete throws.
        final SupportSQLiteStatement _stmt = deleteAllAdapter.acquire();
        try {
          database.beginTransaction();
          try {
            // setTransactionSuccessful() comes after the statement runs and is skipped if the
            // statement throws. endTransaction() in the inner finally always runs before the
            // statement is released.
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
          }  finally {
            database.endTransaction();
          }
        }  finally {
          deleteAllAdapter.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Emits the number of rows whose status text is 'notpaid', and emits again each time Room sees a
   * write to taxes. The count depends on statusConverter writing exactly that text for the unpaid
   * status.
   */
  @Override
  public Flowable getObserveAll() {
    final String _sql = "SELECT count(*) FROM taxes WHERE status = 'notpaid'";
    // Taken from Room's query pool with zero arguments because the SQL has no placeholders. It
    // stays with this stream until finalize releases it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The false flag runs the query outside a transaction. The table array names what to watch, so
    // writes to other tables do not trigger a new count.
    return RxRoom.createFlowable(database, false, new String[] {"taxes"}, new Callable<Integer>() {
      @Override
      public Integer call() {
        // Passing false asks DBUtil not to copy the cursor, and null passes no cancellation
        // signal. The cursor is closed in finally on every run.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Integer _result;
          // count(*) without GROUP BY returns one row, so the first column of that row is the
          // count; with 3 unpaid rows the result is 3. The 0 branch covers a cursor with no rows.
          if (_cursor.moveToFirst()) {
            final int _tmp;
            _tmp = _cursor.getInt(0);
            _result = _tmp;
          }
          else {
            _result = 0;
          }
          return _result;
        }  finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // This callable is handed to an observer and may run once for each change, so it cannot
        // call release() after a single run the way the one-shot queries do in their finally
        // blocks. That call waits until the callable is finalized.
        _statement.release();
      }
    });
  }

  /**
   * Reads every row of taxes, unfiltered, and maps each to a TaxEntity; an empty table gives an
   * empty list. The query is acquired when this method is called and released in the callable's
   * finally.
   */
  @Override
  public Object clearDocuments(Continuation<? super List<TaxEntity>> $completion) {
    final String _sql = "SELECT * FROM taxes";
    // Zero arguments, because SELECT * FROM taxes has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<TaxEntity>>() {
      @Override
      public List<TaxEntity> call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Column positions are resolved by name once per query, before the loop, so the column
          // order of SELECT * does not matter. A missing column makes getColumnIndexOrThrow throw
          // before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfOrdinanceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "ordinance_number");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTypeText = CursorUtil.getColumnIndexOrThrow(_cursor, "type_text");
          final int _cursorIndexOfFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "full_name");
          final int _cursorIndexOfFoundByType = CursorUtil.getColumnIndexOrThrow(_cursor, "found_by_type");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
          final int _cursorIndexOfIsPenalties = CursorUtil.getColumnIndexOrThrow(_cursor, "is_penalties");
          final int _cursorIndexOfFileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "file_url");
          final int _cursorIndexOfExecutionCompletionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "execution_completion_date");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "details");
          final int _cursorIndexOfIsPartialPaymentAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "is_partial_payment_available");
          final int _cursorIndexOfMinPartialPaymentAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "min_partial_payment_amount");
          final int _cursorIndexOfPaymentFlow = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_flow");
          final int _cursorIndexOfPaymentDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_description");
          final int _cursorIndexOfIsPaidByService = CursorUtil.getColumnIndexOrThrow(_cursor, "is_paid_by_service");
          final int _cursorIndexOfGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "group_name");
          final int _cursorIndexOfDocumentType = CursorUtil.getColumnIndexOrThrow(_cursor, "document_type");
          final int _cursorIndexOfDocumentNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "document_number");
          // The list is sized to the cursor's row count so it does not grow while filling. The
          // query has no ORDER BY, so the list follows SQLite's row order, not the position
          // column.
          final List<TaxEntity> _result = new ArrayList<TaxEntity>(_cursor.getCount());
          // moveToNext starts before the first row, so the first call lands on row one and the
          // loop ends after the last row. An empty result never enters the loop.
          while (_cursor.moveToNext()) {
            final TaxEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpPosition;
            _tmpPosition = _cursor.getLong(_cursorIndexOfPosition);
            final Long _tmpParentId;
            // Nullable columns are checked with isNull first because getLong cannot return null.
            // The same pattern is used for year, group_name and the two payment columns.
            if (_cursor.isNull(_cursorIndexOfParentId)) {
              _tmpParentId = null;
            }
            else {
              _tmpParentId = _cursor.getLong(_cursorIndexOfParentId);
            }
            final Tax.Status _tmpStatus;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfStatus);
            // Status is read as text and handed to statusConverter.fromValue, matching how bind()
            // stored it through toValue.
            _tmpStatus = statusConverter.fromValue(_tmp);
            final String _tmpOrdinanceNumber;
            _tmpOrdinanceNumber = _cursor.getString(_cursorIndexOfOrdinanceNumber);
            final Tax.Type _tmpType;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfType);
            // type is read with getInt because bind() stored typeConverter's value with bindLong.
            // found_by_type below follows the same rule.
            _tmpType = typeConverter.fromValue(_tmp_1);
            final String _tmpTypeText;
            _tmpTypeText = _cursor.getString(_cursorIndexOfTypeText);
            final String _tmpFullName;
            _tmpFullName = _cursor.getString(_cursorIndexOfFullName);
            final Tax.FoundByType _tmpFoundByType;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfFoundByType);
            _tmpFoundByType = foundByTypeConverter.fromValue(_tmp_2);
            final long _tmpAmount;
            _tmpAmount = _cursor.getLong(_cursorIndexOfAmount);
            final String _tmpYear;
            if (_cursor.isNull(_cursorIndexOfYear)) {
              _tmpYear = null;
            }
            else {
              _tmpYear = _cursor.getString(_cursorIndexOfYear);
            }
            final boolean _tmpIsPenalties;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsPenalties);
            // Any non-zero value reads as true, matching the 1 and 0 that bind() writes.
            _tmpIsPenalties = _tmp_3 != 0;
            final String _tmpFileUrl;
            _tmpFileUrl = _cursor.getString(_cursorIndexOfFileUrl);
            final String _tmpExecutionCompletionDate;
            _tmpExecutionCompletionDate = _cursor.getString(_cursorIndexOfExecutionCompletionDate);
            final List _tmpProgress;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfProgress);
            // Progress is passed straight to parseProgress with no null check, matching bind(),
            // which always writes text for it. Details below is handled the same way.
            _tmpProgress = progressConverter.parseProgress(_tmp_4);
            final List _tmpDetails;
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfDetails);
            _tmpDetails = detailsConverter.parseDetails(_tmp_5);
            final boolean _tmpIsPartialPaymentAvailable;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsPartialPaymentAvailable);
            _tmpIsPartialPaymentAvailable = _tmp_6 != 0;
            final long _tmpMinPartialPaymentAmount;
            _tmpMinPartialPaymentAmount = _cursor.getLong(_cursorIndexOfMinPartialPaymentAmount);
            final TaxPaymentFlow _tmpPaymentFlow;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfPaymentFlow)) {
              _tmp_7 = null;
            }
            else {
              _tmp_7 = _cursor.getString(_cursorIndexOfPaymentFlow);
            }
            // parseFlow receives null for a NULL column, so a tax stored without a payment flow
            // reaches the converter as a null string.
            _tmpPaymentFlow = paymentFlowConverter.parseFlow(_tmp_7);
            final TaxPaymentDescription _tmpPaymentDescription;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfPaymentDescription)) {
              _tmp_8 = null;
            }
            else {
              _tmp_8 = _cursor.getString(_cursorIndexOfPaymentDescription);
            }
            _tmpPaymentDescription = paymentDescriptionConverter.parseDescription(_tmp_8);
            final boolean _tmpIsPaidByService;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfIsPaidByService);
            _tmpIsPaidByService = _tmp_9 != 0;
            final String _tmpGroup;
            if (_cursor.isNull(_cursorIndexOfGroup)) {
              _tmpGroup = null;
            }
            else {
              _tmpGroup = _cursor.getString(_cursorIndexOfGroup);
            }
            final TaxDocumentEntity _tmpDocument;
            final Tax.Document.Type _tmpDocumentType;
            final String _tmp_10;
            _tmp_10 = _cursor.getString(_cursorIndexOfDocumentType);
            // parseType turns the document_type text back into Tax.Document.Type, reversing the
            // formatType call in bind().
            _tmpDocumentType = typeConverter_1.parseType(_tmp_10);
            final String _tmpDocumentNumber;
            _tmpDocumentNumber = _cursor.getString(_cursorIndexOfDocumentNumber);
            // The document is rebuilt first from its two columns because the TaxEntity constructor
            // takes it as a single argument.
            _tmpDocument = new TaxDocumentEntity(_tmpDocumentType, _tmpDocumentNumber);
            // The constructor order differs from the column order: the document comes tenth, right
            // after found-by-type and before amount, and group comes last. Keep this call in step
            // with the TaxEntity constructor when fields change.
            _item = new TaxEntity(_tmpId, _tmpPosition, _tmpParentId, _tmpStatus, _tmpOrdinanceNumber, _tmpType, _tmpTypeText, _tmpFullName, _tmpFoundByType, _tmpDocument, _tmpAmount, _tmpYear, _tmpIsPenalties, _tmpFileUrl, _tmpExecutionCompletionDate, _tmpProgress, _tmpDetails, _tmpIsPartialPaymentAvailable, _tmpMinPartialPaymentAmount, _tmpPaymentFlow, _tmpPaymentDescription, _tmpIsPaidByService, _tmpGroup);
            _result.add(_item);
          }
          return _result;
        }  finally {
          _cursor.close();
          // This query runs once, so release() is called in the finally block right after that run,
          // once the cursor is closed.
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * The same unpaid count as getObserveAll, delivered as a Kotlin Flow. CoroutinesRoom.createFlow
   * runs the callable on collection and again after each change to taxes, emitting the new count
   * each time.
   */
  @Override
  public Flow getDocumentsFlow() {
    final String _sql = "SELECT count(*) FROM taxes WHERE status = 'notpaid'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Only changes to taxes re-run the count, and the false flag keeps each re-run outside a
    // transaction.
    return CoroutinesRoom.createFlow(database, false, new String[] {"taxes"}, new Callable<Integer>() {
      @Override
      public Integer call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final int _tmp;
            _tmp = _cursor.getInt(0);
            _result = _tmp;
          }
          else {
            _result = 0;
          }
          return _result;
        }  finally {
          _cursor.close();
        }
      }

      // Releases the pooled query when the callable is garbage collected, for the same reason as
      // in the Flowable version above.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Updates every entity by _id in one transaction and returns Unit. Entities without a matching
   * row are skipped. If any update throws, ending the transaction without success undoes the
   * earlier updates in the batch.
   */
  @Override
  public Object saveDocuments(final List entities, Continuation $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        database.beginTransaction();
        try {
          // handleMultiple binds and runs the UPDATE once per entity on the adapter's statement.
          // Its affected-row total is not used here.
          updateAdapter.handleMultiple(entities);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        }  finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Returns a Single of the rows whose _id is in ids. The SQL and its bindings are built when this
   * method is called, not when the Single is subscribed. Rows come back in SQLite's order, not the
   * order of ids, and an id with no row adds nothing.
   */
  @Override
  public Single observeDocuments(List ids) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM taxes WHERE _id IN (");
    final int _inputSize = ids.size();
    // appendPlaceholders writes one ? per id, separated by commas. For ids [7, 9] the SQL becomes
    // SELECT * FROM taxes WHERE _id IN (?,?) with two arguments.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the id count because the query has no other placeholders.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Positions start at 1, so in the [7, 9] example 7 goes to position 1 and 9 to position 2.
    // Each element is unboxed to long, so a null element throws NullPointerException here, before
    // any Single exists.
    for (Long _item : (List<Long>) ids) {
      _statement.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // createSingle runs the callable when the Single is subscribed and emits the mapped list, or
    // an error if the callable throws.
    return RxRoom.createSingle(new Callable<List<TaxEntity>>() {
      @Override
      public List<TaxEntity> call() {
        // Each run opens its own cursor on the already bound query and closes it in finally, so a
        // second subscription gets a fresh read.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfOrdinanceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "ordinance_number");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTypeText = CursorUtil.getColumnIndexOrThrow(_cursor, "type_text");
          final int _cursorIndexOfFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "full_name");
          final int _cursorIndexOfFoundByType = CursorUtil.getColumnIndexOrThrow(_cursor, "found_by_type");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
          final int _cursorIndexOfIsPenalties = CursorUtil.getColumnIndexOrThrow(_cursor, "is_penalties");
          final int _cursorIndexOfFileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "file_url");
          final int _cursorIndexOfExecutionCompletionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "execution_completion_date");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "details");
          final int _cursorIndexOfIsPartialPaymentAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "is_partial_payment_available");
          final int _cursorIndexOfMinPartialPaymentAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "min_partial_payment_amount");
          final int _cursorIndexOfPaymentFlow = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_flow");
          final int _cursorIndexOfPaymentDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_description");
          final int _cursorIndexOfIsPaidByService = CursorUtil.getColumnIndexOrThrow(_cursor, "is_paid_by_service");
          final int _cursorIndexOfGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "group_name");
          final int _cursorIndexOfDocumentType = CursorUtil.getColumnIndexOrThrow(_cursor, "document_type");
          final int _cursorIndexOfDocumentNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "document_number");
          final List<TaxEntity> _result = new ArrayList<TaxEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final TaxEntity _item_1;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpPosition;
            _tmpPosition = _cursor.getLong(_cursorIndexOfPosition);
            final Long _tmpParentId;
            if (_cursor.isNull(_cursorIndexOfParentId)) {
              _tmpParentId = null;
            }
            else {
              _tmpParentId = _cursor.getLong(_cursorIndexOfParentId);
            }
            final Tax.Status _tmpStatus;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfStatus);
            _tmpStatus = statusConverter.fromValue(_tmp);
            final String _tmpOrdinanceNumber;
            _tmpOrdinanceNumber = _cursor.getString(_cursorIndexOfOrdinanceNumber);
            final Tax.Type _tmpType;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfType);
            _tmpType = typeConverter.fromValue(_tmp_1);
            final String _tmpTypeText;
            _tmpTypeText = _cursor.getString(_cursorIndexOfTypeText);
            final String _tmpFullName;
            _tmpFullName = _cursor.getString(_cursorIndexOfFullName);
            final Tax.FoundByType _tmpFoundByType;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfFoundByType);
            _tmpFoundByType = foundByTypeConverter.fromValue(_tmp_2);
            final long _tmpAmount;
            _tmpAmount = _cursor.getLong(_cursorIndexOfAmount);
            final String _tmpYear;
            if (_cursor.isNull(_cursorIndexOfYear)) {
              _tmpYear = null;
            }
            else {
              _tmpYear = _cursor.getString(_cursorIndexOfYear);
            }
            final boolean _tmpIsPenalties;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsPenalties);
            _tmpIsPenalties = _tmp_3 != 0;
            final String _tmpFileUrl;
            _tmpFileUrl = _cursor.getString(_cursorIndexOfFileUrl);
            final String _tmpExecutionCompletionDate;
            _tmpExecutionCompletionDate = _cursor.getString(_cursorIndexOfExecutionCompletionDate);
            final List _tmpProgress;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfProgress);
            _tmpProgress = progressConverter.parseProgress(_tmp_4);
            final List _tmpDetails;
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfDetails);
            _tmpDetails = detailsConverter.parseDetails(_tmp_5);
            final boolean _tmpIsPartialPaymentAvailable;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsPartialPaymentAvailable);
            _tmpIsPartialPaymentAvailable = _tmp_6 != 0;
            final long _tmpMinPartialPaymentAmount;
            _tmpMinPartialPaymentAmount = _cursor.getLong(_cursorIndexOfMinPartialPaymentAmount);
            final TaxPaymentFlow _tmpPaymentFlow;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfPaymentFlow)) {
              _tmp_7 = null;
            }
            else {
              _tmp_7 = _cursor.getString(_cursorIndexOfPaymentFlow);
            }
            _tmpPaymentFlow = paymentFlowConverter.parseFlow(_tmp_7);
            final TaxPaymentDescription _tmpPaymentDescription;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfPaymentDescription)) {
              _tmp_8 = null;
            }
            else {
              _tmp_8 = _cursor.getString(_cursorIndexOfPaymentDescription);
            }
            _tmpPaymentDescription = paymentDescriptionConverter.parseDescription(_tmp_8);
            final boolean _tmpIsPaidByService;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfIsPaidByService);
            _tmpIsPaidByService = _tmp_9 != 0;
            final String _tmpGroup;
            if (_cursor.isNull(_cursorIndexOfGroup)) {
              _tmpGroup = null;
            }
            else {
              _tmpGroup = _cursor.getString(_cursorIndexOfGroup);
            }
            final TaxDocumentEntity _tmpDocument;
            final Tax.Document.Type _tmpDocumentType;
            final String _tmp_10;
            _tmp_10 = _cursor.getString(_cursorIndexOfDocumentType);
            _tmpDocumentType = typeConverter_1.parseType(_tmp_10);
            final String _tmpDocumentNumber;
            _tmpDocumentNumber = _cursor.getString(_cursorIndexOfDocumentNumber);
            _tmpDocument = new TaxDocumentEntity(_tmpDocumentType, _tmpDocumentNumber);
            _item_1 = new TaxEntity(_tmpId, _tmpPosition, _tmpParentId, _tmpStatus, _tmpOrdinanceNumber, _tmpType, _tmpTypeText, _tmpFullName, _tmpFoundByType, _tmpDocument, _tmpAmount, _tmpYear, _tmpIsPenalties, _tmpFileUrl, _tmpExecutionCompletionDate, _tmpProgress, _tmpDetails, _tmpIsPartialPaymentAvailable, _tmpMinPartialPaymentAmount, _tmpPaymentFlow, _tmpPaymentDescription, _tmpIsPaidByService, _tmpGroup);
            _result.add(_item_1);
          }
          return _result;
        }  finally {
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
   * One-shot form of the unpaid count: the same SQL as the two streams, run once as a suspend
   * read, with the query released after that single run.
   */
  @Override
  public Object countUnpaid(Continuation $completion) {
    final String _sql = "SELECT count(*) FROM taxes WHERE status = 'notpaid'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Read-only, so false keeps the query out of a transaction, as in the other suspend reads.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final int _tmp;
            _tmp = _cursor.getInt(0);
            _result = _tmp;
          }
          else {
            _result = 0;
          }
          return _result;
        }  finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Deletes the rows whose _id is in ids, in one transaction. The SQL is built inside the
   * callable, so its text depends on the list size when the work runs; for ids [3, 5, 8] it is
   * DELETE FROM taxes WHERE _id IN (?,?,?).
   */
  @Override
  public Object removeDocuments(final List ids, Continuation $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        // The builder is created per run, so no text from an earlier call carries over.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM taxes WHERE _id IN (");
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // compileStatement gives a fresh statement for this exact SQL text. The shared-statement
        // pattern used for the fixed deletes does not fit here, because the text changes with the
        // number of ids.
        final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
        int _argIndex = 1;
        // Binding happens before beginTransaction, so a null id fails on unboxing before any
        // transaction opens.
        for (Long _item : (List<Long>) ids) {
          _stmt.bindLong(_argIndex, _item);
          _argIndex++;
        }
        database.beginTransaction();
        try {
          // setTransactionSuccessful() comes only after the delete succeeds, and endTransaction()
          // in the finally block always runs.
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        }  finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Reads every row whose document_type and document_number equal the two arguments, whatever
   * their status, and returns them as a list that is empty when none match. documentType must be
   * in the text form written by typeConverter_1.formatType, since that is what the column holds.
   */
  @Override
  public Object updateDocument(final String documentType, final String number,
      Continuation<? super List<TaxEntity>> $completion) {
    final String _sql = "SELECT * FROM taxes WHERE document_type = ? AND document_number = ?";
    // Both values are bound now, when the method is called; the callable only runs the already
    // bound query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindString(1, documentType);
    _statement.bindString(2, number);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<TaxEntity>>() {
      @Override
      public List<TaxEntity> call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfOrdinanceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "ordinance_number");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTypeText = CursorUtil.getColumnIndexOrThrow(_cursor, "type_text");
          final int _cursorIndexOfFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "full_name");
          final int _cursorIndexOfFoundByType = CursorUtil.getColumnIndexOrThrow(_cursor, "found_by_type");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
          final int _cursorIndexOfIsPenalties = CursorUtil.getColumnIndexOrThrow(_cursor, "is_penalties");
          final int _cursorIndexOfFileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "file_url");
          final int _cursorIndexOfExecutionCompletionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "execution_completion_date");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "details");
          final int _cursorIndexOfIsPartialPaymentAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "is_partial_payment_available");
          final int _cursorIndexOfMinPartialPaymentAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "min_partial_payment_amount");
          final int _cursorIndexOfPaymentFlow = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_flow");
          final int _cursorIndexOfPaymentDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_description");
          final int _cursorIndexOfIsPaidByService = CursorUtil.getColumnIndexOrThrow(_cursor, "is_paid_by_service");
          final int _cursorIndexOfGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "group_name");
          final int _cursorIndexOfDocumentType = CursorUtil.getColumnIndexOrThrow(_cursor, "document_type");
          final int _cursorIndexOfDocumentNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "document_number");
          // As in the other list readers, the list is presized from the row count and filled in
          // cursor order.
          final List<TaxEntity> _result = new ArrayList<TaxEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final TaxEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpPosition;
            _tmpPosition = _cursor.getLong(_cursorIndexOfPosition);
            final Long _tmpParentId;
            if (_cursor.isNull(_cursorIndexOfParentId)) {
              _tmpParentId = null;
            }
            else {
              _tmpParentId = _cursor.getLong(_cursorIndexOfParentId);
            }
            final Tax.Status _tmpStatus;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfStatus);
            _tmpStatus = statusConverter.fromValue(_tmp);
            final String _tmpOrdinanceNumber;
            _tmpOrdinanceNumber = _cursor.getString(_cursorIndexOfOrdinanceNumber);
            final Tax.Type _tmpType;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfType);
            _tmpType = typeConverter.fromValue(_tmp_1);
            final String _tmpTypeText;
            _tmpTypeText = _cursor.getString(_cursorIndexOfTypeText);
            final String _tmpFullName;
            _tmpFullName = _cursor.getString(_cursorIndexOfFullName);
            final Tax.FoundByType _tmpFoundByType;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfFoundByType);
            _tmpFoundByType = foundByTypeConverter.fromValue(_tmp_2);
            final long _tmpAmount;
            _tmpAmount = _cursor.getLong(_cursorIndexOfAmount);
            final String _tmpYear;
            if (_cursor.isNull(_cursorIndexOfYear)) {
              _tmpYear = null;
            }
            else {
              _tmpYear = _cursor.getString(_cursorIndexOfYear);
            }
            final boolean _tmpIsPenalties;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsPenalties);
            _tmpIsPenalties = _tmp_3 != 0;
            final String _tmpFileUrl;
            _tmpFileUrl = _cursor.getString(_cursorIndexOfFileUrl);
            final String _tmpExecutionCompletionDate;
            _tmpExecutionCompletionDate = _cursor.getString(_cursorIndexOfExecutionCompletionDate);
            final List _tmpProgress;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfProgress);
            _tmpProgress = progressConverter.parseProgress(_tmp_4);
            final List _tmpDetails;
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfDetails);
            _tmpDetails = detailsConverter.parseDetails(_tmp_5);
            final boolean _tmpIsPartialPaymentAvailable;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsPartialPaymentAvailable);
            _tmpIsPartialPaymentAvailable = _tmp_6 != 0;
            final long _tmpMinPartialPaymentAmount;
            _tmpMinPartialPaymentAmount = _cursor.getLong(_cursorIndexOfMinPartialPaymentAmount);
            final TaxPaymentFlow _tmpPaymentFlow;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfPaymentFlow)) {
              _tmp_7 = null;
            }
            else {
              _tmp_7 = _cursor.getString(_cursorIndexOfPaymentFlow);
            }
            _tmpPaymentFlow = paymentFlowConverter.parseFlow(_tmp_7);
            final TaxPaymentDescription _tmpPaymentDescription;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfPaymentDescription)) {
              _tmp_8 = null;
            }
            else {
              _tmp_8 = _cursor.getString(_cursorIndexOfPaymentDescription);
            }
            _tmpPaymentDescription = paymentDescriptionConverter.parseDescription(_tmp_8);
            final boolean _tmpIsPaidByService;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfIsPaidByService);
            _tmpIsPaidByService = _tmp_9 != 0;
            final String _tmpGroup;
            if (_cursor.isNull(_cursorIndexOfGroup)) {
              _tmpGroup = null;
            }
            else {
              _tmpGroup = _cursor.getString(_cursorIndexOfGroup);
            }
            final TaxDocumentEntity _tmpDocument;
            final Tax.Document.Type _tmpDocumentType;
            final String _tmp_10;
            _tmp_10 = _cursor.getString(_cursorIndexOfDocumentType);
            _tmpDocumentType = typeConverter_1.parseType(_tmp_10);
            final String _tmpDocumentNumber;
            _tmpDocumentNumber = _cursor.getString(_cursorIndexOfDocumentNumber);
            _tmpDocument = new TaxDocumentEntity(_tmpDocumentType, _tmpDocumentNumber);
            _item = new TaxEntity(_tmpId, _tmpPosition, _tmpParentId, _tmpStatus, _tmpOrdinanceNumber, _tmpType, _tmpTypeText, _tmpFullName, _tmpFoundByType, _tmpDocument, _tmpAmount, _tmpYear, _tmpIsPenalties, _tmpFileUrl, _tmpExecutionCompletionDate, _tmpProgress, _tmpDetails, _tmpIsPartialPaymentAvailable, _tmpMinPartialPaymentAmount, _tmpPaymentFlow, _tmpPaymentDescription, _tmpIsPaidByService, _tmpGroup);
            _result.add(_item);
          }
          return _result;
        }  finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Deletes all rows for one document, identified by its type text and number, in one transaction,
   * using the shared statement built in the constructor. Rows for other documents, including rows
   * with the same number under another type, are untouched.
   */
  @Override
  public Object deleteDocumentsByNumber(final String documentType, final String number,
      Continuation $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        // Binding overwrites whatever an earlier call left on the shared statement, so each call
        // sees only its own two values.
        final SupportSQLiteStatement _stmt = deleteByDocumentAdapter.acquire();
        _stmt.bindString(1, documentType);
        _stmt.bindString(2, number);
        try {
          database.beginTransaction();
          try {
            // executeUpdateDelete returns the deleted-row count, which is dropped here. Deleting
            // zero rows is not an error.
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
          }  finally {
            database.endTransaction();
          }
        }  finally {
          // Release runs in the outer finally even if the transaction fails, so the next call can
          // acquire the shared statement.
          deleteByDocumentAdapter.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Loads the row with the given _id and returns it as the suspend result, or null when there is
   * none.
   */
  @Override
  public Object findDocumentById(final long id, Continuation $completion) {
    final String _sql = "SELECT * FROM taxes WHERE _id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // The id is bound as the only argument before the suspend work is scheduled.
    _statement.bindLong(1, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<TaxEntity>() {
      @Override
      public TaxEntity call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfOrdinanceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "ordinance_number");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTypeText = CursorUtil.getColumnIndexOrThrow(_cursor, "type_text");
          final int _cursorIndexOfFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "full_name");
          final int _cursorIndexOfFoundByType = CursorUtil.getColumnIndexOrThrow(_cursor, "found_by_type");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
          final int _cursorIndexOfIsPenalties = CursorUtil.getColumnIndexOrThrow(_cursor, "is_penalties");
          final int _cursorIndexOfFileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "file_url");
          final int _cursorIndexOfExecutionCompletionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "execution_completion_date");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "details");
          final int _cursorIndexOfIsPartialPaymentAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "is_partial_payment_available");
          final int _cursorIndexOfMinPartialPaymentAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "min_partial_payment_amount");
          final int _cursorIndexOfPaymentFlow = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_flow");
          final int _cursorIndexOfPaymentDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_description");
          final int _cursorIndexOfIsPaidByService = CursorUtil.getColumnIndexOrThrow(_cursor, "is_paid_by_service");
          final int _cursorIndexOfGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "group_name");
          final int _cursorIndexOfDocumentType = CursorUtil.getColumnIndexOrThrow(_cursor, "document_type");
          final int _cursorIndexOfDocumentNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "document_number");
          final TaxEntity _result;
          // Only the first row is mapped. moveToFirst returns false on an empty result, which
          // leads to the null branch.
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpPosition;
            _tmpPosition = _cursor.getLong(_cursorIndexOfPosition);
            final Long _tmpParentId;
            if (_cursor.isNull(_cursorIndexOfParentId)) {
              _tmpParentId = null;
            }
            else {
              _tmpParentId = _cursor.getLong(_cursorIndexOfParentId);
            }
            final Tax.Status _tmpStatus;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfStatus);
            _tmpStatus = statusConverter.fromValue(_tmp);
            final String _tmpOrdinanceNumber;
            _tmpOrdinanceNumber = _cursor.getString(_cursorIndexOfOrdinanceNumber);
            final Tax.Type _tmpType;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfType);
            _tmpType = typeConverter.fromValue(_tmp_1);
            final String _tmpTypeText;
            _tmpTypeText = _cursor.getString(_cursorIndexOfTypeText);
            final String _tmpFullName;
            _tmpFullName = _cursor.getString(_cursorIndexOfFullName);
            final Tax.FoundByType _tmpFoundByType;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfFoundByType);
            _tmpFoundByType = foundByTypeConverter.fromValue(_tmp_2);
            final long _tmpAmount;
            _tmpAmount = _cursor.getLong(_cursorIndexOfAmount);
            final String _tmpYear;
            if (_cursor.isNull(_cursorIndexOfYear)) {
              _tmpYear = null;
            }
            else {
              _tmpYear = _cursor.getString(_cursorIndexOfYear);
            }
            final boolean _tmpIsPenalties;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsPenalties);
            _tmpIsPenalties = _tmp_3 != 0;
            final String _tmpFileUrl;
            _tmpFileUrl = _cursor.getString(_cursorIndexOfFileUrl);
            final String _tmpExecutionCompletionDate;
            _tmpExecutionCompletionDate = _cursor.getString(_cursorIndexOfExecutionCompletionDate);
            final List _tmpProgress;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfProgress);
            _tmpProgress = progressConverter.parseProgress(_tmp_4);
            final List _tmpDetails;
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfDetails);
            _tmpDetails = detailsConverter.parseDetails(_tmp_5);
            final boolean _tmpIsPartialPaymentAvailable;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsPartialPaymentAvailable);
            _tmpIsPartialPaymentAvailable = _tmp_6 != 0;
            final long _tmpMinPartialPaymentAmount;
            _tmpMinPartialPaymentAmount = _cursor.getLong(_cursorIndexOfMinPartialPaymentAmount);
            final TaxPaymentFlow _tmpPaymentFlow;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfPaymentFlow)) {
              _tmp_7 = null;
            }
            else {
              _tmp_7 = _cursor.getString(_cursorIndexOfPaymentFlow);
            }
            _tmpPaymentFlow = paymentFlowConverter.parseFlow(_tmp_7);
            final TaxPaymentDescription _tmpPaymentDescription;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfPaymentDescription)) {
              _tmp_8 = null;
            }
            else {
              _tmp_8 = _cursor.getString(_cursorIndexOfPaymentDescription);
            }
            _tmpPaymentDescription = paymentDescriptionConverter.parseDescription(_tmp_8);
            final boolean _tmpIsPaidByService;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfIsPaidByService);
            _tmpIsPaidByService = _tmp_9 != 0;
            final String _tmpGroup;
            if (_cursor.isNull(_cursorIndexOfGroup)) {
              _tmpGroup = null;
            }
            else {
              _tmpGroup = _cursor.getString(_cursorIndexOfGroup);
            }
            final TaxDocumentEntity _tmpDocument;
            final Tax.Document.Type _tmpDocumentType;
            final String _tmp_10;
            _tmp_10 = _cursor.getString(_cursorIndexOfDocumentType);
            _tmpDocumentType = typeConverter_1.parseType(_tmp_10);
            final String _tmpDocumentNumber;
            _tmpDocumentNumber = _cursor.getString(_cursorIndexOfDocumentNumber);
            _tmpDocument = new TaxDocumentEntity(_tmpDocumentType, _tmpDocumentNumber);
            // The row is mapped exactly as in the list readers, but into _result instead of a
            // list.
            _result = new TaxEntity(_tmpId, _tmpPosition, _tmpParentId, _tmpStatus, _tmpOrdinanceNumber, _tmpType, _tmpTypeText, _tmpFullName, _tmpFoundByType, _tmpDocument, _tmpAmount, _tmpYear, _tmpIsPenalties, _tmpFileUrl, _tmpExecutionCompletionDate, _tmpProgress, _tmpDetails, _tmpIsPartialPaymentAvailable, _tmpMinPartialPaymentAmount, _tmpPaymentFlow, _tmpPaymentDescription, _tmpIsPaidByService, _tmpGroup);
          }
          else {
            // No match gives null, so callers of the suspend result must handle a missing row.
            _result = null;
          }
          return _result;
        }  finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Delegates to the interface's default implementation.
  @Override
  public Object insertDocuments(final List documents, Continuation $completion) {
    // Passes this DAO and the documents to the interface's default body and returns its result
    // unchanged as the suspend result.
    return TaxDocumentRepository.DefaultImpls.removeMatchingDocuments(this, documents, $completion);
  }

  /**
   * Like updateDocument, but returned as an RxJava Single and limited to open rows: status must be
   * 'notpaid' or 'paid_partially'. For a type text T and a number N, only rows with both values
   * and one of those two statuses are returned.
   */
  @Override
  public Single observeDocument(String documentType, String number) {
    // The two status literals are compared against the text statusConverter stored. The
    // parentheses keep the OR from escaping the AND conditions on type and number.
    final String _sql = "SELECT * FROM taxes WHERE document_type = ? AND document_number = ? AND (status = 'notpaid' OR status = 'paid_partially')";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Both filter values are bound once here, and every subscription reuses them.
    _statement.bindString(1, documentType);
    _statement.bindString(2, number);
    return RxRoom.createSingle(new Callable<List<TaxEntity>>() {
      @Override
      public List<TaxEntity> call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfOrdinanceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "ordinance_number");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTypeText = CursorUtil.getColumnIndexOrThrow(_cursor, "type_text");
          final int _cursorIndexOfFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "full_name");
          final int _cursorIndexOfFoundByType = CursorUtil.getColumnIndexOrThrow(_cursor, "found_by_type");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
          final int _cursorIndexOfIsPenalties = CursorUtil.getColumnIndexOrThrow(_cursor, "is_penalties");
          final int _cursorIndexOfFileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "file_url");
          final int _cursorIndexOfExecutionCompletionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "execution_completion_date");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "details");
          final int _cursorIndexOfIsPartialPaymentAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "is_partial_payment_available");
          final int _cursorIndexOfMinPartialPaymentAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "min_partial_payment_amount");
          final int _cursorIndexOfPaymentFlow = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_flow");
          final int _cursorIndexOfPaymentDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_description");
          final int _cursorIndexOfIsPaidByService = CursorUtil.getColumnIndexOrThrow(_cursor, "is_paid_by_service");
          final int _cursorIndexOfGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "group_name");
          final int _cursorIndexOfDocumentType = CursorUtil.getColumnIndexOrThrow(_cursor, "document_type");
          final int _cursorIndexOfDocumentNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "document_number");
          // An empty list, never null, is emitted when no open row matches, so the Single succeeds
          // rather than failing on an empty result.
          final List<TaxEntity> _result = new ArrayList<TaxEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final TaxEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpPosition;
            _tmpPosition = _cursor.getLong(_cursorIndexOfPosition);
            final Long _tmpParentId;
            if (_cursor.isNull(_cursorIndexOfParentId)) {
              _tmpParentId = null;
            }
            else {
              _tmpParentId = _cursor.getLong(_cursorIndexOfParentId);
            }
            final Tax.Status _tmpStatus;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfStatus);
            _tmpStatus = statusConverter.fromValue(_tmp);
            final String _tmpOrdinanceNumber;
            _tmpOrdinanceNumber = _cursor.getString(_cursorIndexOfOrdinanceNumber);
            final Tax.Type _tmpType;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfType);
            _tmpType = typeConverter.fromValue(_tmp_1);
            final String _tmpTypeText;
            _tmpTypeText = _cursor.getString(_cursorIndexOfTypeText);
            final String _tmpFullName;
            _tmpFullName = _cursor.getString(_cursorIndexOfFullName);
            final Tax.FoundByType _tmpFoundByType;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfFoundByType);
            _tmpFoundByType = foundByTypeConverter.fromValue(_tmp_2);
            final long _tmpAmount;
            _tmpAmount = _cursor.getLong(_cursorIndexOfAmount);
            final String _tmpYear;
            if (_cursor.isNull(_cursorIndexOfYear)) {
              _tmpYear = null;
            }
            else {
              _tmpYear = _cursor.getString(_cursorIndexOfYear);
            }
            final boolean _tmpIsPenalties;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsPenalties);
            _tmpIsPenalties = _tmp_3 != 0;
            final String _tmpFileUrl;
            _tmpFileUrl = _cursor.getString(_cursorIndexOfFileUrl);
            final String _tmpExecutionCompletionDate;
            _tmpExecutionCompletionDate = _cursor.getString(_cursorIndexOfExecutionCompletionDate);
            final List _tmpProgress;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfProgress);
            _tmpProgress = progressConverter.parseProgress(_tmp_4);
            final List _tmpDetails;
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfDetails);
            _tmpDetails = detailsConverter.parseDetails(_tmp_5);
            final boolean _tmpIsPartialPaymentAvailable;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsPartialPaymentAvailable);
            _tmpIsPartialPaymentAvailable = _tmp_6 != 0;
            final long _tmpMinPartialPaymentAmount;
            _tmpMinPartialPaymentAmount = _cursor.getLong(_cursorIndexOfMinPartialPaymentAmount);
            final TaxPaymentFlow _tmpPaymentFlow;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfPaymentFlow)) {
              _tmp_7 = null;
            }
            else {
              _tmp_7 = _cursor.getString(_cursorIndexOfPaymentFlow);
            }
            _tmpPaymentFlow = paymentFlowConverter.parseFlow(_tmp_7);
            final TaxPaymentDescription _tmpPaymentDescription;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfPaymentDescription)) {
              _tmp_8 = null;
            }
            else {
              _tmp_8 = _cursor.getString(_cursorIndexOfPaymentDescription);
            }
            _tmpPaymentDescription = paymentDescriptionConverter.parseDescription(_tmp_8);
            final boolean _tmpIsPaidByService;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfIsPaidByService);
            _tmpIsPaidByService = _tmp_9 != 0;
            final String _tmpGroup;
            if (_cursor.isNull(_cursorIndexOfGroup)) {
              _tmpGroup = null;
            }
            else {
              _tmpGroup = _cursor.getString(_cursorIndexOfGroup);
            }
            final TaxDocumentEntity _tmpDocument;
            final Tax.Document.Type _tmpDocumentType;
            final String _tmp_10;
            _tmp_10 = _cursor.getString(_cursorIndexOfDocumentType);
            _tmpDocumentType = typeConverter_1.parseType(_tmp_10);
            final String _tmpDocumentNumber;
            _tmpDocumentNumber = _cursor.getString(_cursorIndexOfDocumentNumber);
            _tmpDocument = new TaxDocumentEntity(_tmpDocumentType, _tmpDocumentNumber);
            _item = new TaxEntity(_tmpId, _tmpPosition, _tmpParentId, _tmpStatus, _tmpOrdinanceNumber, _tmpType, _tmpTypeText, _tmpFullName, _tmpFoundByType, _tmpDocument, _tmpAmount, _tmpYear, _tmpIsPenalties, _tmpFileUrl, _tmpExecutionCompletionDate, _tmpProgress, _tmpDetails, _tmpIsPartialPaymentAvailable, _tmpMinPartialPaymentAmount, _tmpPaymentFlow, _tmpPaymentDescription, _tmpIsPaidByService, _tmpGroup);
            _result.add(_item);
          }
          return _result;
        }  finally {
          _cursor.close();
        }
      }

      // This Single's statement also stays alive for later runs, so release() waits for finalize
      // instead of following each query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns every open row, with status 'notpaid' or 'paid_partially', across all documents.
   * Unlike getObserveAll, it yields the rows themselves and runs once per subscription instead of
   * tracking table changes.
   */
  @Override
  public Single getObserveDocuments() {
    final String _sql = "SELECT * FROM taxes WHERE (status = 'notpaid' OR status = 'paid_partially')";
    // No placeholders, so the query is acquired with zero arguments and needs no binding.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<TaxEntity>>() {
      @Override
      public List<TaxEntity> call() {
        // Each subscription opens a new cursor on the same pooled query; the cursor is closed in
        // finally, and the query itself is released only in finalize.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfOrdinanceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "ordinance_number");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTypeText = CursorUtil.getColumnIndexOrThrow(_cursor, "type_text");
          final int _cursorIndexOfFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "full_name");
          final int _cursorIndexOfFoundByType = CursorUtil.getColumnIndexOrThrow(_cursor, "found_by_type");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
          final int _cursorIndexOfIsPenalties = CursorUtil.getColumnIndexOrThrow(_cursor, "is_penalties");
          final int _cursorIndexOfFileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "file_url");
          final int _cursorIndexOfExecutionCompletionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "execution_completion_date");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "details");
          final int _cursorIndexOfIsPartialPaymentAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "is_partial_payment_available");
          final int _cursorIndexOfMinPartialPaymentAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "min_partial_payment_amount");
          final int _cursorIndexOfPaymentFlow = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_flow");
          final int _cursorIndexOfPaymentDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_description");
          final int _cursorIndexOfIsPaidByService = CursorUtil.getColumnIndexOrThrow(_cursor, "is_paid_by_service");
          final int _cursorIndexOfGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "group_name");
          final int _cursorIndexOfDocumentType = CursorUtil.getColumnIndexOrThrow(_cursor, "document_type");
          final int _cursorIndexOfDocumentNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "document_number");
          final List<TaxEntity> _result = new ArrayList<TaxEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final TaxEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpPosition;
            _tmpPosition = _cursor.getLong(_cursorIndexOfPosition);
            final Long _tmpParentId;
            if (_cursor.isNull(_cursorIndexOfParentId)) {
              _tmpParentId = null;
            }
            else {
              _tmpParentId = _cursor.getLong(_cursorIndexOfParentId);
            }
            final Tax.Status _tmpStatus;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfStatus);
            _tmpStatus = statusConverter.fromValue(_tmp);
            final String _tmpOrdinanceNumber;
            _tmpOrdinanceNumber = _cursor.getString(_cursorIndexOfOrdinanceNumber);
            final Tax.Type _tmpType;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfType);
            _tmpType = typeConverter.fromValue(_tmp_1);
            final String _tmpTypeText;
            _tmpTypeText = _cursor.getString(_cursorIndexOfTypeText);
            final String _tmpFullName;
            _tmpFullName = _cursor.getString(_cursorIndexOfFullName);
            final Tax.FoundByType _tmpFoundByType;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfFoundByType);
            _tmpFoundByType = foundByTypeConverter.fromValue(_tmp_2);
            final long _tmpAmount;
            _tmpAmount = _cursor.getLong(_cursorIndexOfAmount);
            final String _tmpYear;
            if (_cursor.isNull(_cursorIndexOfYear)) {
              _tmpYear = null;
            }
            else {
              _tmpYear = _cursor.getString(_cursorIndexOfYear);
            }
            final boolean _tmpIsPenalties;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsPenalties);
            _tmpIsPenalties = _tmp_3 != 0;
            final String _tmpFileUrl;
            _tmpFileUrl = _cursor.getString(_cursorIndexOfFileUrl);
            final String _tmpExecutionCompletionDate;
            _tmpExecutionCompletionDate = _cursor.getString(_cursorIndexOfExecutionCompletionDate);
            final List _tmpProgress;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfProgress);
            _tmpProgress = progressConverter.parseProgress(_tmp_4);
            final List _tmpDetails;
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfDetails);
            _tmpDetails = detailsConverter.parseDetails(_tmp_5);
            final boolean _tmpIsPartialPaymentAvailable;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsPartialPaymentAvailable);
            _tmpIsPartialPaymentAvailable = _tmp_6 != 0;
            final long _tmpMinPartialPaymentAmount;
            _tmpMinPartialPaymentAmount = _cursor.getLong(_cursorIndexOfMinPartialPaymentAmount);
            final TaxPaymentFlow _tmpPaymentFlow;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfPaymentFlow)) {
              _tmp_7 = null;
            }
            else {
              _tmp_7 = _cursor.getString(_cursorIndexOfPaymentFlow);
            }
            _tmpPaymentFlow = paymentFlowConverter.parseFlow(_tmp_7);
            final TaxPaymentDescription _tmpPaymentDescription;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfPaymentDescription)) {
              _tmp_8 = null;
            }
            else {
              _tmp_8 = _cursor.getString(_cursorIndexOfPaymentDescription);
            }
            _tmpPaymentDescription = paymentDescriptionConverter.parseDescription(_tmp_8);
            final boolean _tmpIsPaidByService;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfIsPaidByService);
            _tmpIsPaidByService = _tmp_9 != 0;
            final String _tmpGroup;
            if (_cursor.isNull(_cursorIndexOfGroup)) {
              _tmpGroup = null;
            }
            else {
              _tmpGroup = _cursor.getString(_cursorIndexOfGroup);
            }
            final TaxDocumentEntity _tmpDocument;
            final Tax.Document.Type _tmpDocumentType;
            final String _tmp_10;
            _tmp_10 = _cursor.getString(_cursorIndexOfDocumentType);
            _tmpDocumentType = typeConverter_1.parseType(_tmp_10);
            final String _tmpDocumentNumber;
            _tmpDocumentNumber = _cursor.getString(_cursorIndexOfDocumentNumber);
            _tmpDocument = new TaxDocumentEntity(_tmpDocumentType, _tmpDocumentNumber);
            _item = new TaxEntity(_tmpId, _tmpPosition, _tmpParentId, _tmpStatus, _tmpOrdinanceNumber, _tmpType, _tmpTypeText, _tmpFullName, _tmpFoundByType, _tmpDocument, _tmpAmount, _tmpYear, _tmpIsPenalties, _tmpFileUrl, _tmpExecutionCompletionDate, _tmpProgress, _tmpDetails, _tmpIsPartialPaymentAvailable, _tmpMinPartialPaymentAmount, _tmpPaymentFlow, _tmpPaymentDescription, _tmpIsPaidByService, _tmpGroup);
            _result.add(_item);
          }
          return _result;
        }  finally {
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
   * Returns an empty list, because every converter this class uses is created by its own field
   * initializers and none has to be supplied from outside.
   */
  public static List getRequiredConverters() {
    return Collections.emptyList();
  }
}
