/*
 * Stores fines as rows of the fines table and turns them back into FineEntity objects, offering
 * inserts, deletes, one flag update, lists and counts. Results come as suspend calls, RxJava
 * Single, Completable and Flowable values, and a coroutine Flow. Writes go through one insertion
 * adapter and eight reusable delete statements set up in the constructor, or through a statement
 * compiled per call when an id list fixes the number of placeholders. Every write runs between
 * beginTransaction and endTransaction on the shared database. Readers run a RoomSQLiteQuery
 * through DBUtil.query, and entity readers rebuild each row column by column using four converter
 * fields.
 */
package ru.syredex.android.common.database.fine;

import io.reactivex.Single;
import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RxRoom;

import com.google.android.gms.maps.model.LatLng;

import fine.dao.FineDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import app.payments.PayStatusListCodec;

import io.reactivex.Flowable;

import ru.syredex.android.common.entities.DiscountInfo;

/**
 * Implements FineDao over the one RoomDatabase given to the constructor. Every field is final and
 * set while the object is built: the database, the insertion adapter, the eight delete holders and
 * the four converters. After that the object holds no changing state of its own, so a single
 * instance can serve calls from any method. Each method reaches the table only through __db and
 * never opens a database of its own.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FineDaoImpl implements FineDao {
  // The database that every statement, query and transaction in this class runs against. A method
  // that begins a transaction on it always ends that transaction in its own finally block. Nesting
  // therefore stays balanced on __db even when executeUpdateDelete or an insert throws part way
  // through.
  private final RoomDatabase __db;

  // Built once in the constructor and used by insertFines. It turns each FineEntity into one
  // execution of the INSERT OR REPLACE text given by createQuery, with values placed by
  // bindEntity. Those two methods of the anonymous class below must agree on column order, or
  // values land in the wrong columns without any error.
  private final EntityInsertionAdapter __insertionAdapterOfFineEntity;

  // Converts the two LatLng columns, coordinates and gibdd_coordinates. The writer calls
  // fromLatLng and every entity reader calls toLatLng on the same instance. Any change to the text
  // format must keep the two directions inverse; otherwise rows written earlier will no longer
  // read back as the same location.
  private final FineEntity.LatLngConverter latLngConverter = new FineEntity.LatLngConverter();

  // Codec for the progress column: serializeProgress when writing, parseProgress when reading. It
  // is the only converted column with no null branch on either side. The serializer's output goes
  // straight into bindString, and the getString result goes straight into parseProgress with no
  // isNull test.
  private final PayStatusListCodec stringListConverter = new PayStatusListCodec();

  // Converts the photos list: fromStringList on write, toStringList on read. A null text from
  // fromStringList is written as SQL NULL through bindNull. When reading, a NULL photos cell
  // reaches toStringList as null, so that method decides what list the entity receives for a row
  // with no stored photos.
  private final FineEntity.StringListConverter photoListConverter = new FineEntity.StringListConverter();

  // Converts the discount_info column: fromDiscountInfo on write, toDiscountInfo on read. As with
  // photos, a null converter result is stored as SQL NULL, and a NULL cell is handed back to
  // toDiscountInfo as null when a row is read.
  private final FineEntity.DiscountInfoConverter discountInfoConverter = new FineEntity.DiscountInfoConverter();

  // Each delete holder carries one fixed SQL text and is created once, in the constructor. The
  // methods below call acquire() on the holder before their try and pass the statement to release() in the
  // outer finally.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByStsIdQuery;

  // Used only by deleteByInnId. Its single parameter is compared with inn_id using =. An equality
  // test never holds when the column is NULL, so rows without an inn link can never be removed
  // through this holder, whatever id is bound.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByInnIdQuery;

  // Used only by deleteStsOnly. Its text has no parameters and picks rows where sts_id is the one
  // non-NULL link among sts_id, license_id and inn_id.
  private final SharedSQLiteStatement __preparedStmtOfDeleteStsOnlyQuery;

  // Used only by deleteLicenseOnly. It picks rows where license_id is set and both sts_id and
  // inn_id are NULL.
  private final SharedSQLiteStatement __preparedStmtOfDeleteLicenseOnlyQuery;

  // Used only by deleteInnOnly. It picks rows where inn_id is set and both sts_id and license_id
  // are NULL.
  private final SharedSQLiteStatement __preparedStmtOfDeleteInnOnlyQuery;

  // Used only by deleteByLicenseId. One parameter is compared with license_id, so, as with the inn
  // holder, rows whose license_id is NULL never match.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByLicenseIdQuery;

  // Used only by deleteWithoutIds. It picks rows in which all three link columns are NULL.
  private final SharedSQLiteStatement __preparedStmtOfDeleteWithoutIdsQuery;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllQuery;

  // Stores the database and builds the insertion adapter and each delete holder, all tied to that
  // database. No statement executes here. The holders only supply their SQL text through
  // createQuery, and nothing touches the table until one of the methods below is called.
  public FineDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    // The anonymous adapter supplies the INSERT text through createQuery() and binds one row per entity
    // through bind(). The column order in the text and the bind positions in bindEntity must agree.
    this.__insertionAdapterOfFineEntity = new EntityInsertionAdapter(__db) {
      @Override
      protected String createQuery() {
        // INSERT OR REPLACE means that when a new row breaks a uniqueness constraint, SQLite
        // removes the clashing row and writes the new one instead of failing. Inserting two
        // entities with the same key therefore leaves one row holding the later entity's values.
        // The 45 column names here must stay in the same count and order as the positions 1 to 45
        // bound by bindEntity.
        return "INSERT OR REPLACE INTO `fines` (`_id`,`sts`,`license`,`inn`,`fine_status`,`fine_amount`,`amount_to_pay`,`accrual_original_amount`,`ordinance_number`,`offence_date`,`offence_location`,`offence_type`,`offence_description`,`offence_short_description`,`coordinates`,`is_overdue`,`map_url`,`vehicle_model`,`vehicle_plate`,`statement_date`,`gibdd_inn`,`gibdd_oktmo`,`gibdd_name`,`gibdd_phone`,`gibdd_place`,`gibdd_coordinates`,`file_url`,`fine_status_rule`,`progress`,`closed_by_user`,`paid_another_where`,`photos`,`photo_request_allowed`,`discount_info`,`order_id`,`days_left_to_pay`,`is_new_fine`,`is_order_fine`,`creation_date`,`deleted_by_user`,`deleted_date`,`dispute_url`,`sts_id`,`license_id`,`inn_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Untyped bind entry point of the adapter; delegates to the typed binder.
      @Override
      protected void bind(final SupportSQLiteStatement stmt, final Object value) {
        // A value that is not a FineEntity fails this cast with ClassCastException before any
        // parameter is bound, so nothing is written for it.
        bindEntity(stmt, (FineEntity) value);
      }

      // Fills the 45 positional parameters in column-list order: parameter n takes the n-th column
      // named in the INSERT text. Fields with a null check take the bindNull branch when the getter
      // returns null. Fields without one are always given a value.
      protected void bindEntity(final SupportSQLiteStatement stmt, final FineEntity value) {
        // Position 1 is _id and has no null branch; whatever number getId gives, including 0, is
        // bound as is.
        stmt.bindLong(1, value.getId());
        // Positions 2 to 4 carry the sts, license and inn text. Each may be absent, and an absent
        // value is stored as SQL NULL rather than as an empty string. The readers therefore see
        // null again for these fields.
        if (value.getStsNumber() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getStsNumber());
        }
        if (value.getDriverLicenseNumber() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDriverLicenseNumber());
        }
        if (value.getInnNumber() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getInnNumber());
        }
        // fine_status is bound with bindString and no null branch. The readers also fetch it
        // without isNull, and the list and count filters compare it with fixed values such as
        // 'notpaid', 'closed', 'paid', 'additionalAccrual' and 'in_progress'. Entities are
        // therefore expected to carry a status here.
        stmt.bindString(5, value.getFineStatus());
        // Three amounts go in as 64-bit integers with no scaling. The readers take them back with
        // getLong, so this class neither rounds nor converts between units.
        stmt.bindLong(6, value.getFineAmount());
        stmt.bindLong(7, value.getAmountToPay());
        stmt.bindLong(8, value.getAccrualOriginalAmount());
        // ordinance_number, like fine_status, is bound with bindString and no null branch, and it
        // is read back without an isNull test.
        stmt.bindString(9, value.getOrdinanceNumber());
        // offence_date is a nullable Long. The null test runs first so that the later bindLong
        // only unboxes a value that is present. A missing time becomes SQL NULL, which the readers
        // map back to null rather than to 0.
        if (value.getOffenceTime() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getOffenceTime());
        }
        if (value.getOffenceLocation() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getOffenceLocation());
        }
        if (value.getOffenceType() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getOffenceType());
        }
        if (value.getOffenceDesc() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getOffenceDesc());
        }
        if (value.getOffenceShortDescription() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getOffenceShortDescription());
        }
        // The LatLng is turned into text first, and it is the converter's result, not the LatLng
        // itself, that is tested for null. Whatever fromLatLng returns for a missing location
        // therefore decides between bindNull and bindString at position 15.
        final String _tmp = FineDaoImpl.this.latLngConverter.fromLatLng(value.getCoordinates());
        if (_tmp == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp);
        }
        // Booleans are stored as 1 for true and 0 for false. The readers treat any non-zero value
        // as true, so a stored 2 would also read back as true.
        final int _tmp_1 = value.isOverdue() ? 1 : 0;
        stmt.bindLong(16, _tmp_1);
        if (value.getMapUrl() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getMapUrl());
        }
        if (value.getVehicleModel() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getVehicleModel());
        }
        if (value.getVehiclePlate() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getVehiclePlate());
        }
        // statement_date is a nullable Long handled like offence_date: null becomes SQL NULL, and
        // a present value is unboxed only after the null test.
        if (value.getStatementDate() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.getStatementDate());
        }
        if (value.getGibddInn() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getGibddInn());
        }
        if (value.getGibddOktmo() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getGibddOktmo());
        }
        if (value.getGibddName() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getGibddName());
        }
        if (value.getGibddPhone() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getGibddPhone());
        }
        if (value.getGibddPlace() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getGibddPlace());
        }
        // gibdd_coordinates uses the same converter instance as coordinates, so both columns share
        // one text format and one rule for what counts as null.
        final String _tmp_2 = FineDaoImpl.this.latLngConverter.fromLatLng(value.getGibddCoordinates());
        if (_tmp_2 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, _tmp_2);
        }
        if (value.getFileUrl() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getFileUrl());
        }
        if (value.getFineStatusRule() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getFineStatusRule());
        }
        // Unlike the other converted columns, the serialized progress text is passed to bindString
        // with no null branch. A null result from serializeProgress is not turned into SQL NULL
        // here.
        final String _tmp_3 = FineDaoImpl.this.stringListConverter.serializeProgress(value.getProgress());
        stmt.bindString(29, _tmp_3);
        // closed_by_user and paid_another_where follow the same rule as is_overdue: true is stored
        // as 1 and false as 0.
        final int _tmp_4 = value.isClosedByUser() ? 1 : 0;
        stmt.bindLong(30, _tmp_4);
        final int _tmp_5 = value.isPaidAnotherWhere() ? 1 : 0;
        stmt.bindLong(31, _tmp_5);
        // The photo list is stored as one text value produced by fromStringList. If that returns
        // null, the column gets SQL NULL.
        final String _tmp_6 = FineDaoImpl.this.photoListConverter.fromStringList(value.getPhotos());
        if (_tmp_6 == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, _tmp_6);
        }
        // photo_request_allowed uses the same 1/0 encoding, even though its getter is named
        // getPhotoRequestAllowed rather than starting with is.
        final int _tmp_7 = value.getPhotoRequestAllowed() ? 1 : 0;
        stmt.bindLong(33, _tmp_7);
        final String _tmp_8 = FineDaoImpl.this.discountInfoConverter.fromDiscountInfo(value.getDiscountInfo());
        if (_tmp_8 == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, _tmp_8);
        }
        // order_id is nullable and is stored separately from the is_order_fine flag at position
        // 38. The list and count queries in this class filter on the flag, never on order_id.
        if (value.getOrderId() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindLong(35, value.getOrderId());
        }
        // days_left_to_pay is bound with bindLong, and the readers take it back with getInt. A
        // value survives the round trip as long as it stays within the int range.
        stmt.bindLong(36, value.getDaysLeftToPay());
        final int _tmp_9 = value.isNewFine() ? 1 : 0;
        stmt.bindLong(37, _tmp_9);
        // is_order_fine decides what most readers see. loadAll and the three load…Id Singles keep
        // order fines only when they are 'closed' or 'paid', the not-paid counts skip them
        // entirely, and loadOrderFines returns only rows where the flag is 1.
        final int _tmp_10 = value.isOrderFine() ? 1 : 0;
        stmt.bindLong(38, _tmp_10);
        if (value.getCreationDate() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindLong(39, value.getCreationDate());
        }
        // deleted_by_user is read from getDeleteByUser and stored as 1/0. The not-paid and unpaid
        // counts include only rows where it is 0, so a fine marked here drops out of those counts
        // while staying in the table.
        final int _tmp_11 = value.getDeleteByUser() ? 1 : 0;
        stmt.bindLong(40, _tmp_11);
        // deleted_date is a nullable Long: the null test runs before unboxing, and a missing date
        // is stored as SQL NULL.
        if (value.getDeleteDate() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindLong(41, value.getDeleteDate());
        }
        if (value.getDisputeUrl() == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindString(42, value.getDisputeUrl());
        }
        // Positions 43 to 45 are the three link ids, each nullable. Which of them are NULL decides
        // what the single-link deletes remove. For example, a row with sts_id 5 and the other two
        // NULL is removed by deleteStsOnly and by deleteByStsId(5), but not by deleteWithoutIds or
        // deleteLicenseOnly.
        if (value.getStsId() == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindLong(43, value.getStsId());
        }
        if (value.getLicenseId() == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindLong(44, value.getLicenseId());
        }
        if (value.getInnId() == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindLong(45, value.getInnId());
        }
      }
    };
    // The parameterised delete behind deleteByStsId. Its single ? is filled by that method on
    // every run. Because = never matches NULL, rows without an sts_id are left alone by it.
    this.__preparedStmtOfDeleteByStsIdQuery = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM fines WHERE sts_id = ?";
        return _query;
      }
    };
    // The inn_id counterpart, behind deleteByInnId. It is run through CoroutinesRoom instead of a
    // Completable, but it uses the same one-parameter text.
    this.__preparedStmtOfDeleteByInnIdQuery = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM fines WHERE inn_id = ?";
        return _query;
      }
    };
    // Removes rows linked by sts_id alone. A row that has both sts_id and license_id set matches
    // none of the three single-link texts and not the no-link text either, so none of those four
    // holders removes it.
    this.__preparedStmtOfDeleteStsOnlyQuery = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM fines WHERE (sts_id IS NOT NULL AND license_id IS NULL AND inn_id is NULL)";
        return _query;
      }
    };
    // The license-only case: license_id set, with sts_id and inn_id both NULL. A row holding a
    // license link together with any other link survives it.
    this.__preparedStmtOfDeleteLicenseOnlyQuery = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM fines WHERE (sts_id IS NULL AND license_id IS NOT NULL AND inn_id is NULL)";
        return _query;
      }
    };
    // The inn-only case: inn_id set, with sts_id and license_id both NULL.
    this.__preparedStmtOfDeleteInnOnlyQuery = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM fines WHERE (sts_id IS NULL AND license_id IS NULL AND inn_id is NOT NULL)";
        return _query;
      }
    };
    // The parameterised delete behind deleteByLicenseId: one ? compared with license_id, which
    // never matches rows where license_id is NULL.
    this.__preparedStmtOfDeleteByLicenseIdQuery = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM fines WHERE license_id = ?";
        return _query;
      }
    };
    // Removes rows whose three link ids are all NULL. Together with the three single-link texts it
    // covers every row with zero or one link. Rows with two or three links can only be removed
    // through the by-id, NOT IN or _id deletes.
    this.__preparedStmtOfDeleteWithoutIdsQuery = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM fines WHERE license_id is NULL and sts_id is NULL and inn_id is NULL";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllQuery = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM fines";
        return _query;
      }
    };
  }

  // Returns an empty immutable list. The four converter objects this class uses are built here
  // with new, not supplied from outside.
  public static List getRequiredConverters() {
    return Collections.emptyList();
  }

  // Suspend-style insert of the whole array in one transaction. CoroutinesRoom.execute runs the
  // callable and resumes the continuation with Unit, or with the exception if an element fails. In
  // the failure case the transaction ends without success, so rows written earlier in the same
  // call are undone together with the failing one. An empty array inserts nothing and commits an
  // empty transaction.
  @Override
  public Object insertFines(final FineEntity[] data, final Continuation<? super Unit> continuation) {
    // Write methods pass true as the second argument and read methods pass false; Room uses this
    // flag to pick where the callable runs. The transaction itself is still opened and closed
    // inside the callable below.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The transaction is opened before insert(data), so the rows of the array become visible
        // together when it commits, rather than one by one.
        __db.beginTransaction();
        try {
          // insert(data) binds and executes the adapter's statement once per element, in array
          // order. A later element with a repeated key replaces the row written by an earlier
          // element of the same array, because of INSERT OR REPLACE.
          __insertionAdapterOfFineEntity.insert(data);
          // setTransactionSuccessful() is reached only when insert(data) returned normally. An exception for any entity skips
          // it and goes straight to the finally, so setTransactionSuccessful() never follows a partly written array.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // bind() runs on every exit from the try, whether normal or by exception, and after setTransactionSuccessful()
          // when setTransactionSuccessful() was reached.
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // This delete returns a Completable built from a Callable and does not go through
  // CoroutinesRoom.execute, unlike deleteByInnId. stsId is captured when the method is called, and
  // null is returned because a Callable<Void> has no other value to give.
  @Override
  public io.reactivex.Completable deleteByStsId(final long stsId) {
    // Each subscription runs the delete again. Subscribing twice deletes twice, and the second run
    // simply finds no rows left with that sts_id.
    return io.reactivex.Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() {
        // _stmt is taken before the outer try. Once acquire() has returned, the outer finally passes
        // _stmt to release() on every path, including when executeUpdateDelete() throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByStsIdQuery.acquire();
        int _argIndex = 1;
        // Binding on every run matters because the statement handed out by acquire() may have been
        // used before with a different stsId. Any long, including 0 or a negative number, is
        // compared exactly as given.
        _stmt.bindLong(_argIndex, stsId);
        try {
          __db.beginTransaction();
          try {
            // The count of removed rows that executeUpdateDelete returns is discarded. Removing
            // zero rows therefore completes the Completable exactly like removing many, and
            // callers cannot tell the two cases apart from the result.
            _stmt.executeUpdateDelete();
            // setTransactionSuccessful() follows executeUpdateDelete() in the inner try, so it is skipped whenever executeUpdateDelete() throws. __db.endTransaction()
            // still runs through the inner finally.
            __db.setTransactionSuccessful();
            return null;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteByStsIdQuery.release(_stmt);
        }
      }
    });
  }

  // Suspend counterpart of deleteByStsId for inn_id. It uses the same acquire, bind, transaction
  // and release nesting, run by CoroutinesRoom.execute. The continuation resumes with Unit on
  // success, or with the exception thrown by the statement or the transaction calls.
  @Override
  public Object deleteByInnId(final long innId, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // acquire() sits outside the outer try. If obtaining the statement fails, the finally that
        // calls release() is never entered with an unset statement.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByInnIdQuery.acquire();
        int _argIndex = 1;
        // innId goes to position 1 on every run, so a statement used earlier with another id
        // carries the current id when it executes.
        _stmt.bindLong(_argIndex, innId);
        try {
          __db.beginTransaction();
          try {
            // Rows whose inn_id is NULL never equal the bound value and stay in place. Only rows
            // carrying exactly this inn_id are removed.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // release() returns the statement to its holder even when the transaction failed. The
          // holder can then hand it out again on the next deleteByInnId call.
          __preparedStmtOfDeleteByInnIdQuery.release(_stmt);
        }
      }
    }, continuation);
  }

  // Has no parameters to bind: the holder's text is complete. The acquire()/release() and createQuery()/setTransactionSuccessful()/bind() nesting
  // is the same as in the id deletes.
  @Override
  public Object deleteStsOnly(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // No binding follows acquire(), because the text of this holder is complete. The statement
        // can be executed as soon as the transaction is open.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteStsOnlyQuery.acquire();
        try {
          __db.beginTransaction();
          try {
            // One statement removes every sts-only row at once. With no such rows it changes
            // nothing, and the transaction still commits and the continuation gets Unit.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteStsOnlyQuery.release(_stmt);
        }
      }
    }, continuation);
  }

  // Removes every row whose only link is license_id, with the same statement lifetime and
  // transaction nesting as deleteStsOnly. A row that also has an sts_id or an inn_id stays in the
  // table.
  @Override
  public Object deleteLicenseOnly(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLicenseOnlyQuery.acquire();
        try {
          __db.beginTransaction();
          try {
            // Rows with two links are outside this text, so after this call the table can still
            // hold license rows that also carry an sts or inn link.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // The statement goes back to the license-only holder on every path, after endTransaction
          // has already run in the inner finally.
          __preparedStmtOfDeleteLicenseOnlyQuery.release(_stmt);
        }
      }
    }, continuation);
  }

  // Removes every row whose only link is inn_id. Statement handling and transaction nesting are
  // the same as in the other single-link deletes.
  @Override
  public Object deleteInnOnly(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteInnOnlyQuery.acquire();
        try {
          __db.beginTransaction();
          try {
            // With no inn-only rows present, nothing changes, and the call still completes with
            // Unit.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteInnOnlyQuery.release(_stmt);
        }
      }
    }, continuation);
  }

  // Completable form, like deleteByStsId. The licenseId captured at call time is bound again on
  // every subscription, so subscribing again repeats the same delete against whatever rows exist
  // at that moment.
  @Override
  public io.reactivex.Completable deleteByLicenseId(final long licenseId) {
    return io.reactivex.Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByLicenseIdQuery.acquire();
        int _argIndex = 1;
        // Position 1 receives licenseId on each run, replacing any value left on the reused
        // statement.
        _stmt.bindLong(_argIndex, licenseId);
        try {
          __db.beginTransaction();
          try {
            // Only rows with exactly this license_id go; NULL license_id rows never match the =
            // test.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return null;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteByLicenseIdQuery.release(_stmt);
        }
      }
    });
  }

  // Removes rows with none of sts_id, license_id or inn_id set. Calling this together with the
  // three single-link deletes clears every row that has at most one link, while rows with two or
  // more links remain.
  @Override
  public Object deleteWithoutIds(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteWithoutIdsQuery.acquire();
        try {
          __db.beginTransaction();
          try {
            // Zero matching rows leaves the table unchanged and still completes normally.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteWithoutIdsQuery.release(_stmt);
        }
      }
    }, continuation);
  }

  // Deletes the rows whose _id is in ids, in one transaction. The SQL is rebuilt on every call
  // because the number of placeholders follows the list size. For ids [4, 9, 12] the text becomes
  // DELETE FROM fines WHERE _id IN (?,?,?), with 4, 9 and 12 bound at positions 1, 2 and 3. A
  // duplicate id binds twice but still removes its row once, and ids with no row are ignored.
  @Override
  public Object deleteByIds(final List<Long> ids, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The builder starts empty. The prefix, the placeholders and the closing parenthesis are
        // then appended in that order, so each ? sits inside the IN list.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM fines WHERE _id IN (");
        // The bind loop fills positions 1 to ids.size() in list order, so what StringUtil.a appends must
        // hold exactly ids.size() parameters.
        StringUtil.appendPlaceholders(_stringBuilder, ids.size());
        _stringBuilder.append(")");
        // compileStatement is called directly instead of going through a shared holder, because
        // the text differs whenever the list size differs.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
        // _argIndex starts at 1 because SQLite parameter positions are 1-based. After the loop it
        // equals ids.size() + 1.
        int _argIndex = 1;
        // The for-each unboxes each Long. A null element throws NullPointerException here, before
        // __db.beginTransaction(), and no row changes.
        for (long _item : ids) {
          _stmt.bindLong(_argIndex, _item);
          _argIndex++;
        }
        // __db.beginTransaction() is called only after all binding succeeded, so a failure while building or
        // binding leaves the createQuery()/setTransactionSuccessful()/bind() sequence unstarted.
        __db.beginTransaction();
        try {
          // This runs inside the transaction opened just above. The rows removed here are
          // committed only if setTransactionSuccessful is reached on the next line.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Deletes the rows whose license_id is set and not in ids. NOT license_id IN (...) is NULL, not
  // true, when license_id is NULL, so such rows are kept. With ids [3, 8], a row with license_id 5
  // is deleted, rows with 3 or 8 stay, and sts-only or inn-only rows stay as well.
  @Override
  public Object deleteNotInLicenseIds(final List<Long> ids, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // The NOT applies to the whole IN test. Placeholders and binding therefore work exactly as
        // in deleteByIds; only the column and the negation differ.
        _stringBuilder.append("DELETE FROM fines WHERE NOT license_id IN (");
        StringUtil.appendPlaceholders(_stringBuilder, ids.size());
        _stringBuilder.append(")");
        final SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
        int _argIndex = 1;
        // Each element is unboxed here. A null element throws before beginTransaction, so nothing
        // is deleted and the continuation resumes with that exception.
        for (long _item : ids) {
          _stmt.bindLong(_argIndex, _item);
          _argIndex++;
        }
        __db.beginTransaction();
        try {
          // One statement removes every row outside the kept set. If all license ids on record are
          // in the list, nothing changes.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Deletes the rows whose sts_id is set and not in ids. NULL sts_id rows survive, for the same
  // three-valued reason as in deleteNotInLicenseIds. With ids [2], a row with sts_id 7 is deleted,
  // while a row with sts_id 2 and a license-only row both remain.
  @Override
  public Object deleteNotInStsIds(final List<Long> ids, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Only the column name differs from the license and inn versions of this method; the
        // placeholder count again equals ids.size().
        _stringBuilder.append("DELETE FROM fines WHERE NOT sts_id IN (");
        StringUtil.appendPlaceholders(_stringBuilder, ids.size());
        _stringBuilder.append(")");
        final SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
        int _argIndex = 1;
        // Positions 1 to ids.size() receive the ids in list order, and the list order does not
        // change which rows match.
        for (long _item : ids) {
          _stmt.bindLong(_argIndex, _item);
          _argIndex++;
        }
        __db.beginTransaction();
        try {
          // Committed only when this returns normally; otherwise endTransaction in the finally
          // below rolls the delete back.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Deletes the rows whose inn_id is set and not in ids, leaving NULL inn_id rows in place. With
  // ids [10, 11], a row with inn_id 12 is removed, and rows with inn_id 10 or with no inn link
  // stay.
  @Override
  public Object deleteNotInInnIds(final List<Long> ids, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // The text again negates the whole IN test, so a NULL inn_id makes the condition NULL and
        // its row is not deleted.
        _stringBuilder.append("DELETE FROM fines WHERE NOT inn_id IN (");
        StringUtil.appendPlaceholders(_stringBuilder, ids.size());
        _stringBuilder.append(")");
        final SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
        int _argIndex = 1;
        // A null element fails here, during unboxing, before any transaction is opened.
        for (long _item : ids) {
          _stmt.bindLong(_argIndex, _item);
          _argIndex++;
        }
        __db.beginTransaction();
        try {
          // executeUpdateDelete is the only statement run inside this transaction, so the
          // transaction either commits this one delete or rolls it back.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Suspend read of the list shown for the whole table: every non-order fine, plus order fines
  // whose status is 'closed' or 'paid'. An order fine that is still 'notpaid', or in any other
  // status, is left out. The SQL has no ORDER BY, so the order of rows is not fixed by the query.
  // An empty table gives an empty list, never an error.
  @Override
  public Object loadAll(final Continuation<? super List<FineEntity>> continuation) {
    final String _sql = "SELECT * FROM fines WHERE (is_order_fine = 0) OR (is_order_fine = 1 AND fine_status = 'closed' ) OR (is_order_fine = 1 AND fine_status = 'paid')";
    // Zero argument slots are requested, because the filter values are written into the SQL text
    // itself and nothing needs binding.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal is given to CoroutinesRoom.execute together with the callable. The DBUtil.query
    // call inside the callable receives null in its own signal position.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false marks this as a read for Room's dispatching. The callable opens no transaction and
    // only reads through the cursor.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<FineEntity>>() {
      @Override
      public List<FineEntity> call() throws Exception {
        // DBUtil.query runs _statement on __db and returns a cursor. The finally below closes that
        // cursor on every path, including the case where a column lookup throws before any row is
        // read.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each index is found by column name instead of being assumed from the column order, so
          // SELECT * maps correctly even if the table's column order differs from the INSERT list.
          // A missing column makes getColumnIndexOrThrow throw before any entity is built.
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfStsNumber = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "sts");
          final int _cursorIndexOfDriverLicenseNumber = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "license");
          final int _cursorIndexOfInnNumber = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "inn");
          final int _cursorIndexOfFineStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "fine_status");
          final int _cursorIndexOfFineAmount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "fine_amount");
          final int _cursorIndexOfAmountToPay = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "amount_to_pay");
          final int _cursorIndexOfAccrualOriginalAmount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "accrual_original_amount");
          final int _cursorIndexOfOrdinanceNumber = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "ordinance_number");
          final int _cursorIndexOfOffenceTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "offence_date");
          final int _cursorIndexOfOffenceLocation = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "offence_location");
          final int _cursorIndexOfOffenceType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "offence_type");
          final int _cursorIndexOfOffenceDesc = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "offence_description");
          final int _cursorIndexOfOffenceShortDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "offence_short_description");
          final int _cursorIndexOfCoordinates = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "coordinates");
          final int _cursorIndexOfOverdue = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "is_overdue");
          final int _cursorIndexOfMapUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "map_url");
          final int _cursorIndexOfVehicleModel = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_model");
          final int _cursorIndexOfVehiclePlate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_plate");
          final int _cursorIndexOfStatementDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "statement_date");
          final int _cursorIndexOfGibddInn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "gibdd_inn");
          final int _cursorIndexOfGibddOktmo = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "gibdd_oktmo");
          final int _cursorIndexOfGibddName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "gibdd_name");
          final int _cursorIndexOfGibddPhone = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "gibdd_phone");
          final int _cursorIndexOfGibddPlace = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "gibdd_place");
          final int _cursorIndexOfGibddCoordinates = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "gibdd_coordinates");
          final int _cursorIndexOfFileUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "file_url");
          final int _cursorIndexOfFineStatusRule = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "fine_status_rule");
          final int _cursorIndexOfProgress = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfClosedByUser = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "closed_by_user");
          final int _cursorIndexOfPaidAnotherWhere = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "paid_another_where");
          final int _cursorIndexOfPhotos = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "photos");
          final int _cursorIndexOfPhotoRequestAllowed = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "photo_request_allowed");
          final int _cursorIndexOfDiscountInfo = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "discount_info");
          final int _cursorIndexOfOrderId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
          final int _cursorIndexOfDaysLeftToPay = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "days_left_to_pay");
          final int _cursorIndexOfNewFine = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "is_new_fine");
          final int _cursorIndexOfIsOrderFine = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "is_order_fine");
          final int _cursorIndexOfCreationDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "creation_date");
          final int _cursorIndexOfDeleteByUser = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "deleted_by_user");
          final int _cursorIndexOfDeleteDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "deleted_date");
          final int _cursorIndexOfDisputeUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "dispute_url");
          final int _cursorIndexOfStsId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "sts_id");
          final int _cursorIndexOfLicenseId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "license_id");
          final int _cursorIndexOfInnId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "inn_id");
          // The list is sized to the cursor's row count up front. With zero rows the loop never
          // runs, and an empty list is returned.
          final List<FineEntity> _result = new ArrayList<FineEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FineEntity _item;
            final long _tmpId;
            // _id is read with getLong and no isNull test; the writer also binds it with no null
            // branch.
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpStsNumber;
            // Nullable text columns follow one pattern: isNull first, then getString. A NULL cell
            // becomes null in the entity directly, instead of depending on what getString returns
            // for NULL.
            if (_cursor.isNull(_cursorIndexOfStsNumber)) {
              _tmpStsNumber = null;
            } else {
              _tmpStsNumber = _cursor.getString(_cursorIndexOfStsNumber);
            }
            final String _tmpDriverLicenseNumber;
            if (_cursor.isNull(_cursorIndexOfDriverLicenseNumber)) {
              _tmpDriverLicenseNumber = null;
            } else {
              _tmpDriverLicenseNumber = _cursor.getString(_cursorIndexOfDriverLicenseNumber);
            }
            final String _tmpInnNumber;
            if (_cursor.isNull(_cursorIndexOfInnNumber)) {
              _tmpInnNumber = null;
            } else {
              _tmpInnNumber = _cursor.getString(_cursorIndexOfInnNumber);
            }
            final String _tmpFineStatus;
            // fine_status, and ordinance_number below, are read without an isNull test, matching
            // the writer, which binds them with no null branch.
            _tmpFineStatus = _cursor.getString(_cursorIndexOfFineStatus);
            final long _tmpFineAmount;
            // The amounts are read back with getLong exactly as stored; no unit conversion or
            // rounding happens here.
            _tmpFineAmount = _cursor.getLong(_cursorIndexOfFineAmount);
            final long _tmpAmountToPay;
            _tmpAmountToPay = _cursor.getLong(_cursorIndexOfAmountToPay);
            final long _tmpAccrualOriginalAmount;
            _tmpAccrualOriginalAmount = _cursor.getLong(_cursorIndexOfAccrualOriginalAmount);
            final String _tmpOrdinanceNumber;
            _tmpOrdinanceNumber = _cursor.getString(_cursorIndexOfOrdinanceNumber);
            // Nullable numbers use a boxed Long so that NULL can be told apart from 0. A NULL
            // offence_date gives null, while a stored 0 gives 0L.
            final Long _tmpOffenceTime;
            if (_cursor.isNull(_cursorIndexOfOffenceTime)) {
              _tmpOffenceTime = null;
            } else {
              _tmpOffenceTime = _cursor.getLong(_cursorIndexOfOffenceTime);
            }
            final String _tmpOffenceLocation;
            if (_cursor.isNull(_cursorIndexOfOffenceLocation)) {
              _tmpOffenceLocation = null;
            } else {
              _tmpOffenceLocation = _cursor.getString(_cursorIndexOfOffenceLocation);
            }
            final String _tmpOffenceType;
            if (_cursor.isNull(_cursorIndexOfOffenceType)) {
              _tmpOffenceType = null;
            } else {
              _tmpOffenceType = _cursor.getString(_cursorIndexOfOffenceType);
            }
            final String _tmpOffenceDesc;
            if (_cursor.isNull(_cursorIndexOfOffenceDesc)) {
              _tmpOffenceDesc = null;
            } else {
              _tmpOffenceDesc = _cursor.getString(_cursorIndexOfOffenceDesc);
            }
            final String _tmpOffenceShortDescription;
            if (_cursor.isNull(_cursorIndexOfOffenceShortDescription)) {
              _tmpOffenceShortDescription = null;
            } else {
              _tmpOffenceShortDescription = _cursor.getString(_cursorIndexOfOffenceShortDescription);
            }
            final LatLng _tmpCoordinates;
            // The raw text is fetched first, and the converter then builds the LatLng. For a NULL
            // cell, toLatLng receives null and decides what the entity gets.
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCoordinates)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCoordinates);
            }
            _tmpCoordinates = FineDaoImpl.this.latLngConverter.toLatLng(_tmp);
            final boolean _tmpOverdue;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfOverdue);
            // Worked example: a stored 1 gives true, 0 gives false, and any other non-zero integer
            // also gives true.
            _tmpOverdue = _tmp_1 != 0;
            final String _tmpMapUrl;
            if (_cursor.isNull(_cursorIndexOfMapUrl)) {
              _tmpMapUrl = null;
            } else {
              _tmpMapUrl = _cursor.getString(_cursorIndexOfMapUrl);
            }
            final String _tmpVehicleModel;
            if (_cursor.isNull(_cursorIndexOfVehicleModel)) {
              _tmpVehicleModel = null;
            } else {
              _tmpVehicleModel = _cursor.getString(_cursorIndexOfVehicleModel);
            }
            final String _tmpVehiclePlate;
            if (_cursor.isNull(_cursorIndexOfVehiclePlate)) {
              _tmpVehiclePlate = null;
            } else {
              _tmpVehiclePlate = _cursor.getString(_cursorIndexOfVehiclePlate);
            }
            final Long _tmpStatementDate;
            if (_cursor.isNull(_cursorIndexOfStatementDate)) {
              _tmpStatementDate = null;
            } else {
              _tmpStatementDate = _cursor.getLong(_cursorIndexOfStatementDate);
            }
            final String _tmpGibddInn;
            if (_cursor.isNull(_cursorIndexOfGibddInn)) {
              _tmpGibddInn = null;
            } else {
              _tmpGibddInn = _cursor.getString(_cursorIndexOfGibddInn);
            }
            final String _tmpGibddOktmo;
            if (_cursor.isNull(_cursorIndexOfGibddOktmo)) {
              _tmpGibddOktmo = null;
            } else {
              _tmpGibddOktmo = _cursor.getString(_cursorIndexOfGibddOktmo);
            }
            final String _tmpGibddName;
            if (_cursor.isNull(_cursorIndexOfGibddName)) {
              _tmpGibddName = null;
            } else {
              _tmpGibddName = _cursor.getString(_cursorIndexOfGibddName);
            }
            final String _tmpGibddPhone;
            if (_cursor.isNull(_cursorIndexOfGibddPhone)) {
              _tmpGibddPhone = null;
            } else {
              _tmpGibddPhone = _cursor.getString(_cursorIndexOfGibddPhone);
            }
            final String _tmpGibddPlace;
            if (_cursor.isNull(_cursorIndexOfGibddPlace)) {
              _tmpGibddPlace = null;
            } else {
              _tmpGibddPlace = _cursor.getString(_cursorIndexOfGibddPlace);
            }
            final LatLng _tmpGibddCoordinates;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfGibddCoordinates)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfGibddCoordinates);
            }
            _tmpGibddCoordinates = FineDaoImpl.this.latLngConverter.toLatLng(_tmp_2);
            final String _tmpFileUrl;
            if (_cursor.isNull(_cursorIndexOfFileUrl)) {
              _tmpFileUrl = null;
            } else {
              _tmpFileUrl = _cursor.getString(_cursorIndexOfFileUrl);
            }
            final String _tmpFineStatusRule;
            if (_cursor.isNull(_cursorIndexOfFineStatusRule)) {
              _tmpFineStatusRule = null;
            } else {
              _tmpFineStatusRule = _cursor.getString(_cursorIndexOfFineStatusRule);
            }
            final List _tmpProgress;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfProgress);
            // progress is read with getString and passed to parseProgress with no isNull test,
            // mirroring the writer's unconditional bindString.
            _tmpProgress = FineDaoImpl.this.stringListConverter.parseProgress(_tmp_3);
            final boolean _tmpClosedByUser;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfClosedByUser);
            _tmpClosedByUser = _tmp_4 != 0;
            final boolean _tmpPaidAnotherWhere;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfPaidAnotherWhere);
            _tmpPaidAnotherWhere = _tmp_5 != 0;
            final List _tmpPhotos;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfPhotos)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfPhotos);
            }
            // A NULL photos cell reaches toStringList as null; a stored text is decoded into the
            // list the entity carries.
            _tmpPhotos = FineDaoImpl.this.photoListConverter.toStringList(_tmp_6);
            final boolean _tmpPhotoRequestAllowed;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfPhotoRequestAllowed);
            _tmpPhotoRequestAllowed = _tmp_7 != 0;
            final DiscountInfo _tmpDiscountInfo;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfDiscountInfo)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfDiscountInfo);
            }
            // discount_info text is decoded by toDiscountInfo, which also receives null when the
            // cell is NULL.
            _tmpDiscountInfo = FineDaoImpl.this.discountInfoConverter.toDiscountInfo(_tmp_8);
            final Long _tmpOrderId;
            if (_cursor.isNull(_cursorIndexOfOrderId)) {
              _tmpOrderId = null;
            } else {
              _tmpOrderId = _cursor.getLong(_cursorIndexOfOrderId);
            }
            final int _tmpDaysLeftToPay;
            // days_left_to_pay is read as an int, while the writer bound it as a long.
            _tmpDaysLeftToPay = _cursor.getInt(_cursorIndexOfDaysLeftToPay);
            final boolean _tmpNewFine;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfNewFine);
            _tmpNewFine = _tmp_9 != 0;
            final boolean _tmpIsOrderFine;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfIsOrderFine);
            // Order fines that pass the loadAll filter still carry true here, so callers can tell
            // them apart from ordinary fines in the same list.
            _tmpIsOrderFine = _tmp_10 != 0;
            final Long _tmpCreationDate;
            if (_cursor.isNull(_cursorIndexOfCreationDate)) {
              _tmpCreationDate = null;
            } else {
              _tmpCreationDate = _cursor.getLong(_cursorIndexOfCreationDate);
            }
            final boolean _tmpDeleteByUser;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfDeleteByUser);
            // deleted_by_user is read like the other flags. loadAll does not filter on it, so
            // fines marked as deleted by the user still appear in this list.
            _tmpDeleteByUser = _tmp_11 != 0;
            final Long _tmpDeleteDate;
            if (_cursor.isNull(_cursorIndexOfDeleteDate)) {
              _tmpDeleteDate = null;
            } else {
              _tmpDeleteDate = _cursor.getLong(_cursorIndexOfDeleteDate);
            }
            final String _tmpDisputeUrl;
            if (_cursor.isNull(_cursorIndexOfDisputeUrl)) {
              _tmpDisputeUrl = null;
            } else {
              _tmpDisputeUrl = _cursor.getString(_cursorIndexOfDisputeUrl);
            }
            final Long _tmpStsId;
            if (_cursor.isNull(_cursorIndexOfStsId)) {
              _tmpStsId = null;
            } else {
              _tmpStsId = _cursor.getLong(_cursorIndexOfStsId);
            }
            final Long _tmpLicenseId;
            if (_cursor.isNull(_cursorIndexOfLicenseId)) {
              _tmpLicenseId = null;
            } else {
              _tmpLicenseId = _cursor.getLong(_cursorIndexOfLicenseId);
            }
            final Long _tmpInnId;
            if (_cursor.isNull(_cursorIndexOfInnId)) {
              _tmpInnId = null;
            } else {
              _tmpInnId = _cursor.getLong(_cursorIndexOfInnId);
            }
            // The 45 values are passed by position, so their order must match FineEntity's
            // constructor. Swapping two values of the same type, such as fine_amount and
            // amount_to_pay, would still compile but would put each amount in the other's field.
            _item = new FineEntity(_tmpId,_tmpStsNumber,_tmpDriverLicenseNumber,_tmpInnNumber,_tmpFineStatus,_tmpFineAmount,_tmpAmountToPay,_tmpAccrualOriginalAmount,_tmpOrdinanceNumber,_tmpOffenceTime,_tmpOffenceLocation,_tmpOffenceType,_tmpOffenceDesc,_tmpOffenceShortDescription,_tmpCoordinates,_tmpOverdue,_tmpMapUrl,_tmpVehicleModel,_tmpVehiclePlate,_tmpStatementDate,_tmpGibddInn,_tmpGibddOktmo,_tmpGibddName,_tmpGibddPhone,_tmpGibddPlace,_tmpGibddCoordinates,_tmpFileUrl,_tmpFineStatusRule,_tmpProgress,_tmpClosedByUser,_tmpPaidAnotherWhere,_tmpPhotos,_tmpPhotoRequestAllowed,_tmpDiscountInfo,_tmpOrderId,_tmpDaysLeftToPay,_tmpNewFine,_tmpIsOrderFine,_tmpCreationDate,_tmpDeleteByUser,_tmpDeleteDate,_tmpDisputeUrl,_tmpStsId,_tmpLicenseId,_tmpInnId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // This callable runs once per loadAll call, on a _statement built during that call. So
          // release() right after the cursor closes affects no other run, unlike the Rx and Flow
          // readers, which defer release() to finalize.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Single form of loadAll limited to one license_id. The filter is loadAll's filter rewritten
  // with one nested OR, and it keeps the same rows: non-order fines, and order fines that are
  // 'closed' or 'paid'. Because the argument is compared with =, rows whose license_id is NULL
  // never appear, whatever licenseId is passed.
  @Override
  public io.reactivex.Single loadAllByLicenseId(final long licenseId) {
    final String _sql = "SELECT * FROM fines  WHERE license_id = ? AND ((is_order_fine = 0) OR (is_order_fine = 1 AND (fine_status = 'closed' OR fine_status = 'paid')))";
    // One argument slot, for the license id at position 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bound once, when loadAllByLicenseId is called. Every subscription to the returned Single
    // reads with this same value.
    _statement.bindLong(_argIndex, licenseId);
    // createSingle runs the callable when the Single is subscribed, not now. A failure inside the
    // callable reaches the subscriber as an error, and a later subscription queries again.
    return RxRoom.createSingle(new Callable<List<FineEntity>>() {
      @Override
      public List<FineEntity> call() throws Exception {
        // The cursor handling is the same as in loadAll, but the finally below only closes the
        // cursor and leaves the query object for reuse.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfStsNumber = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "sts");
          final int _cursorIndexOfDriverLicenseNumber = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "license");
          final int _cursorIndexOfInnNumber = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "inn");
          final int _cursorIndexOfFineStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "fine_status");
          final int _cursorIndexOfFineAmount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "fine_amount");
          final int _cursorIndexOfAmountToPay = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "amount_to_pay");
          final int _cursorIndexOfAccrualOriginalAmount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "accrual_original_amount");
          final int _cursorIndexOfOrdinanceNumber = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "ordinance_number");
          final int _cursorIndexOfOffenceTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "offence_date");
          final int _cursorIndexOfOffenceLocation = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "offence_location");
          final int _cursorIndexOfOffenceType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "offence_type");
          final int _cursorIndexOfOffenceDesc = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "offence_description");
          final int _cursorIndexOfOffenceShortDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "offence_short_description");
          final int _cursorIndexOfCoordinates = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "coordinates");
          final int _cursorIndexOfOverdue = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "is_overdue");
          final int _cursorIndexOfMapUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "map_url");
          final int _cursorIndexOfVehicleModel = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_model");
          final int _cursorIndexOfVehiclePlate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_plate");
          final int _cursorIndexOfStatementDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "statement_date");
          final int _cursorIndexOfGibddInn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "gibdd_inn");
          final int _cursorIndexOfGibddOktmo = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "gibdd_oktmo");
          final int _cursorIndexOfGibddName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "gibdd_name");
          final int _cursorIndexOfGibddPhone = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "gibdd_phone");
          final int _cursorIndexOfGibddPlace = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "gibdd_place");
          final int _cursorIndexOfGibddCoordinates = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "gibdd_coordinates");
          final int _cursorIndexOfFileUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "file_url");
          final int _cursorIndexOfFineStatusRule = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "fine_status_rule");
          final int _cursorIndexOfProgress = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfClosedByUser = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "closed_by_user");
          final int _cursorIndexOfPaidAnotherWhere = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "paid_another_where");
          final int _cursorIndexOfPhotos = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "photos");
          final int _cursorIndexOfPhotoRequestAllowed = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "photo_request_allowed");
          final int _cursorIndexOfDiscountInfo = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "discount_info");
          final int _cursorIndexOfOrderId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
          final int _cursorIndexOfDaysLeftToPay = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "days_left_to_pay");
          final int _cursorIndexOfNewFine = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "is_new_fine");
          final int _cursorIndexOfIsOrderFine = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "is_order_fine");
          final int _cursorIndexOfCreationDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "creation_date");
          final int _cursorIndexOfDeleteByUser = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "deleted_by_user");
          final int _cursorIndexOfDeleteDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "deleted_date");
          final int _cursorIndexOfDisputeUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "dispute_url");
          final int _cursorIndexOfStsId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "sts_id");
          final int _cursorIndexOfLicenseId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "license_id");
          final int _cursorIndexOfInnId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "inn_id");
          // When nothing matches, the Single succeeds with an empty list. Unlike loadById, this
          // path never raises EmptyResultSetException.
          final List<FineEntity> _result = new ArrayList<FineEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FineEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpStsNumber;
            if (_cursor.isNull(_cursorIndexOfStsNumber)) {
              _tmpStsNumber = null;
            } else {
              _tmpStsNumber = _cursor.getString(_cursorIndexOfStsNumber);
            }
            final String _tmpDriverLicenseNumber;
            if (_cursor.isNull(_cursorIndexOfDriverLicenseNumber)) {
              _tmpDriverLicenseNumber = null;
            } else {
              _tmpDriverLicenseNumber = _cursor.getString(_cursorIndexOfDriverLicenseNumber);
            }
            final String _tmpInnNumber;
            if (_cursor.isNull(_cursorIndexOfInnNumber)) {
              _tmpInnNumber = null;
            } else {
              _tmpInnNumber = _cursor.getString(_cursorIndexOfInnNumber);
            }
            final String _tmpFineStatus;
            _tmpFineStatus = _cursor.getString(_cursorIndexOfFineStatus);
            final long _tmpFineAmount;
            _tmpFineAmount = _cursor.getLong(_cursorIndexOfFineAmount);
            final long _tmpAmountToPay;
            _tmpAmountToPay = _cursor.getLong(_cursorIndexOfAmountToPay);
            final long _tmpAccrualOriginalAmount;
            _tmpAccrualOriginalAmount = _cursor.getLong(_cursorIndexOfAccrualOriginalAmount);
            final String _tmpOrdinanceNumber;
            _tmpOrdinanceNumber = _cursor.getString(_cursorIndexOfOrdinanceNumber);
            final Long _tmpOffenceTime;
            if (_cursor.isNull(_cursorIndexOfOffenceTime)) {
              _tmpOffenceTime = null;
            } else {
              _tmpOffenceTime = _cursor.getLong(_cursorIndexOfOffenceTime);
            }
            final String _tmpOffenceLocation;
            if (_cursor.isNull(_cursorIndexOfOffenceLocation)) {
              _tmpOffenceLocation = null;
            } else {
              _tmpOffenceLocation = _cursor.getString(_cursorIndexOfOffenceLocation);
            }
            final String _tmpOffenceType;
            if (_cursor.isNull(_cursorIndexOfOffenceType)) {
              _tmpOffenceType = null;
            } else {
              _tmpOffenceType = _cursor.getString(_cursorIndexOfOffenceType);
            }
            final String _tmpOffenceDesc;
            if (_cursor.isNull(_cursorIndexOfOffenceDesc)) {
              _tmpOffenceDesc = null;
            } else {
              _tmpOffenceDesc = _cursor.getString(_cursorIndexOfOffenceDesc);
            }
            final String _tmpOffenceShortDescription;
            if (_cursor.isNull(_cursorIndexOfOffenceShortDescription)) {
              _tmpOffenceShortDescription = null;
            } else {
              _tmpOffenceShortDescription = _cursor.getString(_cursorIndexOfOffenceShortDescription);
            }
            final LatLng _tmpCoordinates;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCoordinates)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCoordinates);
            }
            _tmpCoordinates = FineDaoImpl.this.latLngConverter.toLatLng(_tmp);
            final boolean _tmpOverdue;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfOverdue);
            _tmpOverdue = _tmp_1 != 0;
            final String _tmpMapUrl;
            if (_cursor.isNull(_cursorIndexOfMapUrl)) {
              _tmpMapUrl = null;
            } else {
              _tmpMapUrl = _cursor.getString(_cursorIndexOfMapUrl);
            }
            final String _tmpVehicleModel;
            if (_cursor.isNull(_cursorIndexOfVehicleModel)) {
              _tmpVehicleModel = null;
            } else {
              _tmpVehicleModel = _cursor.getString(_cursorIndexOfVehicleModel);
            }
            final String _tmpVehiclePlate;
            if (_cursor.isNull(_cursorIndexOfVehiclePlate)) {
              _tmpVehiclePlate = null;
            } else {
              _tmpVehiclePlate = _cursor.getString(_cursorIndexOfVehiclePlate);
            }
            final Long _tmpStatementDate;
            if (_cursor.isNull(_cursorIndexOfStatementDate)) {
              _tmpStatementDate = null;
            } else {
              _tmpStatementDate = _cursor.getLong(_cursorIndexOfStatementDate);
            }
            final String _tmpGibddInn;
            if (_cursor.isNull(_cursorIndexOfGibddInn)) {
              _tmpGibddInn = null;
            } else {
              _tmpGibddInn = _cursor.getString(_cursorIndexOfGibddInn);
            }
            final String _tmpGibddOktmo;
            if (_cursor.isNull(_cursorIndexOfGibddOktmo)) {
              _tmpGibddOktmo = null;
            } else {
              _tmpGibddOktmo = _cursor.getString(_cursorIndexOfGibddOktmo);
            }
            final String _tmpGibddName;
            if (_cursor.isNull(_cursorIndexOfGibddName)) {
              _tmpGibddName = null;
            } else {
              _tmpGibddName = _cursor.getString(_cursorIndexOfGibddName);
            }
            final String _tmpGibddPhone;
            if (_cursor.isNull(_cursorIndexOfGibddPhone)) {
              _tmpGibddPhone = null;
            } else {
              _tmpGibddPhone = _cursor.getString(_cursorIndexOfGibddPhone);
            }
            final String _tmpGibddPlace;
            if (_cursor.isNull(_cursorIndexOfGibddPlace)) {
              _tmpGibddPlace = null;
            } else {
              _tmpGibddPlace = _cursor.getString(_cursorIndexOfGibddPlace);
            }
            final LatLng _tmpGibddCoordinates;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfGibddCoordinates)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfGibddCoordinates);
            }
            _tmpGibddCoordinates = FineDaoImpl.this.latLngConverter.toLatLng(_tmp_2);
            final String _tmpFileUrl;
            if (_cursor.isNull(_cursorIndexOfFileUrl)) {
              _tmpFileUrl = null;
            } else {
              _tmpFileUrl = _cursor.getString(_cursorIndexOfFileUrl);
            }
            final String _tmpFineStatusRule;
            if (_cursor.isNull(_cursorIndexOfFineStatusRule)) {
              _tmpFineStatusRule = null;
            } else {
              _tmpFineStatusRule = _cursor.getString(_cursorIndexOfFineStatusRule);
            }
            final List _tmpProgress;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfProgress);
            _tmpProgress = FineDaoImpl.this.stringListConverter.parseProgress(_tmp_3);
            final boolean _tmpClosedByUser;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfClosedByUser);
            _tmpClosedByUser = _tmp_4 != 0;
            final boolean _tmpPaidAnotherWhere;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfPaidAnotherWhere);
            _tmpPaidAnotherWhere = _tmp_5 != 0;
            final List _tmpPhotos;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfPhotos)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfPhotos);
            }
            _tmpPhotos = FineDaoImpl.this.photoListConverter.toStringList(_tmp_6);
            final boolean _tmpPhotoRequestAllowed;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfPhotoRequestAllowed);
            _tmpPhotoRequestAllowed = _tmp_7 != 0;
            final DiscountInfo _tmpDiscountInfo;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfDiscountInfo)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfDiscountInfo);
            }
            _tmpDiscountInfo = FineDaoImpl.this.discountInfoConverter.toDiscountInfo(_tmp_8);
            final Long _tmpOrderId;
            if (_cursor.isNull(_cursorIndexOfOrderId)) {
              _tmpOrderId = null;
            } else {
              _tmpOrderId = _cursor.getLong(_cursorIndexOfOrderId);
            }
            final int _tmpDaysLeftToPay;
            _tmpDaysLeftToPay = _cursor.getInt(_cursorIndexOfDaysLeftToPay);
            final boolean _tmpNewFine;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfNewFine);
            _tmpNewFine = _tmp_9 != 0;
            final boolean _tmpIsOrderFine;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfIsOrderFine);
            // The nested OR filter lets through order fines only in the 'closed' or 'paid' status,
            // so this flag is true here only for those rows.
            _tmpIsOrderFine = _tmp_10 != 0;
            final Long _tmpCreationDate;
            if (_cursor.isNull(_cursorIndexOfCreationDate)) {
              _tmpCreationDate = null;
            } else {
              _tmpCreationDate = _cursor.getLong(_cursorIndexOfCreationDate);
            }
            final boolean _tmpDeleteByUser;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfDeleteByUser);
            _tmpDeleteByUser = _tmp_11 != 0;
            final Long _tmpDeleteDate;
            if (_cursor.isNull(_cursorIndexOfDeleteDate)) {
              _tmpDeleteDate = null;
            } else {
              _tmpDeleteDate = _cursor.getLong(_cursorIndexOfDeleteDate);
            }
            final String _tmpDisputeUrl;
            if (_cursor.isNull(_cursorIndexOfDisputeUrl)) {
              _tmpDisputeUrl = null;
            } else {
              _tmpDisputeUrl = _cursor.getString(_cursorIndexOfDisputeUrl);
            }
            final Long _tmpStsId;
            if (_cursor.isNull(_cursorIndexOfStsId)) {
              _tmpStsId = null;
            } else {
              _tmpStsId = _cursor.getLong(_cursorIndexOfStsId);
            }
            final Long _tmpLicenseId;
            if (_cursor.isNull(_cursorIndexOfLicenseId)) {
              _tmpLicenseId = null;
            } else {
              _tmpLicenseId = _cursor.getLong(_cursorIndexOfLicenseId);
            }
            final Long _tmpInnId;
            if (_cursor.isNull(_cursorIndexOfInnId)) {
              _tmpInnId = null;
            } else {
              _tmpInnId = _cursor.getLong(_cursorIndexOfInnId);
            }
            _item = new FineEntity(_tmpId,_tmpStsNumber,_tmpDriverLicenseNumber,_tmpInnNumber,_tmpFineStatus,_tmpFineAmount,_tmpAmountToPay,_tmpAccrualOriginalAmount,_tmpOrdinanceNumber,_tmpOffenceTime,_tmpOffenceLocation,_tmpOffenceType,_tmpOffenceDesc,_tmpOffenceShortDescription,_tmpCoordinates,_tmpOverdue,_tmpMapUrl,_tmpVehicleModel,_tmpVehiclePlate,_tmpStatementDate,_tmpGibddInn,_tmpGibddOktmo,_tmpGibddName,_tmpGibddPhone,_tmpGibddPlace,_tmpGibddCoordinates,_tmpFileUrl,_tmpFineStatusRule,_tmpProgress,_tmpClosedByUser,_tmpPaidAnotherWhere,_tmpPhotos,_tmpPhotoRequestAllowed,_tmpDiscountInfo,_tmpOrderId,_tmpDaysLeftToPay,_tmpNewFine,_tmpIsOrderFine,_tmpCreationDate,_tmpDeleteByUser,_tmpDeleteDate,_tmpDisputeUrl,_tmpStsId,_tmpLicenseId,_tmpInnId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // release() sits in finalize instead of the finally above because the one _statement, built and
      // bound when loadAllByLicenseId was called, serves every run of this callable.
      // RxRoom.createSingle runs the callable again for each subscription. finalize runs only when
      // this callable object is collected, and Java gives that no fixed time.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Same as loadAllByLicenseId, with sts_id as the key. The filter, the binding at call time, the
  // query on each subscription and the release in finalize all match.
  @Override
  public io.reactivex.Single loadAllByStsId(final long stsId) {
    final String _sql = "SELECT * FROM fines  WHERE sts_id = ? AND ((is_order_fine = 0) OR (is_order_fine = 1 AND (fine_status = 'closed' OR fine_status = 'paid')))";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // stsId is fixed now. Subscribing later still queries with this id, reading the table as it is
    // at subscription time.
    _statement.bindLong(_argIndex, stsId);
    // Each subscription queries afresh, so subscribing after deleteByStsId has run returns an
    // empty list for that id.
    return RxRoom.createSingle(new Callable<List<FineEntity>>() {
      @Override
      public List<FineEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfStsNumber = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "sts");
          final int _cursorIndexOfDriverLicenseNumber = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "license");
          final int _cursorIndexOfInnNumber = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "inn");
          final int _cursorIndexOfFineStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "fine_status");
          final int _cursorIndexOfFineAmount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "fine_amount");
          final int _cursorIndexOfAmountToPay = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "amount_to_pay");
          final int _cursorIndexOfAccrualOriginalAmount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "accrual_original_amount");
          final int _cursorIndexOfOrdinanceNumber = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "ordinance_number");
          final int _cursorIndexOfOffenceTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "offence_date");
          final int _cursorIndexOfOffenceLocation = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "offence_location");
          final int _cursorIndexOfOffenceType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "offence_type");
          final int _cursorIndexOfOffenceDesc = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "offence_description");
          final int _cursorIndexOfOffenceShortDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "offence_short_description");
          final int _cursorIndexOfCoordinates = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "coordinates");
          final int _cursorIndexOfOverdue = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "is_overdue");
          final int _cursorIndexOfMapUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "map_url");
          final int _cursorIndexOfVehicleModel = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_model");
          final int _cursorIndexOfVehiclePlate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_plate");
          final int _cursorIndexOfStatementDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "statement_date");
          final int _cursorIndexOfGibddInn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "gibdd_inn");
          final int _cursorIndexOfGibddOktmo = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "gibdd_oktmo");
          final int _cursorIndexOfGibddName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "gibdd_name");
          final int _cursorIndexOfGibddPhone = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "gibdd_phone");
          final int _cursorIndexOfGibddPlace = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "gibdd_place");
          final int _cursorIndexOfGibddCoordinates = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "gibdd_coordinates");
          final int _cursorIndexOfFileUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "file_url");
          final int _cursorIndexOfFineStatusRule = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "fine_status_rule");
          final int _cursorIndexOfProgress = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfClosedByUser = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "closed_by_user");
          final int _cursorIndexOfPaidAnotherWhere = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "paid_another_where");
          final int _cursorIndexOfPhotos = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "photos");
          final int _cursorIndexOfPhotoRequestAllowed = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "photo_request_allowed");
          final int _cursorIndexOfDiscountInfo = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "discount_info");
          final int _cursorIndexOfOrderId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
          final int _cursorIndexOfDaysLeftToPay = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "days_left_to_pay");
          final int _cursorIndexOfNewFine = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "is_new_fine");
          final int _cursorIndexOfIsOrderFine = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "is_order_fine");
          final int _cursorIndexOfCreationDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "creation_date");
          final int _cursorIndexOfDeleteByUser = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "deleted_by_user");
          final int _cursorIndexOfDeleteDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "deleted_date");
          final int _cursorIndexOfDisputeUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "dispute_url");
          final int _cursorIndexOfStsId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "sts_id");
          final int _cursorIndexOfLicenseId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "license_id");
          final int _cursorIndexOfInnId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "inn_id");
          // An sts id with no fines gives an empty list rather than an error.
          final List<FineEntity> _result = new ArrayList<FineEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FineEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpStsNumber;
            if (_cursor.isNull(_cursorIndexOfStsNumber)) {
              _tmpStsNumber = null;
            } else {
              _tmpStsNumber = _cursor.getString(_cursorIndexOfStsNumber);
            }
            final String _tmpDriverLicenseNumber;
            if (_cursor.isNull(_cursorIndexOfDriverLicenseNumber)) {
              _tmpDriverLicenseNumber = null;
            } else {
              _tmpDriverLicenseNumber = _cursor.getString(_cursorIndexOfDriverLicenseNumber);
            }
            final String _tmpInnNumber;
            if (_cursor.isNull(_cursorIndexOfInnNumber)) {
              _tmpInnNumber = null;
            } else {
              _tmpInnNumber = _cursor.getString(_cursorIndexOfInnNumber);
            }
            final String _tmpFineStatus;
            _tmpFineStatus = _cursor.getString(_cursorIndexOfFineStatus);
            final long _tmpFineAmount;
            _tmpFineAmount = _cursor.getLong(_cursorIndexOfFineAmount);
            final long _tmpAmountToPay;
            _tmpAmountToPay = _cursor.getLong(_cursorIndexOfAmountToPay);
            final long _tmpAccrualOriginalAmount;
            _tmpAccrualOriginalAmount = _cursor.getLong(_cursorIndexOfAccrualOriginalAmount);
            final String _tmpOrdinanceNumber;
            _tmpOrdinanceNumber = _cursor.getString(_cursorIndexOfOrdinanceNumber);
            final Long _tmpOffenceTime;
            if (_cursor.isNull(_cursorIndexOfOffenceTime)) {
              _tmpOffenceTime = null;
            } else {
              _tmpOffenceTime = _cursor.getLong(_cursorIndexOfOffenceTime);
            }
            final String _tmpOffenceLocation;
            if (_cursor.isNull(_cursorIndexOfOffenceLocation)) {
              _tmpOffenceLocation = null;
            } else {
              _tmpOffenceLocation = _cursor.getString(_cursorIndexOfOffenceLocation);
            }
            final String _tmpOffenceType;
            if (_cursor.isNull(_cursorIndexOfOffenceType)) {
              _tmpOffenceType = null;
            } else {
              _tmpOffenceType = _cursor.getString(_cursorIndexOfOffenceType);
            }
            final String _tmpOffenceDesc;
            if (_cursor.isNull(_cursorIndexOfOffenceDesc)) {
              _tmpOffenceDesc = null;
            } else {
              _tmpOffenceDesc = _cursor.getString(_cursorIndexOfOffenceDesc);
            }
            final String _tmpOffenceShortDescription;
            if (_cursor.isNull(_cursorIndexOfOffenceShortDescription)) {
              _tmpOffenceShortDescription = null;
            } else {
              _tmpOffenceShortDescription = _cursor.getString(_cursorIndexOfOffenceShortDescription);
            }
            final LatLng _tmpCoordinates;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCoordinates)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCoordinates);
            }
            _tmpCoordinates = FineDaoImpl.this.latLngConverter.toLatLng(_tmp);
            final boolean _tmpOverdue;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfOverdue);
            _tmpOverdue = _tmp_1 != 0;
            final String _tmpMapUrl;
            if (_cursor.isNull(_cursorIndexOfMapUrl)) {
              _tmpMapUrl = null;
            } else {
              _tmpMapUrl = _cursor.getString(_cursorIndexOfMapUrl);
            }
            final String _tmpVehicleModel;
            if (_cursor.isNull(_cursorIndexOfVehicleModel)) {
              _tmpVehicleModel = null;
            } else {
              _tmpVehicleModel = _cursor.getString(_cursorIndexOfVehicleModel);
            }
            final String _tmpVehiclePlate;
            if (_cursor.isNull(_cursorIndexOfVehiclePlate)) {
              _tmpVehiclePlate = null;
            } else {
              _tmpVehiclePlate = _cursor.getString(_cursorIndexOfVehiclePlate);
            }
            final Long _tmpStatementDate;
            if (_cursor.isNull(_cursorIndexOfStatementDate)) {
              _tmpStatementDate = null;
            } else {
              _tmpStatementDate = _cursor.getLong(_cursorIndexOfStatementDate);
            }
            final String _tmpGibddInn;
            if (_cursor.isNull(_cursorIndexOfGibddInn)) {
              _tmpGibddInn = null;
            } else {
              _tmpGibddInn = _cursor.getString(_cursorIndexOfGibddInn);
            }
            final String _tmpGibddOktmo;
            if (_cursor.isNull(_cursorIndexOfGibddOktmo)) {
              _tmpGibddOktmo = null;
            } else {
              _tmpGibddOktmo = _cursor.getString(_cursorIndexOfGibddOktmo);
            }
            final String _tmpGibddName;
            if (_cursor.isNull(_cursorIndexOfGibddName)) {
              _tmpGibddName = null;
            } else {
              _tmpGibddName = _cursor.getString(_cursorIndexOfGibddName);
            }
            final String _tmpGibddPhone;
            if (_cursor.isNull(_cursorIndexOfGibddPhone)) {
              _tmpGibddPhone = null;
            } else {
              _tmpGibddPhone = _cursor.getString(_cursorIndexOfGibddPhone);
            }
            final String _tmpGibddPlace;
            if (_cursor.isNull(_cursorIndexOfGibddPlace)) {
              _tmpGibddPlace = null;
            } else {
              _tmpGibddPlace = _cursor.getString(_cursorIndexOfGibddPlace);
            }
            final LatLng _tmpGibddCoordinates;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfGibddCoordinates)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfGibddCoordinates);
            }
            _tmpGibddCoordinates = FineDaoImpl.this.latLngConverter.toLatLng(_tmp_2);
            final String _tmpFileUrl;
            if (_cursor.isNull(_cursorIndexOfFileUrl)) {
              _tmpFileUrl = null;
            } else {
              _tmpFileUrl = _cursor.getString(_cursorIndexOfFileUrl);
            }
            final String _tmpFineStatusRule;
            if (_cursor.isNull(_cursorIndexOfFineStatusRule)) {
              _tmpFineStatusRule = null;
            } else {
              _tmpFineStatusRule = _cursor.getString(_cursorIndexOfFineStatusRule);
            }
            final List _tmpProgress;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfProgress);
            _tmpProgress = FineDaoImpl.this.stringListConverter.parseProgress(_tmp_3);
            final boolean _tmpClosedByUser;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfClosedByUser);
            _tmpClosedByUser = _tmp_4 != 0;
            final boolean _tmpPaidAnotherWhere;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfPaidAnotherWhere);
            _tmpPaidAnotherWhere = _tmp_5 != 0;
            final List _tmpPhotos;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfPhotos)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfPhotos);
            }
            _tmpPhotos = FineDaoImpl.this.photoListConverter.toStringList(_tmp_6);
            final boolean _tmpPhotoRequestAllowed;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfPhotoRequestAllowed);
            _tmpPhotoRequestAllowed = _tmp_7 != 0;
            final DiscountInfo _tmpDiscountInfo;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfDiscountInfo)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfDiscountInfo);
            }
            _tmpDiscountInfo = FineDaoImpl.this.discountInfoConverter.toDiscountInfo(_tmp_8);
            final Long _tmpOrderId;
            if (_cursor.isNull(_cursorIndexOfOrderId)) {
              _tmpOrderId = null;
            } else {
              _tmpOrderId = _cursor.getLong(_cursorIndexOfOrderId);
            }
            final int _tmpDaysLeftToPay;
            _tmpDaysLeftToPay = _cursor.getInt(_cursorIndexOfDaysLeftToPay);
            final boolean _tmpNewFine;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfNewFine);
            _tmpNewFine = _tmp_9 != 0;
            final boolean _tmpIsOrderFine;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfIsOrderFine);
            _tmpIsOrderFine = _tmp_10 != 0;
            final Long _tmpCreationDate;
            if (_cursor.isNull(_cursorIndexOfCreationDate)) {
              _tmpCreationDate = null;
            } else {
              _tmpCreationDate = _cursor.getLong(_cursorIndexOfCreationDate);
            }
            final boolean _tmpDeleteByUser;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfDeleteByUser);
            _tmpDeleteByUser = _tmp_11 != 0;
            final Long _tmpDeleteDate;
            if (_cursor.isNull(_cursorIndexOfDeleteDate)) {
              _tmpDeleteDate = null;
            } else {
              _tmpDeleteDate = _cursor.getLong(_cursorIndexOfDeleteDate);
            }
            final String _tmpDisputeUrl;
            if (_cursor.isNull(_cursorIndexOfDisputeUrl)) {
              _tmpDisputeUrl = null;
            } else {
              _tmpDisputeUrl = _cursor.getString(_cursorIndexOfDisputeUrl);
            }
            final Long _tmpStsId;
            if (_cursor.isNull(_cursorIndexOfStsId)) {
              _tmpStsId = null;
            } else {
              _tmpStsId = _cursor.getLong(_cursorIndexOfStsId);
            }
            final Long _tmpLicenseId;
            if (_cursor.isNull(_cursorIndexOfLicenseId)) {
              _tmpLicenseId = null;
            } else {
              _tmpLicenseId = _cursor.getLong(_cursorIndexOfLicenseId);
            }
            final Long _tmpInnId;
            if (_cursor.isNull(_cursorIndexOfInnId)) {
              _tmpInnId = null;
            } else {
              _tmpInnId = _cursor.getLong(_cursorIndexOfInnId);
            }
            _item = new FineEntity(_tmpId,_tmpStsNumber,_tmpDriverLicenseNumber,_tmpInnNumber,_tmpFineStatus,_tmpFineAmount,_tmpAmountToPay,_tmpAccrualOriginalAmount,_tmpOrdinanceNumber,_tmpOffenceTime,_tmpOffenceLocation,_tmpOffenceType,_tmpOffenceDesc,_tmpOffenceShortDescription,_tmpCoordinates,_tmpOverdue,_tmpMapUrl,_tmpVehicleModel,_tmpVehiclePlate,_tmpStatementDate,_tmpGibddInn,_tmpGibddOktmo,_tmpGibddName,_tmpGibddPhone,_tmpGibddPlace,_tmpGibddCoordinates,_tmpFileUrl,_tmpFineStatusRule,_tmpProgress,_tmpClosedByUser,_tmpPaidAnotherWhere,_tmpPhotos,_tmpPhotoRequestAllowed,_tmpDiscountInfo,_tmpOrderId,_tmpDaysLeftToPay,_tmpNewFine,_tmpIsOrderFine,_tmpCreationDate,_tmpDeleteByUser,_tmpDeleteDate,_tmpDisputeUrl,_tmpStsId,_tmpLicenseId,_tmpInnId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query object is released only when this callable is collected, because every
      // subscription reuses the same _statement.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Same as loadAllByLicenseId, with inn_id as the key. Order fines appear only when they are
  // 'closed' or 'paid', and rows with a NULL inn_id never match.
  @Override
  public io.reactivex.Single loadAllByInnId(final long innId) {
    final String _sql = "SELECT * FROM fines  WHERE inn_id = ? AND ((is_order_fine = 0) OR (is_order_fine = 1 AND (fine_status = 'closed' OR fine_status = 'paid')))";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // innId is bound at call time and shared by every later subscription.
    _statement.bindLong(_argIndex, innId);
    return RxRoom.createSingle(new Callable<List<FineEntity>>() {
      @Override
      public List<FineEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfStsNumber = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "sts");
          final int _cursorIndexOfDriverLicenseNumber = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "license");
          final int _cursorIndexOfInnNumber = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "inn");
          final int _cursorIndexOfFineStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "fine_status");
          final int _cursorIndexOfFineAmount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "fine_amount");
          final int _cursorIndexOfAmountToPay = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "amount_to_pay");
          final int _cursorIndexOfAccrualOriginalAmount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "accrual_original_amount");
          final int _cursorIndexOfOrdinanceNumber = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "ordinance_number");
          final int _cursorIndexOfOffenceTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "offence_date");
          final int _cursorIndexOfOffenceLocation = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "offence_location");
          final int _cursorIndexOfOffenceType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "offence_type");
          final int _cursorIndexOfOffenceDesc = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "offence_description");
          final int _cursorIndexOfOffenceShortDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "offence_short_description");
          final int _cursorIndexOfCoordinates = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "coordinates");
          final int _cursorIndexOfOverdue = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "is_overdue");
          final int _cursorIndexOfMapUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "map_url");
          final int _cursorIndexOfVehicleModel = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_model");
          final int _cursorIndexOfVehiclePlate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_plate");
          final int _cursorIndexOfStatementDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "statement_date");
          final int _cursorIndexOfGibddInn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "gibdd_inn");
          final int _cursorIndexOfGibddOktmo = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "gibdd_oktmo");
          final int _cursorIndexOfGibddName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "gibdd_name");
          final int _cursorIndexOfGibddPhone = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "gibdd_phone");
          final int _cursorIndexOfGibddPlace = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "gibdd_place");
          final int _cursorIndexOfGibddCoordinates = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "gibdd_coordinates");
          final int _cursorIndexOfFileUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "file_url");
          final int _cursorIndexOfFineStatusRule = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "fine_status_rule");
          final int _cursorIndexOfProgress = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfClosedByUser = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "closed_by_user");
          final int _cursorIndexOfPaidAnotherWhere = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "paid_another_where");
          final int _cursorIndexOfPhotos = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "photos");
          final int _cursorIndexOfPhotoRequestAllowed = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "photo_request_allowed");
          final int _cursorIndexOfDiscountInfo = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "discount_info");
          final int _cursorIndexOfOrderId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
          final int _cursorIndexOfDaysLeftToPay = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "days_left_to_pay");
          final int _cursorIndexOfNewFine = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "is_new_fine");
          final int _cursorIndexOfIsOrderFine = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "is_order_fine");
          final int _cursorIndexOfCreationDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "creation_date");
          final int _cursorIndexOfDeleteByUser = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "deleted_by_user");
          final int _cursorIndexOfDeleteDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "deleted_date");
          final int _cursorIndexOfDisputeUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "dispute_url");
          final int _cursorIndexOfStsId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "sts_id");
          final int _cursorIndexOfLicenseId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "license_id");
          final int _cursorIndexOfInnId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "inn_id");
          // Zero matches give an empty list here, while countInnFines, counting every inn row,
          // would report 0.
          final List<FineEntity> _result = new ArrayList<FineEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FineEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpStsNumber;
            if (_cursor.isNull(_cursorIndexOfStsNumber)) {
              _tmpStsNumber = null;
            } else {
              _tmpStsNumber = _cursor.getString(_cursorIndexOfStsNumber);
            }
            final String _tmpDriverLicenseNumber;
            if (_cursor.isNull(_cursorIndexOfDriverLicenseNumber)) {
              _tmpDriverLicenseNumber = null;
            } else {
              _tmpDriverLicenseNumber = _cursor.getString(_cursorIndexOfDriverLicenseNumber);
            }
            final String _tmpInnNumber;
            if (_cursor.isNull(_cursorIndexOfInnNumber)) {
              _tmpInnNumber = null;
            } else {
              _tmpInnNumber = _cursor.getString(_cursorIndexOfInnNumber);
            }
            final String _tmpFineStatus;
            _tmpFineStatus = _cursor.getString(_cursorIndexOfFineStatus);
            final long _tmpFineAmount;
            _tmpFineAmount = _cursor.getLong(_cursorIndexOfFineAmount);
            final long _tmpAmountToPay;
            _tmpAmountToPay = _cursor.getLong(_cursorIndexOfAmountToPay);
            final long _tmpAccrualOriginalAmount;
            _tmpAccrualOriginalAmount = _cursor.getLong(_cursorIndexOfAccrualOriginalAmount);
            final String _tmpOrdinanceNumber;
            _tmpOrdinanceNumber = _cursor.getString(_cursorIndexOfOrdinanceNumber);
            final Long _tmpOffenceTime;
            if (_cursor.isNull(_cursorIndexOfOffenceTime)) {
              _tmpOffenceTime = null;
            } else {
              _tmpOffenceTime = _cursor.getLong(_cursorIndexOfOffenceTime);
            }
            final String _tmpOffenceLocation;
            if (_cursor.isNull(_cursorIndexOfOffenceLocation)) {
              _tmpOffenceLocation = null;
            } else {
              _tmpOffenceLocation = _cursor.getString(_cursorIndexOfOffenceLocation);
            }
            final String _tmpOffenceType;
            if (_cursor.isNull(_cursorIndexOfOffenceType)) {
              _tmpOffenceType = null;
            } else {
              _tmpOffenceType = _cursor.getString(_cursorIndexOfOffenceType);
            }
            final String _tmpOffenceDesc;
            if (_cursor.isNull(_cursorIndexOfOffenceDesc)) {
              _tmpOffenceDesc = null;
            } else {
              _tmpOffenceDesc = _cursor.getString(_cursorIndexOfOffenceDesc);
            }
            final String _tmpOffenceShortDescription;
            if (_cursor.isNull(_cursorIndexOfOffenceShortDescription)) {
              _tmpOffenceShortDescription = null;
            } else {
              _tmpOffenceShortDescription = _cursor.getString(_cursorIndexOfOffenceShortDescription);
            }
            final LatLng _tmpCoordinates;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCoordinates)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCoordinates);
            }
            _tmpCoordinates = FineDaoImpl.this.latLngConverter.toLatLng(_tmp);
            final boolean _tmpOverdue;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfOverdue);
            _tmpOverdue = _tmp_1 != 0;
            final String _tmpMapUrl;
            if (_cursor.isNull(_cursorIndexOfMapUrl)) {
              _tmpMapUrl = null;
            } else {
              _tmpMapUrl = _cursor.getString(_cursorIndexOfMapUrl);
            }
            final String _tmpVehicleModel;
            if (_cursor.isNull(_cursorIndexOfVehicleModel)) {
              _tmpVehicleModel = null;
            } else {
              _tmpVehicleModel = _cursor.getString(_cursorIndexOfVehicleModel);
            }
            final String _tmpVehiclePlate;
            if (_cursor.isNull(_cursorIndexOfVehiclePlate)) {
              _tmpVehiclePlate = null;
            } else {
              _tmpVehiclePlate = _cursor.getString(_cursorIndexOfVehiclePlate);
            }
            final Long _tmpStatementDate;
            if (_cursor.isNull(_cursorIndexOfStatementDate)) {
              _tmpStatementDate = null;
            } else {
              _tmpStatementDate = _cursor.getLong(_cursorIndexOfStatementDate);
            }
            final String _tmpGibddInn;
            if (_cursor.isNull(_cursorIndexOfGibddInn)) {
              _tmpGibddInn = null;
            } else {
              _tmpGibddInn = _cursor.getString(_cursorIndexOfGibddInn);
            }
            final String _tmpGibddOktmo;
            if (_cursor.isNull(_cursorIndexOfGibddOktmo)) {
              _tmpGibddOktmo = null;
            } else {
              _tmpGibddOktmo = _cursor.getString(_cursorIndexOfGibddOktmo);
            }
            final String _tmpGibddName;
            if (_cursor.isNull(_cursorIndexOfGibddName)) {
              _tmpGibddName = null;
            } else {
              _tmpGibddName = _cursor.getString(_cursorIndexOfGibddName);
            }
            final String _tmpGibddPhone;
            if (_cursor.isNull(_cursorIndexOfGibddPhone)) {
              _tmpGibddPhone = null;
            } else {
              _tmpGibddPhone = _cursor.getString(_cursorIndexOfGibddPhone);
            }
            final String _tmpGibddPlace;
            if (_cursor.isNull(_cursorIndexOfGibddPlace)) {
              _tmpGibddPlace = null;
            } else {
              _tmpGibddPlace = _cursor.getString(_cursorIndexOfGibddPlace);
            }
            final LatLng _tmpGibddCoordinates;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfGibddCoordinates)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfGibddCoordinates);
            }
            _tmpGibddCoordinates = FineDaoImpl.this.latLngConverter.toLatLng(_tmp_2);
            final String _tmpFileUrl;
            if (_cursor.isNull(_cursorIndexOfFileUrl)) {
              _tmpFileUrl = null;
            } else {
              _tmpFileUrl = _cursor.getString(_cursorIndexOfFileUrl);
            }
            final String _tmpFineStatusRule;
            if (_cursor.isNull(_cursorIndexOfFineStatusRule)) {
              _tmpFineStatusRule = null;
            } else {
              _tmpFineStatusRule = _cursor.getString(_cursorIndexOfFineStatusRule);
            }
            final List _tmpProgress;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfProgress);
            _tmpProgress = FineDaoImpl.this.stringListConverter.parseProgress(_tmp_3);
            final boolean _tmpClosedByUser;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfClosedByUser);
            _tmpClosedByUser = _tmp_4 != 0;
            final boolean _tmpPaidAnotherWhere;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfPaidAnotherWhere);
            _tmpPaidAnotherWhere = _tmp_5 != 0;
            final List _tmpPhotos;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfPhotos)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfPhotos);
            }
            _tmpPhotos = FineDaoImpl.this.photoListConverter.toStringList(_tmp_6);
            final boolean _tmpPhotoRequestAllowed;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfPhotoRequestAllowed);
            _tmpPhotoRequestAllowed = _tmp_7 != 0;
            final DiscountInfo _tmpDiscountInfo;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfDiscountInfo)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfDiscountInfo);
            }
            _tmpDiscountInfo = FineDaoImpl.this.discountInfoConverter.toDiscountInfo(_tmp_8);
            final Long _tmpOrderId;
            if (_cursor.isNull(_cursorIndexOfOrderId)) {
              _tmpOrderId = null;
            } else {
              _tmpOrderId = _cursor.getLong(_cursorIndexOfOrderId);
            }
            final int _tmpDaysLeftToPay;
            _tmpDaysLeftToPay = _cursor.getInt(_cursorIndexOfDaysLeftToPay);
            final boolean _tmpNewFine;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfNewFine);
            _tmpNewFine = _tmp_9 != 0;
            final boolean _tmpIsOrderFine;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfIsOrderFine);
            _tmpIsOrderFine = _tmp_10 != 0;
            final Long _tmpCreationDate;
            if (_cursor.isNull(_cursorIndexOfCreationDate)) {
              _tmpCreationDate = null;
            } else {
              _tmpCreationDate = _cursor.getLong(_cursorIndexOfCreationDate);
            }
            final boolean _tmpDeleteByUser;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfDeleteByUser);
            _tmpDeleteByUser = _tmp_11 != 0;
            final Long _tmpDeleteDate;
            if (_cursor.isNull(_cursorIndexOfDeleteDate)) {
              _tmpDeleteDate = null;
            } else {
              _tmpDeleteDate = _cursor.getLong(_cursorIndexOfDeleteDate);
            }
            final String _tmpDisputeUrl;
            if (_cursor.isNull(_cursorIndexOfDisputeUrl)) {
              _tmpDisputeUrl = null;
            } else {
              _tmpDisputeUrl = _cursor.getString(_cursorIndexOfDisputeUrl);
            }
            final Long _tmpStsId;
            if (_cursor.isNull(_cursorIndexOfStsId)) {
              _tmpStsId = null;
            } else {
              _tmpStsId = _cursor.getLong(_cursorIndexOfStsId);
            }
            final Long _tmpLicenseId;
            if (_cursor.isNull(_cursorIndexOfLicenseId)) {
              _tmpLicenseId = null;
            } else {
              _tmpLicenseId = _cursor.getLong(_cursorIndexOfLicenseId);
            }
            final Long _tmpInnId;
            if (_cursor.isNull(_cursorIndexOfInnId)) {
              _tmpInnId = null;
            } else {
              _tmpInnId = _cursor.getLong(_cursorIndexOfInnId);
            }
            _item = new FineEntity(_tmpId,_tmpStsNumber,_tmpDriverLicenseNumber,_tmpInnNumber,_tmpFineStatus,_tmpFineAmount,_tmpAmountToPay,_tmpAccrualOriginalAmount,_tmpOrdinanceNumber,_tmpOffenceTime,_tmpOffenceLocation,_tmpOffenceType,_tmpOffenceDesc,_tmpOffenceShortDescription,_tmpCoordinates,_tmpOverdue,_tmpMapUrl,_tmpVehicleModel,_tmpVehiclePlate,_tmpStatementDate,_tmpGibddInn,_tmpGibddOktmo,_tmpGibddName,_tmpGibddPhone,_tmpGibddPlace,_tmpGibddCoordinates,_tmpFileUrl,_tmpFineStatusRule,_tmpProgress,_tmpClosedByUser,_tmpPaidAnotherWhere,_tmpPhotos,_tmpPhotoRequestAllowed,_tmpDiscountInfo,_tmpOrderId,_tmpDaysLeftToPay,_tmpNewFine,_tmpIsOrderFine,_tmpCreationDate,_tmpDeleteByUser,_tmpDeleteDate,_tmpDisputeUrl,_tmpStsId,_tmpLicenseId,_tmpInnId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Deferred release, as in the other Singles: _statement stays usable for as long as the
      // Single can still be subscribed.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Suspend read of only the order fines, whatever their status. It covers what loadAll leaves
  // out: an order fine with status 'notpaid' appears here but not in loadAll, while a 'paid' order
  // fine appears in both.
  @Override
  public Object loadOrderFines(final Continuation<? super List<FineEntity>> continuation) {
    final String _sql = "SELECT * FROM fines WHERE is_order_fine = 1";
    // There are no arguments. As in loadAll, this call's query object is released in its own
    // finally, since the callable runs only once.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<FineEntity>>() {
      @Override
      public List<FineEntity> call() throws Exception {
        // The cursor is read exactly as in loadAll. Only the WHERE clause differs, so the same
        // mapping rules apply to every column.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfStsNumber = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "sts");
          final int _cursorIndexOfDriverLicenseNumber = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "license");
          final int _cursorIndexOfInnNumber = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "inn");
          final int _cursorIndexOfFineStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "fine_status");
          final int _cursorIndexOfFineAmount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "fine_amount");
          final int _cursorIndexOfAmountToPay = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "amount_to_pay");
          final int _cursorIndexOfAccrualOriginalAmount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "accrual_original_amount");
          final int _cursorIndexOfOrdinanceNumber = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "ordinance_number");
          final int _cursorIndexOfOffenceTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "offence_date");
          final int _cursorIndexOfOffenceLocation = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "offence_location");
          final int _cursorIndexOfOffenceType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "offence_type");
          final int _cursorIndexOfOffenceDesc = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "offence_description");
          final int _cursorIndexOfOffenceShortDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "offence_short_description");
          final int _cursorIndexOfCoordinates = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "coordinates");
          final int _cursorIndexOfOverdue = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "is_overdue");
          final int _cursorIndexOfMapUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "map_url");
          final int _cursorIndexOfVehicleModel = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_model");
          final int _cursorIndexOfVehiclePlate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_plate");
          final int _cursorIndexOfStatementDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "statement_date");
          final int _cursorIndexOfGibddInn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "gibdd_inn");
          final int _cursorIndexOfGibddOktmo = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "gibdd_oktmo");
          final int _cursorIndexOfGibddName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "gibdd_name");
          final int _cursorIndexOfGibddPhone = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "gibdd_phone");
          final int _cursorIndexOfGibddPlace = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "gibdd_place");
          final int _cursorIndexOfGibddCoordinates = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "gibdd_coordinates");
          final int _cursorIndexOfFileUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "file_url");
          final int _cursorIndexOfFineStatusRule = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "fine_status_rule");
          final int _cursorIndexOfProgress = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfClosedByUser = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "closed_by_user");
          final int _cursorIndexOfPaidAnotherWhere = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "paid_another_where");
          final int _cursorIndexOfPhotos = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "photos");
          final int _cursorIndexOfPhotoRequestAllowed = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "photo_request_allowed");
          final int _cursorIndexOfDiscountInfo = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "discount_info");
          final int _cursorIndexOfOrderId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
          final int _cursorIndexOfDaysLeftToPay = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "days_left_to_pay");
          final int _cursorIndexOfNewFine = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "is_new_fine");
          final int _cursorIndexOfIsOrderFine = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "is_order_fine");
          final int _cursorIndexOfCreationDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "creation_date");
          final int _cursorIndexOfDeleteByUser = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "deleted_by_user");
          final int _cursorIndexOfDeleteDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "deleted_date");
          final int _cursorIndexOfDisputeUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "dispute_url");
          final int _cursorIndexOfStsId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "sts_id");
          final int _cursorIndexOfLicenseId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "license_id");
          final int _cursorIndexOfInnId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "inn_id");
          final List<FineEntity> _result = new ArrayList<FineEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FineEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpStsNumber;
            if (_cursor.isNull(_cursorIndexOfStsNumber)) {
              _tmpStsNumber = null;
            } else {
              _tmpStsNumber = _cursor.getString(_cursorIndexOfStsNumber);
            }
            final String _tmpDriverLicenseNumber;
            if (_cursor.isNull(_cursorIndexOfDriverLicenseNumber)) {
              _tmpDriverLicenseNumber = null;
            } else {
              _tmpDriverLicenseNumber = _cursor.getString(_cursorIndexOfDriverLicenseNumber);
            }
            final String _tmpInnNumber;
            if (_cursor.isNull(_cursorIndexOfInnNumber)) {
              _tmpInnNumber = null;
            } else {
              _tmpInnNumber = _cursor.getString(_cursorIndexOfInnNumber);
            }
            final String _tmpFineStatus;
            _tmpFineStatus = _cursor.getString(_cursorIndexOfFineStatus);
            final long _tmpFineAmount;
            _tmpFineAmount = _cursor.getLong(_cursorIndexOfFineAmount);
            final long _tmpAmountToPay;
            _tmpAmountToPay = _cursor.getLong(_cursorIndexOfAmountToPay);
            final long _tmpAccrualOriginalAmount;
            _tmpAccrualOriginalAmount = _cursor.getLong(_cursorIndexOfAccrualOriginalAmount);
            final String _tmpOrdinanceNumber;
            _tmpOrdinanceNumber = _cursor.getString(_cursorIndexOfOrdinanceNumber);
            final Long _tmpOffenceTime;
            if (_cursor.isNull(_cursorIndexOfOffenceTime)) {
              _tmpOffenceTime = null;
            } else {
              _tmpOffenceTime = _cursor.getLong(_cursorIndexOfOffenceTime);
            }
            final String _tmpOffenceLocation;
            if (_cursor.isNull(_cursorIndexOfOffenceLocation)) {
              _tmpOffenceLocation = null;
            } else {
              _tmpOffenceLocation = _cursor.getString(_cursorIndexOfOffenceLocation);
            }
            final String _tmpOffenceType;
            if (_cursor.isNull(_cursorIndexOfOffenceType)) {
              _tmpOffenceType = null;
            } else {
              _tmpOffenceType = _cursor.getString(_cursorIndexOfOffenceType);
            }
            final String _tmpOffenceDesc;
            if (_cursor.isNull(_cursorIndexOfOffenceDesc)) {
              _tmpOffenceDesc = null;
            } else {
              _tmpOffenceDesc = _cursor.getString(_cursorIndexOfOffenceDesc);
            }
            final String _tmpOffenceShortDescription;
            if (_cursor.isNull(_cursorIndexOfOffenceShortDescription)) {
              _tmpOffenceShortDescription = null;
            } else {
              _tmpOffenceShortDescription = _cursor.getString(_cursorIndexOfOffenceShortDescription);
            }
            final LatLng _tmpCoordinates;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCoordinates)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCoordinates);
            }
            _tmpCoordinates = FineDaoImpl.this.latLngConverter.toLatLng(_tmp);
            final boolean _tmpOverdue;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfOverdue);
            _tmpOverdue = _tmp_1 != 0;
            final String _tmpMapUrl;
            if (_cursor.isNull(_cursorIndexOfMapUrl)) {
              _tmpMapUrl = null;
            } else {
              _tmpMapUrl = _cursor.getString(_cursorIndexOfMapUrl);
            }
            final String _tmpVehicleModel;
            if (_cursor.isNull(_cursorIndexOfVehicleModel)) {
              _tmpVehicleModel = null;
            } else {
              _tmpVehicleModel = _cursor.getString(_cursorIndexOfVehicleModel);
            }
            final String _tmpVehiclePlate;
            if (_cursor.isNull(_cursorIndexOfVehiclePlate)) {
              _tmpVehiclePlate = null;
            } else {
              _tmpVehiclePlate = _cursor.getString(_cursorIndexOfVehiclePlate);
            }
            final Long _tmpStatementDate;
            if (_cursor.isNull(_cursorIndexOfStatementDate)) {
              _tmpStatementDate = null;
            } else {
              _tmpStatementDate = _cursor.getLong(_cursorIndexOfStatementDate);
            }
            final String _tmpGibddInn;
            if (_cursor.isNull(_cursorIndexOfGibddInn)) {
              _tmpGibddInn = null;
            } else {
              _tmpGibddInn = _cursor.getString(_cursorIndexOfGibddInn);
            }
            final String _tmpGibddOktmo;
            if (_cursor.isNull(_cursorIndexOfGibddOktmo)) {
              _tmpGibddOktmo = null;
            } else {
              _tmpGibddOktmo = _cursor.getString(_cursorIndexOfGibddOktmo);
            }
            final String _tmpGibddName;
            if (_cursor.isNull(_cursorIndexOfGibddName)) {
              _tmpGibddName = null;
            } else {
              _tmpGibddName = _cursor.getString(_cursorIndexOfGibddName);
            }
            final String _tmpGibddPhone;
            if (_cursor.isNull(_cursorIndexOfGibddPhone)) {
              _tmpGibddPhone = null;
            } else {
              _tmpGibddPhone = _cursor.getString(_cursorIndexOfGibddPhone);
            }
            final String _tmpGibddPlace;
            if (_cursor.isNull(_cursorIndexOfGibddPlace)) {
              _tmpGibddPlace = null;
            } else {
              _tmpGibddPlace = _cursor.getString(_cursorIndexOfGibddPlace);
            }
            final LatLng _tmpGibddCoordinates;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfGibddCoordinates)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfGibddCoordinates);
            }
            _tmpGibddCoordinates = FineDaoImpl.this.latLngConverter.toLatLng(_tmp_2);
            final String _tmpFileUrl;
            if (_cursor.isNull(_cursorIndexOfFileUrl)) {
              _tmpFileUrl = null;
            } else {
              _tmpFileUrl = _cursor.getString(_cursorIndexOfFileUrl);
            }
            final String _tmpFineStatusRule;
            if (_cursor.isNull(_cursorIndexOfFineStatusRule)) {
              _tmpFineStatusRule = null;
            } else {
              _tmpFineStatusRule = _cursor.getString(_cursorIndexOfFineStatusRule);
            }
            final List _tmpProgress;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfProgress);
            _tmpProgress = FineDaoImpl.this.stringListConverter.parseProgress(_tmp_3);
            final boolean _tmpClosedByUser;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfClosedByUser);
            _tmpClosedByUser = _tmp_4 != 0;
            final boolean _tmpPaidAnotherWhere;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfPaidAnotherWhere);
            _tmpPaidAnotherWhere = _tmp_5 != 0;
            final List _tmpPhotos;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfPhotos)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfPhotos);
            }
            _tmpPhotos = FineDaoImpl.this.photoListConverter.toStringList(_tmp_6);
            final boolean _tmpPhotoRequestAllowed;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfPhotoRequestAllowed);
            _tmpPhotoRequestAllowed = _tmp_7 != 0;
            final DiscountInfo _tmpDiscountInfo;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfDiscountInfo)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfDiscountInfo);
            }
            _tmpDiscountInfo = FineDaoImpl.this.discountInfoConverter.toDiscountInfo(_tmp_8);
            final Long _tmpOrderId;
            if (_cursor.isNull(_cursorIndexOfOrderId)) {
              _tmpOrderId = null;
            } else {
              _tmpOrderId = _cursor.getLong(_cursorIndexOfOrderId);
            }
            final int _tmpDaysLeftToPay;
            _tmpDaysLeftToPay = _cursor.getInt(_cursorIndexOfDaysLeftToPay);
            final boolean _tmpNewFine;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfNewFine);
            _tmpNewFine = _tmp_9 != 0;
            final boolean _tmpIsOrderFine;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfIsOrderFine);
            // Every row here passed the is_order_fine = 1 filter, so this value comes out true
            // unless the column holds a value other than 1 or 0.
            _tmpIsOrderFine = _tmp_10 != 0;
            final Long _tmpCreationDate;
            if (_cursor.isNull(_cursorIndexOfCreationDate)) {
              _tmpCreationDate = null;
            } else {
              _tmpCreationDate = _cursor.getLong(_cursorIndexOfCreationDate);
            }
            final boolean _tmpDeleteByUser;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfDeleteByUser);
            _tmpDeleteByUser = _tmp_11 != 0;
            final Long _tmpDeleteDate;
            if (_cursor.isNull(_cursorIndexOfDeleteDate)) {
              _tmpDeleteDate = null;
            } else {
              _tmpDeleteDate = _cursor.getLong(_cursorIndexOfDeleteDate);
            }
            final String _tmpDisputeUrl;
            if (_cursor.isNull(_cursorIndexOfDisputeUrl)) {
              _tmpDisputeUrl = null;
            } else {
              _tmpDisputeUrl = _cursor.getString(_cursorIndexOfDisputeUrl);
            }
            final Long _tmpStsId;
            if (_cursor.isNull(_cursorIndexOfStsId)) {
              _tmpStsId = null;
            } else {
              _tmpStsId = _cursor.getLong(_cursorIndexOfStsId);
            }
            final Long _tmpLicenseId;
            if (_cursor.isNull(_cursorIndexOfLicenseId)) {
              _tmpLicenseId = null;
            } else {
              _tmpLicenseId = _cursor.getLong(_cursorIndexOfLicenseId);
            }
            final Long _tmpInnId;
            if (_cursor.isNull(_cursorIndexOfInnId)) {
              _tmpInnId = null;
            } else {
              _tmpInnId = _cursor.getLong(_cursorIndexOfInnId);
            }
            _item = new FineEntity(_tmpId,_tmpStsNumber,_tmpDriverLicenseNumber,_tmpInnNumber,_tmpFineStatus,_tmpFineAmount,_tmpAmountToPay,_tmpAccrualOriginalAmount,_tmpOrdinanceNumber,_tmpOffenceTime,_tmpOffenceLocation,_tmpOffenceType,_tmpOffenceDesc,_tmpOffenceShortDescription,_tmpCoordinates,_tmpOverdue,_tmpMapUrl,_tmpVehicleModel,_tmpVehiclePlate,_tmpStatementDate,_tmpGibddInn,_tmpGibddOktmo,_tmpGibddName,_tmpGibddPhone,_tmpGibddPlace,_tmpGibddCoordinates,_tmpFileUrl,_tmpFineStatusRule,_tmpProgress,_tmpClosedByUser,_tmpPaidAnotherWhere,_tmpPhotos,_tmpPhotoRequestAllowed,_tmpDiscountInfo,_tmpOrderId,_tmpDaysLeftToPay,_tmpNewFine,_tmpIsOrderFine,_tmpCreationDate,_tmpDeleteByUser,_tmpDeleteDate,_tmpDisputeUrl,_tmpStsId,_tmpLicenseId,_tmpInnId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed before the query object is released, the same order as in
          // loadAll.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // ids is read when the callable runs, not when clearIsNewFlag is called. A null element fails
  // during unboxing in the bind loop, before __db.beginTransaction(). Only is_new_fine changes, whereas
  // re-inserting the entity would rewrite every column. Ids that match no row are ignored.
  @Override
  public io.reactivex.Completable clearIsNewFlag(final List<Long> ids) {
    // fromCallable defers everything below to subscription. Each subscription compiles a new
    // statement sized to the list as it is at that moment.
    return io.reactivex.Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Worked example: ids [5, 6] give UPDATE fines SET is_new_fine = 0 WHERE _id IN (?,?),
        // with 5 and 6 bound at positions 1 and 2.
        _stringBuilder.append("UPDATE fines SET is_new_fine = 0 WHERE _id IN (");
        StringUtil.appendPlaceholders(_stringBuilder, ids.size());
        _stringBuilder.append(")");
        final SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
        int _argIndex = 1;
        for (long _item : ids) {
          _stmt.bindLong(_argIndex, _item);
          _argIndex++;
        }
        // The update commits only if executeUpdateDelete returns. If it throws, endTransaction
        // rolls it back, and the Completable ends with that error.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          // Returning null completes the Completable; the Void result is not used.
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // A Flowable over every row of fines, with no order-fine, status or deleted_by_user filter.
  // createFlowable queries when subscribed and again after Room reports a change to the fines
  // table, emitting a new full list each time.
  @Override
  public Flowable getAll() {
    // There is no WHERE clause. Order fines in any status, rows marked deleted_by_user, and rows
    // with no link ids are all included.
    final String _sql = "SELECT * FROM fines";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table array lists only fines, so changes to other tables do not trigger a new query.
    return RxRoom.createFlowable(__db, false, new String[]{"fines"}, new Callable<List<FineEntity>>() {
      @Override
      public List<FineEntity> call() throws Exception {
        // The same _statement is run for every emission. That is why the finally below only closes
        // the cursor and leaves release() to finalize.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfStsNumber = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "sts");
          final int _cursorIndexOfDriverLicenseNumber = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "license");
          final int _cursorIndexOfInnNumber = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "inn");
          final int _cursorIndexOfFineStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "fine_status");
          final int _cursorIndexOfFineAmount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "fine_amount");
          final int _cursorIndexOfAmountToPay = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "amount_to_pay");
          final int _cursorIndexOfAccrualOriginalAmount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "accrual_original_amount");
          final int _cursorIndexOfOrdinanceNumber = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "ordinance_number");
          final int _cursorIndexOfOffenceTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "offence_date");
          final int _cursorIndexOfOffenceLocation = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "offence_location");
          final int _cursorIndexOfOffenceType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "offence_type");
          final int _cursorIndexOfOffenceDesc = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "offence_description");
          final int _cursorIndexOfOffenceShortDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "offence_short_description");
          final int _cursorIndexOfCoordinates = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "coordinates");
          final int _cursorIndexOfOverdue = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "is_overdue");
          final int _cursorIndexOfMapUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "map_url");
          final int _cursorIndexOfVehicleModel = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_model");
          final int _cursorIndexOfVehiclePlate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_plate");
          final int _cursorIndexOfStatementDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "statement_date");
          final int _cursorIndexOfGibddInn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "gibdd_inn");
          final int _cursorIndexOfGibddOktmo = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "gibdd_oktmo");
          final int _cursorIndexOfGibddName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "gibdd_name");
          final int _cursorIndexOfGibddPhone = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "gibdd_phone");
          final int _cursorIndexOfGibddPlace = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "gibdd_place");
          final int _cursorIndexOfGibddCoordinates = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "gibdd_coordinates");
          final int _cursorIndexOfFileUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "file_url");
          final int _cursorIndexOfFineStatusRule = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "fine_status_rule");
          final int _cursorIndexOfProgress = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfClosedByUser = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "closed_by_user");
          final int _cursorIndexOfPaidAnotherWhere = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "paid_another_where");
          final int _cursorIndexOfPhotos = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "photos");
          final int _cursorIndexOfPhotoRequestAllowed = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "photo_request_allowed");
          final int _cursorIndexOfDiscountInfo = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "discount_info");
          final int _cursorIndexOfOrderId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
          final int _cursorIndexOfDaysLeftToPay = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "days_left_to_pay");
          final int _cursorIndexOfNewFine = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "is_new_fine");
          final int _cursorIndexOfIsOrderFine = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "is_order_fine");
          final int _cursorIndexOfCreationDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "creation_date");
          final int _cursorIndexOfDeleteByUser = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "deleted_by_user");
          final int _cursorIndexOfDeleteDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "deleted_date");
          final int _cursorIndexOfDisputeUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "dispute_url");
          final int _cursorIndexOfStsId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "sts_id");
          final int _cursorIndexOfLicenseId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "license_id");
          final int _cursorIndexOfInnId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "inn_id");
          final List<FineEntity> _result = new ArrayList<FineEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FineEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpStsNumber;
            if (_cursor.isNull(_cursorIndexOfStsNumber)) {
              _tmpStsNumber = null;
            } else {
              _tmpStsNumber = _cursor.getString(_cursorIndexOfStsNumber);
            }
            final String _tmpDriverLicenseNumber;
            if (_cursor.isNull(_cursorIndexOfDriverLicenseNumber)) {
              _tmpDriverLicenseNumber = null;
            } else {
              _tmpDriverLicenseNumber = _cursor.getString(_cursorIndexOfDriverLicenseNumber);
            }
            final String _tmpInnNumber;
            if (_cursor.isNull(_cursorIndexOfInnNumber)) {
              _tmpInnNumber = null;
            } else {
              _tmpInnNumber = _cursor.getString(_cursorIndexOfInnNumber);
            }
            final String _tmpFineStatus;
            _tmpFineStatus = _cursor.getString(_cursorIndexOfFineStatus);
            final long _tmpFineAmount;
            _tmpFineAmount = _cursor.getLong(_cursorIndexOfFineAmount);
            final long _tmpAmountToPay;
            _tmpAmountToPay = _cursor.getLong(_cursorIndexOfAmountToPay);
            final long _tmpAccrualOriginalAmount;
            _tmpAccrualOriginalAmount = _cursor.getLong(_cursorIndexOfAccrualOriginalAmount);
            final String _tmpOrdinanceNumber;
            _tmpOrdinanceNumber = _cursor.getString(_cursorIndexOfOrdinanceNumber);
            final Long _tmpOffenceTime;
            if (_cursor.isNull(_cursorIndexOfOffenceTime)) {
              _tmpOffenceTime = null;
            } else {
              _tmpOffenceTime = _cursor.getLong(_cursorIndexOfOffenceTime);
            }
            final String _tmpOffenceLocation;
            if (_cursor.isNull(_cursorIndexOfOffenceLocation)) {
              _tmpOffenceLocation = null;
            } else {
              _tmpOffenceLocation = _cursor.getString(_cursorIndexOfOffenceLocation);
            }
            final String _tmpOffenceType;
            if (_cursor.isNull(_cursorIndexOfOffenceType)) {
              _tmpOffenceType = null;
            } else {
              _tmpOffenceType = _cursor.getString(_cursorIndexOfOffenceType);
            }
            final String _tmpOffenceDesc;
            if (_cursor.isNull(_cursorIndexOfOffenceDesc)) {
              _tmpOffenceDesc = null;
            } else {
              _tmpOffenceDesc = _cursor.getString(_cursorIndexOfOffenceDesc);
            }
            final String _tmpOffenceShortDescription;
            if (_cursor.isNull(_cursorIndexOfOffenceShortDescription)) {
              _tmpOffenceShortDescription = null;
            } else {
              _tmpOffenceShortDescription = _cursor.getString(_cursorIndexOfOffenceShortDescription);
            }
            final LatLng _tmpCoordinates;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCoordinates)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCoordinates);
            }
            _tmpCoordinates = FineDaoImpl.this.latLngConverter.toLatLng(_tmp);
            final boolean _tmpOverdue;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfOverdue);
            _tmpOverdue = _tmp_1 != 0;
            final String _tmpMapUrl;
            if (_cursor.isNull(_cursorIndexOfMapUrl)) {
              _tmpMapUrl = null;
            } else {
              _tmpMapUrl = _cursor.getString(_cursorIndexOfMapUrl);
            }
            final String _tmpVehicleModel;
            if (_cursor.isNull(_cursorIndexOfVehicleModel)) {
              _tmpVehicleModel = null;
            } else {
              _tmpVehicleModel = _cursor.getString(_cursorIndexOfVehicleModel);
            }
            final String _tmpVehiclePlate;
            if (_cursor.isNull(_cursorIndexOfVehiclePlate)) {
              _tmpVehiclePlate = null;
            } else {
              _tmpVehiclePlate = _cursor.getString(_cursorIndexOfVehiclePlate);
            }
            final Long _tmpStatementDate;
            if (_cursor.isNull(_cursorIndexOfStatementDate)) {
              _tmpStatementDate = null;
            } else {
              _tmpStatementDate = _cursor.getLong(_cursorIndexOfStatementDate);
            }
            final String _tmpGibddInn;
            if (_cursor.isNull(_cursorIndexOfGibddInn)) {
              _tmpGibddInn = null;
            } else {
              _tmpGibddInn = _cursor.getString(_cursorIndexOfGibddInn);
            }
            final String _tmpGibddOktmo;
            if (_cursor.isNull(_cursorIndexOfGibddOktmo)) {
              _tmpGibddOktmo = null;
            } else {
              _tmpGibddOktmo = _cursor.getString(_cursorIndexOfGibddOktmo);
            }
            final String _tmpGibddName;
            if (_cursor.isNull(_cursorIndexOfGibddName)) {
              _tmpGibddName = null;
            } else {
              _tmpGibddName = _cursor.getString(_cursorIndexOfGibddName);
            }
            final String _tmpGibddPhone;
            if (_cursor.isNull(_cursorIndexOfGibddPhone)) {
              _tmpGibddPhone = null;
            } else {
              _tmpGibddPhone = _cursor.getString(_cursorIndexOfGibddPhone);
            }
            final String _tmpGibddPlace;
            if (_cursor.isNull(_cursorIndexOfGibddPlace)) {
              _tmpGibddPlace = null;
            } else {
              _tmpGibddPlace = _cursor.getString(_cursorIndexOfGibddPlace);
            }
            final LatLng _tmpGibddCoordinates;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfGibddCoordinates)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfGibddCoordinates);
            }
            _tmpGibddCoordinates = FineDaoImpl.this.latLngConverter.toLatLng(_tmp_2);
            final String _tmpFileUrl;
            if (_cursor.isNull(_cursorIndexOfFileUrl)) {
              _tmpFileUrl = null;
            } else {
              _tmpFileUrl = _cursor.getString(_cursorIndexOfFileUrl);
            }
            final String _tmpFineStatusRule;
            if (_cursor.isNull(_cursorIndexOfFineStatusRule)) {
              _tmpFineStatusRule = null;
            } else {
              _tmpFineStatusRule = _cursor.getString(_cursorIndexOfFineStatusRule);
            }
            final List _tmpProgress;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfProgress);
            _tmpProgress = FineDaoImpl.this.stringListConverter.parseProgress(_tmp_3);
            final boolean _tmpClosedByUser;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfClosedByUser);
            _tmpClosedByUser = _tmp_4 != 0;
            final boolean _tmpPaidAnotherWhere;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfPaidAnotherWhere);
            _tmpPaidAnotherWhere = _tmp_5 != 0;
            final List _tmpPhotos;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfPhotos)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfPhotos);
            }
            _tmpPhotos = FineDaoImpl.this.photoListConverter.toStringList(_tmp_6);
            final boolean _tmpPhotoRequestAllowed;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfPhotoRequestAllowed);
            _tmpPhotoRequestAllowed = _tmp_7 != 0;
            final DiscountInfo _tmpDiscountInfo;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfDiscountInfo)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfDiscountInfo);
            }
            _tmpDiscountInfo = FineDaoImpl.this.discountInfoConverter.toDiscountInfo(_tmp_8);
            final Long _tmpOrderId;
            if (_cursor.isNull(_cursorIndexOfOrderId)) {
              _tmpOrderId = null;
            } else {
              _tmpOrderId = _cursor.getLong(_cursorIndexOfOrderId);
            }
            final int _tmpDaysLeftToPay;
            _tmpDaysLeftToPay = _cursor.getInt(_cursorIndexOfDaysLeftToPay);
            final boolean _tmpNewFine;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfNewFine);
            _tmpNewFine = _tmp_9 != 0;
            final boolean _tmpIsOrderFine;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfIsOrderFine);
            _tmpIsOrderFine = _tmp_10 != 0;
            final Long _tmpCreationDate;
            if (_cursor.isNull(_cursorIndexOfCreationDate)) {
              _tmpCreationDate = null;
            } else {
              _tmpCreationDate = _cursor.getLong(_cursorIndexOfCreationDate);
            }
            final boolean _tmpDeleteByUser;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfDeleteByUser);
            _tmpDeleteByUser = _tmp_11 != 0;
            final Long _tmpDeleteDate;
            if (_cursor.isNull(_cursorIndexOfDeleteDate)) {
              _tmpDeleteDate = null;
            } else {
              _tmpDeleteDate = _cursor.getLong(_cursorIndexOfDeleteDate);
            }
            final String _tmpDisputeUrl;
            if (_cursor.isNull(_cursorIndexOfDisputeUrl)) {
              _tmpDisputeUrl = null;
            } else {
              _tmpDisputeUrl = _cursor.getString(_cursorIndexOfDisputeUrl);
            }
            final Long _tmpStsId;
            if (_cursor.isNull(_cursorIndexOfStsId)) {
              _tmpStsId = null;
            } else {
              _tmpStsId = _cursor.getLong(_cursorIndexOfStsId);
            }
            final Long _tmpLicenseId;
            if (_cursor.isNull(_cursorIndexOfLicenseId)) {
              _tmpLicenseId = null;
            } else {
              _tmpLicenseId = _cursor.getLong(_cursorIndexOfLicenseId);
            }
            final Long _tmpInnId;
            if (_cursor.isNull(_cursorIndexOfInnId)) {
              _tmpInnId = null;
            } else {
              _tmpInnId = _cursor.getLong(_cursorIndexOfInnId);
            }
            _item = new FineEntity(_tmpId,_tmpStsNumber,_tmpDriverLicenseNumber,_tmpInnNumber,_tmpFineStatus,_tmpFineAmount,_tmpAmountToPay,_tmpAccrualOriginalAmount,_tmpOrdinanceNumber,_tmpOffenceTime,_tmpOffenceLocation,_tmpOffenceType,_tmpOffenceDesc,_tmpOffenceShortDescription,_tmpCoordinates,_tmpOverdue,_tmpMapUrl,_tmpVehicleModel,_tmpVehiclePlate,_tmpStatementDate,_tmpGibddInn,_tmpGibddOktmo,_tmpGibddName,_tmpGibddPhone,_tmpGibddPlace,_tmpGibddCoordinates,_tmpFileUrl,_tmpFineStatusRule,_tmpProgress,_tmpClosedByUser,_tmpPaidAnotherWhere,_tmpPhotos,_tmpPhotoRequestAllowed,_tmpDiscountInfo,_tmpOrderId,_tmpDaysLeftToPay,_tmpNewFine,_tmpIsOrderFine,_tmpCreationDate,_tmpDeleteByUser,_tmpDeleteDate,_tmpDisputeUrl,_tmpStsId,_tmpLicenseId,_tmpInnId);
            _result.add(_item);
          }
          // Each emission is a new list built from a fresh cursor. Earlier lists are not changed
          // when the table changes.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // A live list of every row with the given license_id, with no order-fine or status filter. It
  // differs from loadAllByLicenseId, which drops order fines that are not 'closed' or 'paid', and
  // it emits again after each change to fines.
  @Override
  public Flowable observeAllByLicenseId(final long licenseId) {
    final String _sql = "SELECT * FROM fines WHERE license_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bound once, at call time. Every new query after a change to fines reuses this license id.
    _statement.bindLong(_argIndex, licenseId);
    // Any change to the fines table triggers a new query, even one that touches only rows of other
    // licenses.
    return RxRoom.createFlowable(__db, false, new String[]{"fines"}, new Callable<List<FineEntity>>() {
      @Override
      public List<FineEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfStsNumber = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "sts");
          final int _cursorIndexOfDriverLicenseNumber = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "license");
          final int _cursorIndexOfInnNumber = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "inn");
          final int _cursorIndexOfFineStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "fine_status");
          final int _cursorIndexOfFineAmount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "fine_amount");
          final int _cursorIndexOfAmountToPay = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "amount_to_pay");
          final int _cursorIndexOfAccrualOriginalAmount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "accrual_original_amount");
          final int _cursorIndexOfOrdinanceNumber = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "ordinance_number");
          final int _cursorIndexOfOffenceTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "offence_date");
          final int _cursorIndexOfOffenceLocation = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "offence_location");
          final int _cursorIndexOfOffenceType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "offence_type");
          final int _cursorIndexOfOffenceDesc = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "offence_description");
          final int _cursorIndexOfOffenceShortDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "offence_short_description");
          final int _cursorIndexOfCoordinates = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "coordinates");
          final int _cursorIndexOfOverdue = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "is_overdue");
          final int _cursorIndexOfMapUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "map_url");
          final int _cursorIndexOfVehicleModel = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_model");
          final int _cursorIndexOfVehiclePlate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_plate");
          final int _cursorIndexOfStatementDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "statement_date");
          final int _cursorIndexOfGibddInn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "gibdd_inn");
          final int _cursorIndexOfGibddOktmo = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "gibdd_oktmo");
          final int _cursorIndexOfGibddName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "gibdd_name");
          final int _cursorIndexOfGibddPhone = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "gibdd_phone");
          final int _cursorIndexOfGibddPlace = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "gibdd_place");
          final int _cursorIndexOfGibddCoordinates = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "gibdd_coordinates");
          final int _cursorIndexOfFileUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "file_url");
          final int _cursorIndexOfFineStatusRule = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "fine_status_rule");
          final int _cursorIndexOfProgress = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfClosedByUser = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "closed_by_user");
          final int _cursorIndexOfPaidAnotherWhere = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "paid_another_where");
          final int _cursorIndexOfPhotos = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "photos");
          final int _cursorIndexOfPhotoRequestAllowed = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "photo_request_allowed");
          final int _cursorIndexOfDiscountInfo = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "discount_info");
          final int _cursorIndexOfOrderId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
          final int _cursorIndexOfDaysLeftToPay = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "days_left_to_pay");
          final int _cursorIndexOfNewFine = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "is_new_fine");
          final int _cursorIndexOfIsOrderFine = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "is_order_fine");
          final int _cursorIndexOfCreationDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "creation_date");
          final int _cursorIndexOfDeleteByUser = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "deleted_by_user");
          final int _cursorIndexOfDeleteDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "deleted_date");
          final int _cursorIndexOfDisputeUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "dispute_url");
          final int _cursorIndexOfStsId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "sts_id");
          final int _cursorIndexOfLicenseId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "license_id");
          final int _cursorIndexOfInnId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "inn_id");
          final List<FineEntity> _result = new ArrayList<FineEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FineEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpStsNumber;
            if (_cursor.isNull(_cursorIndexOfStsNumber)) {
              _tmpStsNumber = null;
            } else {
              _tmpStsNumber = _cursor.getString(_cursorIndexOfStsNumber);
            }
            final String _tmpDriverLicenseNumber;
            if (_cursor.isNull(_cursorIndexOfDriverLicenseNumber)) {
              _tmpDriverLicenseNumber = null;
            } else {
              _tmpDriverLicenseNumber = _cursor.getString(_cursorIndexOfDriverLicenseNumber);
            }
            final String _tmpInnNumber;
            if (_cursor.isNull(_cursorIndexOfInnNumber)) {
              _tmpInnNumber = null;
            } else {
              _tmpInnNumber = _cursor.getString(_cursorIndexOfInnNumber);
            }
            final String _tmpFineStatus;
            _tmpFineStatus = _cursor.getString(_cursorIndexOfFineStatus);
            final long _tmpFineAmount;
            _tmpFineAmount = _cursor.getLong(_cursorIndexOfFineAmount);
            final long _tmpAmountToPay;
            _tmpAmountToPay = _cursor.getLong(_cursorIndexOfAmountToPay);
            final long _tmpAccrualOriginalAmount;
            _tmpAccrualOriginalAmount = _cursor.getLong(_cursorIndexOfAccrualOriginalAmount);
            final String _tmpOrdinanceNumber;
            _tmpOrdinanceNumber = _cursor.getString(_cursorIndexOfOrdinanceNumber);
            final Long _tmpOffenceTime;
            if (_cursor.isNull(_cursorIndexOfOffenceTime)) {
              _tmpOffenceTime = null;
            } else {
              _tmpOffenceTime = _cursor.getLong(_cursorIndexOfOffenceTime);
            }
            final String _tmpOffenceLocation;
            if (_cursor.isNull(_cursorIndexOfOffenceLocation)) {
              _tmpOffenceLocation = null;
            } else {
              _tmpOffenceLocation = _cursor.getString(_cursorIndexOfOffenceLocation);
            }
            final String _tmpOffenceType;
            if (_cursor.isNull(_cursorIndexOfOffenceType)) {
              _tmpOffenceType = null;
            } else {
              _tmpOffenceType = _cursor.getString(_cursorIndexOfOffenceType);
            }
            final String _tmpOffenceDesc;
            if (_cursor.isNull(_cursorIndexOfOffenceDesc)) {
              _tmpOffenceDesc = null;
            } else {
              _tmpOffenceDesc = _cursor.getString(_cursorIndexOfOffenceDesc);
            }
            final String _tmpOffenceShortDescription;
            if (_cursor.isNull(_cursorIndexOfOffenceShortDescription)) {
              _tmpOffenceShortDescription = null;
            } else {
              _tmpOffenceShortDescription = _cursor.getString(_cursorIndexOfOffenceShortDescription);
            }
            final LatLng _tmpCoordinates;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCoordinates)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCoordinates);
            }
            _tmpCoordinates = FineDaoImpl.this.latLngConverter.toLatLng(_tmp);
            final boolean _tmpOverdue;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfOverdue);
            _tmpOverdue = _tmp_1 != 0;
            final String _tmpMapUrl;
            if (_cursor.isNull(_cursorIndexOfMapUrl)) {
              _tmpMapUrl = null;
            } else {
              _tmpMapUrl = _cursor.getString(_cursorIndexOfMapUrl);
            }
            final String _tmpVehicleModel;
            if (_cursor.isNull(_cursorIndexOfVehicleModel)) {
              _tmpVehicleModel = null;
            } else {
              _tmpVehicleModel = _cursor.getString(_cursorIndexOfVehicleModel);
            }
            final String _tmpVehiclePlate;
            if (_cursor.isNull(_cursorIndexOfVehiclePlate)) {
              _tmpVehiclePlate = null;
            } else {
              _tmpVehiclePlate = _cursor.getString(_cursorIndexOfVehiclePlate);
            }
            final Long _tmpStatementDate;
            if (_cursor.isNull(_cursorIndexOfStatementDate)) {
              _tmpStatementDate = null;
            } else {
              _tmpStatementDate = _cursor.getLong(_cursorIndexOfStatementDate);
            }
            final String _tmpGibddInn;
            if (_cursor.isNull(_cursorIndexOfGibddInn)) {
              _tmpGibddInn = null;
            } else {
              _tmpGibddInn = _cursor.getString(_cursorIndexOfGibddInn);
            }
            final String _tmpGibddOktmo;
            if (_cursor.isNull(_cursorIndexOfGibddOktmo)) {
              _tmpGibddOktmo = null;
            } else {
              _tmpGibddOktmo = _cursor.getString(_cursorIndexOfGibddOktmo);
            }
            final String _tmpGibddName;
            if (_cursor.isNull(_cursorIndexOfGibddName)) {
              _tmpGibddName = null;
            } else {
              _tmpGibddName = _cursor.getString(_cursorIndexOfGibddName);
            }
            final String _tmpGibddPhone;
            if (_cursor.isNull(_cursorIndexOfGibddPhone)) {
              _tmpGibddPhone = null;
            } else {
              _tmpGibddPhone = _cursor.getString(_cursorIndexOfGibddPhone);
            }
            final String _tmpGibddPlace;
            if (_cursor.isNull(_cursorIndexOfGibddPlace)) {
              _tmpGibddPlace = null;
            } else {
              _tmpGibddPlace = _cursor.getString(_cursorIndexOfGibddPlace);
            }
            final LatLng _tmpGibddCoordinates;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfGibddCoordinates)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfGibddCoordinates);
            }
            _tmpGibddCoordinates = FineDaoImpl.this.latLngConverter.toLatLng(_tmp_2);
            final String _tmpFileUrl;
            if (_cursor.isNull(_cursorIndexOfFileUrl)) {
              _tmpFileUrl = null;
            } else {
              _tmpFileUrl = _cursor.getString(_cursorIndexOfFileUrl);
            }
            final String _tmpFineStatusRule;
            if (_cursor.isNull(_cursorIndexOfFineStatusRule)) {
              _tmpFineStatusRule = null;
            } else {
              _tmpFineStatusRule = _cursor.getString(_cursorIndexOfFineStatusRule);
            }
            final List _tmpProgress;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfProgress);
            _tmpProgress = FineDaoImpl.this.stringListConverter.parseProgress(_tmp_3);
            final boolean _tmpClosedByUser;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfClosedByUser);
            _tmpClosedByUser = _tmp_4 != 0;
            final boolean _tmpPaidAnotherWhere;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfPaidAnotherWhere);
            _tmpPaidAnotherWhere = _tmp_5 != 0;
            final List _tmpPhotos;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfPhotos)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfPhotos);
            }
            _tmpPhotos = FineDaoImpl.this.photoListConverter.toStringList(_tmp_6);
            final boolean _tmpPhotoRequestAllowed;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfPhotoRequestAllowed);
            _tmpPhotoRequestAllowed = _tmp_7 != 0;
            final DiscountInfo _tmpDiscountInfo;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfDiscountInfo)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfDiscountInfo);
            }
            _tmpDiscountInfo = FineDaoImpl.this.discountInfoConverter.toDiscountInfo(_tmp_8);
            final Long _tmpOrderId;
            if (_cursor.isNull(_cursorIndexOfOrderId)) {
              _tmpOrderId = null;
            } else {
              _tmpOrderId = _cursor.getLong(_cursorIndexOfOrderId);
            }
            final int _tmpDaysLeftToPay;
            _tmpDaysLeftToPay = _cursor.getInt(_cursorIndexOfDaysLeftToPay);
            final boolean _tmpNewFine;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfNewFine);
            _tmpNewFine = _tmp_9 != 0;
            final boolean _tmpIsOrderFine;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfIsOrderFine);
            _tmpIsOrderFine = _tmp_10 != 0;
            final Long _tmpCreationDate;
            if (_cursor.isNull(_cursorIndexOfCreationDate)) {
              _tmpCreationDate = null;
            } else {
              _tmpCreationDate = _cursor.getLong(_cursorIndexOfCreationDate);
            }
            final boolean _tmpDeleteByUser;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfDeleteByUser);
            _tmpDeleteByUser = _tmp_11 != 0;
            final Long _tmpDeleteDate;
            if (_cursor.isNull(_cursorIndexOfDeleteDate)) {
              _tmpDeleteDate = null;
            } else {
              _tmpDeleteDate = _cursor.getLong(_cursorIndexOfDeleteDate);
            }
            final String _tmpDisputeUrl;
            if (_cursor.isNull(_cursorIndexOfDisputeUrl)) {
              _tmpDisputeUrl = null;
            } else {
              _tmpDisputeUrl = _cursor.getString(_cursorIndexOfDisputeUrl);
            }
            final Long _tmpStsId;
            if (_cursor.isNull(_cursorIndexOfStsId)) {
              _tmpStsId = null;
            } else {
              _tmpStsId = _cursor.getLong(_cursorIndexOfStsId);
            }
            final Long _tmpLicenseId;
            if (_cursor.isNull(_cursorIndexOfLicenseId)) {
              _tmpLicenseId = null;
            } else {
              _tmpLicenseId = _cursor.getLong(_cursorIndexOfLicenseId);
            }
            final Long _tmpInnId;
            if (_cursor.isNull(_cursorIndexOfInnId)) {
              _tmpInnId = null;
            } else {
              _tmpInnId = _cursor.getLong(_cursorIndexOfInnId);
            }
            _item = new FineEntity(_tmpId,_tmpStsNumber,_tmpDriverLicenseNumber,_tmpInnNumber,_tmpFineStatus,_tmpFineAmount,_tmpAmountToPay,_tmpAccrualOriginalAmount,_tmpOrdinanceNumber,_tmpOffenceTime,_tmpOffenceLocation,_tmpOffenceType,_tmpOffenceDesc,_tmpOffenceShortDescription,_tmpCoordinates,_tmpOverdue,_tmpMapUrl,_tmpVehicleModel,_tmpVehiclePlate,_tmpStatementDate,_tmpGibddInn,_tmpGibddOktmo,_tmpGibddName,_tmpGibddPhone,_tmpGibddPlace,_tmpGibddCoordinates,_tmpFileUrl,_tmpFineStatusRule,_tmpProgress,_tmpClosedByUser,_tmpPaidAnotherWhere,_tmpPhotos,_tmpPhotoRequestAllowed,_tmpDiscountInfo,_tmpOrderId,_tmpDaysLeftToPay,_tmpNewFine,_tmpIsOrderFine,_tmpCreationDate,_tmpDeleteByUser,_tmpDeleteDate,_tmpDisputeUrl,_tmpStsId,_tmpLicenseId,_tmpInnId);
            _result.add(_item);
          }
          // An empty list is emitted when no row has this license_id, for example right after
          // deleteByLicenseId.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // A live list of every row with the given sts_id, unfiltered by status or order flag. It is the
  // Flowable counterpart of loadAllByStsId, without that method's order-fine filter.
  @Override
  public Flowable observeAllByStsId(final long stsId) {
    final String _sql = "SELECT * FROM fines WHERE sts_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // stsId is bound here, once, and shared by every new query this Flowable makes.
    _statement.bindLong(_argIndex, stsId);
    return RxRoom.createFlowable(__db, false, new String[]{"fines"}, new Callable<List<FineEntity>>() {
      @Override
      public List<FineEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfStsNumber = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "sts");
          final int _cursorIndexOfDriverLicenseNumber = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "license");
          final int _cursorIndexOfInnNumber = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "inn");
          final int _cursorIndexOfFineStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "fine_status");
          final int _cursorIndexOfFineAmount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "fine_amount");
          final int _cursorIndexOfAmountToPay = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "amount_to_pay");
          final int _cursorIndexOfAccrualOriginalAmount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "accrual_original_amount");
          final int _cursorIndexOfOrdinanceNumber = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "ordinance_number");
          final int _cursorIndexOfOffenceTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "offence_date");
          final int _cursorIndexOfOffenceLocation = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "offence_location");
          final int _cursorIndexOfOffenceType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "offence_type");
          final int _cursorIndexOfOffenceDesc = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "offence_description");
          final int _cursorIndexOfOffenceShortDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "offence_short_description");
          final int _cursorIndexOfCoordinates = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "coordinates");
          final int _cursorIndexOfOverdue = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "is_overdue");
          final int _cursorIndexOfMapUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "map_url");
          final int _cursorIndexOfVehicleModel = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_model");
          final int _cursorIndexOfVehiclePlate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_plate");
          final int _cursorIndexOfStatementDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "statement_date");
          final int _cursorIndexOfGibddInn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "gibdd_inn");
          final int _cursorIndexOfGibddOktmo = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "gibdd_oktmo");
          final int _cursorIndexOfGibddName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "gibdd_name");
          final int _cursorIndexOfGibddPhone = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "gibdd_phone");
          final int _cursorIndexOfGibddPlace = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "gibdd_place");
          final int _cursorIndexOfGibddCoordinates = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "gibdd_coordinates");
          final int _cursorIndexOfFileUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "file_url");
          final int _cursorIndexOfFineStatusRule = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "fine_status_rule");
          final int _cursorIndexOfProgress = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfClosedByUser = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "closed_by_user");
          final int _cursorIndexOfPaidAnotherWhere = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "paid_another_where");
          final int _cursorIndexOfPhotos = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "photos");
          final int _cursorIndexOfPhotoRequestAllowed = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "photo_request_allowed");
          final int _cursorIndexOfDiscountInfo = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "discount_info");
          final int _cursorIndexOfOrderId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
          final int _cursorIndexOfDaysLeftToPay = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "days_left_to_pay");
          final int _cursorIndexOfNewFine = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "is_new_fine");
          final int _cursorIndexOfIsOrderFine = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "is_order_fine");
          final int _cursorIndexOfCreationDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "creation_date");
          final int _cursorIndexOfDeleteByUser = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "deleted_by_user");
          final int _cursorIndexOfDeleteDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "deleted_date");
          final int _cursorIndexOfDisputeUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "dispute_url");
          final int _cursorIndexOfStsId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "sts_id");
          final int _cursorIndexOfLicenseId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "license_id");
          final int _cursorIndexOfInnId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "inn_id");
          final List<FineEntity> _result = new ArrayList<FineEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FineEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpStsNumber;
            if (_cursor.isNull(_cursorIndexOfStsNumber)) {
              _tmpStsNumber = null;
            } else {
              _tmpStsNumber = _cursor.getString(_cursorIndexOfStsNumber);
            }
            final String _tmpDriverLicenseNumber;
            if (_cursor.isNull(_cursorIndexOfDriverLicenseNumber)) {
              _tmpDriverLicenseNumber = null;
            } else {
              _tmpDriverLicenseNumber = _cursor.getString(_cursorIndexOfDriverLicenseNumber);
            }
            final String _tmpInnNumber;
            if (_cursor.isNull(_cursorIndexOfInnNumber)) {
              _tmpInnNumber = null;
            } else {
              _tmpInnNumber = _cursor.getString(_cursorIndexOfInnNumber);
            }
            final String _tmpFineStatus;
            _tmpFineStatus = _cursor.getString(_cursorIndexOfFineStatus);
            final long _tmpFineAmount;
            _tmpFineAmount = _cursor.getLong(_cursorIndexOfFineAmount);
            final long _tmpAmountToPay;
            _tmpAmountToPay = _cursor.getLong(_cursorIndexOfAmountToPay);
            final long _tmpAccrualOriginalAmount;
            _tmpAccrualOriginalAmount = _cursor.getLong(_cursorIndexOfAccrualOriginalAmount);
            final String _tmpOrdinanceNumber;
            _tmpOrdinanceNumber = _cursor.getString(_cursorIndexOfOrdinanceNumber);
            final Long _tmpOffenceTime;
            if (_cursor.isNull(_cursorIndexOfOffenceTime)) {
              _tmpOffenceTime = null;
            } else {
              _tmpOffenceTime = _cursor.getLong(_cursorIndexOfOffenceTime);
            }
            final String _tmpOffenceLocation;
            if (_cursor.isNull(_cursorIndexOfOffenceLocation)) {
              _tmpOffenceLocation = null;
            } else {
              _tmpOffenceLocation = _cursor.getString(_cursorIndexOfOffenceLocation);
            }
            final String _tmpOffenceType;
            if (_cursor.isNull(_cursorIndexOfOffenceType)) {
              _tmpOffenceType = null;
            } else {
              _tmpOffenceType = _cursor.getString(_cursorIndexOfOffenceType);
            }
            final String _tmpOffenceDesc;
            if (_cursor.isNull(_cursorIndexOfOffenceDesc)) {
              _tmpOffenceDesc = null;
            } else {
              _tmpOffenceDesc = _cursor.getString(_cursorIndexOfOffenceDesc);
            }
            final String _tmpOffenceShortDescription;
            if (_cursor.isNull(_cursorIndexOfOffenceShortDescription)) {
              _tmpOffenceShortDescription = null;
            } else {
              _tmpOffenceShortDescription = _cursor.getString(_cursorIndexOfOffenceShortDescription);
            }
            final LatLng _tmpCoordinates;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCoordinates)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCoordinates);
            }
            _tmpCoordinates = FineDaoImpl.this.latLngConverter.toLatLng(_tmp);
            final boolean _tmpOverdue;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfOverdue);
            _tmpOverdue = _tmp_1 != 0;
            final String _tmpMapUrl;
            if (_cursor.isNull(_cursorIndexOfMapUrl)) {
              _tmpMapUrl = null;
            } else {
              _tmpMapUrl = _cursor.getString(_cursorIndexOfMapUrl);
            }
            final String _tmpVehicleModel;
            if (_cursor.isNull(_cursorIndexOfVehicleModel)) {
              _tmpVehicleModel = null;
            } else {
              _tmpVehicleModel = _cursor.getString(_cursorIndexOfVehicleModel);
            }
            final String _tmpVehiclePlate;
            if (_cursor.isNull(_cursorIndexOfVehiclePlate)) {
              _tmpVehiclePlate = null;
            } else {
              _tmpVehiclePlate = _cursor.getString(_cursorIndexOfVehiclePlate);
            }
            final Long _tmpStatementDate;
            if (_cursor.isNull(_cursorIndexOfStatementDate)) {
              _tmpStatementDate = null;
            } else {
              _tmpStatementDate = _cursor.getLong(_cursorIndexOfStatementDate);
            }
            final String _tmpGibddInn;
            if (_cursor.isNull(_cursorIndexOfGibddInn)) {
              _tmpGibddInn = null;
            } else {
              _tmpGibddInn = _cursor.getString(_cursorIndexOfGibddInn);
            }
            final String _tmpGibddOktmo;
            if (_cursor.isNull(_cursorIndexOfGibddOktmo)) {
              _tmpGibddOktmo = null;
            } else {
              _tmpGibddOktmo = _cursor.getString(_cursorIndexOfGibddOktmo);
            }
            final String _tmpGibddName;
            if (_cursor.isNull(_cursorIndexOfGibddName)) {
              _tmpGibddName = null;
            } else {
              _tmpGibddName = _cursor.getString(_cursorIndexOfGibddName);
            }
            final String _tmpGibddPhone;
            if (_cursor.isNull(_cursorIndexOfGibddPhone)) {
              _tmpGibddPhone = null;
            } else {
              _tmpGibddPhone = _cursor.getString(_cursorIndexOfGibddPhone);
            }
            final String _tmpGibddPlace;
            if (_cursor.isNull(_cursorIndexOfGibddPlace)) {
              _tmpGibddPlace = null;
            } else {
              _tmpGibddPlace = _cursor.getString(_cursorIndexOfGibddPlace);
            }
            final LatLng _tmpGibddCoordinates;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfGibddCoordinates)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfGibddCoordinates);
            }
            _tmpGibddCoordinates = FineDaoImpl.this.latLngConverter.toLatLng(_tmp_2);
            final String _tmpFileUrl;
            if (_cursor.isNull(_cursorIndexOfFileUrl)) {
              _tmpFileUrl = null;
            } else {
              _tmpFileUrl = _cursor.getString(_cursorIndexOfFileUrl);
            }
            final String _tmpFineStatusRule;
            if (_cursor.isNull(_cursorIndexOfFineStatusRule)) {
              _tmpFineStatusRule = null;
            } else {
              _tmpFineStatusRule = _cursor.getString(_cursorIndexOfFineStatusRule);
            }
            final List _tmpProgress;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfProgress);
            _tmpProgress = FineDaoImpl.this.stringListConverter.parseProgress(_tmp_3);
            final boolean _tmpClosedByUser;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfClosedByUser);
            _tmpClosedByUser = _tmp_4 != 0;
            final boolean _tmpPaidAnotherWhere;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfPaidAnotherWhere);
            _tmpPaidAnotherWhere = _tmp_5 != 0;
            final List _tmpPhotos;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfPhotos)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfPhotos);
            }
            _tmpPhotos = FineDaoImpl.this.photoListConverter.toStringList(_tmp_6);
            final boolean _tmpPhotoRequestAllowed;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfPhotoRequestAllowed);
            _tmpPhotoRequestAllowed = _tmp_7 != 0;
            final DiscountInfo _tmpDiscountInfo;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfDiscountInfo)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfDiscountInfo);
            }
            _tmpDiscountInfo = FineDaoImpl.this.discountInfoConverter.toDiscountInfo(_tmp_8);
            final Long _tmpOrderId;
            if (_cursor.isNull(_cursorIndexOfOrderId)) {
              _tmpOrderId = null;
            } else {
              _tmpOrderId = _cursor.getLong(_cursorIndexOfOrderId);
            }
            final int _tmpDaysLeftToPay;
            _tmpDaysLeftToPay = _cursor.getInt(_cursorIndexOfDaysLeftToPay);
            final boolean _tmpNewFine;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfNewFine);
            _tmpNewFine = _tmp_9 != 0;
            final boolean _tmpIsOrderFine;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfIsOrderFine);
            _tmpIsOrderFine = _tmp_10 != 0;
            final Long _tmpCreationDate;
            if (_cursor.isNull(_cursorIndexOfCreationDate)) {
              _tmpCreationDate = null;
            } else {
              _tmpCreationDate = _cursor.getLong(_cursorIndexOfCreationDate);
            }
            final boolean _tmpDeleteByUser;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfDeleteByUser);
            _tmpDeleteByUser = _tmp_11 != 0;
            final Long _tmpDeleteDate;
            if (_cursor.isNull(_cursorIndexOfDeleteDate)) {
              _tmpDeleteDate = null;
            } else {
              _tmpDeleteDate = _cursor.getLong(_cursorIndexOfDeleteDate);
            }
            final String _tmpDisputeUrl;
            if (_cursor.isNull(_cursorIndexOfDisputeUrl)) {
              _tmpDisputeUrl = null;
            } else {
              _tmpDisputeUrl = _cursor.getString(_cursorIndexOfDisputeUrl);
            }
            final Long _tmpStsId;
            if (_cursor.isNull(_cursorIndexOfStsId)) {
              _tmpStsId = null;
            } else {
              _tmpStsId = _cursor.getLong(_cursorIndexOfStsId);
            }
            final Long _tmpLicenseId;
            if (_cursor.isNull(_cursorIndexOfLicenseId)) {
              _tmpLicenseId = null;
            } else {
              _tmpLicenseId = _cursor.getLong(_cursorIndexOfLicenseId);
            }
            final Long _tmpInnId;
            if (_cursor.isNull(_cursorIndexOfInnId)) {
              _tmpInnId = null;
            } else {
              _tmpInnId = _cursor.getLong(_cursorIndexOfInnId);
            }
            _item = new FineEntity(_tmpId,_tmpStsNumber,_tmpDriverLicenseNumber,_tmpInnNumber,_tmpFineStatus,_tmpFineAmount,_tmpAmountToPay,_tmpAccrualOriginalAmount,_tmpOrdinanceNumber,_tmpOffenceTime,_tmpOffenceLocation,_tmpOffenceType,_tmpOffenceDesc,_tmpOffenceShortDescription,_tmpCoordinates,_tmpOverdue,_tmpMapUrl,_tmpVehicleModel,_tmpVehiclePlate,_tmpStatementDate,_tmpGibddInn,_tmpGibddOktmo,_tmpGibddName,_tmpGibddPhone,_tmpGibddPlace,_tmpGibddCoordinates,_tmpFileUrl,_tmpFineStatusRule,_tmpProgress,_tmpClosedByUser,_tmpPaidAnotherWhere,_tmpPhotos,_tmpPhotoRequestAllowed,_tmpDiscountInfo,_tmpOrderId,_tmpDaysLeftToPay,_tmpNewFine,_tmpIsOrderFine,_tmpCreationDate,_tmpDeleteByUser,_tmpDeleteDate,_tmpDisputeUrl,_tmpStsId,_tmpLicenseId,_tmpInnId);
            _result.add(_item);
          }
          // An empty list is emitted when the sts id has no rows; it is not treated as an error.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // A live list of every row with the given inn_id, unfiltered, emitted again after each change to
  // the fines table.
  @Override
  public Flowable observeAllByInnId(final long innId) {
    final String _sql = "SELECT * FROM fines WHERE inn_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // innId stays fixed for the life of the Flowable; to watch another inn, call the method again.
    _statement.bindLong(_argIndex, innId);
    return RxRoom.createFlowable(__db, false, new String[]{"fines"}, new Callable<List<FineEntity>>() {
      @Override
      public List<FineEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfStsNumber = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "sts");
          final int _cursorIndexOfDriverLicenseNumber = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "license");
          final int _cursorIndexOfInnNumber = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "inn");
          final int _cursorIndexOfFineStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "fine_status");
          final int _cursorIndexOfFineAmount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "fine_amount");
          final int _cursorIndexOfAmountToPay = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "amount_to_pay");
          final int _cursorIndexOfAccrualOriginalAmount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "accrual_original_amount");
          final int _cursorIndexOfOrdinanceNumber = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "ordinance_number");
          final int _cursorIndexOfOffenceTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "offence_date");
          final int _cursorIndexOfOffenceLocation = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "offence_location");
          final int _cursorIndexOfOffenceType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "offence_type");
          final int _cursorIndexOfOffenceDesc = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "offence_description");
          final int _cursorIndexOfOffenceShortDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "offence_short_description");
          final int _cursorIndexOfCoordinates = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "coordinates");
          final int _cursorIndexOfOverdue = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "is_overdue");
          final int _cursorIndexOfMapUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "map_url");
          final int _cursorIndexOfVehicleModel = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_model");
          final int _cursorIndexOfVehiclePlate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_plate");
          final int _cursorIndexOfStatementDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "statement_date");
          final int _cursorIndexOfGibddInn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "gibdd_inn");
          final int _cursorIndexOfGibddOktmo = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "gibdd_oktmo");
          final int _cursorIndexOfGibddName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "gibdd_name");
          final int _cursorIndexOfGibddPhone = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "gibdd_phone");
          final int _cursorIndexOfGibddPlace = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "gibdd_place");
          final int _cursorIndexOfGibddCoordinates = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "gibdd_coordinates");
          final int _cursorIndexOfFileUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "file_url");
          final int _cursorIndexOfFineStatusRule = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "fine_status_rule");
          final int _cursorIndexOfProgress = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfClosedByUser = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "closed_by_user");
          final int _cursorIndexOfPaidAnotherWhere = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "paid_another_where");
          final int _cursorIndexOfPhotos = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "photos");
          final int _cursorIndexOfPhotoRequestAllowed = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "photo_request_allowed");
          final int _cursorIndexOfDiscountInfo = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "discount_info");
          final int _cursorIndexOfOrderId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
          final int _cursorIndexOfDaysLeftToPay = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "days_left_to_pay");
          final int _cursorIndexOfNewFine = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "is_new_fine");
          final int _cursorIndexOfIsOrderFine = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "is_order_fine");
          final int _cursorIndexOfCreationDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "creation_date");
          final int _cursorIndexOfDeleteByUser = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "deleted_by_user");
          final int _cursorIndexOfDeleteDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "deleted_date");
          final int _cursorIndexOfDisputeUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "dispute_url");
          final int _cursorIndexOfStsId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "sts_id");
          final int _cursorIndexOfLicenseId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "license_id");
          final int _cursorIndexOfInnId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "inn_id");
          final List<FineEntity> _result = new ArrayList<FineEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FineEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpStsNumber;
            if (_cursor.isNull(_cursorIndexOfStsNumber)) {
              _tmpStsNumber = null;
            } else {
              _tmpStsNumber = _cursor.getString(_cursorIndexOfStsNumber);
            }
            final String _tmpDriverLicenseNumber;
            if (_cursor.isNull(_cursorIndexOfDriverLicenseNumber)) {
              _tmpDriverLicenseNumber = null;
            } else {
              _tmpDriverLicenseNumber = _cursor.getString(_cursorIndexOfDriverLicenseNumber);
            }
            final String _tmpInnNumber;
            if (_cursor.isNull(_cursorIndexOfInnNumber)) {
              _tmpInnNumber = null;
            } else {
              _tmpInnNumber = _cursor.getString(_cursorIndexOfInnNumber);
            }
            final String _tmpFineStatus;
            _tmpFineStatus = _cursor.getString(_cursorIndexOfFineStatus);
            final long _tmpFineAmount;
            _tmpFineAmount = _cursor.getLong(_cursorIndexOfFineAmount);
            final long _tmpAmountToPay;
            _tmpAmountToPay = _cursor.getLong(_cursorIndexOfAmountToPay);
            final long _tmpAccrualOriginalAmount;
            _tmpAccrualOriginalAmount = _cursor.getLong(_cursorIndexOfAccrualOriginalAmount);
            final String _tmpOrdinanceNumber;
            _tmpOrdinanceNumber = _cursor.getString(_cursorIndexOfOrdinanceNumber);
            final Long _tmpOffenceTime;
            if (_cursor.isNull(_cursorIndexOfOffenceTime)) {
              _tmpOffenceTime = null;
            } else {
              _tmpOffenceTime = _cursor.getLong(_cursorIndexOfOffenceTime);
            }
            final String _tmpOffenceLocation;
            if (_cursor.isNull(_cursorIndexOfOffenceLocation)) {
              _tmpOffenceLocation = null;
            } else {
              _tmpOffenceLocation = _cursor.getString(_cursorIndexOfOffenceLocation);
            }
            final String _tmpOffenceType;
            if (_cursor.isNull(_cursorIndexOfOffenceType)) {
              _tmpOffenceType = null;
            } else {
              _tmpOffenceType = _cursor.getString(_cursorIndexOfOffenceType);
            }
            final String _tmpOffenceDesc;
            if (_cursor.isNull(_cursorIndexOfOffenceDesc)) {
              _tmpOffenceDesc = null;
            } else {
              _tmpOffenceDesc = _cursor.getString(_cursorIndexOfOffenceDesc);
            }
            final String _tmpOffenceShortDescription;
            if (_cursor.isNull(_cursorIndexOfOffenceShortDescription)) {
              _tmpOffenceShortDescription = null;
            } else {
              _tmpOffenceShortDescription = _cursor.getString(_cursorIndexOfOffenceShortDescription);
            }
            final LatLng _tmpCoordinates;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCoordinates)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCoordinates);
            }
            _tmpCoordinates = FineDaoImpl.this.latLngConverter.toLatLng(_tmp);
            final boolean _tmpOverdue;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfOverdue);
            _tmpOverdue = _tmp_1 != 0;
            final String _tmpMapUrl;
            if (_cursor.isNull(_cursorIndexOfMapUrl)) {
              _tmpMapUrl = null;
            } else {
              _tmpMapUrl = _cursor.getString(_cursorIndexOfMapUrl);
            }
            final String _tmpVehicleModel;
            if (_cursor.isNull(_cursorIndexOfVehicleModel)) {
              _tmpVehicleModel = null;
            } else {
              _tmpVehicleModel = _cursor.getString(_cursorIndexOfVehicleModel);
            }
            final String _tmpVehiclePlate;
            if (_cursor.isNull(_cursorIndexOfVehiclePlate)) {
              _tmpVehiclePlate = null;
            } else {
              _tmpVehiclePlate = _cursor.getString(_cursorIndexOfVehiclePlate);
            }
            final Long _tmpStatementDate;
            if (_cursor.isNull(_cursorIndexOfStatementDate)) {
              _tmpStatementDate = null;
            } else {
              _tmpStatementDate = _cursor.getLong(_cursorIndexOfStatementDate);
            }
            final String _tmpGibddInn;
            if (_cursor.isNull(_cursorIndexOfGibddInn)) {
              _tmpGibddInn = null;
            } else {
              _tmpGibddInn = _cursor.getString(_cursorIndexOfGibddInn);
            }
            final String _tmpGibddOktmo;
            if (_cursor.isNull(_cursorIndexOfGibddOktmo)) {
              _tmpGibddOktmo = null;
            } else {
              _tmpGibddOktmo = _cursor.getString(_cursorIndexOfGibddOktmo);
            }
            final String _tmpGibddName;
            if (_cursor.isNull(_cursorIndexOfGibddName)) {
              _tmpGibddName = null;
            } else {
              _tmpGibddName = _cursor.getString(_cursorIndexOfGibddName);
            }
            final String _tmpGibddPhone;
            if (_cursor.isNull(_cursorIndexOfGibddPhone)) {
              _tmpGibddPhone = null;
            } else {
              _tmpGibddPhone = _cursor.getString(_cursorIndexOfGibddPhone);
            }
            final String _tmpGibddPlace;
            if (_cursor.isNull(_cursorIndexOfGibddPlace)) {
              _tmpGibddPlace = null;
            } else {
              _tmpGibddPlace = _cursor.getString(_cursorIndexOfGibddPlace);
            }
            final LatLng _tmpGibddCoordinates;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfGibddCoordinates)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfGibddCoordinates);
            }
            _tmpGibddCoordinates = FineDaoImpl.this.latLngConverter.toLatLng(_tmp_2);
            final String _tmpFileUrl;
            if (_cursor.isNull(_cursorIndexOfFileUrl)) {
              _tmpFileUrl = null;
            } else {
              _tmpFileUrl = _cursor.getString(_cursorIndexOfFileUrl);
            }
            final String _tmpFineStatusRule;
            if (_cursor.isNull(_cursorIndexOfFineStatusRule)) {
              _tmpFineStatusRule = null;
            } else {
              _tmpFineStatusRule = _cursor.getString(_cursorIndexOfFineStatusRule);
            }
            final List _tmpProgress;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfProgress);
            _tmpProgress = FineDaoImpl.this.stringListConverter.parseProgress(_tmp_3);
            final boolean _tmpClosedByUser;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfClosedByUser);
            _tmpClosedByUser = _tmp_4 != 0;
            final boolean _tmpPaidAnotherWhere;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfPaidAnotherWhere);
            _tmpPaidAnotherWhere = _tmp_5 != 0;
            final List _tmpPhotos;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfPhotos)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfPhotos);
            }
            _tmpPhotos = FineDaoImpl.this.photoListConverter.toStringList(_tmp_6);
            final boolean _tmpPhotoRequestAllowed;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfPhotoRequestAllowed);
            _tmpPhotoRequestAllowed = _tmp_7 != 0;
            final DiscountInfo _tmpDiscountInfo;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfDiscountInfo)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfDiscountInfo);
            }
            _tmpDiscountInfo = FineDaoImpl.this.discountInfoConverter.toDiscountInfo(_tmp_8);
            final Long _tmpOrderId;
            if (_cursor.isNull(_cursorIndexOfOrderId)) {
              _tmpOrderId = null;
            } else {
              _tmpOrderId = _cursor.getLong(_cursorIndexOfOrderId);
            }
            final int _tmpDaysLeftToPay;
            _tmpDaysLeftToPay = _cursor.getInt(_cursorIndexOfDaysLeftToPay);
            final boolean _tmpNewFine;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfNewFine);
            _tmpNewFine = _tmp_9 != 0;
            final boolean _tmpIsOrderFine;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfIsOrderFine);
            _tmpIsOrderFine = _tmp_10 != 0;
            final Long _tmpCreationDate;
            if (_cursor.isNull(_cursorIndexOfCreationDate)) {
              _tmpCreationDate = null;
            } else {
              _tmpCreationDate = _cursor.getLong(_cursorIndexOfCreationDate);
            }
            final boolean _tmpDeleteByUser;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfDeleteByUser);
            _tmpDeleteByUser = _tmp_11 != 0;
            final Long _tmpDeleteDate;
            if (_cursor.isNull(_cursorIndexOfDeleteDate)) {
              _tmpDeleteDate = null;
            } else {
              _tmpDeleteDate = _cursor.getLong(_cursorIndexOfDeleteDate);
            }
            final String _tmpDisputeUrl;
            if (_cursor.isNull(_cursorIndexOfDisputeUrl)) {
              _tmpDisputeUrl = null;
            } else {
              _tmpDisputeUrl = _cursor.getString(_cursorIndexOfDisputeUrl);
            }
            final Long _tmpStsId;
            if (_cursor.isNull(_cursorIndexOfStsId)) {
              _tmpStsId = null;
            } else {
              _tmpStsId = _cursor.getLong(_cursorIndexOfStsId);
            }
            final Long _tmpLicenseId;
            if (_cursor.isNull(_cursorIndexOfLicenseId)) {
              _tmpLicenseId = null;
            } else {
              _tmpLicenseId = _cursor.getLong(_cursorIndexOfLicenseId);
            }
            final Long _tmpInnId;
            if (_cursor.isNull(_cursorIndexOfInnId)) {
              _tmpInnId = null;
            } else {
              _tmpInnId = _cursor.getLong(_cursorIndexOfInnId);
            }
            _item = new FineEntity(_tmpId,_tmpStsNumber,_tmpDriverLicenseNumber,_tmpInnNumber,_tmpFineStatus,_tmpFineAmount,_tmpAmountToPay,_tmpAccrualOriginalAmount,_tmpOrdinanceNumber,_tmpOffenceTime,_tmpOffenceLocation,_tmpOffenceType,_tmpOffenceDesc,_tmpOffenceShortDescription,_tmpCoordinates,_tmpOverdue,_tmpMapUrl,_tmpVehicleModel,_tmpVehiclePlate,_tmpStatementDate,_tmpGibddInn,_tmpGibddOktmo,_tmpGibddName,_tmpGibddPhone,_tmpGibddPlace,_tmpGibddCoordinates,_tmpFileUrl,_tmpFineStatusRule,_tmpProgress,_tmpClosedByUser,_tmpPaidAnotherWhere,_tmpPhotos,_tmpPhotoRequestAllowed,_tmpDiscountInfo,_tmpOrderId,_tmpDaysLeftToPay,_tmpNewFine,_tmpIsOrderFine,_tmpCreationDate,_tmpDeleteByUser,_tmpDeleteDate,_tmpDisputeUrl,_tmpStsId,_tmpLicenseId,_tmpInnId);
            _result.add(_item);
          }
          // Rows whose inn_id is NULL never match, so inn-less fines never appear in this stream.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // A Single of the rows whose _id is in ids. Unlike deleteByIds and clearIsNewFlag, the SQL is
  // built and the ids are bound right away, when loadAllByIds is called, so later changes to the
  // list do not affect the query. Ids with no row are skipped, and rows come in the order SQLite
  // returns them, not the order of ids.
  @Override
  public io.reactivex.Single loadAllByIds(final List<Long> ids) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM fines WHERE _id IN (");
    // _inputSize both sets the placeholder count and sizes the query object, so the two always
    // agree. For ids [1, 2] the SQL ends IN (?,?), and the query holds two argument slots.
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    // A null element throws here, during the loadAllByIds call itself, before any Single is
    // returned.
    for (long _item : ids) {
      _statement.bindLong(_argIndex, _item);
      _argIndex++;
    }
    return RxRoom.createSingle(new Callable<List<FineEntity>>() {
      @Override
      public List<FineEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfStsNumber = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "sts");
          final int _cursorIndexOfDriverLicenseNumber = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "license");
          final int _cursorIndexOfInnNumber = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "inn");
          final int _cursorIndexOfFineStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "fine_status");
          final int _cursorIndexOfFineAmount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "fine_amount");
          final int _cursorIndexOfAmountToPay = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "amount_to_pay");
          final int _cursorIndexOfAccrualOriginalAmount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "accrual_original_amount");
          final int _cursorIndexOfOrdinanceNumber = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "ordinance_number");
          final int _cursorIndexOfOffenceTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "offence_date");
          final int _cursorIndexOfOffenceLocation = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "offence_location");
          final int _cursorIndexOfOffenceType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "offence_type");
          final int _cursorIndexOfOffenceDesc = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "offence_description");
          final int _cursorIndexOfOffenceShortDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "offence_short_description");
          final int _cursorIndexOfCoordinates = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "coordinates");
          final int _cursorIndexOfOverdue = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "is_overdue");
          final int _cursorIndexOfMapUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "map_url");
          final int _cursorIndexOfVehicleModel = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_model");
          final int _cursorIndexOfVehiclePlate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_plate");
          final int _cursorIndexOfStatementDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "statement_date");
          final int _cursorIndexOfGibddInn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "gibdd_inn");
          final int _cursorIndexOfGibddOktmo = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "gibdd_oktmo");
          final int _cursorIndexOfGibddName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "gibdd_name");
          final int _cursorIndexOfGibddPhone = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "gibdd_phone");
          final int _cursorIndexOfGibddPlace = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "gibdd_place");
          final int _cursorIndexOfGibddCoordinates = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "gibdd_coordinates");
          final int _cursorIndexOfFileUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "file_url");
          final int _cursorIndexOfFineStatusRule = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "fine_status_rule");
          final int _cursorIndexOfProgress = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfClosedByUser = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "closed_by_user");
          final int _cursorIndexOfPaidAnotherWhere = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "paid_another_where");
          final int _cursorIndexOfPhotos = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "photos");
          final int _cursorIndexOfPhotoRequestAllowed = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "photo_request_allowed");
          final int _cursorIndexOfDiscountInfo = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "discount_info");
          final int _cursorIndexOfOrderId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
          final int _cursorIndexOfDaysLeftToPay = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "days_left_to_pay");
          final int _cursorIndexOfNewFine = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "is_new_fine");
          final int _cursorIndexOfIsOrderFine = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "is_order_fine");
          final int _cursorIndexOfCreationDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "creation_date");
          final int _cursorIndexOfDeleteByUser = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "deleted_by_user");
          final int _cursorIndexOfDeleteDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "deleted_date");
          final int _cursorIndexOfDisputeUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "dispute_url");
          final int _cursorIndexOfStsId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "sts_id");
          final int _cursorIndexOfLicenseId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "license_id");
          final int _cursorIndexOfInnId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "inn_id");
          // A duplicated id still yields its row once, so the list can be shorter than ids.
          final List<FineEntity> _result = new ArrayList<FineEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FineEntity _item_1;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpStsNumber;
            if (_cursor.isNull(_cursorIndexOfStsNumber)) {
              _tmpStsNumber = null;
            } else {
              _tmpStsNumber = _cursor.getString(_cursorIndexOfStsNumber);
            }
            final String _tmpDriverLicenseNumber;
            if (_cursor.isNull(_cursorIndexOfDriverLicenseNumber)) {
              _tmpDriverLicenseNumber = null;
            } else {
              _tmpDriverLicenseNumber = _cursor.getString(_cursorIndexOfDriverLicenseNumber);
            }
            final String _tmpInnNumber;
            if (_cursor.isNull(_cursorIndexOfInnNumber)) {
              _tmpInnNumber = null;
            } else {
              _tmpInnNumber = _cursor.getString(_cursorIndexOfInnNumber);
            }
            final String _tmpFineStatus;
            _tmpFineStatus = _cursor.getString(_cursorIndexOfFineStatus);
            final long _tmpFineAmount;
            _tmpFineAmount = _cursor.getLong(_cursorIndexOfFineAmount);
            final long _tmpAmountToPay;
            _tmpAmountToPay = _cursor.getLong(_cursorIndexOfAmountToPay);
            final long _tmpAccrualOriginalAmount;
            _tmpAccrualOriginalAmount = _cursor.getLong(_cursorIndexOfAccrualOriginalAmount);
            final String _tmpOrdinanceNumber;
            _tmpOrdinanceNumber = _cursor.getString(_cursorIndexOfOrdinanceNumber);
            final Long _tmpOffenceTime;
            if (_cursor.isNull(_cursorIndexOfOffenceTime)) {
              _tmpOffenceTime = null;
            } else {
              _tmpOffenceTime = _cursor.getLong(_cursorIndexOfOffenceTime);
            }
            final String _tmpOffenceLocation;
            if (_cursor.isNull(_cursorIndexOfOffenceLocation)) {
              _tmpOffenceLocation = null;
            } else {
              _tmpOffenceLocation = _cursor.getString(_cursorIndexOfOffenceLocation);
            }
            final String _tmpOffenceType;
            if (_cursor.isNull(_cursorIndexOfOffenceType)) {
              _tmpOffenceType = null;
            } else {
              _tmpOffenceType = _cursor.getString(_cursorIndexOfOffenceType);
            }
            final String _tmpOffenceDesc;
            if (_cursor.isNull(_cursorIndexOfOffenceDesc)) {
              _tmpOffenceDesc = null;
            } else {
              _tmpOffenceDesc = _cursor.getString(_cursorIndexOfOffenceDesc);
            }
            final String _tmpOffenceShortDescription;
            if (_cursor.isNull(_cursorIndexOfOffenceShortDescription)) {
              _tmpOffenceShortDescription = null;
            } else {
              _tmpOffenceShortDescription = _cursor.getString(_cursorIndexOfOffenceShortDescription);
            }
            final LatLng _tmpCoordinates;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCoordinates)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCoordinates);
            }
            _tmpCoordinates = FineDaoImpl.this.latLngConverter.toLatLng(_tmp);
            final boolean _tmpOverdue;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfOverdue);
            _tmpOverdue = _tmp_1 != 0;
            final String _tmpMapUrl;
            if (_cursor.isNull(_cursorIndexOfMapUrl)) {
              _tmpMapUrl = null;
            } else {
              _tmpMapUrl = _cursor.getString(_cursorIndexOfMapUrl);
            }
            final String _tmpVehicleModel;
            if (_cursor.isNull(_cursorIndexOfVehicleModel)) {
              _tmpVehicleModel = null;
            } else {
              _tmpVehicleModel = _cursor.getString(_cursorIndexOfVehicleModel);
            }
            final String _tmpVehiclePlate;
            if (_cursor.isNull(_cursorIndexOfVehiclePlate)) {
              _tmpVehiclePlate = null;
            } else {
              _tmpVehiclePlate = _cursor.getString(_cursorIndexOfVehiclePlate);
            }
            final Long _tmpStatementDate;
            if (_cursor.isNull(_cursorIndexOfStatementDate)) {
              _tmpStatementDate = null;
            } else {
              _tmpStatementDate = _cursor.getLong(_cursorIndexOfStatementDate);
            }
            final String _tmpGibddInn;
            if (_cursor.isNull(_cursorIndexOfGibddInn)) {
              _tmpGibddInn = null;
            } else {
              _tmpGibddInn = _cursor.getString(_cursorIndexOfGibddInn);
            }
            final String _tmpGibddOktmo;
            if (_cursor.isNull(_cursorIndexOfGibddOktmo)) {
              _tmpGibddOktmo = null;
            } else {
              _tmpGibddOktmo = _cursor.getString(_cursorIndexOfGibddOktmo);
            }
            final String _tmpGibddName;
            if (_cursor.isNull(_cursorIndexOfGibddName)) {
              _tmpGibddName = null;
            } else {
              _tmpGibddName = _cursor.getString(_cursorIndexOfGibddName);
            }
            final String _tmpGibddPhone;
            if (_cursor.isNull(_cursorIndexOfGibddPhone)) {
              _tmpGibddPhone = null;
            } else {
              _tmpGibddPhone = _cursor.getString(_cursorIndexOfGibddPhone);
            }
            final String _tmpGibddPlace;
            if (_cursor.isNull(_cursorIndexOfGibddPlace)) {
              _tmpGibddPlace = null;
            } else {
              _tmpGibddPlace = _cursor.getString(_cursorIndexOfGibddPlace);
            }
            final LatLng _tmpGibddCoordinates;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfGibddCoordinates)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfGibddCoordinates);
            }
            _tmpGibddCoordinates = FineDaoImpl.this.latLngConverter.toLatLng(_tmp_2);
            final String _tmpFileUrl;
            if (_cursor.isNull(_cursorIndexOfFileUrl)) {
              _tmpFileUrl = null;
            } else {
              _tmpFileUrl = _cursor.getString(_cursorIndexOfFileUrl);
            }
            final String _tmpFineStatusRule;
            if (_cursor.isNull(_cursorIndexOfFineStatusRule)) {
              _tmpFineStatusRule = null;
            } else {
              _tmpFineStatusRule = _cursor.getString(_cursorIndexOfFineStatusRule);
            }
            final List _tmpProgress;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfProgress);
            _tmpProgress = FineDaoImpl.this.stringListConverter.parseProgress(_tmp_3);
            final boolean _tmpClosedByUser;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfClosedByUser);
            _tmpClosedByUser = _tmp_4 != 0;
            final boolean _tmpPaidAnotherWhere;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfPaidAnotherWhere);
            _tmpPaidAnotherWhere = _tmp_5 != 0;
            final List _tmpPhotos;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfPhotos)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfPhotos);
            }
            _tmpPhotos = FineDaoImpl.this.photoListConverter.toStringList(_tmp_6);
            final boolean _tmpPhotoRequestAllowed;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfPhotoRequestAllowed);
            _tmpPhotoRequestAllowed = _tmp_7 != 0;
            final DiscountInfo _tmpDiscountInfo;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfDiscountInfo)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfDiscountInfo);
            }
            _tmpDiscountInfo = FineDaoImpl.this.discountInfoConverter.toDiscountInfo(_tmp_8);
            final Long _tmpOrderId;
            if (_cursor.isNull(_cursorIndexOfOrderId)) {
              _tmpOrderId = null;
            } else {
              _tmpOrderId = _cursor.getLong(_cursorIndexOfOrderId);
            }
            final int _tmpDaysLeftToPay;
            _tmpDaysLeftToPay = _cursor.getInt(_cursorIndexOfDaysLeftToPay);
            final boolean _tmpNewFine;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfNewFine);
            _tmpNewFine = _tmp_9 != 0;
            final boolean _tmpIsOrderFine;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfIsOrderFine);
            _tmpIsOrderFine = _tmp_10 != 0;
            final Long _tmpCreationDate;
            if (_cursor.isNull(_cursorIndexOfCreationDate)) {
              _tmpCreationDate = null;
            } else {
              _tmpCreationDate = _cursor.getLong(_cursorIndexOfCreationDate);
            }
            final boolean _tmpDeleteByUser;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfDeleteByUser);
            _tmpDeleteByUser = _tmp_11 != 0;
            final Long _tmpDeleteDate;
            if (_cursor.isNull(_cursorIndexOfDeleteDate)) {
              _tmpDeleteDate = null;
            } else {
              _tmpDeleteDate = _cursor.getLong(_cursorIndexOfDeleteDate);
            }
            final String _tmpDisputeUrl;
            if (_cursor.isNull(_cursorIndexOfDisputeUrl)) {
              _tmpDisputeUrl = null;
            } else {
              _tmpDisputeUrl = _cursor.getString(_cursorIndexOfDisputeUrl);
            }
            final Long _tmpStsId;
            if (_cursor.isNull(_cursorIndexOfStsId)) {
              _tmpStsId = null;
            } else {
              _tmpStsId = _cursor.getLong(_cursorIndexOfStsId);
            }
            final Long _tmpLicenseId;
            if (_cursor.isNull(_cursorIndexOfLicenseId)) {
              _tmpLicenseId = null;
            } else {
              _tmpLicenseId = _cursor.getLong(_cursorIndexOfLicenseId);
            }
            final Long _tmpInnId;
            if (_cursor.isNull(_cursorIndexOfInnId)) {
              _tmpInnId = null;
            } else {
              _tmpInnId = _cursor.getLong(_cursorIndexOfInnId);
            }
            _item_1 = new FineEntity(_tmpId,_tmpStsNumber,_tmpDriverLicenseNumber,_tmpInnNumber,_tmpFineStatus,_tmpFineAmount,_tmpAmountToPay,_tmpAccrualOriginalAmount,_tmpOrdinanceNumber,_tmpOffenceTime,_tmpOffenceLocation,_tmpOffenceType,_tmpOffenceDesc,_tmpOffenceShortDescription,_tmpCoordinates,_tmpOverdue,_tmpMapUrl,_tmpVehicleModel,_tmpVehiclePlate,_tmpStatementDate,_tmpGibddInn,_tmpGibddOktmo,_tmpGibddName,_tmpGibddPhone,_tmpGibddPlace,_tmpGibddCoordinates,_tmpFileUrl,_tmpFineStatusRule,_tmpProgress,_tmpClosedByUser,_tmpPaidAnotherWhere,_tmpPhotos,_tmpPhotoRequestAllowed,_tmpDiscountInfo,_tmpOrderId,_tmpDaysLeftToPay,_tmpNewFine,_tmpIsOrderFine,_tmpCreationDate,_tmpDeleteByUser,_tmpDeleteDate,_tmpDisputeUrl,_tmpStsId,_tmpLicenseId,_tmpInnId);
            _result.add(_item_1);
          }
          // An empty list is returned when none of the ids exists; the Single still succeeds.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // A Flow of the number of non-order fines with status 'notpaid' that the user has not deleted.
  // COUNT(is_order_fine) counts rows where that column is not NULL, and every counted row has
  // is_order_fine = 0, so the value equals the number of matching rows. Example: three such rows
  // plus one 'notpaid' row with deleted_by_user 1 give 3.
  @Override
  public Flow getCount() {
    final String _sql = "SELECT COUNT(is_order_fine) FROM fines WHERE fine_status = 'notpaid' AND is_order_fine = 0 AND deleted_by_user = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // createFlow queries when collection starts and again after changes to the fines table,
    // emitting the new count each time.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"fines"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // An aggregate with no GROUP BY returns one row even on an empty table, holding 0. If
          // the cursor has no row at all, the else branch also yields 0.
          if(_cursor.moveToFirst()) {
            final int _tmp;
            _tmp = _cursor.getInt(0);
            _result = _tmp;
          } else {
            _result = 0;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query object is shared by every new query of this Flow, so it is released only when
        // the callable is collected.
        _statement.release();
      }
    });
  }

  // Same SQL and cursor handling as getCount, delivered as an RxJava Flowable instead of a
  // coroutine Flow. Both emit the same numbers for the same table state.
  @Override
  public Flowable observeNotPaidCount() {
    // Rows in 'additionalAccrual' status are not counted here; observeUnpaidCount is the count
    // that includes them.
    final String _sql = "SELECT COUNT(is_order_fine) FROM fines WHERE fine_status = 'notpaid' AND is_order_fine = 0 AND deleted_by_user = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, false, new String[]{"fines"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
            final int _tmp;
            // Column 0 is the only column the query selects, so no name lookup is needed.
            _tmp = _cursor.getInt(0);
            _result = _tmp;
          } else {
            _result = 0;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // One-shot form of the not-paid count through CoroutinesRoom.execute. It runs once per call, so
  // release() is called in the finally, as in loadAll.
  @Override
  public Object loadNotPaidCount(final Continuation<? super Integer> continuation) {
    final String _sql = "SELECT COUNT(is_order_fine) FROM fines WHERE fine_status = 'notpaid' AND is_order_fine = 0 AND deleted_by_user = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // A single snapshot of the count that getCount and observeNotPaidCount stream: it reads
        // once and does not watch the table afterwards.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // 0 is returned when there is no row; the COUNT row on an empty table also reads 0.
          if(_cursor.moveToFirst()) {
            final int _tmp;
            _tmp = _cursor.getInt(0);
            _result = _tmp;
          } else {
            _result = 0;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // A wider count than observeNotPaidCount, because a fine in 'additionalAccrual' status counts as
  // unpaid too. With two 'notpaid' rows and one 'additionalAccrual' row, all non-order and not
  // deleted by the user, observeNotPaidCount emits 2 and this method emits 3.
  @Override
  public Flowable observeUnpaidCount() {
    // The parentheses around the two status tests make the is_order_fine and deleted_by_user
    // conditions apply to both statuses. Without them, AND would bind before OR.
    final String _sql = "SELECT COUNT(is_order_fine) FROM fines WHERE (fine_status = 'notpaid' OR fine_status = 'additionalAccrual') AND is_order_fine = 0 AND deleted_by_user = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, false, new String[]{"fines"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
            final int _tmp;
            _tmp = _cursor.getInt(0);
            _result = _tmp;
          } else {
            _result = 0;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // A Single of the number of rows with an inn_id, regardless of status, order flag or
  // deleted_by_user. Unlike observeInnFinesCount, which maps a missing row to 0, this callable
  // fails with EmptyResultSetException when the cursor has no row or column 0 is NULL.
  @Override
  public io.reactivex.Single countInnFines() {
    final String _sql = "SELECT COUNT(_id) FROM fines WHERE inn_id IS NOT NULL";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        Integer _result = null;
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Both tests come before getInt: moveToFirst checks for a row, and isNull checks for a
          // NULL value. If either fails, _result stays null and the check below throws.
          if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
            _result = _cursor.getInt(0);
          }
          if (_result == null) {
            // The message includes the SQL from getSql, so the subscriber's error names the query
            // that produced no value.
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // A live count of rows with an inn_id. COUNT(_id) counts non-NULL _id values, so the number
  // matches the row count wherever _id is set, and a new count is emitted after each change to
  // fines.
  @Override
  public Flowable observeInnFinesCount() {
    final String _sql = "SELECT COUNT(_id) FROM fines WHERE inn_id IS NOT NULL";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, false, new String[]{"fines"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // A missing row gives 0 here rather than an error, which is the main difference from
          // countInnFines.
          if(_cursor.moveToFirst()) {
            final int _tmp;
            _tmp = _cursor.getInt(0);
            _result = _tmp;
          } else {
            _result = 0;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // A Single of the _id values of non-order fines whose status is 'in_progress'. Only one column
  // is selected, so each value is read from index 0 with no name lookup. No match gives an empty
  // list, not an error.
  @Override
  public io.reactivex.Single loadInProgressIds() {
    final String _sql = "SELECT _id FROM fines WHERE fine_status = 'in_progress' and is_order_fine = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            // Long.valueOf boxes each id for the List<Long>; _id is read without an isNull test.
            _result.add(Long.valueOf(_cursor.getLong(0)));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // A Single of the row whose _id equals id. When no row matches, the Single fails with
  // EmptyResultSetException, so callers must handle a missing id as an error rather than as a null
  // value.
  @Override
  public io.reactivex.Single loadById(final long id) {
    final String _sql = "SELECT * FROM fines  WHERE _id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bound once, at call time; every subscription looks up this same id.
    _statement.bindLong(_argIndex, id);
    return RxRoom.createSingle(new Callable<FineEntity>() {
      @Override
      public FineEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfStsNumber = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "sts");
          final int _cursorIndexOfDriverLicenseNumber = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "license");
          final int _cursorIndexOfInnNumber = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "inn");
          final int _cursorIndexOfFineStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "fine_status");
          final int _cursorIndexOfFineAmount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "fine_amount");
          final int _cursorIndexOfAmountToPay = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "amount_to_pay");
          final int _cursorIndexOfAccrualOriginalAmount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "accrual_original_amount");
          final int _cursorIndexOfOrdinanceNumber = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "ordinance_number");
          final int _cursorIndexOfOffenceTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "offence_date");
          final int _cursorIndexOfOffenceLocation = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "offence_location");
          final int _cursorIndexOfOffenceType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "offence_type");
          final int _cursorIndexOfOffenceDesc = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "offence_description");
          final int _cursorIndexOfOffenceShortDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "offence_short_description");
          final int _cursorIndexOfCoordinates = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "coordinates");
          final int _cursorIndexOfOverdue = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "is_overdue");
          final int _cursorIndexOfMapUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "map_url");
          final int _cursorIndexOfVehicleModel = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_model");
          final int _cursorIndexOfVehiclePlate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_plate");
          final int _cursorIndexOfStatementDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "statement_date");
          final int _cursorIndexOfGibddInn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "gibdd_inn");
          final int _cursorIndexOfGibddOktmo = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "gibdd_oktmo");
          final int _cursorIndexOfGibddName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "gibdd_name");
          final int _cursorIndexOfGibddPhone = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "gibdd_phone");
          final int _cursorIndexOfGibddPlace = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "gibdd_place");
          final int _cursorIndexOfGibddCoordinates = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "gibdd_coordinates");
          final int _cursorIndexOfFileUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "file_url");
          final int _cursorIndexOfFineStatusRule = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "fine_status_rule");
          final int _cursorIndexOfProgress = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfClosedByUser = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "closed_by_user");
          final int _cursorIndexOfPaidAnotherWhere = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "paid_another_where");
          final int _cursorIndexOfPhotos = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "photos");
          final int _cursorIndexOfPhotoRequestAllowed = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "photo_request_allowed");
          final int _cursorIndexOfDiscountInfo = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "discount_info");
          final int _cursorIndexOfOrderId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
          final int _cursorIndexOfDaysLeftToPay = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "days_left_to_pay");
          final int _cursorIndexOfNewFine = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "is_new_fine");
          final int _cursorIndexOfIsOrderFine = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "is_order_fine");
          final int _cursorIndexOfCreationDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "creation_date");
          final int _cursorIndexOfDeleteByUser = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "deleted_by_user");
          final int _cursorIndexOfDeleteDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "deleted_date");
          final int _cursorIndexOfDisputeUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "dispute_url");
          final int _cursorIndexOfStsId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "sts_id");
          final int _cursorIndexOfLicenseId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "license_id");
          final int _cursorIndexOfInnId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "inn_id");
          final FineEntity _result;
          // Only the first row is read, with moveToFirst. If several rows shared the id, the
          // others would be ignored.
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpStsNumber;
            if (_cursor.isNull(_cursorIndexOfStsNumber)) {
              _tmpStsNumber = null;
            } else {
              _tmpStsNumber = _cursor.getString(_cursorIndexOfStsNumber);
            }
            final String _tmpDriverLicenseNumber;
            if (_cursor.isNull(_cursorIndexOfDriverLicenseNumber)) {
              _tmpDriverLicenseNumber = null;
            } else {
              _tmpDriverLicenseNumber = _cursor.getString(_cursorIndexOfDriverLicenseNumber);
            }
            final String _tmpInnNumber;
            if (_cursor.isNull(_cursorIndexOfInnNumber)) {
              _tmpInnNumber = null;
            } else {
              _tmpInnNumber = _cursor.getString(_cursorIndexOfInnNumber);
            }
            final String _tmpFineStatus;
            _tmpFineStatus = _cursor.getString(_cursorIndexOfFineStatus);
            final long _tmpFineAmount;
            _tmpFineAmount = _cursor.getLong(_cursorIndexOfFineAmount);
            final long _tmpAmountToPay;
            _tmpAmountToPay = _cursor.getLong(_cursorIndexOfAmountToPay);
            final long _tmpAccrualOriginalAmount;
            _tmpAccrualOriginalAmount = _cursor.getLong(_cursorIndexOfAccrualOriginalAmount);
            final String _tmpOrdinanceNumber;
            _tmpOrdinanceNumber = _cursor.getString(_cursorIndexOfOrdinanceNumber);
            final Long _tmpOffenceTime;
            if (_cursor.isNull(_cursorIndexOfOffenceTime)) {
              _tmpOffenceTime = null;
            } else {
              _tmpOffenceTime = _cursor.getLong(_cursorIndexOfOffenceTime);
            }
            final String _tmpOffenceLocation;
            if (_cursor.isNull(_cursorIndexOfOffenceLocation)) {
              _tmpOffenceLocation = null;
            } else {
              _tmpOffenceLocation = _cursor.getString(_cursorIndexOfOffenceLocation);
            }
            final String _tmpOffenceType;
            if (_cursor.isNull(_cursorIndexOfOffenceType)) {
              _tmpOffenceType = null;
            } else {
              _tmpOffenceType = _cursor.getString(_cursorIndexOfOffenceType);
            }
            final String _tmpOffenceDesc;
            if (_cursor.isNull(_cursorIndexOfOffenceDesc)) {
              _tmpOffenceDesc = null;
            } else {
              _tmpOffenceDesc = _cursor.getString(_cursorIndexOfOffenceDesc);
            }
            final String _tmpOffenceShortDescription;
            if (_cursor.isNull(_cursorIndexOfOffenceShortDescription)) {
              _tmpOffenceShortDescription = null;
            } else {
              _tmpOffenceShortDescription = _cursor.getString(_cursorIndexOfOffenceShortDescription);
            }
            final LatLng _tmpCoordinates;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCoordinates)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCoordinates);
            }
            _tmpCoordinates = FineDaoImpl.this.latLngConverter.toLatLng(_tmp);
            final boolean _tmpOverdue;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfOverdue);
            _tmpOverdue = _tmp_1 != 0;
            final String _tmpMapUrl;
            if (_cursor.isNull(_cursorIndexOfMapUrl)) {
              _tmpMapUrl = null;
            } else {
              _tmpMapUrl = _cursor.getString(_cursorIndexOfMapUrl);
            }
            final String _tmpVehicleModel;
            if (_cursor.isNull(_cursorIndexOfVehicleModel)) {
              _tmpVehicleModel = null;
            } else {
              _tmpVehicleModel = _cursor.getString(_cursorIndexOfVehicleModel);
            }
            final String _tmpVehiclePlate;
            if (_cursor.isNull(_cursorIndexOfVehiclePlate)) {
              _tmpVehiclePlate = null;
            } else {
              _tmpVehiclePlate = _cursor.getString(_cursorIndexOfVehiclePlate);
            }
            final Long _tmpStatementDate;
            if (_cursor.isNull(_cursorIndexOfStatementDate)) {
              _tmpStatementDate = null;
            } else {
              _tmpStatementDate = _cursor.getLong(_cursorIndexOfStatementDate);
            }
            final String _tmpGibddInn;
            if (_cursor.isNull(_cursorIndexOfGibddInn)) {
              _tmpGibddInn = null;
            } else {
              _tmpGibddInn = _cursor.getString(_cursorIndexOfGibddInn);
            }
            final String _tmpGibddOktmo;
            if (_cursor.isNull(_cursorIndexOfGibddOktmo)) {
              _tmpGibddOktmo = null;
            } else {
              _tmpGibddOktmo = _cursor.getString(_cursorIndexOfGibddOktmo);
            }
            final String _tmpGibddName;
            if (_cursor.isNull(_cursorIndexOfGibddName)) {
              _tmpGibddName = null;
            } else {
              _tmpGibddName = _cursor.getString(_cursorIndexOfGibddName);
            }
            final String _tmpGibddPhone;
            if (_cursor.isNull(_cursorIndexOfGibddPhone)) {
              _tmpGibddPhone = null;
            } else {
              _tmpGibddPhone = _cursor.getString(_cursorIndexOfGibddPhone);
            }
            final String _tmpGibddPlace;
            if (_cursor.isNull(_cursorIndexOfGibddPlace)) {
              _tmpGibddPlace = null;
            } else {
              _tmpGibddPlace = _cursor.getString(_cursorIndexOfGibddPlace);
            }
            final LatLng _tmpGibddCoordinates;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfGibddCoordinates)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfGibddCoordinates);
            }
            _tmpGibddCoordinates = FineDaoImpl.this.latLngConverter.toLatLng(_tmp_2);
            final String _tmpFileUrl;
            if (_cursor.isNull(_cursorIndexOfFileUrl)) {
              _tmpFileUrl = null;
            } else {
              _tmpFileUrl = _cursor.getString(_cursorIndexOfFileUrl);
            }
            final String _tmpFineStatusRule;
            if (_cursor.isNull(_cursorIndexOfFineStatusRule)) {
              _tmpFineStatusRule = null;
            } else {
              _tmpFineStatusRule = _cursor.getString(_cursorIndexOfFineStatusRule);
            }
            final List _tmpProgress;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfProgress);
            _tmpProgress = FineDaoImpl.this.stringListConverter.parseProgress(_tmp_3);
            final boolean _tmpClosedByUser;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfClosedByUser);
            _tmpClosedByUser = _tmp_4 != 0;
            final boolean _tmpPaidAnotherWhere;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfPaidAnotherWhere);
            _tmpPaidAnotherWhere = _tmp_5 != 0;
            final List _tmpPhotos;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfPhotos)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfPhotos);
            }
            _tmpPhotos = FineDaoImpl.this.photoListConverter.toStringList(_tmp_6);
            final boolean _tmpPhotoRequestAllowed;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfPhotoRequestAllowed);
            _tmpPhotoRequestAllowed = _tmp_7 != 0;
            final DiscountInfo _tmpDiscountInfo;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfDiscountInfo)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfDiscountInfo);
            }
            _tmpDiscountInfo = FineDaoImpl.this.discountInfoConverter.toDiscountInfo(_tmp_8);
            final Long _tmpOrderId;
            if (_cursor.isNull(_cursorIndexOfOrderId)) {
              _tmpOrderId = null;
            } else {
              _tmpOrderId = _cursor.getLong(_cursorIndexOfOrderId);
            }
            final int _tmpDaysLeftToPay;
            _tmpDaysLeftToPay = _cursor.getInt(_cursorIndexOfDaysLeftToPay);
            final boolean _tmpNewFine;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfNewFine);
            _tmpNewFine = _tmp_9 != 0;
            final boolean _tmpIsOrderFine;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfIsOrderFine);
            _tmpIsOrderFine = _tmp_10 != 0;
            final Long _tmpCreationDate;
            if (_cursor.isNull(_cursorIndexOfCreationDate)) {
              _tmpCreationDate = null;
            } else {
              _tmpCreationDate = _cursor.getLong(_cursorIndexOfCreationDate);
            }
            final boolean _tmpDeleteByUser;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfDeleteByUser);
            _tmpDeleteByUser = _tmp_11 != 0;
            final Long _tmpDeleteDate;
            if (_cursor.isNull(_cursorIndexOfDeleteDate)) {
              _tmpDeleteDate = null;
            } else {
              _tmpDeleteDate = _cursor.getLong(_cursorIndexOfDeleteDate);
            }
            final String _tmpDisputeUrl;
            if (_cursor.isNull(_cursorIndexOfDisputeUrl)) {
              _tmpDisputeUrl = null;
            } else {
              _tmpDisputeUrl = _cursor.getString(_cursorIndexOfDisputeUrl);
            }
            final Long _tmpStsId;
            if (_cursor.isNull(_cursorIndexOfStsId)) {
              _tmpStsId = null;
            } else {
              _tmpStsId = _cursor.getLong(_cursorIndexOfStsId);
            }
            final Long _tmpLicenseId;
            if (_cursor.isNull(_cursorIndexOfLicenseId)) {
              _tmpLicenseId = null;
            } else {
              _tmpLicenseId = _cursor.getLong(_cursorIndexOfLicenseId);
            }
            final Long _tmpInnId;
            if (_cursor.isNull(_cursorIndexOfInnId)) {
              _tmpInnId = null;
            } else {
              _tmpInnId = _cursor.getLong(_cursorIndexOfInnId);
            }
            _result = new FineEntity(_tmpId,_tmpStsNumber,_tmpDriverLicenseNumber,_tmpInnNumber,_tmpFineStatus,_tmpFineAmount,_tmpAmountToPay,_tmpAccrualOriginalAmount,_tmpOrdinanceNumber,_tmpOffenceTime,_tmpOffenceLocation,_tmpOffenceType,_tmpOffenceDesc,_tmpOffenceShortDescription,_tmpCoordinates,_tmpOverdue,_tmpMapUrl,_tmpVehicleModel,_tmpVehiclePlate,_tmpStatementDate,_tmpGibddInn,_tmpGibddOktmo,_tmpGibddName,_tmpGibddPhone,_tmpGibddPlace,_tmpGibddCoordinates,_tmpFileUrl,_tmpFineStatusRule,_tmpProgress,_tmpClosedByUser,_tmpPaidAnotherWhere,_tmpPhotos,_tmpPhotoRequestAllowed,_tmpDiscountInfo,_tmpOrderId,_tmpDaysLeftToPay,_tmpNewFine,_tmpIsOrderFine,_tmpCreationDate,_tmpDeleteByUser,_tmpDeleteDate,_tmpDisputeUrl,_tmpStsId,_tmpLicenseId,_tmpInnId);
          } else {
            // With no row, _result is null, and the check below turns that into
            // EmptyResultSetException, so the Single never emits null.
            _result = null;
          }
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Because release() happens only here, _statement.getSql() in the error path above still
        // returns this query's text while call() runs.
        _statement.release();
      }
    });
  }
}
