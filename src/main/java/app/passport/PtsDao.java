package app.passport;

import C0.j_2;
import C0.k_2;
import C0.s_2;
import C0.v_2;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.RxRoom;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Column order in both SQL statements must match the bind indexes 1–10 below. Reordering either
 * side silently writes values into the wrong columns.
 */
public final class PtsDao extends PtsSynchronizer {
    private final s_2 database;
    private final k_2 insertionAdapter;
    private final j_2 updateAdapter;

    public PtsDao(s_2 database) {
        this.database = database;
        insertionAdapter = new k_2(database) {
            @Override
            protected String e() {
                // INSERT OR IGNORE: a row that breaks a uniqueness or key constraint is skipped
                // rather than failing the batch.
                return "INSERT OR IGNORE INTO `pts` (`_id`,`transport_id`,`number`,`issue_date`,`engine_model`,`engine_number`,`engine_volume`,`color`,`gross_weight`,`unladen_weight`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void i(G0.k_2 statement, Object entity) {
                bindPts(statement, (PtsEntity) entity);
            }

            protected void bindPts(G0.k_2 statement, PtsEntity entity) {
                statement.D0(1, entity.getId());
                statement.D0(2, entity.getTransportId());
                statement.r0(3, entity.getNumber());
                statement.r0(4, entity.getIssueDate());
                statement.r0(5, entity.getEngineModel());
                statement.r0(6, entity.getEngineNumber());
                // Nullable numeric columns are bound as SQL NULL rather than a number when absent.
                if (entity.getEngineVolume() == null) {
                    statement.S0(7);
                } else {
                    statement.l(7, entity.getEngineVolume());
                }
                statement.r0(8, entity.getColor());
                if (entity.getGrossWeight() == null) {
                    statement.S0(9);
                } else {
                    statement.l(9, entity.getGrossWeight());
                }
                if (entity.getUnladenWeight() == null) {
                    statement.S0(10);
                } else {
                    statement.l(10, entity.getUnladenWeight());
                }
            }
        };
        updateAdapter = new j_2(database) {
            @Override
            protected String e() {
                // UPDATE OR ABORT: a constraint violation aborts the statement. The extra eleventh
                // placeholder is the key for WHERE.
                return "UPDATE OR ABORT `pts` SET `_id` = ?,`transport_id` = ?,`number` = ?,`issue_date` = ?,`engine_model` = ?,`engine_number` = ?,`engine_volume` = ?,`color` = ?,`gross_weight` = ?,`unladen_weight` = ? WHERE `_id` = ?";
            }

            @Override
            protected void i(G0.k_2 statement, Object entity) {
                bindPts(statement, (PtsEntity) entity);
            }

            protected void bindPts(G0.k_2 statement, PtsEntity entity) {
                statement.D0(1, entity.getId());
                statement.D0(2, entity.getTransportId());
                statement.r0(3, entity.getNumber());
                statement.r0(4, entity.getIssueDate());
                statement.r0(5, entity.getEngineModel());
                statement.r0(6, entity.getEngineNumber());
                if (entity.getEngineVolume() == null) {
                    statement.S0(7);
                } else {
                    statement.l(7, entity.getEngineVolume());
                }
                statement.r0(8, entity.getColor());
                if (entity.getGrossWeight() == null) {
                    statement.S0(9);
                } else {
                    statement.l(9, entity.getGrossWeight());
                }
                if (entity.getUnladenWeight() == null) {
                    statement.S0(10);
                } else {
                    statement.l(10, entity.getUnladenWeight());
                }
                // Параметр условия WHERE
                statement.D0(11, entity.getId());
            }
        };
    }

    public static List getTypeConverters() {
        return Collections.emptyList();
    }

    @Override
    public q6.s_2<List<PtsEntity>> observePts(long ptsId) {
        // One placeholder, so exactly one argument is bound; no match gives an empty list, not an
        // error.
        v_2 query = v_2.c("SELECT * FROM pts WHERE _id = ?", 1);
        query.D0(1, ptsId);
        return RxRoom.createSingle(new Callable<List<PtsEntity>>() {
            @Override
            public List<PtsEntity> call() {
                // The cursor is closed in finally even when reading a row throws.
                Cursor cursor = E0.b_2.c(database, query, false, null);
                List<PtsEntity> list;
                try {
                    int idColumn = E0.a_2.e(cursor, "_id");
                    int transportIdColumn = E0.a_2.e(cursor, "transport_id");
                    int numberColumn = E0.a_2.e(cursor, "number");
                    int issueDateColumn = E0.a_2.e(cursor, "issue_date");
                    int engineModelColumn = E0.a_2.e(cursor, "engine_model");
                    int engineNumberColumn = E0.a_2.e(cursor, "engine_number");
                    int engineVolumeColumn = E0.a_2.e(cursor, "engine_volume");
                    int colorColumn = E0.a_2.e(cursor, "color");
                    int grossWeightColumn = E0.a_2.e(cursor, "gross_weight");
                    int unladenWeightColumn = E0.a_2.e(cursor, "unladen_weight");
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(idColumn);
                        long transportId = cursor.getLong(transportIdColumn);
                        String number = cursor.getString(numberColumn);
                        String issueDate = cursor.getString(issueDateColumn);
                        String engineModel = cursor.getString(engineModelColumn);
                        String engineNumber = cursor.getString(engineNumberColumn);
                        // isNull is checked first so a NULL column stays null instead of being
                        // read as a number.
                        Double engineVolume = cursor.isNull(engineVolumeColumn) ? null : Double.valueOf(cursor.getDouble(engineVolumeColumn));
                        String color = cursor.getString(colorColumn);
                        Double grossWeight = cursor.isNull(grossWeightColumn) ? null : Double.valueOf(cursor.getDouble(grossWeightColumn));
                        Double unladenWeight = cursor.isNull(unladenWeightColumn) ? null : Double.valueOf(cursor.getDouble(unladenWeightColumn));
                        list.add(new PtsEntity(id, transportId, number, issueDate, engineModel, engineNumber, engineVolume, color, grossWeight, unladenWeight));
                    }
                } finally {
                    cursor.close();
                }
                return list;
            }

            @Override
            protected void finalize() {
                query.g();
            }
        });
    }

    @Override
    public Object loadExistingIds(PtsEntity[] ptsEntities, Continuation<? super List<Long>> continuation) {
        // The adapter result is only kept when D() is reached without an exception; i() runs
        // either way.
        return CoroutinesRoom.execute(database, true, new Callable<List<Long>>() {
            @Override
            public List<Long> call() {
                database.e();
                List<Long> list;
                try {
                    list = insertionAdapter.n(ptsEntities);
                    database.D();
                } finally {
                    database.i();
                }
                return list;
            }
        }, continuation);
    }

    @Override
    public Object storePts(PtsEntity[] ptsEntities, Continuation<? super Unit> continuation) {
        // Same ordering as loadExistingIds: D() only after all updates succeed, i() always in
        // finally.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                database.e();
                try {
                    updateAdapter.k(ptsEntities);
                    database.D();
                    return Unit.INSTANCE;
                } finally {
                    database.i();
                }
            }
        }, continuation);
    }
}
