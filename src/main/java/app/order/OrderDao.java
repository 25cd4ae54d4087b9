/*
 * Maps rows of the orders table to OrderEntity objects and back through Room, for RxJava and
 * coroutine callers. Writes go through one INSERT OR REPLACE adapter. Deletes use fixed-text
 * statements from reusable holders, or statements compiled per call when the SQL grows with a list
 * of ids. Plain reads look columns up by name and build one entity per row. The FullOrderEntity
 * reads gather every fine_id, load those fines once through fetchFinesForOrders and pair each
 * order with its fine inside one transaction. Each public read releases its query right after
 * call() or in the Callable's finalize().
 */
package app.order;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RxRoom;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import kotlinx.coroutines.flow.Flow;

import app.payments.PayStatusListCodec;

import io.reactivex.Flowable;

import ru.syredex.android.common.database.fine.FineEntity;
import ru.syredex.android.common.entities.DiscountInfo;
import ru.syredex.android.common.entities.Person;

/**
 * Data access for the {@code orders} table, with the linked fines loaded for the full order views.
 */
public final class OrderDao implements TaxRepository {
    /**
     * The insert adapter uses this one codec instance to turn progress lists into text, and every
     * order read uses it to turn that text back into lists. fetchFinesForOrders also parses the
     * progress column of fines rows with it, so orders and fines must keep one stored text format
     * for progress.
     */
    private final PayStatusListCodec progressConverter = new PayStatusListCodec();
    /**
     * Only fetchFinesForOrders uses this converter, for both the coordinates and gibdd_coordinates
     * columns of fines. It is handed null whenever the column is SQL NULL, so whatever it returns
     * for null is what the FineEntity carries.
     */
    private final FineEntity.LatLngConverter coordinatesConverter = new FineEntity.LatLngConverter();
    /**
     * Turns the fines photos column into a list while fetchFinesForOrders builds each FineEntity.
     * A NULL column reaches it as null text.
     */
    private final FineEntity.StringListConverter photosConverter = new FineEntity.StringListConverter();
    /**
     * Turns the fines discount_info text into a DiscountInfo inside fetchFinesForOrders. It is
     * given null when the column is NULL.
     */
    private final FineEntity.DiscountInfoConverter discountInfoConverter = new FineEntity.DiscountInfoConverter();
    /**
     * Every query, transaction and statement holder in this class runs against this one instance.
     * The Flowable and Flow reads register their table names with it, so they re-run when those
     * tables change.
     */
    private final RoomDatabase database;
    /**
     * Built once in the constructor and reused by insert() for every array it receives. The
     * adapter keeps its compiled INSERT statement between calls instead of compiling it per
     * element.
     */
    private final EntityInsertionAdapter insertAdapter;
    /**
     * Each fixed-text delete has one holder. Each holder is created once in the constructor,
     * handed out with acquire() and taken back with release() around every use.
     */
    private final SharedSQLiteStatement deleteByStsIdStatement;
    /**
     * deleteByInnId is the only user of this holder. It binds one inn_id at position 1 before each
     * run, and every order carrying that inn_id is removed, whatever its sts_id or license_id.
     */
    private final SharedSQLiteStatement deleteByInnIdStatement;
    /**
     * pagedDocuments is the only user of this holder. One license_id is bound per run, and every
     * order holding it goes, whatever its other link ids.
     */
    private final SharedSQLiteStatement deleteByLicenseIdStatement;
    /**
     * count() is the only user of this holder. Nothing is bound: the WHERE text alone picks the
     * rows whose license_id is the only one of the three link ids that is set.
     */
    private final SharedSQLiteStatement deleteLicenseOnlyStatement;
    /**
     * clearStatuses is the only user of this holder. Its WHERE text removes the rows where sts_id
     * is the only link id that is set.
     */
    private final SharedSQLiteStatement deleteStsOnlyStatement;
    /**
     * clearDocuments is the only user of this holder. It removes the rows where inn_id is the only
     * link id that is set.
     */
    private final SharedSQLiteStatement deleteInnOnlyStatement;
    /**
     * getLatest is the only user of this holder. It removes the rows that have none of sts_id,
     * license_id or inn_id.
     */
    private final SharedSQLiteStatement deleteUnlinkedStatement;
    private final SharedSQLiteStatement deleteAllStatement;

    /**
     * The constructor runs no SQL. The adapter and the holders only keep the database and give
     * their text to Room when a statement is first needed, so an error in one of these queries
     * surfaces on first use, not here.
     */
    public OrderDao(RoomDatabase database) {
        this.database = database;
        // EntityInsertionAdapter provides the statement reuse and the loop over elements. This
        // subclass supplies only the SQL text and the binding of one OrderEntity.
        insertAdapter = new EntityInsertionAdapter(database) {
            // The column list and its 31 placeholders must stay the same length, because bind()
            // fills positions 1 to 31 in exactly this order.
            @Override
            protected String createQuery() {
                // With INSERT OR REPLACE, an order whose _id already exists is not rejected.
                // SQLite removes the old row and writes the new one, so all 31 columns come from
                // the new entity. For example, inserting two entities with _id 7 one after the
                // other leaves a single row holding the second entity's values.
                return "INSERT OR REPLACE INTO `orders` (`_id`,`amount`,`amount_to_pay`,`accrual_original_amount`,`number`,`sts`,`license`,`inn`,`date`,`uin`,`description`,`department_name`,`department_phone`,`status`,`img_url`,`file_url`,`entity_name`,`progress`,`closed_by_user`,`deleted_by_user`,`deleted_date`,`sts_id`,`license_id`,`inn_id`,`is_new_order`,`creation_date`,`fine_id`,`tax_id`,`name`,`surname`,`patronymic`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Room calls this untyped overload. It casts and forwards to the typed bind below, so
            // an element that is not an OrderEntity fails with ClassCastException before anything
            // is bound.
            @Override
            protected void bind(SupportSQLiteStatement statement, Object entity) {
                bind(statement, (OrderEntity) entity);
            }

            // Positions must follow the column list in createQuery() one for one. Moving a column
            // there without moving its line here writes values into the wrong columns.
            protected void bind(SupportSQLiteStatement statement, OrderEntity entity) {
                // The id is bound exactly as the entity holds it. No branch here substitutes NULL,
                // so SQLite never picks a new _id on this path.
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getAmount());
                statement.bindLong(3, entity.getAmountToPay());
                statement.bindLong(4, entity.getAccrualOriginalAmount());
                // The number column is bound with no null check, and so are uin, description, the
                // department fields, status and entity_name. Only the columns that get an explicit
                // bindNull branch can hold SQL NULL, and the read paths read these non-null
                // columns without an isNull test.
                statement.bindString(5, entity.getNumber());
                // A Java null becomes SQL NULL here. The read methods map a NULL in sts, license
                // or inn back to null through cursor.isNull, so the value survives a write and a
                // read unchanged.
                if (entity.getSts() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getSts());
                }
                if (entity.getLicense() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getLicense());
                }
                if (entity.getInn() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getInn());
                }
                // The date column is a primitive long, so it is always written as a number, never
                // NULL, and every reader reads it back with a plain getLong.
                statement.bindLong(9, entity.getDate());
                statement.bindString(10, entity.getUin());
                statement.bindString(11, entity.getDescription());
                statement.bindString(12, entity.getDepartmentName());
                statement.bindString(13, entity.getDepartmentPhone());
                statement.bindString(14, entity.getStatus());
                // Both URLs are optional. A null is written as SQL NULL and comes back as null
                // through the isNull checks in the readers.
                if (entity.getImgUrl() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, entity.getImgUrl());
                }
                if (entity.getFileUrl() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, entity.getFileUrl());
                }
                statement.bindString(17, entity.getEntityName());
                // Progress is written with serializeProgress and read back on every path with
                // parseProgress of the same codec, so the two methods must keep one text format.
                statement.bindString(18, OrderDao.this.progressConverter.serializeProgress(entity.getProgress()));
                // Flags are stored as 1 or 0. Readers compare getInt with 0, so any nonzero value
                // reads back as true. The unpaid and active counts filter on the deleted_by_user =
                // 0 value written here.
                statement.bindLong(19, entity.getClosedByUser() ? 1L : 0L);
                statement.bindLong(20, entity.getDeletedByUser() ? 1L : 0L);
                // The boxed Long is unboxed only in the else branch, after the null check, so a
                // null deletedDate never reaches bindLong.
                if (entity.getDeletedDate() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindLong(21, entity.getDeletedDate());
                }
                // These three nullable ids decide which bulk delete removes a row. A row with
                // sts_id 5 and the other two NULL is removed by clearStatuses and by
                // pagedStatus(5), but not by count() or getLatest. A row with all three NULL is
                // removed only by getLatest or deleteByIds among the methods here.
                if (entity.getStsId() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindLong(22, entity.getStsId());
                }
                if (entity.getLicenseId() == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindLong(23, entity.getLicenseId());
                }
                if (entity.getInnId() == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindLong(24, entity.getInnId());
                }
                // The new-order flag follows the same 1-or-0 rule as the other flags, and readers
                // turn it back with getInt != 0.
                statement.bindLong(25, entity.isNewOrder() ? 1L : 0L);
                if (entity.getCreationDate() == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindLong(26, entity.getCreationDate());
                }
                // The FullOrderEntity reads use fine_id to attach a FineEntity, and findDocument
                // searches on it. NULL means the order has no linked fine, and the order is then
                // paired with null.
                if (entity.getFineId() == null) {
                    statement.bindNull(27);
                } else {
                    statement.bindLong(27, entity.getFineId());
                }
                // tax_id is written here and read back by every order reader through setTaxId. No
                // query in this class filters on it.
                if (entity.getTaxId() == null) {
                    statement.bindNull(28);
                } else {
                    statement.bindLong(28, entity.getTaxId());
                }
                // getPerson() is used without a null check, so every entity must carry a Person.
                // Its three name parts are bound as non-null strings, and the readers rebuild the
                // Person from these same three columns.
                Person person = entity.getPerson();
                statement.bindString(29, person.getName());
                statement.bindString(30, person.getSurname());
                statement.bindString(31, person.getPatronymic());
            }
        };
        // The three single-id deletes take one bound argument at position 1. The five deletes
        // after them take none, since their WHERE text alone decides which rows go.
        deleteByStsIdStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM orders WHERE sts_id = ?";
            }
        };
        deleteByInnIdStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM orders WHERE inn_id = ?";
            }
        };
        deleteByLicenseIdStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM orders WHERE license_id = ?";
            }
        };
        // For example, a row with license_id 4 and both other ids NULL matches. The same row with
        // inn_id 7 also set does not, because all three conditions must hold.
        deleteLicenseOnlyStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM orders WHERE (sts_id IS NULL AND license_id IS NOT NULL AND inn_id is NULL)";
            }
        };
        // This mirrors the license-only rule: sts_id is set and the other two ids are NULL. A row
        // with sts_id 5 and license_id 4 is kept.
        deleteStsOnlyStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM orders WHERE (sts_id IS NOT NULL AND license_id IS NULL AND inn_id is NULL)";
            }
        };
        // Only rows whose single link is inn_id match. A row with inn_id 7 and sts_id 5 stays.
        deleteInnOnlyStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM orders WHERE (sts_id IS NULL AND license_id IS NULL AND inn_id is NOT NULL)";
            }
        };
        // Matches rows with all three link ids NULL. None of the three single-link deletes can
        // match such a row, since each of them needs one id to be set.
        deleteUnlinkedStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM orders WHERE license_id is NULL and sts_id is NULL and inn_id is NULL";
            }
        };
        deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM orders";
            }
        };
    }

    /**
     * Loads the fines rows whose _id appears among the keys of the given map and passes each to
     * put() as a FineEntity under that key. Callers only add non-null fine_id values from orders.
     */
    private void fetchFinesForOrders(androidx.collection.LongSparseArray fines) {
        // An empty map returns at once. No query runs when none of the orders has a fine_id, and
        // an empty IN list is never built here.
        if (fines.isEmpty()) {
            return;
        }
        // Above 999 keys the map is split instead of being bound in one statement. Each chunk
        // handed back to this method holds at most 999 keys and takes the single-query path below,
        // and the library copies the chunk's filled values into fines. For example, 1500 keys run
        // as one query for 999 keys and one for 501.
        if (fines.size() > 999) {
            // Too many keys for one query: the relation is loaded chunk by chunk.
            androidx.room.util.RelationUtil.recursiveFetchLongSparseArray(fines, false, chunk -> {
                fetchFinesForOrders(chunk);
                // The callback has a Kotlin function type, so the Java lambda must return
                // Unit.INSTANCE.
                return Unit.INSTANCE;
            });
            // Returning here stops the single-query code below from also running with every key at
            // once.
            return;
        }
        StringBuilder builder = androidx.room.util.StringUtil.newStringBuilder();
        // The select list fixes positions 0 to 44, and the loop below reads every fine column by
        // those positions rather than by name. Adding, removing or reordering a column here
        // therefore needs the same change in the cursor reads and in the FineEntity argument
        // order.
        builder.append("SELECT `_id`,`sts`,`license`,`inn`,`fine_status`,`fine_amount`,`amount_to_pay`,`accrual_original_amount`,`ordinance_number`,`offence_date`,`offence_location`,`offence_type`,`offence_description`,`offence_short_description`,`coordinates`,`is_overdue`,`map_url`,`vehicle_model`,`vehicle_plate`,`statement_date`,`gibdd_inn`,`gibdd_oktmo`,`gibdd_name`,`gibdd_phone`,`gibdd_place`,`gibdd_coordinates`,`file_url`,`fine_status_rule`,`progress`,`closed_by_user`,`paid_another_where`,`photos`,`photo_request_allowed`,`discount_info`,`order_id`,`days_left_to_pay`,`is_new_fine`,`is_order_fine`,`creation_date`,`deleted_by_user`,`deleted_date`,`dispute_url`,`sts_id`,`license_id`,`inn_id` FROM `fines` WHERE `_id` IN (");
        int size = fines.size();
        // With 3 keys this appends "?,?,?", so the finished SQL ends in IN (?,?,?).
        androidx.room.util.StringUtil.appendPlaceholders(builder, size);
        // The second argument is the number of bind arguments, and it matches the placeholder
        // count just appended.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.append(")").toString(), size);
        int argIndex = 1;
        // keyAt walks the map's keys in their stored ascending order and binds them to positions 1
        // through size. For example, keys 4, 9 and 12 go to positions 1, 2 and 3.
        for (int i = 0; i < fines.size(); i++) {
            query.bindLong(argIndex, fines.keyAt(i));
            argIndex++;
        }
        // Passing false makes Room return the cursor as is, without copying its rows. The null
        // signal means this query cannot be cancelled from outside.
        Cursor cursor = androidx.room.util.DBUtil.query(database, query, false, null);
        try {
            int keyIndex = androidx.room.util.CursorUtil.getColumnIndex(cursor, "_id");
            // If the result has no _id column, the method returns with every value still null, so
            // each order ends up with a null fine.
            if (keyIndex == -1) {
                return;
            }
            while (cursor.moveToNext()) {
                // Rows whose _id is not a key are skipped. The IN list already limits the rows to
                // the requested keys, so for a normal result every row passes this check.
                long key = cursor.getLong(keyIndex);
                if (fines.containsKey(key)) {
                    // The id comes from position 0, the same _id column that keyIndex found, so
                    // key and id are equal for each matched row.
                    long id = cursor.getLong(0);
                    String sts = cursor.isNull(1) ? null : cursor.getString(1);
                    String license = cursor.isNull(2) ? null : cursor.getString(2);
                    String inn = cursor.isNull(3) ? null : cursor.getString(3);
                    // fine_status, ordinance_number and progress are read without an isNull test,
                    // unlike their neighbours, so these fines columns are expected to hold values.
                    String fineStatus = cursor.getString(4);
                    long fineAmount = cursor.getLong(5);
                    long amountToPay = cursor.getLong(6);
                    long accrualOriginalAmount = cursor.getLong(7);
                    String ordinanceNumber = cursor.getString(8);
                    // Nullable integer columns become a boxed Long or null. Primitive columns such
                    // as fine_amount are read straight with getLong.
                    Long offenceDate = cursor.isNull(9) ? null : Long.valueOf(cursor.getLong(9));
                    String offenceLocation = cursor.isNull(10) ? null : cursor.getString(10);
                    String offenceType = cursor.isNull(11) ? null : cursor.getString(11);
                    String offenceDescription = cursor.isNull(12) ? null : cursor.getString(12);
                    String offenceShortDescription = cursor.isNull(13) ? null : cursor.getString(13);
                    String coordinatesValue = cursor.isNull(14) ? null : cursor.getString(14);
                    // Both coordinate columns pass through the same converter after the null
                    // check, so a NULL column reaches it as null text.
                    LatLng coordinates = coordinatesConverter.toLatLng(coordinatesValue);
                    // Flags are read as getInt != 0, matching the 1-or-0 encoding used for boolean
                    // columns.
                    boolean isOverdue = cursor.getInt(15) != 0;
                    String mapUrl = cursor.isNull(16) ? null : cursor.getString(16);
                    String vehicleModel = cursor.isNull(17) ? null : cursor.getString(17);
                    String vehiclePlate = cursor.isNull(18) ? null : cursor.getString(18);
                    Long statementDate = cursor.isNull(19) ? null : Long.valueOf(cursor.getLong(19));
                    String gibddInn = cursor.isNull(20) ? null : cursor.getString(20);
                    String gibddOktmo = cursor.isNull(21) ? null : cursor.getString(21);
                    String gibddName = cursor.isNull(22) ? null : cursor.getString(22);
                    String gibddPhone = cursor.isNull(23) ? null : cursor.getString(23);
                    String gibddPlace = cursor.isNull(24) ? null : cursor.getString(24);
                    String gibddCoordinatesValue = cursor.isNull(25) ? null : cursor.getString(25);
                    LatLng gibddCoordinates = coordinatesConverter.toLatLng(gibddCoordinatesValue);
                    String fileUrl = cursor.isNull(26) ? null : cursor.getString(26);
                    String fineStatusRule = cursor.isNull(27) ? null : cursor.getString(27);
                    String progressValue = cursor.getString(28);
                    List progress = progressConverter.parseProgress(progressValue);
                    boolean closedByUser = cursor.getInt(29) != 0;
                    boolean paidAnotherWhere = cursor.getInt(30) != 0;
                    String photosValue = cursor.isNull(31) ? null : cursor.getString(31);
                    List photos = photosConverter.toStringList(photosValue);
                    boolean photoRequestAllowed = cursor.getInt(32) != 0;
                    String discountInfoValue = cursor.isNull(33) ? null : cursor.getString(33);
                    DiscountInfo discountInfo = discountInfoConverter.toDiscountInfo(discountInfoValue);
                    Long orderId = cursor.isNull(34) ? null : Long.valueOf(cursor.getLong(34));
                    int daysLeftToPay = cursor.getInt(35);
                    boolean isNewFine = cursor.getInt(36) != 0;
                    boolean isOrderFine = cursor.getInt(37) != 0;
                    Long creationDate = cursor.isNull(38) ? null : Long.valueOf(cursor.getLong(38));
                    boolean deletedByUser = cursor.getInt(39) != 0;
                    Long deletedDate = cursor.isNull(40) ? null : Long.valueOf(cursor.getLong(40));
                    String disputeUrl = cursor.isNull(41) ? null : cursor.getString(41);
                    Long stsId = cursor.isNull(42) ? null : Long.valueOf(cursor.getLong(42));
                    Long licenseId = cursor.isNull(43) ? null : Long.valueOf(cursor.getLong(43));
                    Long innId = cursor.isNull(44) ? null : Long.valueOf(cursor.getLong(44));
                    // put overwrites the null placeholder under the same key. After the loop, a
                    // key that still maps to null had no fines row with that _id. The constructor
                    // takes the 45 values in select-list order.
                    fines.put(key, new FineEntity(id, sts, license, inn, fineStatus, fineAmount, amountToPay,
                            accrualOriginalAmount, ordinanceNumber, offenceDate, offenceLocation, offenceType,
                            offenceDescription, offenceShortDescription, coordinates, isOverdue, mapUrl, vehicleModel,
                            vehiclePlate, statementDate, gibddInn, gibddOktmo, gibddName, gibddPhone, gibddPlace,
                            gibddCoordinates, fileUrl, fineStatusRule, progress, closedByUser, paidAnotherWhere, photos,
                            photoRequestAllowed, discountInfo, orderId, daysLeftToPay, isNewFine, isOrderFine,
                            creationDate, deletedByUser, deletedDate, disputeUrl, stsId, licenseId, innId));
                }
            }
        } finally {
            // The close runs on every exit from the try, including the early return when the
            // result has no _id column.
            cursor.close();
        }
    }

    /**
     * Returns an empty, immutable list on each call. The converters this class relies on are its
     * own fields, not instances handed in from outside.
     */
    public static List getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Emits the number of orders that have an inn_id. COUNT returns one row even when nothing
     * matches, so a table without such orders gives 0 rather than an error. The
     * EmptyResultSetException branch needs a cursor with no row at all or a NULL in column 0.
     */
    @Override
    public io.reactivex.Single syncDocument() {
        // The query is acquired when syncDocument is called, not on subscribe, so one Single
        // re-runs the same query object on every subscription.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(_id) FROM orders WHERE inn_id IS NOT NULL", 0);
        // RxRoom.createSingle runs call() on subscribe and reports a thrown exception through
        // onError instead of emitting a value.
        return RxRoom.createSingle(new Callable() {
            @Override
            public Integer call() {
                Integer count = null;
                Cursor cursor = androidx.room.util.DBUtil.query(database, query, false, null);
                try {
                    if (cursor.moveToFirst() && !cursor.isNull(0)) {
                        count = cursor.getInt(0);
                    }
                    if (count == null) {
                        throw new EmptyResultSetException("Query returned empty result set: " + query.getSql());
                    }
                } finally {
                    cursor.close();
                }
                return count;
            }

            @Override
            protected void finalize() {
                // release() waits for finalize() so every call() can still run the same query.
                query.release();
            }
        });
    }

    /**
     * Emits every order whose license_id equals the argument, without fines. No matching rows
     * gives an empty list rather than an error, unlike getById and findDocument.
     */
    @Override
    public io.reactivex.Single findByLicenseId(long licenseId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM orders WHERE license_id = ?", 1);
        // The id is bound once here, so each subscription to this Single reads with the same
        // license_id.
        query.bindLong(1, licenseId);
        return RxRoom.createSingle(new Callable() {
            @Override
            public List call() {
                Cursor cursor = androidx.room.util.DBUtil.query(database, query, false, null);
                List list;
                try {
                    // Indexes are resolved by name once before the loop, so the column order of
                    // SELECT * does not matter. A column the table lacks makes
                    // getColumnIndexOrThrow throw before any row is read.
                    int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "_id");
                    int amountIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "amount");
                    int amountToPayIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "amount_to_pay");
                    int accrualOriginalAmountIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "accrual_original_amount");
                    int numberIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "number");
                    int stsIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "sts");
                    int licenseIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "license");
                    int innIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "inn");
                    int dateIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "date");
                    int uinIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "uin");
                    int descriptionIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "description");
                    int departmentNameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "department_name");
                    int departmentPhoneIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "department_phone");
                    int statusIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "status");
                    int imgUrlIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "img_url");
                    int fileUrlIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "file_url");
                    int entityNameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "entity_name");
                    int progressIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "progress");
                    int closedByUserIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "closed_by_user");
                    int deletedByUserIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "deleted_by_user");
                    int deletedDateIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "deleted_date");
                    int stsIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "sts_id");
                    int licenseIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "license_id");
                    int innIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "inn_id");
                    int isNewOrderIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "is_new_order");
                    int creationDateIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "creation_date");
                    int fineIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "fine_id");
                    int taxIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "tax_id");
                    int nameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int surnameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "surname");
                    int patronymicIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "patronymic");
                    // Pre-sizing to getCount() avoids growing the list while filling it. The list
                    // holds one entity per row, in cursor order.
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(idIndex);
                        long amount = cursor.getLong(amountIndex);
                        long amountToPay = cursor.getLong(amountToPayIndex);
                        long accrualOriginalAmount = cursor.getLong(accrualOriginalAmountIndex);
                        String number = cursor.getString(numberIndex);
                        // The isNull tests are only on columns the adapter can write as NULL. The
                        // others are read directly, matching the adapter's non-null binds.
                        String sts = cursor.isNull(stsIndex) ? null : cursor.getString(stsIndex);
                        String license = cursor.isNull(licenseIndex) ? null : cursor.getString(licenseIndex);
                        String inn = cursor.isNull(innIndex) ? null : cursor.getString(innIndex);
                        long date = cursor.getLong(dateIndex);
                        String uin = cursor.getString(uinIndex);
                        String description = cursor.getString(descriptionIndex);
                        String departmentName = cursor.getString(departmentNameIndex);
                        String departmentPhone = cursor.getString(departmentPhoneIndex);
                        String status = cursor.getString(statusIndex);
                        String imgUrl = cursor.isNull(imgUrlIndex) ? null : cursor.getString(imgUrlIndex);
                        String fileUrl = cursor.isNull(fileUrlIndex) ? null : cursor.getString(fileUrlIndex);
                        String entityName = cursor.getString(entityNameIndex);
                        // Progress text is parsed with the same codec that serializeProgress
                        // wrote it with.
                        List progress = OrderDao.this.progressConverter.parseProgress(cursor.getString(progressIndex));
                        boolean closedByUser = cursor.getInt(closedByUserIndex) != 0;
                        boolean deletedByUser = cursor.getInt(deletedByUserIndex) != 0;
                        // Nullable integer columns become a boxed Long or null, so an absent date
                        // or link id stays distinct from 0.
                        Long deletedDate = cursor.isNull(deletedDateIndex) ? null : Long.valueOf(cursor.getLong(deletedDateIndex));
                        Long stsId = cursor.isNull(stsIdIndex) ? null : Long.valueOf(cursor.getLong(stsIdIndex));
                        Long orderLicenseId = cursor.isNull(licenseIdIndex) ? null : Long.valueOf(cursor.getLong(licenseIdIndex));
                        Long innId = cursor.isNull(innIdIndex) ? null : Long.valueOf(cursor.getLong(innIdIndex));
                        boolean isNewOrder = cursor.getInt(isNewOrderIndex) != 0;
                        Long creationDate = cursor.isNull(creationDateIndex) ? null : Long.valueOf(cursor.getLong(creationDateIndex));
                        // The Person is rebuilt from name, surname and patronymic, the same three
                        // columns the adapter fills from getPerson().
                        Person person = new Person(cursor.getString(nameIndex), cursor.getString(surnameIndex), cursor.getString(patronymicIndex));
                        // The constructor takes 27 values. fine_id and tax_id are not among them
                        // and are set through the setters right after.
                        OrderEntity order = new OrderEntity(id, amount, amountToPay, accrualOriginalAmount, number, sts, license, inn, date, uin,
                                description, departmentName, departmentPhone, status, imgUrl, fileUrl, entityName, progress, closedByUser, person,
                                deletedByUser, deletedDate, stsId, orderLicenseId, innId, isNewOrder, creationDate);
                        order.setFineId(cursor.isNull(fineIdIndex) ? null : Long.valueOf(cursor.getLong(fineIdIndex)));
                        order.setTaxId(cursor.isNull(taxIdIndex) ? null : Long.valueOf(cursor.getLong(taxIdIndex)));
                        list.add(order);
                    }
                } finally {
                    cursor.close();
                }
                // The list is returned after the cursor is closed. The entities hold the values
                // read from it, not the cursor itself.
                return list;
            }

            @Override
            protected void finalize() {
                // release() runs only once the Callable is unreachable, after its last call().
                query.release();
            }
        });
    }

    /**
     * Emits the order with the given _id, without its fine. The query object lives as long as the
     * Callable, so every subscription re-reads the row and sees the current data.
     */
    @Override
    public io.reactivex.Single getById(long id) {
        // acquire takes a query object with room for one argument. Binding the id here fixes it
        // for all later subscriptions.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM orders WHERE _id = ?", 1);
        query.bindLong(1, id);
        return RxRoom.createSingle(new Callable() {
            @Override
            public OrderEntity call() {
                Cursor cursor = androidx.room.util.DBUtil.query(database, query, false, null);
                OrderEntity order;
                try {
                    // This is the same name-based index lookup as in the list reads. It is
                    // repeated on each call, because each call opens a new cursor.
                    int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "_id");
                    int amountIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "amount");
                    int amountToPayIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "amount_to_pay");
                    int accrualOriginalAmountIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "accrual_original_amount");
                    int numberIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "number");
                    int stsIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "sts");
                    int licenseIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "license");
                    int innIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "inn");
                    int dateIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "date");
                    int uinIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "uin");
                    int descriptionIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "description");
                    int departmentNameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "department_name");
                    int departmentPhoneIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "department_phone");
                    int statusIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "status");
                    int imgUrlIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "img_url");
                    int fileUrlIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "file_url");
                    int entityNameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "entity_name");
                    int progressIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "progress");
                    int closedByUserIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "closed_by_user");
                    int deletedByUserIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "deleted_by_user");
                    int deletedDateIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "deleted_date");
                    int stsIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "sts_id");
                    int licenseIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "license_id");
                    int innIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "inn_id");
                    int isNewOrderIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "is_new_order");
                    int creationDateIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "creation_date");
                    int fineIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "fine_id");
                    int taxIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "tax_id");
                    int nameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int surnameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "surname");
                    int patronymicIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "patronymic");
                    // Only the first row is read. If no order has this _id, the method throws EmptyResultSetException
                    // below instead of returning null.
                    if (cursor.moveToFirst()) {
                        long orderId = cursor.getLong(idIndex);
                        long amount = cursor.getLong(amountIndex);
                        long amountToPay = cursor.getLong(amountToPayIndex);
                        long accrualOriginalAmount = cursor.getLong(accrualOriginalAmountIndex);
                        String number = cursor.getString(numberIndex);
                        String sts = cursor.isNull(stsIndex) ? null : cursor.getString(stsIndex);
                        String license = cursor.isNull(licenseIndex) ? null : cursor.getString(licenseIndex);
                        String inn = cursor.isNull(innIndex) ? null : cursor.getString(innIndex);
                        long date = cursor.getLong(dateIndex);
                        String uin = cursor.getString(uinIndex);
                        String description = cursor.getString(descriptionIndex);
                        String departmentName = cursor.getString(departmentNameIndex);
                        String departmentPhone = cursor.getString(departmentPhoneIndex);
                        String status = cursor.getString(statusIndex);
                        String imgUrl = cursor.isNull(imgUrlIndex) ? null : cursor.getString(imgUrlIndex);
                        String fileUrl = cursor.isNull(fileUrlIndex) ? null : cursor.getString(fileUrlIndex);
                        String entityName = cursor.getString(entityNameIndex);
                        List progress = OrderDao.this.progressConverter.parseProgress(cursor.getString(progressIndex));
                        boolean closedByUser = cursor.getInt(closedByUserIndex) != 0;
                        boolean deletedByUser = cursor.getInt(deletedByUserIndex) != 0;
                        Long deletedDate = cursor.isNull(deletedDateIndex) ? null : Long.valueOf(cursor.getLong(deletedDateIndex));
                        Long stsId = cursor.isNull(stsIdIndex) ? null : Long.valueOf(cursor.getLong(stsIdIndex));
                        Long licenseId = cursor.isNull(licenseIdIndex) ? null : Long.valueOf(cursor.getLong(licenseIdIndex));
                        Long innId = cursor.isNull(innIdIndex) ? null : Long.valueOf(cursor.getLong(innIdIndex));
                        boolean isNewOrder = cursor.getInt(isNewOrderIndex) != 0;
                        Long creationDate = cursor.isNull(creationDateIndex) ? null : Long.valueOf(cursor.getLong(creationDateIndex));
                        Person person = new Person(cursor.getString(nameIndex), cursor.getString(surnameIndex), cursor.getString(patronymicIndex));
                        order = new OrderEntity(orderId, amount, amountToPay, accrualOriginalAmount, number, sts, license, inn, date, uin,
                                description, departmentName, departmentPhone, status, imgUrl, fileUrl, entityName, progress, closedByUser, person,
                                deletedByUser, deletedDate, stsId, licenseId, innId, isNewOrder, creationDate);
                        order.setFineId(cursor.isNull(fineIdIndex) ? null : Long.valueOf(cursor.getLong(fineIdIndex)));
                        order.setTaxId(cursor.isNull(taxIdIndex) ? null : Long.valueOf(cursor.getLong(taxIdIndex)));
                    } else {
                        order = null;
                    }
                    // An empty result is reported by throwing EmptyResultSetException with the SQL text, so callers
                    // never receive a null order.
                    if (order == null) {
                        throw new EmptyResultSetException("Query returned empty result set: " + query.getSql());
                    }
                } finally {
                    cursor.close();
                }
                return order;
            }

            @Override
            protected void finalize() {
                // release() runs only once the Callable is unreachable, after its last call().
                query.release();
            }
        });
    }

    /**
     * Inserts or replaces all given orders as one write and completes with Unit. The true argument
     * makes CoroutinesRoom.execute run the block on Room's transaction dispatcher.
     */
    @Override
    public Object insert(OrderEntity[] orders, kotlin.coroutines.Continuation continuation) {
        return androidx.room.CoroutinesRoom.execute(database, true, new Callable() {
            @Override
            public Unit call() {
                // All orders go through the adapter after beginTransaction() and before
                // endTransaction(). setTransactionSuccessful() is reached only after the whole
                // array has been handled; an exception from any element skips
                // setTransactionSuccessful() and goes straight to endTransaction().
                database.beginTransaction();
                try {
                    // The adapter binds and runs its statement once per element, in array order.
                    // An empty array inserts nothing and still commits an empty transaction. If
                    // element 3 of 5 throws, elements 1 and 2 are rolled back with it, since
                    // setTransactionSuccessful is never reached.
                    insertAdapter.insert(orders);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Reads every order once, without fines, as a suspend call. The query is acquired anew on each
     * call and released in the finally after its single use, so nothing is left for a finalize()
     * to release.
     */
    @Override
    public Object getAll(kotlin.coroutines.Continuation continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM orders", 0);
        CancellationSignal signal = androidx.room.util.DBUtil.createCancellationSignal();
        // The false argument means this read does not run inside a transaction.
        return androidx.room.CoroutinesRoom.execute(database, false, signal, new Callable() {
            @Override
            public List call() {
                Cursor cursor = androidx.room.util.DBUtil.query(database, query, false, null);
                List list;
                try {
                    int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "_id");
                    int amountIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "amount");
                    int amountToPayIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "amount_to_pay");
                    int accrualOriginalAmountIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "accrual_original_amount");
                    int numberIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "number");
                    int stsIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "sts");
                    int licenseIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "license");
                    int innIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "inn");
                    int dateIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "date");
                    int uinIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "uin");
                    int descriptionIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "description");
                    int departmentNameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "department_name");
                    int departmentPhoneIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "department_phone");
                    int statusIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "status");
                    int imgUrlIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "img_url");
                    int fileUrlIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "file_url");
                    int entityNameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "entity_name");
                    int progressIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "progress");
                    int closedByUserIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "closed_by_user");
                    int deletedByUserIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "deleted_by_user");
                    int deletedDateIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "deleted_date");
                    int stsIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "sts_id");
                    int licenseIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "license_id");
                    int innIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "inn_id");
                    int isNewOrderIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "is_new_order");
                    int creationDateIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "creation_date");
                    int fineIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "fine_id");
                    int taxIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "tax_id");
                    int nameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int surnameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "surname");
                    int patronymicIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "patronymic");
                    // The list gets one entity per row, in the order SQLite returns them. SELECT *
                    // has no ORDER BY, so callers cannot count on a particular order.
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(idIndex);
                        long amount = cursor.getLong(amountIndex);
                        long amountToPay = cursor.getLong(amountToPayIndex);
                        long accrualOriginalAmount = cursor.getLong(accrualOriginalAmountIndex);
                        String number = cursor.getString(numberIndex);
                        String sts = cursor.isNull(stsIndex) ? null : cursor.getString(stsIndex);
                        String license = cursor.isNull(licenseIndex) ? null : cursor.getString(licenseIndex);
                        String inn = cursor.isNull(innIndex) ? null : cursor.getString(innIndex);
                        long date = cursor.getLong(dateIndex);
                        String uin = cursor.getString(uinIndex);
                        String description = cursor.getString(descriptionIndex);
                        String departmentName = cursor.getString(departmentNameIndex);
                        String departmentPhone = cursor.getString(departmentPhoneIndex);
                        String status = cursor.getString(statusIndex);
                        String imgUrl = cursor.isNull(imgUrlIndex) ? null : cursor.getString(imgUrlIndex);
                        String fileUrl = cursor.isNull(fileUrlIndex) ? null : cursor.getString(fileUrlIndex);
                        String entityName = cursor.getString(entityNameIndex);
                        List progress = OrderDao.this.progressConverter.parseProgress(cursor.getString(progressIndex));
                        boolean closedByUser = cursor.getInt(closedByUserIndex) != 0;
                        boolean deletedByUser = cursor.getInt(deletedByUserIndex) != 0;
                        Long deletedDate = cursor.isNull(deletedDateIndex) ? null : Long.valueOf(cursor.getLong(deletedDateIndex));
                        Long stsId = cursor.isNull(stsIdIndex) ? null : Long.valueOf(cursor.getLong(stsIdIndex));
                        Long licenseId = cursor.isNull(licenseIdIndex) ? null : Long.valueOf(cursor.getLong(licenseIdIndex));
                        Long innId = cursor.isNull(innIdIndex) ? null : Long.valueOf(cursor.getLong(innIdIndex));
                        boolean isNewOrder = cursor.getInt(isNewOrderIndex) != 0;
                        Long creationDate = cursor.isNull(creationDateIndex) ? null : Long.valueOf(cursor.getLong(creationDateIndex));
                        Person person = new Person(cursor.getString(nameIndex), cursor.getString(surnameIndex), cursor.getString(patronymicIndex));
                        OrderEntity order = new OrderEntity(id, amount, amountToPay, accrualOriginalAmount, number, sts, license, inn, date, uin,
                                description, departmentName, departmentPhone, status, imgUrl, fileUrl, entityName, progress, closedByUser, person,
                                deletedByUser, deletedDate, stsId, licenseId, innId, isNewOrder, creationDate);
                        order.setFineId(cursor.isNull(fineIdIndex) ? null : Long.valueOf(cursor.getLong(fineIdIndex)));
                        order.setTaxId(cursor.isNull(taxIdIndex) ? null : Long.valueOf(cursor.getLong(taxIdIndex)));
                        list.add(order);
                    }
                } finally {
                    cursor.close();
                    // Here release() runs in the same finally as the cursor close, once per call(),
                    // instead of in finalize() as the other read paths do.
                    query.release();
                }
                // Returned after the finally has closed the cursor and released the query.
                return list;
            }
        }, continuation);
    }

    /**
     * Emits the _id of an order linked to the given fine. If orders 10 and 11 both hold fine_id 3,
     * findDocument(3) emits whichever of them SQLite returns first, since the query has no ORDER
     * BY.
     */
    @Override
    public io.reactivex.Single findDocument(long fineId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT _id FROM orders WHERE fine_id = ?", 1);
        query.bindLong(1, fineId);
        return RxRoom.createSingle(new Callable() {
            @Override
            public Long call() {
                Long orderId = null;
                Cursor cursor = androidx.room.util.DBUtil.query(database, query, false, null);
                try {
                    // A NULL _id is treated like no row at all and leads to the exception below.
                    if (cursor.moveToFirst() && !cursor.isNull(0)) {
                        orderId = cursor.getLong(0);
                    }
                    // When no order links to this fine, the method throws EmptyResultSetException carrying the SQL
                    // text instead of returning null.
                    if (orderId == null) {
                        throw new EmptyResultSetException("Query returned empty result set: " + query.getSql());
                    }
                } finally {
                    cursor.close();
                }
                // Never null at this point, because the null case has already thrown inside the
                // try.
                return orderId;
            }

            @Override
            protected void finalize() {
                // release() runs only once the Callable is unreachable, after its last call().
                query.release();
            }
        });
    }

    /**
     * Emits every order with the given license_id paired with its fine, and emits again whenever
     * orders or fines change. The whole read runs inside one transaction, so the orders rows and
     * the fines loaded for them come from the same database state.
     */
    @Override
    public Flowable observeDocument(long licenseId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM orders WHERE license_id = ?", 1);
        query.bindLong(1, licenseId);
        // fines is listed beside orders because the emitted values embed fines, so a change to a
        // fines row alone re-runs call(). The true argument makes Room run call() on its
        // transaction executor.
        return RxRoom.createFlowable(database, true, new String[]{"fines", "orders"}, new Callable() {
            @Override
            public List call() {
                // Both the orders query and the fines query inside fetchFinesForOrders run after
                // beginTransaction() and before endTransaction().
                database.beginTransaction();
                List list;
                try {
                    // Passing true lets Room copy the rows into memory when needed. The cursor is
                    // walked twice below: first for the fine_id values, then for the entities.
                    Cursor cursor = androidx.room.util.DBUtil.query(database, query, true, null);
                    try {
                        int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "_id");
                        int amountIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "amount");
                        int amountToPayIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "amount_to_pay");
                        int accrualOriginalAmountIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "accrual_original_amount");
                        int numberIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "number");
                        int stsIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "sts");
                        int licenseIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "license");
                        int innIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "inn");
                        int dateIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "date");
                        int uinIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "uin");
                        int descriptionIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "description");
                        int departmentNameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "department_name");
                        int departmentPhoneIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "department_phone");
                        int statusIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "status");
                        int imgUrlIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "img_url");
                        int fileUrlIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "file_url");
                        int entityNameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "entity_name");
                        int progressIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "progress");
                        int closedByUserIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "closed_by_user");
                        int deletedByUserIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "deleted_by_user");
                        int deletedDateIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "deleted_date");
                        int stsIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "sts_id");
                        int licenseIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "license_id");
                        int innIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "inn_id");
                        int isNewOrderIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "is_new_order");
                        int creationDateIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "creation_date");
                        int fineIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "fine_id");
                        int taxIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "tax_id");
                        int nameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "name");
                        int surnameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "surname");
                        int patronymicIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "patronymic");
                        // Keys are the distinct fine_id values, each with a null placeholder. If
                        // orders 1 and 2 both hold fine_id 9, there is one key 9 and one fines row
                        // is loaded, and both FullOrderEntity objects get the same FineEntity
                        // instance.
                        androidx.collection.LongSparseArray fines = new androidx.collection.LongSparseArray();
                        while (cursor.moveToNext()) {
                            Long fineId = cursor.isNull(fineIdIndex) ? null : Long.valueOf(cursor.getLong(fineIdIndex));
                            if (fineId != null) {
                                fines.put(fineId, null);
                            }
                        }
                        // Moves the cursor back before the first row, so the second loop starts at
                        // row 0. Without it, moveToNext would return false at once and the list
                        // would stay empty.
                        cursor.moveToPosition(-1);
                        // Runs before any entity is built, so every lookup below finds its fine
                        // already in the map.
                        fetchFinesForOrders(fines);
                        list = new ArrayList<>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            long id = cursor.getLong(idIndex);
                            long amount = cursor.getLong(amountIndex);
                            long amountToPay = cursor.getLong(amountToPayIndex);
                            long accrualOriginalAmount = cursor.getLong(accrualOriginalAmountIndex);
                            String number = cursor.getString(numberIndex);
                            String sts = cursor.isNull(stsIndex) ? null : cursor.getString(stsIndex);
                            String license = cursor.isNull(licenseIndex) ? null : cursor.getString(licenseIndex);
                            String inn = cursor.isNull(innIndex) ? null : cursor.getString(innIndex);
                            long date = cursor.getLong(dateIndex);
                            String uin = cursor.getString(uinIndex);
                            String description = cursor.getString(descriptionIndex);
                            String departmentName = cursor.getString(departmentNameIndex);
                            String departmentPhone = cursor.getString(departmentPhoneIndex);
                            String status = cursor.getString(statusIndex);
                            String imgUrl = cursor.isNull(imgUrlIndex) ? null : cursor.getString(imgUrlIndex);
                            String fileUrl = cursor.isNull(fileUrlIndex) ? null : cursor.getString(fileUrlIndex);
                            String entityName = cursor.getString(entityNameIndex);
                            List progress = OrderDao.this.progressConverter.parseProgress(cursor.getString(progressIndex));
                            boolean closedByUser = cursor.getInt(closedByUserIndex) != 0;
                            boolean deletedByUser = cursor.getInt(deletedByUserIndex) != 0;
                            Long deletedDate = cursor.isNull(deletedDateIndex) ? null : Long.valueOf(cursor.getLong(deletedDateIndex));
                            Long stsId = cursor.isNull(stsIdIndex) ? null : Long.valueOf(cursor.getLong(stsIdIndex));
                            Long orderLicenseId = cursor.isNull(licenseIdIndex) ? null : Long.valueOf(cursor.getLong(licenseIdIndex));
                            Long innId = cursor.isNull(innIdIndex) ? null : Long.valueOf(cursor.getLong(innIdIndex));
                            boolean isNewOrder = cursor.getInt(isNewOrderIndex) != 0;
                            Long creationDate = cursor.isNull(creationDateIndex) ? null : Long.valueOf(cursor.getLong(creationDateIndex));
                            Person person = new Person(cursor.getString(nameIndex), cursor.getString(surnameIndex), cursor.getString(patronymicIndex));
                            OrderEntity order = new OrderEntity(id, amount, amountToPay, accrualOriginalAmount, number, sts, license, inn, date, uin,
                                    description, departmentName, departmentPhone, status, imgUrl, fileUrl, entityName, progress, closedByUser, person,
                                    deletedByUser, deletedDate, stsId, orderLicenseId, innId, isNewOrder, creationDate);
                            order.setFineId(cursor.isNull(fineIdIndex) ? null : Long.valueOf(cursor.getLong(fineIdIndex)));
                            order.setTaxId(cursor.isNull(taxIdIndex) ? null : Long.valueOf(cursor.getLong(taxIdIndex)));
                            // fines.get returns null when no fines row had that _id. An order
                            // whose fine_id matches no stored fine therefore gets a null fine and
                            // does not fail.
                            Long orderFineId = cursor.isNull(fineIdIndex) ? null : Long.valueOf(cursor.getLong(fineIdIndex));
                            FineEntity fine;
                            if (orderFineId != null) {
                                fine = (FineEntity) fines.get(orderFineId);
                            } else {
                                fine = null;
                            }
                            list.add(new FullOrderEntity(order, fine));
                        }
                        // setTransactionSuccessful() is reached only after every row has become a
                        // FullOrderEntity. An exception from either query skips
                        // setTransactionSuccessful(), and endTransaction() in the outer finally
                        // still runs.
                        database.setTransactionSuccessful();
                    } finally {
                        cursor.close();
                    }
                } finally {
                    database.endTransaction();
                }
                // Returned after the transaction has ended. The list no longer depends on the
                // cursor.
                return list;
            }

            @Override
            protected void finalize() {
                // The Flowable calls call() again after each change to orders or fines. The query
                // must therefore outlive any single call, and it is released only when the
                // Callable is collected.
                query.release();
            }
        });
    }

    /**
     * Emits how many orders have status 'notpaid' and are not deleted by the user, and emits again
     * on each change to orders. Changes to fines do not trigger it, and no transaction is opened
     * for this single read.
     */
    @Override
    public Flowable observeTaxpayers() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM orders WHERE (status = 'notpaid') AND deleted_by_user = 0", 0);
        return RxRoom.createFlowable(database, false, new String[]{"orders"}, new Callable() {
            @Override
            public Integer call() {
                Cursor cursor = androidx.room.util.DBUtil.query(database, query, false, null);
                try {
                    // With no row the result would be 0. COUNT always returns one row, so in
                    // practice the value is the count itself.
                    return cursor.moveToFirst() ? Integer.valueOf(cursor.getInt(0)) : Integer.valueOf(0);
                } finally {
                    cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // release() runs only once the Callable is unreachable, so repeated calls share the
                // query.
                query.release();
            }
        });
    }

    /**
     * Gives the same count as observeTaxpayers, as a coroutine Flow. createFlow re-runs call()
     * each time orders is invalidated and emits the new value.
     */
    @Override
    public Flow observeDocuments() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM orders WHERE (status = 'notpaid') AND deleted_by_user = 0", 0);
        return androidx.room.CoroutinesRoom.createFlow(database, false, new String[]{"orders"}, new Callable() {
            @Override
            public Integer call() {
                Cursor cursor = androidx.room.util.DBUtil.query(database, query, false, null);
                try {
                    // Both branches agree for an empty table: COUNT yields a row holding 0, and
                    // the fallback is also 0.
                    return cursor.moveToFirst() ? Integer.valueOf(cursor.getInt(0)) : Integer.valueOf(0);
                } finally {
                    cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // release() runs only once the Callable is unreachable, so repeated calls share the
                // query.
                query.release();
            }
        });
    }

    /**
     * Emits the orders whose _id is in ids. With ids [4, 9] the SQL ends in IN (?,?), with 4 at
     * position 1 and 9 at position 2. Ids with no row are simply absent, a repeated id yields its
     * row once, and the result order follows SQLite, not ids.
     */
    @Override
    public io.reactivex.Single getByIds(List ids) {
        StringBuilder builder = androidx.room.util.StringUtil.newStringBuilder();
        builder.append("SELECT * FROM orders WHERE _id IN (");
        int size = ids.size();
        androidx.room.util.StringUtil.appendPlaceholders(builder, size);
        // The argument count passed to acquire equals ids.size(), the same number as the
        // placeholders.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.append(")").toString(), size);
        int argIndex = 1;
        // The cast is unchecked. A non-Long element throws ClassCastException during getByIds
        // itself, before any Callable exists.
        for (Long orderId : (List<Long>) ids) {
            // bindLong takes a primitive, so a null element throws NullPointerException on
            // unboxing here.
            query.bindLong(argIndex, orderId);
            argIndex++;
        }
        // The values are bound before the Single exists, so later changes to the ids list do not
        // change what it reads.
        return RxRoom.createSingle(new Callable() {
            @Override
            public List call() {
                Cursor cursor = androidx.room.util.DBUtil.query(database, query, false, null);
                List list;
                try {
                    int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "_id");
                    int amountIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "amount");
                    int amountToPayIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "amount_to_pay");
                    int accrualOriginalAmountIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "accrual_original_amount");
                    int numberIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "number");
                    int stsIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "sts");
                    int licenseIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "license");
                    int innIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "inn");
                    int dateIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "date");
                    int uinIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "uin");
                    int descriptionIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "description");
                    int departmentNameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "department_name");
                    int departmentPhoneIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "department_phone");
                    int statusIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "status");
                    int imgUrlIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "img_url");
                    int fileUrlIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "file_url");
                    int entityNameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "entity_name");
                    int progressIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "progress");
                    int closedByUserIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "closed_by_user");
                    int deletedByUserIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "deleted_by_user");
                    int deletedDateIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "deleted_date");
                    int stsIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "sts_id");
                    int licenseIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "license_id");
                    int innIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "inn_id");
                    int isNewOrderIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "is_new_order");
                    int creationDateIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "creation_date");
                    int fineIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "fine_id");
                    int taxIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "tax_id");
                    int nameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int surnameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "surname");
                    int patronymicIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "patronymic");
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(idIndex);
                        long amount = cursor.getLong(amountIndex);
                        long amountToPay = cursor.getLong(amountToPayIndex);
                        long accrualOriginalAmount = cursor.getLong(accrualOriginalAmountIndex);
                        String number = cursor.getString(numberIndex);
                        String sts = cursor.isNull(stsIndex) ? null : cursor.getString(stsIndex);
                        String license = cursor.isNull(licenseIndex) ? null : cursor.getString(licenseIndex);
                        String inn = cursor.isNull(innIndex) ? null : cursor.getString(innIndex);
                        long date = cursor.getLong(dateIndex);
                        String uin = cursor.getString(uinIndex);
                        String description = cursor.getString(descriptionIndex);
                        String departmentName = cursor.getString(departmentNameIndex);
                        String departmentPhone = cursor.getString(departmentPhoneIndex);
                        String status = cursor.getString(statusIndex);
                        String imgUrl = cursor.isNull(imgUrlIndex) ? null : cursor.getString(imgUrlIndex);
                        String fileUrl = cursor.isNull(fileUrlIndex) ? null : cursor.getString(fileUrlIndex);
                        String entityName = cursor.getString(entityNameIndex);
                        List progress = OrderDao.this.progressConverter.parseProgress(cursor.getString(progressIndex));
                        boolean closedByUser = cursor.getInt(closedByUserIndex) != 0;
                        boolean deletedByUser = cursor.getInt(deletedByUserIndex) != 0;
                        Long deletedDate = cursor.isNull(deletedDateIndex) ? null : Long.valueOf(cursor.getLong(deletedDateIndex));
                        Long stsId = cursor.isNull(stsIdIndex) ? null : Long.valueOf(cursor.getLong(stsIdIndex));
                        Long licenseId = cursor.isNull(licenseIdIndex) ? null : Long.valueOf(cursor.getLong(licenseIdIndex));
                        Long innId = cursor.isNull(innIdIndex) ? null : Long.valueOf(cursor.getLong(innIdIndex));
                        boolean isNewOrder = cursor.getInt(isNewOrderIndex) != 0;
                        Long creationDate = cursor.isNull(creationDateIndex) ? null : Long.valueOf(cursor.getLong(creationDateIndex));
                        Person person = new Person(cursor.getString(nameIndex), cursor.getString(surnameIndex), cursor.getString(patronymicIndex));
                        OrderEntity order = new OrderEntity(id, amount, amountToPay, accrualOriginalAmount, number, sts, license, inn, date, uin,
                                description, departmentName, departmentPhone, status, imgUrl, fileUrl, entityName, progress, closedByUser, person,
                                deletedByUser, deletedDate, stsId, licenseId, innId, isNewOrder, creationDate);
                        order.setFineId(cursor.isNull(fineIdIndex) ? null : Long.valueOf(cursor.getLong(fineIdIndex)));
                        order.setTaxId(cursor.isNull(taxIdIndex) ? null : Long.valueOf(cursor.getLong(taxIdIndex)));
                        list.add(order);
                    }
                } finally {
                    cursor.close();
                }
                return list;
            }

            @Override
            protected void finalize() {
                // release() runs only once the Callable is unreachable, after its last call().
                query.release();
            }
        });
    }

    /**
     * A suspend function: the caller gets a single Integer, and later changes to orders produce
     * nothing further.
     */
    @Override
    public Object countUnpaid(kotlin.coroutines.Continuation continuation) {
        // This is the same count as observeTaxpayers and pendingOrders, read once. Both the cursor
        // close and release() sit in the finally.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM orders WHERE (status = 'notpaid') AND deleted_by_user = 0", 0);
        CancellationSignal signal = androidx.room.util.DBUtil.createCancellationSignal();
        return androidx.room.CoroutinesRoom.execute(database, false, signal, new Callable() {
            @Override
            public Integer call() {
                Cursor cursor = androidx.room.util.DBUtil.query(database, query, false, null);
                try {
                    // An empty cursor gives 0 here, while syncDocument throws
                    // EmptyResultSetException in the same situation.
                    return cursor.moveToFirst() ? Integer.valueOf(cursor.getInt(0)) : Integer.valueOf(0);
                } finally {
                    cursor.close();
                    // As in getAll, release() follows the cursor close in this finally rather than
                    // waiting for finalize().
                    query.release();
                }
            }
        }, continuation);
    }

    /**
     * Deletes the orders whose _id is in ids as one write. With ids [3, 5] the statement reads
     * "DELETE FROM orders WHERE _id IN(?,?)". Ids with no matching row are ignored.
     */
    @Override
    public Object deleteByIds(List ids, kotlin.coroutines.Continuation continuation) {
        return androidx.room.CoroutinesRoom.execute(database, true, new Callable() {
            @Override
            public Unit call() {
                // The SQL is built inside call(), so ids is read when the Callable runs, not when
                // deleteByIds is called. Its size at that moment sets both the IN list and the
                // bind loop.
                StringBuilder builder = androidx.room.util.StringUtil.newStringBuilder();
                builder.append("DELETE FROM orders WHERE _id IN(");
                androidx.room.util.StringUtil.appendPlaceholders(builder, ids.size());
                String sql = builder.append(")").toString();
                // The statement is compiled on each run, because its text depends on ids.size().
                // It does not come from one of the holders.
                SupportSQLiteStatement statement = database.compileStatement(sql);
                int argIndex = 1;
                // The cast is unchecked. An element that is not a Long fails with
                // ClassCastException in this loop, before beginTransaction() is reached.
                for (Long id : (List<Long>) ids) {
                    // A null element throws NullPointerException on unboxing, also before the
                    // transaction starts.
                    statement.bindLong(argIndex, id);
                    argIndex++;
                }
                // Compiling and binding happen before beginTransaction(). Only the delete and
                // setTransactionSuccessful() sit inside the try, and endTransaction() runs whether
                // or not the delete throws.
                database.beginTransaction();
                try {
                    // The number of deleted rows is discarded. The caller learns only that the
                    // call finished.
                    statement.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Deletes every order with the given inn_id, whatever its sts_id and license_id, as a write on
     * Room's transaction dispatcher.
     */
    @Override
    public Object deleteByInnId(long innId, kotlin.coroutines.Continuation continuation) {
        return androidx.room.CoroutinesRoom.execute(database, true, new Callable() {
            @Override
            public Unit call() {
                // The statement comes from the holder made in the constructor. release(statement)
                // in the outer finally follows acquire() on every path, including when the delete
                // throws.
                SupportSQLiteStatement statement = deleteByInnIdStatement.acquire();
                // acquire() returns either the holder's shared statement or, when that one is
                // already in use, a freshly compiled one. The id is bound after acquire, so each
                // use sets its own inn_id.
                statement.bindLong(1, innId);
                Unit result;
                try {
                    database.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        database.setTransactionSuccessful();
                        result = Unit.INSTANCE;
                    } finally {
                        // endTransaction() runs even when the delete throws, and
                        // setTransactionSuccessful() is skipped in that case.
                        database.endTransaction();
                    }
                } finally {
                    deleteByInnIdStatement.release(statement);
                }
                return result;
            }
        }, continuation);
    }

    /**
     * Emits the number of orders not deleted by the user whose status is 'notpaid' or
     * 'additionalAccrual'. Take four rows: notpaid not deleted, additionalAccrual not deleted,
     * notpaid deleted, and paid. They give 2 here, where observeTaxpayers gives 1.
     */
    @Override
    public Flowable observeActive() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM orders WHERE (status = 'notpaid' OR status = 'additionalAccrual') AND deleted_by_user = 0",
                0);
        return RxRoom.createFlowable(database, false, new String[]{"orders"}, new Callable() {
            @Override
            public Integer call() {
                Cursor cursor = androidx.room.util.DBUtil.query(database, query, false, null);
                try {
                    return cursor.moveToFirst() ? Integer.valueOf(cursor.getInt(0)) : Integer.valueOf(0);
                } finally {
                    cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // release() runs only once the Callable is unreachable, so repeated calls share the
                // query.
                query.release();
            }
        });
    }

    /**
     * Works like observeDocument but filters on inn_id. Each order with that inn_id is paired with
     * its fine, and the list is emitted again after any change to orders or fines.
     */
    @Override
    public Flowable observePassport(long innId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM orders WHERE inn_id = ?", 1);
        // Bound once, so every re-run after a table change reads the same inn_id.
        query.bindLong(1, innId);
        return RxRoom.createFlowable(database, true, new String[]{"fines", "orders"}, new Callable() {
            @Override
            public List call() {
                // The transaction spans the orders read and the fines read, so the fines attached
                // below match the orders rows read in the same pass.
                database.beginTransaction();
                List list;
                try {
                    // The rows may be copied into memory. The cursor is scanned twice: once for
                    // fine_id values and once for entities.
                    Cursor cursor = androidx.room.util.DBUtil.query(database, query, true, null);
                    try {
                        int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "_id");
                        int amountIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "amount");
                        int amountToPayIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "amount_to_pay");
                        int accrualOriginalAmountIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "accrual_original_amount");
                        int numberIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "number");
                        int stsIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "sts");
                        int licenseIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "license");
                        int innIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "inn");
                        int dateIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "date");
                        int uinIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "uin");
                        int descriptionIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "description");
                        int departmentNameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "department_name");
                        int departmentPhoneIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "department_phone");
                        int statusIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "status");
                        int imgUrlIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "img_url");
                        int fileUrlIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "file_url");
                        int entityNameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "entity_name");
                        int progressIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "progress");
                        int closedByUserIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "closed_by_user");
                        int deletedByUserIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "deleted_by_user");
                        int deletedDateIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "deleted_date");
                        int stsIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "sts_id");
                        int licenseIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "license_id");
                        int innIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "inn_id");
                        int isNewOrderIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "is_new_order");
                        int creationDateIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "creation_date");
                        int fineIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "fine_id");
                        int taxIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "tax_id");
                        int nameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "name");
                        int surnameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "surname");
                        int patronymicIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "patronymic");
                        // The map gets one key per distinct non-null fine_id. Orders without a
                        // fine add nothing here and are later paired with null.
                        androidx.collection.LongSparseArray fines = new androidx.collection.LongSparseArray();
                        while (cursor.moveToNext()) {
                            Long fineId = cursor.isNull(fineIdIndex) ? null : Long.valueOf(cursor.getLong(fineIdIndex));
                            if (fineId != null) {
                                fines.put(fineId, null);
                            }
                        }
                        // Rewinds the cursor before the second pass. Without it, that pass would
                        // find no rows.
                        cursor.moveToPosition(-1);
                        // Loads the fines inside the same transaction. More than 999 distinct keys
                        // are split into chunks there.
                        fetchFinesForOrders(fines);
                        list = new ArrayList<>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            long id = cursor.getLong(idIndex);
                            long amount = cursor.getLong(amountIndex);
                            long amountToPay = cursor.getLong(amountToPayIndex);
                            long accrualOriginalAmount = cursor.getLong(accrualOriginalAmountIndex);
                            String number = cursor.getString(numberIndex);
                            String sts = cursor.isNull(stsIndex) ? null : cursor.getString(stsIndex);
                            String license = cursor.isNull(licenseIndex) ? null : cursor.getString(licenseIndex);
                            String inn = cursor.isNull(innIndex) ? null : cursor.getString(innIndex);
                            long date = cursor.getLong(dateIndex);
                            String uin = cursor.getString(uinIndex);
                            String description = cursor.getString(descriptionIndex);
                            String departmentName = cursor.getString(departmentNameIndex);
                            String departmentPhone = cursor.getString(departmentPhoneIndex);
                            String status = cursor.getString(statusIndex);
                            String imgUrl = cursor.isNull(imgUrlIndex) ? null : cursor.getString(imgUrlIndex);
                            String fileUrl = cursor.isNull(fileUrlIndex) ? null : cursor.getString(fileUrlIndex);
                            String entityName = cursor.getString(entityNameIndex);
                            List progress = OrderDao.this.progressConverter.parseProgress(cursor.getString(progressIndex));
                            boolean closedByUser = cursor.getInt(closedByUserIndex) != 0;
                            boolean deletedByUser = cursor.getInt(deletedByUserIndex) != 0;
                            Long deletedDate = cursor.isNull(deletedDateIndex) ? null : Long.valueOf(cursor.getLong(deletedDateIndex));
                            Long stsId = cursor.isNull(stsIdIndex) ? null : Long.valueOf(cursor.getLong(stsIdIndex));
                            Long licenseId = cursor.isNull(licenseIdIndex) ? null : Long.valueOf(cursor.getLong(licenseIdIndex));
                            Long orderInnId = cursor.isNull(innIdIndex) ? null : Long.valueOf(cursor.getLong(innIdIndex));
                            boolean isNewOrder = cursor.getInt(isNewOrderIndex) != 0;
                            Long creationDate = cursor.isNull(creationDateIndex) ? null : Long.valueOf(cursor.getLong(creationDateIndex));
                            Person person = new Person(cursor.getString(nameIndex), cursor.getString(surnameIndex), cursor.getString(patronymicIndex));
                            OrderEntity order = new OrderEntity(id, amount, amountToPay, accrualOriginalAmount, number, sts, license, inn, date, uin,
                                    description, departmentName, departmentPhone, status, imgUrl, fileUrl, entityName, progress, closedByUser, person,
                                    deletedByUser, deletedDate, stsId, licenseId, orderInnId, isNewOrder, creationDate);
                            order.setFineId(cursor.isNull(fineIdIndex) ? null : Long.valueOf(cursor.getLong(fineIdIndex)));
                            order.setTaxId(cursor.isNull(taxIdIndex) ? null : Long.valueOf(cursor.getLong(taxIdIndex)));
                            // fine_id is read a third time for the lookup. A null skips the map,
                            // and a key with no fines row yields a null fine.
                            Long orderFineId = cursor.isNull(fineIdIndex) ? null : Long.valueOf(cursor.getLong(fineIdIndex));
                            FineEntity fine;
                            if (orderFineId != null) {
                                fine = (FineEntity) fines.get(orderFineId);
                            } else {
                                fine = null;
                            }
                            list.add(new FullOrderEntity(order, fine));
                        }
                        // setTransactionSuccessful() is reached only after every order has been
                        // wrapped; an exception skips it, and endTransaction() still runs.
                        database.setTransactionSuccessful();
                    } finally {
                        cursor.close();
                    }
                } finally {
                    database.endTransaction();
                }
                return list;
            }

            @Override
            protected void finalize() {
                // release() runs only once the Callable is unreachable, after its last call().
                query.release();
            }
        });
    }

    /**
     * Emits every order paired with its fine, and emits again on any change to orders or fines.
     * With no filter, the fine_id keys cover every linked fine in the table, and above 999 of them
     * fetchFinesForOrders runs several queries, all inside this transaction.
     */
    @Override
    public Flowable observeAll() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM orders", 0);
        return RxRoom.createFlowable(database, true, new String[]{"fines", "orders"}, new Callable() {
            @Override
            public List call() {
                // The orders and fines reads both happen after beginTransaction() and before
                // endTransaction().
                database.beginTransaction();
                List list;
                try {
                    Cursor cursor = androidx.room.util.DBUtil.query(database, query, true, null);
                    try {
                        int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "_id");
                        int amountIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "amount");
                        int amountToPayIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "amount_to_pay");
                        int accrualOriginalAmountIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "accrual_original_amount");
                        int numberIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "number");
                        int stsIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "sts");
                        int licenseIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "license");
                        int innIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "inn");
                        int dateIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "date");
                        int uinIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "uin");
                        int descriptionIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "description");
                        int departmentNameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "department_name");
                        int departmentPhoneIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "department_phone");
                        int statusIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "status");
                        int imgUrlIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "img_url");
                        int fileUrlIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "file_url");
                        int entityNameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "entity_name");
                        int progressIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "progress");
                        int closedByUserIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "closed_by_user");
                        int deletedByUserIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "deleted_by_user");
                        int deletedDateIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "deleted_date");
                        int stsIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "sts_id");
                        int licenseIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "license_id");
                        int innIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "inn_id");
                        int isNewOrderIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "is_new_order");
                        int creationDateIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "creation_date");
                        int fineIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "fine_id");
                        int taxIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "tax_id");
                        int nameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "name");
                        int surnameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "surname");
                        int patronymicIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "patronymic");
                        // The first pass collects each non-null fine_id once, however many orders
                        // share it.
                        androidx.collection.LongSparseArray fines = new androidx.collection.LongSparseArray();
                        while (cursor.moveToNext()) {
                            Long fineId = cursor.isNull(fineIdIndex) ? null : Long.valueOf(cursor.getLong(fineIdIndex));
                            if (fineId != null) {
                                fines.put(fineId, null);
                            }
                        }
                        // Back to before row 0, so the building loop sees every row again.
                        cursor.moveToPosition(-1);
                        fetchFinesForOrders(fines);
                        list = new ArrayList<>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            long id = cursor.getLong(idIndex);
                            long amount = cursor.getLong(amountIndex);
                            long amountToPay = cursor.getLong(amountToPayIndex);
                            long accrualOriginalAmount = cursor.getLong(accrualOriginalAmountIndex);
                            String number = cursor.getString(numberIndex);
                            String sts = cursor.isNull(stsIndex) ? null : cursor.getString(stsIndex);
                            String license = cursor.isNull(licenseIndex) ? null : cursor.getString(licenseIndex);
                            String inn = cursor.isNull(innIndex) ? null : cursor.getString(innIndex);
                            long date = cursor.getLong(dateIndex);
                            String uin = cursor.getString(uinIndex);
                            String description = cursor.getString(descriptionIndex);
                            String departmentName = cursor.getString(departmentNameIndex);
                            String departmentPhone = cursor.getString(departmentPhoneIndex);
                            String status = cursor.getString(statusIndex);
                            String imgUrl = cursor.isNull(imgUrlIndex) ? null : cursor.getString(imgUrlIndex);
                            String fileUrl = cursor.isNull(fileUrlIndex) ? null : cursor.getString(fileUrlIndex);
                            String entityName = cursor.getString(entityNameIndex);
                            List progress = OrderDao.this.progressConverter.parseProgress(cursor.getString(progressIndex));
                            boolean closedByUser = cursor.getInt(closedByUserIndex) != 0;
                            boolean deletedByUser = cursor.getInt(deletedByUserIndex) != 0;
                            Long deletedDate = cursor.isNull(deletedDateIndex) ? null : Long.valueOf(cursor.getLong(deletedDateIndex));
                            Long stsId = cursor.isNull(stsIdIndex) ? null : Long.valueOf(cursor.getLong(stsIdIndex));
                            Long licenseId = cursor.isNull(licenseIdIndex) ? null : Long.valueOf(cursor.getLong(licenseIdIndex));
                            Long innId = cursor.isNull(innIdIndex) ? null : Long.valueOf(cursor.getLong(innIdIndex));
                            boolean isNewOrder = cursor.getInt(isNewOrderIndex) != 0;
                            Long creationDate = cursor.isNull(creationDateIndex) ? null : Long.valueOf(cursor.getLong(creationDateIndex));
                            Person person = new Person(cursor.getString(nameIndex), cursor.getString(surnameIndex), cursor.getString(patronymicIndex));
                            OrderEntity order = new OrderEntity(id, amount, amountToPay, accrualOriginalAmount, number, sts, license, inn, date, uin,
                                    description, departmentName, departmentPhone, status, imgUrl, fileUrl, entityName, progress, closedByUser, person,
                                    deletedByUser, deletedDate, stsId, licenseId, innId, isNewOrder, creationDate);
                            order.setFineId(cursor.isNull(fineIdIndex) ? null : Long.valueOf(cursor.getLong(fineIdIndex)));
                            order.setTaxId(cursor.isNull(taxIdIndex) ? null : Long.valueOf(cursor.getLong(taxIdIndex)));
                            // The lookup uses the key filled by fetchFinesForOrders. A NULL
                            // fine_id or an unmatched key leaves the FullOrderEntity with a null
                            // fine.
                            Long orderFineId = cursor.isNull(fineIdIndex) ? null : Long.valueOf(cursor.getLong(fineIdIndex));
                            FineEntity fine;
                            if (orderFineId != null) {
                                fine = (FineEntity) fines.get(orderFineId);
                            } else {
                                fine = null;
                            }
                            list.add(new FullOrderEntity(order, fine));
                        }
                        // setTransactionSuccessful() is reached only when the full list is built;
                        // endTransaction() in the outer finally runs on every path.
                        database.setTransactionSuccessful();
                    } finally {
                        cursor.close();
                    }
                } finally {
                    database.endTransaction();
                }
                return list;
            }

            @Override
            protected void finalize() {
                // release() runs only once the Callable is unreachable, after its last call().
                query.release();
            }
        });
    }

    /**
     * Deletes the orders whose license_id is not in licenseIds. Rows with a NULL license_id
     * survive, because NOT NULL IN (...) evaluates to NULL rather than true. With licenseIds [1,
     * 2] and rows holding license_id 1, 3 and NULL, only the row with 3 is removed.
     */
    @Override
    public Object updateAll(List licenseIds, kotlin.coroutines.Continuation continuation) {
        return androidx.room.CoroutinesRoom.execute(database, true, new Callable() {
            @Override
            public Unit call() {
                StringBuilder builder = androidx.room.util.StringUtil.newStringBuilder();
                builder.append("DELETE FROM orders WHERE NOT license_id IN (");
                // An empty list adds no placeholders. SQLite treats IN () as false, so every row
                // with a non-null license_id would then be removed.
                androidx.room.util.StringUtil.appendPlaceholders(builder, licenseIds.size());
                String sql = builder.append(")").toString();
                // As in deleteByIds, the text depends on the list size, so the statement is
                // compiled here on every run.
                SupportSQLiteStatement statement = database.compileStatement(sql);
                int argIndex = 1;
                // A non-Long element fails the unchecked cast here with ClassCastException, before
                // beginTransaction().
                for (Long licenseId : (List<Long>) licenseIds) {
                    // A null element throws NullPointerException on unboxing before anything is
                    // deleted.
                    statement.bindLong(argIndex, licenseId);
                    argIndex++;
                }
                // setTransactionSuccessful() follows the delete only when it completes;
                // endTransaction() runs on every path.
                database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Emits the orders with the given sts_id, each paired with its fine, and emits again whenever
     * orders or fines change.
     */
    @Override
    public Flowable observeStatus(long stsId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM orders WHERE sts_id = ?", 1);
        query.bindLong(1, stsId);
        return RxRoom.createFlowable(database, true, new String[]{"fines", "orders"}, new Callable() {
            @Override
            public List call() {
                // The orders query and the fines query inside fetchFinesForOrders share this
                // transaction.
                database.beginTransaction();
                List list;
                try {
                    Cursor cursor = androidx.room.util.DBUtil.query(database, query, true, null);
                    try {
                        int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "_id");
                        int amountIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "amount");
                        int amountToPayIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "amount_to_pay");
                        int accrualOriginalAmountIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "accrual_original_amount");
                        int numberIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "number");
                        int stsIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "sts");
                        int licenseIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "license");
                        int innIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "inn");
                        int dateIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "date");
                        int uinIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "uin");
                        int descriptionIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "description");
                        int departmentNameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "department_name");
                        int departmentPhoneIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "department_phone");
                        int statusIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "status");
                        int imgUrlIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "img_url");
                        int fileUrlIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "file_url");
                        int entityNameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "entity_name");
                        int progressIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "progress");
                        int closedByUserIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "closed_by_user");
                        int deletedByUserIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "deleted_by_user");
                        int deletedDateIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "deleted_date");
                        int stsIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "sts_id");
                        int licenseIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "license_id");
                        int innIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "inn_id");
                        int isNewOrderIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "is_new_order");
                        int creationDateIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "creation_date");
                        int fineIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "fine_id");
                        int taxIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "tax_id");
                        int nameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "name");
                        int surnameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "surname");
                        int patronymicIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "patronymic");
                        // One placeholder key per distinct non-null fine_id. Orders sharing a fine
                        // share one FineEntity in the result.
                        androidx.collection.LongSparseArray fines = new androidx.collection.LongSparseArray();
                        while (cursor.moveToNext()) {
                            Long fineId = cursor.isNull(fineIdIndex) ? null : Long.valueOf(cursor.getLong(fineIdIndex));
                            if (fineId != null) {
                                fines.put(fineId, null);
                            }
                        }
                        // Resets the cursor so the entity loop starts from the first row.
                        cursor.moveToPosition(-1);
                        fetchFinesForOrders(fines);
                        list = new ArrayList<>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            long id = cursor.getLong(idIndex);
                            long amount = cursor.getLong(amountIndex);
                            long amountToPay = cursor.getLong(amountToPayIndex);
                            long accrualOriginalAmount = cursor.getLong(accrualOriginalAmountIndex);
                            String number = cursor.getString(numberIndex);
                            String sts = cursor.isNull(stsIndex) ? null : cursor.getString(stsIndex);
                            String license = cursor.isNull(licenseIndex) ? null : cursor.getString(licenseIndex);
                            String inn = cursor.isNull(innIndex) ? null : cursor.getString(innIndex);
                            long date = cursor.getLong(dateIndex);
                            String uin = cursor.getString(uinIndex);
                            String description = cursor.getString(descriptionIndex);
                            String departmentName = cursor.getString(departmentNameIndex);
                            String departmentPhone = cursor.getString(departmentPhoneIndex);
                            String status = cursor.getString(statusIndex);
                            String imgUrl = cursor.isNull(imgUrlIndex) ? null : cursor.getString(imgUrlIndex);
                            String fileUrl = cursor.isNull(fileUrlIndex) ? null : cursor.getString(fileUrlIndex);
                            String entityName = cursor.getString(entityNameIndex);
                            List progress = OrderDao.this.progressConverter.parseProgress(cursor.getString(progressIndex));
                            boolean closedByUser = cursor.getInt(closedByUserIndex) != 0;
                            boolean deletedByUser = cursor.getInt(deletedByUserIndex) != 0;
                            Long deletedDate = cursor.isNull(deletedDateIndex) ? null : Long.valueOf(cursor.getLong(deletedDateIndex));
                            Long orderStsId = cursor.isNull(stsIdIndex) ? null : Long.valueOf(cursor.getLong(stsIdIndex));
                            Long licenseId = cursor.isNull(licenseIdIndex) ? null : Long.valueOf(cursor.getLong(licenseIdIndex));
                            Long innId = cursor.isNull(innIdIndex) ? null : Long.valueOf(cursor.getLong(innIdIndex));
                            boolean isNewOrder = cursor.getInt(isNewOrderIndex) != 0;
                            Long creationDate = cursor.isNull(creationDateIndex) ? null : Long.valueOf(cursor.getLong(creationDateIndex));
                            Person person = new Person(cursor.getString(nameIndex), cursor.getString(surnameIndex), cursor.getString(patronymicIndex));
                            OrderEntity order = new OrderEntity(id, amount, amountToPay, accrualOriginalAmount, number, sts, license, inn, date, uin,
                                    description, departmentName, departmentPhone, status, imgUrl, fileUrl, entityName, progress, closedByUser, person,
                                    deletedByUser, deletedDate, orderStsId, licenseId, innId, isNewOrder, creationDate);
                            order.setFineId(cursor.isNull(fineIdIndex) ? null : Long.valueOf(cursor.getLong(fineIdIndex)));
                            order.setTaxId(cursor.isNull(taxIdIndex) ? null : Long.valueOf(cursor.getLong(taxIdIndex)));
                            // The fine is looked up by the order's own fine_id. A null, or a key
                            // with no fines row, yields a null fine.
                            Long orderFineId = cursor.isNull(fineIdIndex) ? null : Long.valueOf(cursor.getLong(fineIdIndex));
                            FineEntity fine;
                            if (orderFineId != null) {
                                fine = (FineEntity) fines.get(orderFineId);
                            } else {
                                fine = null;
                            }
                            list.add(new FullOrderEntity(order, fine));
                        }
                        // setTransactionSuccessful() follows a fully built list; endTransaction()
                        // in the outer finally runs on every path.
                        database.setTransactionSuccessful();
                    } finally {
                        cursor.close();
                    }
                } finally {
                    database.endTransaction();
                }
                return list;
            }

            @Override
            protected void finalize() {
                // release() runs only once the Callable is unreachable, after its last call().
                query.release();
            }
        });
    }

    /**
     * Deletes every order with the given license_id when subscribed. Completable.fromCallable runs
     * call() on the subscribing thread and again on each new subscription, then completes. The
     * null return is ignored.
     */
    @Override
    public io.reactivex.Completable pagedDocuments(long licenseId) {
        return io.reactivex.Completable.fromCallable(new Callable() {
            @Override
            public Void call() {
                // The statement comes from the license_id delete holder. release(statement) in the
                // outer finally returns it on every path.
                SupportSQLiteStatement statement = deleteByLicenseIdStatement.acquire();
                // Bound after acquire, so this run's license_id is the one the statement uses.
                statement.bindLong(1, licenseId);
                try {
                    database.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    deleteByLicenseIdStatement.release(statement);
                }
                return null;
            }
        });
    }

    /**
     * Deletes every order with the given sts_id when subscribed, on the subscribing thread. Each
     * new subscription runs the delete again.
     */
    @Override
    public io.reactivex.Completable pagedStatus(long stsId) {
        return io.reactivex.Completable.fromCallable(new Callable() {
            @Override
            public Void call() {
                // The statement comes from the sts_id delete holder. release(statement) in the
                // outer finally follows acquire() even when the delete throws.
                SupportSQLiteStatement statement = deleteByStsIdStatement.acquire();
                // Bound after acquire, so a concurrently acquired statement from the same holder
                // does not share this sts_id.
                statement.bindLong(1, stsId);
                try {
                    database.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    deleteByStsIdStatement.release(statement);
                }
                return null;
            }
        });
    }

    /**
     * Deletes the orders whose inn_id is not in innIds. Rows with a NULL inn_id stay, since NOT
     * NULL IN (...) is not true. With innIds [7] and rows holding inn_id 7, 8 and NULL, only the
     * row with 8 is removed.
     */
    @Override
    public Object taxesByComplete(List innIds, kotlin.coroutines.Continuation continuation) {
        return androidx.room.CoroutinesRoom.execute(database, true, new Callable() {
            @Override
            public Unit call() {
                StringBuilder builder = androidx.room.util.StringUtil.newStringBuilder();
                builder.append("DELETE FROM orders WHERE NOT inn_id IN (");
                androidx.room.util.StringUtil.appendPlaceholders(builder, innIds.size());
                String sql = builder.append(")").toString();
                // Compiled per run, because the placeholder count follows innIds.size().
                SupportSQLiteStatement statement = database.compileStatement(sql);
                int argIndex = 1;
                // A non-Long element fails the unchecked cast here, before beginTransaction().
                for (Long innId : (List<Long>) innIds) {
                    // A null element throws NullPointerException on unboxing here, before the
                    // transaction starts.
                    statement.bindLong(argIndex, innId);
                    argIndex++;
                }
                database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Deletes the rows where license_id is the only link id that is set, as one write. It
     * completes with Unit and does not return how many rows went.
     */
    @Override
    public Object count(kotlin.coroutines.Continuation continuation) {
        return androidx.room.CoroutinesRoom.execute(database, true, new Callable() {
            @Override
            public Unit call() {
                // The statement is taken from its holder and returned with release() in the outer
                // finally, on every path.
                SupportSQLiteStatement statement = deleteLicenseOnlyStatement.acquire();
                // result is assigned only after setTransactionSuccessful. If the delete throws,
                // the exception passes both finally blocks and no value is returned.
                Unit result;
                try {
                    database.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        database.setTransactionSuccessful();
                        result = Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    deleteLicenseOnlyStatement.release(statement);
                }
                return result;
            }
        }, continuation);
    }

    /**
     * Deletes the rows where sts_id is the only link id that is set. A row with sts_id 5 and
     * license_id 4 stays.
     */
    @Override
    public Object clearStatuses(kotlin.coroutines.Continuation continuation) {
        return androidx.room.CoroutinesRoom.execute(database, true, new Callable() {
            @Override
            public Unit call() {
                // No bind is needed, since this statement takes no argument.
                SupportSQLiteStatement statement = deleteStsOnlyStatement.acquire();
                Unit result;
                try {
                    database.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        database.setTransactionSuccessful();
                        result = Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    deleteStsOnlyStatement.release(statement);
                }
                return result;
            }
        }, continuation);
    }

    /**
     * Deletes the rows where inn_id is the only link id that is set. A row with inn_id 7 and
     * license_id 4 stays.
     */
    @Override
    public Object clearDocuments(kotlin.coroutines.Continuation continuation) {
        return androidx.room.CoroutinesRoom.execute(database, true, new Callable() {
            @Override
            public Unit call() {
                // Nothing to bind. The statement's WHERE text alone selects the rows.
                SupportSQLiteStatement statement = deleteInnOnlyStatement.acquire();
                Unit result;
                try {
                    database.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        database.setTransactionSuccessful();
                        result = Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    deleteInnOnlyStatement.release(statement);
                }
                return result;
            }
        }, continuation);
    }

    /**
     * Deletes the orders whose sts_id is not in stsIds. NULL sts_id rows stay. With stsIds [5] and
     * rows holding sts_id 5, 6 and NULL, only the row with 6 goes.
     */
    @Override
    public Object upsertAll(List stsIds, kotlin.coroutines.Continuation continuation) {
        return androidx.room.CoroutinesRoom.execute(database, true, new Callable() {
            @Override
            public Unit call() {
                StringBuilder builder = androidx.room.util.StringUtil.newStringBuilder();
                builder.append("DELETE FROM orders WHERE NOT sts_id IN (");
                androidx.room.util.StringUtil.appendPlaceholders(builder, stsIds.size());
                String sql = builder.append(")").toString();
                // Compiled per run, because the text depends on stsIds.size().
                SupportSQLiteStatement statement = database.compileStatement(sql);
                int argIndex = 1;
                // A non-Long element fails the unchecked cast here, before beginTransaction().
                for (Long stsId : (List<Long>) stsIds) {
                    // A null element throws NullPointerException on unboxing before the delete
                    // runs.
                    statement.bindLong(argIndex, stsId);
                    argIndex++;
                }
                database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Deletes the orders that have no sts_id, license_id or inn_id, as one write. It completes
     * with Unit.
     */
    @Override
    public Object getLatest(kotlin.coroutines.Continuation continuation) {
        return androidx.room.CoroutinesRoom.execute(database, true, new Callable() {
            @Override
            public Unit call() {
                // No argument to bind. The holder's statement is used as is.
                SupportSQLiteStatement statement = deleteUnlinkedStatement.acquire();
                Unit result;
                try {
                    database.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        database.setTransactionSuccessful();
                        result = Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    deleteUnlinkedStatement.release(statement);
                }
                return result;
            }
        }, continuation);
    }

    /**
     * Emits every order with the given sts_id, without fines. No matching row gives an empty list.
     */
    @Override
    public io.reactivex.Single findByPassport(long stsId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM orders WHERE sts_id = ?", 1);
        // Bound once, so every subscription reads the same sts_id.
        query.bindLong(1, stsId);
        return RxRoom.createSingle(new Callable() {
            @Override
            public List call() {
                Cursor cursor = androidx.room.util.DBUtil.query(database, query, false, null);
                List list;
                try {
                    int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "_id");
                    int amountIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "amount");
                    int amountToPayIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "amount_to_pay");
                    int accrualOriginalAmountIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "accrual_original_amount");
                    int numberIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "number");
                    int stsIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "sts");
                    int licenseIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "license");
                    int innIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "inn");
                    int dateIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "date");
                    int uinIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "uin");
                    int descriptionIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "description");
                    int departmentNameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "department_name");
                    int departmentPhoneIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "department_phone");
                    int statusIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "status");
                    int imgUrlIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "img_url");
                    int fileUrlIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "file_url");
                    int entityNameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "entity_name");
                    int progressIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "progress");
                    int closedByUserIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "closed_by_user");
                    int deletedByUserIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "deleted_by_user");
                    int deletedDateIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "deleted_date");
                    int stsIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "sts_id");
                    int licenseIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "license_id");
                    int innIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "inn_id");
                    int isNewOrderIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "is_new_order");
                    int creationDateIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "creation_date");
                    int fineIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "fine_id");
                    int taxIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "tax_id");
                    int nameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int surnameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "surname");
                    int patronymicIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "patronymic");
                    // One entity per row. The name-based indexes found above keep SELECT * column
                    // order irrelevant.
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(idIndex);
                        long amount = cursor.getLong(amountIndex);
                        long amountToPay = cursor.getLong(amountToPayIndex);
                        long accrualOriginalAmount = cursor.getLong(accrualOriginalAmountIndex);
                        String number = cursor.getString(numberIndex);
                        String sts = cursor.isNull(stsIndex) ? null : cursor.getString(stsIndex);
                        String license = cursor.isNull(licenseIndex) ? null : cursor.getString(licenseIndex);
                        String inn = cursor.isNull(innIndex) ? null : cursor.getString(innIndex);
                        long date = cursor.getLong(dateIndex);
                        String uin = cursor.getString(uinIndex);
                        String description = cursor.getString(descriptionIndex);
                        String departmentName = cursor.getString(departmentNameIndex);
                        String departmentPhone = cursor.getString(departmentPhoneIndex);
                        String status = cursor.getString(statusIndex);
                        String imgUrl = cursor.isNull(imgUrlIndex) ? null : cursor.getString(imgUrlIndex);
                        String fileUrl = cursor.isNull(fileUrlIndex) ? null : cursor.getString(fileUrlIndex);
                        String entityName = cursor.getString(entityNameIndex);
                        List progress = OrderDao.this.progressConverter.parseProgress(cursor.getString(progressIndex));
                        boolean closedByUser = cursor.getInt(closedByUserIndex) != 0;
                        boolean deletedByUser = cursor.getInt(deletedByUserIndex) != 0;
                        Long deletedDate = cursor.isNull(deletedDateIndex) ? null : Long.valueOf(cursor.getLong(deletedDateIndex));
                        Long orderStsId = cursor.isNull(stsIdIndex) ? null : Long.valueOf(cursor.getLong(stsIdIndex));
                        Long licenseId = cursor.isNull(licenseIdIndex) ? null : Long.valueOf(cursor.getLong(licenseIdIndex));
                        Long innId = cursor.isNull(innIdIndex) ? null : Long.valueOf(cursor.getLong(innIdIndex));
                        boolean isNewOrder = cursor.getInt(isNewOrderIndex) != 0;
                        Long creationDate = cursor.isNull(creationDateIndex) ? null : Long.valueOf(cursor.getLong(creationDateIndex));
                        Person person = new Person(cursor.getString(nameIndex), cursor.getString(surnameIndex), cursor.getString(patronymicIndex));
                        OrderEntity order = new OrderEntity(id, amount, amountToPay, accrualOriginalAmount, number, sts, license, inn, date, uin,
                                description, departmentName, departmentPhone, status, imgUrl, fileUrl, entityName, progress, closedByUser, person,
                                deletedByUser, deletedDate, orderStsId, licenseId, innId, isNewOrder, creationDate);
                        order.setFineId(cursor.isNull(fineIdIndex) ? null : Long.valueOf(cursor.getLong(fineIdIndex)));
                        order.setTaxId(cursor.isNull(taxIdIndex) ? null : Long.valueOf(cursor.getLong(taxIdIndex)));
                        list.add(order);
                    }
                } finally {
                    cursor.close();
                }
                return list;
            }

            @Override
            protected void finalize() {
                // release() runs only once the Callable is unreachable, after its last call().
                query.release();
            }
        });
    }

    /**
     * Emits the _id of every order whose status is 'in_progress', as Long values in cursor order.
     * No such order gives an empty list.
     */
    @Override
    public io.reactivex.Single findAll() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT _id FROM orders WHERE status = 'in_progress'", 0);
        return RxRoom.createSingle(new Callable() {
            @Override
            public List call() {
                Cursor cursor = androidx.room.util.DBUtil.query(database, query, false, null);
                List list;
                try {
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Column 0 is the only selected column, _id. It is read with getLong and
                        // boxed into the list.
                        list.add(Long.valueOf(cursor.getLong(0)));
                    }
                } finally {
                    cursor.close();
                }
                return list;
            }

            @Override
            protected void finalize() {
                // release() runs only once the Callable is unreachable, after its last call().
                query.release();
            }
        });
    }

    /**
     * Emits every order with the given inn_id, without fines. No matching row gives an empty list,
     * not an error.
     */
    @Override
    public io.reactivex.Single findPassport(long innId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM orders WHERE inn_id = ?", 1);
        // Bound once, so every subscription reads the same inn_id.
        query.bindLong(1, innId);
        return RxRoom.createSingle(new Callable() {
            @Override
            public List call() {
                Cursor cursor = androidx.room.util.DBUtil.query(database, query, false, null);
                List list;
                try {
                    int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "_id");
                    int amountIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "amount");
                    int amountToPayIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "amount_to_pay");
                    int accrualOriginalAmountIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "accrual_original_amount");
                    int numberIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "number");
                    int stsIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "sts");
                    int licenseIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "license");
                    int innIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "inn");
                    int dateIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "date");
                    int uinIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "uin");
                    int descriptionIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "description");
                    int departmentNameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "department_name");
                    int departmentPhoneIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "department_phone");
                    int statusIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "status");
                    int imgUrlIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "img_url");
                    int fileUrlIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "file_url");
                    int entityNameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "entity_name");
                    int progressIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "progress");
                    int closedByUserIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "closed_by_user");
                    int deletedByUserIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "deleted_by_user");
                    int deletedDateIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "deleted_date");
                    int stsIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "sts_id");
                    int licenseIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "license_id");
                    int innIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "inn_id");
                    int isNewOrderIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "is_new_order");
                    int creationDateIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "creation_date");
                    int fineIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "fine_id");
                    int taxIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "tax_id");
                    int nameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int surnameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "surname");
                    int patronymicIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "patronymic");
                    // The list is sized to the row count, and each row becomes one OrderEntity,
                    // with fine_id and tax_id set through the setters.
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(idIndex);
                        long amount = cursor.getLong(amountIndex);
                        long amountToPay = cursor.getLong(amountToPayIndex);
                        long accrualOriginalAmount = cursor.getLong(accrualOriginalAmountIndex);
                        String number = cursor.getString(numberIndex);
                        String sts = cursor.isNull(stsIndex) ? null : cursor.getString(stsIndex);
                        String license = cursor.isNull(licenseIndex) ? null : cursor.getString(licenseIndex);
                        String inn = cursor.isNull(innIndex) ? null : cursor.getString(innIndex);
                        long date = cursor.getLong(dateIndex);
                        String uin = cursor.getString(uinIndex);
                        String description = cursor.getString(descriptionIndex);
                        String departmentName = cursor.getString(departmentNameIndex);
                        String departmentPhone = cursor.getString(departmentPhoneIndex);
                        String status = cursor.getString(statusIndex);
                        String imgUrl = cursor.isNull(imgUrlIndex) ? null : cursor.getString(imgUrlIndex);
                        String fileUrl = cursor.isNull(fileUrlIndex) ? null : cursor.getString(fileUrlIndex);
                        String entityName = cursor.getString(entityNameIndex);
                        List progress = OrderDao.this.progressConverter.parseProgress(cursor.getString(progressIndex));
                        boolean closedByUser = cursor.getInt(closedByUserIndex) != 0;
                        boolean deletedByUser = cursor.getInt(deletedByUserIndex) != 0;
                        Long deletedDate = cursor.isNull(deletedDateIndex) ? null : Long.valueOf(cursor.getLong(deletedDateIndex));
                        Long stsId = cursor.isNull(stsIdIndex) ? null : Long.valueOf(cursor.getLong(stsIdIndex));
                        Long licenseId = cursor.isNull(licenseIdIndex) ? null : Long.valueOf(cursor.getLong(licenseIdIndex));
                        Long orderInnId = cursor.isNull(innIdIndex) ? null : Long.valueOf(cursor.getLong(innIdIndex));
                        boolean isNewOrder = cursor.getInt(isNewOrderIndex) != 0;
                        Long creationDate = cursor.isNull(creationDateIndex) ? null : Long.valueOf(cursor.getLong(creationDateIndex));
                        Person person = new Person(cursor.getString(nameIndex), cursor.getString(surnameIndex), cursor.getString(patronymicIndex));
                        OrderEntity order = new OrderEntity(id, amount, amountToPay, accrualOriginalAmount, number, sts, license, inn, date, uin,
                                description, departmentName, departmentPhone, status, imgUrl, fileUrl, entityName, progress, closedByUser, person,
                                deletedByUser, deletedDate, stsId, licenseId, orderInnId, isNewOrder, creationDate);
                        order.setFineId(cursor.isNull(fineIdIndex) ? null : Long.valueOf(cursor.getLong(fineIdIndex)));
                        order.setTaxId(cursor.isNull(taxIdIndex) ? null : Long.valueOf(cursor.getLong(taxIdIndex)));
                        list.add(order);
                    }
                } finally {
                    cursor.close();
                }
                return list;
            }

            @Override
            protected void finalize() {
                // release() runs only once the Callable is unreachable, after its last call().
                query.release();
            }
        });
    }

    /**
     * Hands the same continuation to getAll, so it returns every order without fines, with
     * getAll's per-call query handling.
     */
    @Override
    public Object refresh(kotlin.coroutines.Continuation continuation) {
        return getAll(continuation);
    }
}
