/*
 * Room data access for the `pts` table. Inserts go through an insertion adapter, and updates go
 * through an update adapter keyed by `_id`. A Single returns every row with a given id. Two
 * coroutine methods run the adapters inside explicit transactions through CoroutinesRoom.execute.
 * Both adapters bind the same ten columns in the same order, and the update adapter adds `_id`
 * once more for its WHERE clause.
 */
package app.passport;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.RxRoom;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class PtsDao extends PtsSynchronizer {
    private final RoomDatabase database;
    /**
     * Built once in the constructor and reused for every insert call; the same holds for
     * updateAdapter.
     */
    private final EntityInsertionAdapter insertionAdapter;
    private final EntityDeletionOrUpdateAdapter updateAdapter;

    public PtsDao(RoomDatabase database) {
        this.database = database;
        insertionAdapter = new EntityInsertionAdapter(database) {
            @Override
            protected String createQuery() {
                // With OR IGNORE, a row that hits a constraint, such as an existing `_id`, is
                // skipped instead of failing the batch.
                return "INSERT OR IGNORE INTO `pts` (`_id`,`transport_id`,`number`,`issue_date`,`engine_model`,`engine_number`,`engine_volume`,`color`,`gross_weight`,`unladen_weight`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Object entity) {
                bindPts(statement, (PtsEntity) entity);
            }

            // Placeholders 1 to 10 follow the column order in createQuery. The five text columns
            // are always bound as strings; only the three Double columns take a null branch.
            protected void bindPts(SupportSQLiteStatement statement, PtsEntity entity) {
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getTransportId());
                statement.bindString(3, entity.getNumber());
                statement.bindString(4, entity.getIssueDate());
                statement.bindString(5, entity.getEngineModel());
                statement.bindString(6, entity.getEngineNumber());
                // The null check is needed because unboxing a null Double for bindDouble would
                // throw. A missing engine volume is stored as SQL NULL instead.
                if (entity.getEngineVolume() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindDouble(7, entity.getEngineVolume());
                }
                statement.bindString(8, entity.getColor());
                if (entity.getGrossWeight() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindDouble(9, entity.getGrossWeight());
                }
                if (entity.getUnladenWeight() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindDouble(10, entity.getUnladenWeight());
                }
            }
        };
        updateAdapter = new EntityDeletionOrUpdateAdapter(database) {
            @Override
            protected String createQuery() {
                // With OR ABORT, a constraint violation aborts the statement. `_id` is set to the
                // same value used in WHERE, so the key is rewritten to itself.
                return "UPDATE OR ABORT `pts` SET `_id` = ?,`transport_id` = ?,`number` = ?,`issue_date` = ?,`engine_model` = ?,`engine_number` = ?,`engine_volume` = ?,`color` = ?,`gross_weight` = ?,`unladen_weight` = ? WHERE `_id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Object entity) {
                bindPts(statement, (PtsEntity) entity);
            }

            // These must stay in step with the insertion adapter's bindings whenever a column
            // changes; only placeholder 11 is extra.
            protected void bindPts(SupportSQLiteStatement statement, PtsEntity entity) {
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getTransportId());
                statement.bindString(3, entity.getNumber());
                statement.bindString(4, entity.getIssueDate());
                statement.bindString(5, entity.getEngineModel());
                statement.bindString(6, entity.getEngineNumber());
                if (entity.getEngineVolume() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindDouble(7, entity.getEngineVolume());
                }
                statement.bindString(8, entity.getColor());
                if (entity.getGrossWeight() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindDouble(9, entity.getGrossWeight());
                }
                if (entity.getUnladenWeight() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindDouble(10, entity.getUnladenWeight());
                }
                // Параметр условия WHERE
                statement.bindLong(11, entity.getId());
            }
        };
    }

    /**
     * No type converters are needed, since every column is a long, a string or a double.
     */
    public static List getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public io.reactivex.Single<List<PtsEntity>> observePts(long ptsId) {
        // The 1 is the argument count for the single placeholder. The pooled query stays bound
        // until finalize releases it.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM pts WHERE _id = ?", 1);
        query.bindLong(1, ptsId);
        // The callable runs when the Single is subscribed to. When no row matches, it returns an
        // empty list rather than null.
        return RxRoom.createSingle(new Callable<List<PtsEntity>>() {
            @Override
            public List<PtsEntity> call() {
                Cursor cursor = androidx.room.util.DBUtil.query(database, query, false, null);
                List<PtsEntity> list;
                try {
                    // Column indices are resolved once before the loop. getColumnIndexOrThrow
                    // fails if the result set lacks any expected column.
                    int idColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "_id");
                    int transportIdColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "transport_id");
                    int numberColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "number");
                    int issueDateColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "issue_date");
                    int engineModelColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "engine_model");
                    int engineNumberColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "engine_number");
                    int engineVolumeColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "engine_volume");
                    int colorColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "color");
                    int grossWeightColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "gross_weight");
                    int unladenWeightColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "unladen_weight");
                    // Sized from getCount, so the list never grows while rows are read.
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(idColumn);
                        long transportId = cursor.getLong(transportIdColumn);
                        String number = cursor.getString(numberColumn);
                        String issueDate = cursor.getString(issueDateColumn);
                        String engineModel = cursor.getString(engineModelColumn);
                        String engineNumber = cursor.getString(engineNumberColumn);
                        // getDouble cannot give null, so isNull is checked first. This keeps a SQL
                        // NULL volume as null rather than turning it into 0.0; the same applies to
                        // both weights.
                        Double engineVolume = cursor.isNull(engineVolumeColumn) ? null : Double.valueOf(cursor.getDouble(engineVolumeColumn));
                        String color = cursor.getString(colorColumn);
                        Double grossWeight = cursor.isNull(grossWeightColumn) ? null : Double.valueOf(cursor.getDouble(grossWeightColumn));
                        Double unladenWeight = cursor.isNull(unladenWeightColumn) ? null : Double.valueOf(cursor.getDouble(unladenWeightColumn));
                        list.add(new PtsEntity(id, transportId, number, issueDate, engineModel, engineNumber, engineVolume, color, grossWeight, unladenWeight));
                    }
                } finally {
                    // Closed in finally so the cursor is released even if reading a row throws.
                    cursor.close();
                }
                return list;
            }

            @Override
            protected void finalize() {
                query.release();
            }
        });
    }

    @Override
    public Object loadExistingIds(PtsEntity[] ptsEntities, Continuation<? super List<Long>> continuation) {
        // The adapter result is only kept when setTransactionSuccessful() is reached without an
        // exception; endTransaction() runs either way.
        return CoroutinesRoom.execute(database, true, new Callable<List<Long>>() {
            @Override
            public List<Long> call() {
                database.beginTransaction();
                List<Long> list;
                try {
                    // Inserts the entities and returns one row id per entity, in array order. A
                    // row skipped by OR IGNORE gets -1, for example [5, -1] when the second `_id`
                    // already exists.
                    list = insertionAdapter.insertAndReturnIdsList(ptsEntities);
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return list;
            }
        }, continuation);
    }

    @Override
    public Object storePts(PtsEntity[] ptsEntities, Continuation<? super Unit> continuation) {
        // Same ordering as loadExistingIds: setTransactionSuccessful() only after all updates
        // succeed, endTransaction() always in finally.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                database.beginTransaction();
                try {
                    // Runs the UPDATE once per entity. An entity whose `_id` has no row changes
                    // nothing and raises no error.
                    updateAdapter.handleMultiple(ptsEntities);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }
}
