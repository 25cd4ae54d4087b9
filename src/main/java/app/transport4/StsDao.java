/*
 * Serves as the data access layer for the sts table on a RoomDatabase. Plain reads map sts rows
 * straight into StsEntity objects and hand them back through a coroutine call, an RxJava Single,
 * or a Flowable that re-queries when sts changes. Writes go through one insertion adapter and one
 * update adapter, each run inside an explicit transaction. The two composite reads first collect
 * the transport_id of every matching sts row, then call the transport relation fetch. That fetch
 * fills five further key maps (sts, policies, dc, pts, owner), and the sts fetch in turn fills an
 * organization map before any object is assembled. All of this shares the single __db field, and
 * the policies path also uses typeConverter.
 */
package app.transport4;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EmptyResultSetException;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.StringUtil;

import androidx.collection.LongSparseArray;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RxRoom;

import app.dc.data.DcEntity;
import app.model2.FullTransport;
import app.model2.TransportEntity;
import app.organization.OrganizationEntity;
import app.owner.TransportOwnerEntity;
import app.passport.PtsEntity;
import app.policy4.PolicyEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import io.reactivex.Flowable;

/**
 * Reads and writes the sts table and assembles the linked transport, policy, dc, pts, owner and
 * organization rows. Each relation fetch takes a LongSparseArray keyed by long ids, queries rows whose key
 * column is IN that key set, and passes each built object to put() under its key.
 */
public final class StsDao extends TransportRepository {
    /**
     * The one database handle behind every query, every transaction bracket and both adapters. The
     * private relation fetches query it without opening a transaction of their own. They rely on
     * the calling method (observeFines or findTransportByNumber) to have one open already.
     */
    private final RoomDatabase __db;
    /**
     * Used only by fetchSts. Its INSERT OR IGNORE statement skips a row that clashes with a
     * uniqueness constraint instead of failing the whole batch.
     */
    private final androidx.room.EntityInsertionAdapter __insertionAdapterOfStsEntity;
    /**
     * Used only by saveSts. It matches rows by _id, so an entity whose _id is not yet stored
     * changes nothing.
     */
    private final androidx.room.EntityDeletionOrUpdateAdapter __updateAdapterOfStsEntity;
    /**
     * Turns the text stored in the policies images column into a list of images. It is called once
     * per matching row inside the policies relation fetch and is not used by any other method in
     * this class.
     */
    private final PolicyEntity.PolicyImagesJsonConverter typeConverter;

    /**
     * Builds the converter and both adapters once, up front. Each adapter keeps the same __db that
     * the queries use, so reads and writes share one database and one transaction state.
     */
    public StsDao(RoomDatabase __db) {
        this.typeConverter = new PolicyEntity.PolicyImagesJsonConverter();
        this.__db = __db;
        this.__insertionAdapterOfStsEntity = new androidx.room.EntityInsertionAdapter(__db) {
            @Override
            protected String createQuery() {
                // The column order here fixes the bind positions used below. For example, year is
                // placeholder 7 and organization_id is placeholder 12. Reordering this list
                // without reordering the bind calls would write values into the wrong columns.
                return "INSERT OR IGNORE INTO `sts` (`_id`,`transport_id`,`number`,`issue_date`,`mark`,`model`,`year`,`engine_power`,`vin`,`body_number`,`is_127_error`,`organization_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Object entity) {
                // Bridges the untyped adapter callback to the typed overload. Passing anything
                // other than an StsEntity fails here with a ClassCastException before any value is
                // bound.
                bind(statement, (StsEntity) entity);
            }

            protected void bind(SupportSQLiteStatement statement, StsEntity entity) {
                // Positions 1 to 12 follow the column list in createQuery(). Only year,
                // engine_power and organization_id are checked for null and given bindNull. The
                // other fields are passed through as they are.
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getTransportId());
                statement.bindString(3, entity.getNumber());
                statement.bindString(4, entity.getIssueDate());
                statement.bindString(5, entity.getMark());
                statement.bindString(6, entity.getModel());
                if (entity.getYear() == null) {
                    statement.bindNull(7);
                } else {
                    // A non-null year is stored as an integer. The readers turn it back into an
                    // Integer only when the column is not NULL, so an absent year survives the
                    // round trip as null rather than 0.
                    statement.bindLong(7, entity.getYear().intValue());
                }
                if (entity.getEnginePower() == null) {
                    statement.bindNull(8);
                } else {
                    // engine_power is stored as a real value. The readers map NULL back to null,
                    // so a missing power is never read back as 0.0.
                    statement.bindDouble(8, entity.getEnginePower().doubleValue());
                }
                statement.bindString(9, entity.getVin());
                statement.bindString(10, entity.getBodyNumber());
                // The flag is stored as 1 or 0. The readers treat any non-zero value as true, and
                // observeAll filters on exactly 1.
                statement.bindLong(11, entity.is127Error() ? 1L : 0L);
                if (entity.getOrganizationId() == null) {
                    statement.bindNull(12);
                } else {
                    // A null organization_id is stored as NULL. The sts relation fetch later skips
                    // NULL ids when it gathers keys for the organization lookup, so such a row
                    // ends up with no organization.
                    statement.bindLong(12, entity.getOrganizationId().longValue());
                }
            }
        };
        // UPDATE OR ABORT makes a constraint violation stop the statement with an exception. That
        // exception ends up in saveSts's transaction, which then never calls
        // setTransactionSuccessful().
        this.__updateAdapterOfStsEntity = new androidx.room.EntityDeletionOrUpdateAdapter(__db) {
            @Override
            protected String createQuery() {
                // Takes thirteen placeholders: twelve for the SET list in the same order as the
                // insert, plus one for the WHERE key.
                return "UPDATE OR ABORT `sts` SET `_id` = ?,`transport_id` = ?,`number` = ?,`issue_date` = ?,`mark` = ?,`model` = ?,`year` = ?,`engine_power` = ?,`vin` = ?,`body_number` = ?,`is_127_error` = ?,`organization_id` = ? WHERE `_id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Object entity) {
                bind(statement, (StsEntity) entity);
            }

            protected void bind(SupportSQLiteStatement statement, StsEntity entity) {
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getTransportId());
                statement.bindString(3, entity.getNumber());
                statement.bindString(4, entity.getIssueDate());
                statement.bindString(5, entity.getMark());
                statement.bindString(6, entity.getModel());
                if (entity.getYear() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, entity.getYear().intValue());
                }
                if (entity.getEnginePower() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindDouble(8, entity.getEnginePower().doubleValue());
                }
                statement.bindString(9, entity.getVin());
                statement.bindString(10, entity.getBodyNumber());
                statement.bindLong(11, entity.is127Error() ? 1L : 0L);
                if (entity.getOrganizationId() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindLong(12, entity.getOrganizationId().longValue());
                }
                // The WHERE key is the same id that was bound to _id at position 1. So an update
                // rewrites a row in place and never moves it to another key. To change a row's id
                // you would have to delete it and insert it again.
                statement.bindLong(13, entity.getId());
            }
        };
    }

    /**
     * Fills pts objects for transport ids. On entry every key in the map is expected to hold null.
     * Each pts row whose transport_id is a key replaces that value. If several pts rows share a
     * transport_id, the last one read stays, because put overwrites. A key with no pts row keeps
     * null, and FullTransport then receives null for its pts.
     */
    private void __fetchRelationshipptsAsapp_passport_PtsEntity(LongSparseArray _map) {
        // An empty map returns at once. This also prevents building "IN ()" with no placeholders,
        // which SQLite would reject as a syntax error.
        if (_map.isEmpty()) {
            return;
        }
        // Keeps the IN list within SQLite's default cap of 999 bound parameters. A larger map goes
        // to androidx.room.util.RelationUtil.a with a callback that re-enters this method, so every map handed back meets
        // this same check before any query runs. A map of 2,500 keys never reaches the SELECT
        // below in one piece.
        if (_map.size() > 999) {
            androidx.room.util.RelationUtil.recursiveFetchLongSparseArray(_map, false, map -> {
                __fetchRelationshipptsAsapp_passport_PtsEntity((LongSparseArray) map);
                return Unit.INSTANCE;
            });
            return;
        }
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Names the columns explicitly, so the cursor indexes below can be fixed numbers 0 to 9
        // instead of lookups by name. Adding a column here means shifting those constants to
        // match.
        _stringBuilder.append("SELECT `_id`,`transport_id`,`number`,`issue_date`,`engine_model`,`engine_number`,`engine_volume`,`color`,`gross_weight`,`unladen_weight` FROM `pts` WHERE `transport_id` IN (");
        int _inputSize = _map.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        String _sql = _stringBuilder.toString();
        // _inputSize placeholders are requested from StringUtil.appendPlaceholders, and the loop
        // binds values at positions 1 through _map.size(). Both counts come from the same map, so
        // the map must not change between building the SQL and binding.
        RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize + 0);
        int _argIndex = 1;
        for (int _item = 0; _item < _map.size(); _item++) {
            // Keys are bound in keyAt order, and LongSparseArray keeps its keys sorted in
            // ascending order. For example, a map holding 7 and 3 binds 3 to placeholder 1 and 7
            // to placeholder 2. The order does not matter to the IN test.
            _stmt.bindLong(_argIndex, _map.keyAt(_item));
            _argIndex++;
        }
        // Passes false for the third argument and reads the cursor in one pass. The sts and
        // transport fetches pass true, and they rewind and read their cursor twice.
        Cursor _cursor = androidx.room.util.DBUtil.query(this.__db, _stmt, false, null);
        try {
            // Looks the key column up by name even though it is also fixed index 1. If it is
            // missing, the method returns with every map value still null and does not throw.
            int _columnIndex = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "transport_id");
            if (_columnIndex == -1) {
                return;
            }
            int _cursorIndexOfId = 0;
            int _cursorIndexOfTransportId = 1;
            int _cursorIndexOfNumber = 2;
            int _cursorIndexOfIssueDate = 3;
            int _cursorIndexOfEngineModel = 4;
            int _cursorIndexOfEngineNumber = 5;
            int _cursorIndexOfEngineVolume = 6;
            int _cursorIndexOfColor = 7;
            int _cursorIndexOfGrossWeight = 8;
            int _cursorIndexOfUnladenWeight = 9;
            while (_cursor.moveToNext()) {
                long _tmpKey = _cursor.getLong(_columnIndex);
                // Rows whose key is not in the map are skipped. The IN clause already filters on
                // the same keys, so this check mainly keeps put from adding keys the caller never
                // asked for.
                if (_map.containsKey(_tmpKey)) {
                    long _tmpId = _cursor.getLong(_cursorIndexOfId);
                    long _tmpTransportId = _cursor.getLong(_cursorIndexOfTransportId);
                    String _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
                    String _tmpIssueDate = _cursor.getString(_cursorIndexOfIssueDate);
                    String _tmpEngineModel = _cursor.getString(_cursorIndexOfEngineModel);
                    String _tmpEngineNumber = _cursor.getString(_cursorIndexOfEngineNumber);
                    // engine_volume, gross_weight and unladen_weight keep NULL as null rather than
                    // 0.0. The string columns are passed through straight from getString.
                    Double _tmpEngineVolume = _cursor.isNull(_cursorIndexOfEngineVolume) ? null : Double.valueOf(_cursor.getDouble(_cursorIndexOfEngineVolume));
                    String _tmpColor = _cursor.getString(_cursorIndexOfColor);
                    Double _tmpGrossWeight = _cursor.isNull(_cursorIndexOfGrossWeight) ? null : Double.valueOf(_cursor.getDouble(_cursorIndexOfGrossWeight));
                    Double _tmpUnladenWeight = _cursor.isNull(_cursorIndexOfUnladenWeight) ? null : Double.valueOf(_cursor.getDouble(_cursorIndexOfUnladenWeight));
                    _map.put(_tmpKey, new PtsEntity(_tmpId, _tmpTransportId, _tmpNumber, _tmpIssueDate, _tmpEngineModel, _tmpEngineNumber, _tmpEngineVolume, _tmpColor, _tmpGrossWeight, _tmpUnladenWeight));
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Builds StsWithOrganization values for transport ids, using two passes over one cursor. The
     * first pass collects the organization_id of every returned row and runs the organization
     * fetch on that set. The second pass builds each sts entity and attaches its organization. As
     * with the other fetches, when two sts rows share a transport_id, only the last one read
     * remains.
     */
    private void __fetchRelationshipstsAsapp_transport4_StsWithOrganization(LongSparseArray _map) {
        if (_map.isEmpty()) {
            return;
        }
        // Same 999 bound-parameter cap as the pts fetch. Any map handed back by androidx.room.util.RelationUtil.a re-enters
        // this method and is checked again, so the organization fetch it triggers also sees
        // smaller pieces.
        if (_map.size() > 999) {
            androidx.room.util.RelationUtil.recursiveFetchLongSparseArray(_map, false, map -> {
                __fetchRelationshipstsAsapp_transport4_StsWithOrganization((LongSparseArray) map);
                return Unit.INSTANCE;
            });
            return;
        }
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `_id`,`transport_id`,`number`,`issue_date`,`mark`,`model`,`year`,`engine_power`,`vin`,`body_number`,`is_127_error`,`organization_id` FROM `sts` WHERE `transport_id` IN (");
        int _inputSize = _map.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        String _sql = _stringBuilder.toString();
        RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize + 0);
        int _argIndex = 1;
        for (int _item = 0; _item < _map.size(); _item++) {
            _stmt.bindLong(_argIndex, _map.keyAt(_item));
            _argIndex++;
        }
        // Passes true here, which goes with the cursor being rewound and read a second time after
        // the nested organization query has run.
        Cursor _cursor = androidx.room.util.DBUtil.query(this.__db, _stmt, true, null);
        try {
            int _columnIndex = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "transport_id");
            if (_columnIndex == -1) {
                return;
            }
            LongSparseArray _tmpRelationMap = new LongSparseArray();
            while (_cursor.moveToNext()) {
                Long _tmpKey;
                // Index 11 is organization_id in the SELECT above. It is the same column that
                // _cursorIndexOfOrganizationId names further down.
                if (_cursor.isNull(11)) {
                    _tmpKey = null;
                } else {
                    _tmpKey = Long.valueOf(_cursor.getLong(11));
                }
                if (_tmpKey != null) {
                    // Null ids are left out and repeated ids collapse into one key. For example,
                    // rows with organization ids 5, 5 and NULL give the map {5: null}, so the
                    // organization query binds a single parameter.
                    _tmpRelationMap.put(_tmpKey.longValue(), null);
                }
            }
            // Moves the cursor back before the first row. Without this, the second moveToNext loop
            // would begin after the last row and build no objects at all.
            _cursor.moveToPosition(-1);
            // Must finish before the second pass, which reads the organizations this call stores
            // in _tmpRelationMap. If it ran later, every lookup would return the null placeholder.
            __fetchRelationshiporganizationAsapp_organization_OrganizationEntity(_tmpRelationMap);
            int _cursorIndexOfId = 0;
            int _cursorIndexOfTransportId = 1;
            int _cursorIndexOfNumber = 2;
            int _cursorIndexOfIssueDate = 3;
            int _cursorIndexOfMark = 4;
            int _cursorIndexOfModel = 5;
            int _cursorIndexOfYear = 6;
            int _cursorIndexOfEnginePower = 7;
            int _cursorIndexOfVin = 8;
            int _cursorIndexOfBodyNumber = 9;
            int _cursorIndexOfIs127Error = 10;
            int _cursorIndexOfOrganizationId = 11;
            while (_cursor.moveToNext()) {
                long _tmpKey2 = _cursor.getLong(_columnIndex);
                if (_map.containsKey(_tmpKey2)) {
                    long _tmpId = _cursor.getLong(_cursorIndexOfId);
                    long _tmpTransportId = _cursor.getLong(_cursorIndexOfTransportId);
                    String _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
                    String _tmpIssueDate = _cursor.getString(_cursorIndexOfIssueDate);
                    String _tmpMark = _cursor.getString(_cursorIndexOfMark);
                    String _tmpModel = _cursor.getString(_cursorIndexOfModel);
                    Integer _tmpYear = _cursor.isNull(_cursorIndexOfYear) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfYear));
                    Double _tmpEnginePower = _cursor.isNull(_cursorIndexOfEnginePower) ? null : Double.valueOf(_cursor.getDouble(_cursorIndexOfEnginePower));
                    String _tmpVin = _cursor.getString(_cursorIndexOfVin);
                    String _tmpBodyNumber = _cursor.getString(_cursorIndexOfBodyNumber);
                    boolean _tmpIs127Error = _cursor.getInt(_cursorIndexOfIs127Error) != 0;
                    Long _tmpOrganizationId = _cursor.isNull(_cursorIndexOfOrganizationId) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfOrganizationId));
                    StsEntity _tmpEmbedded = new StsEntity(_tmpId, _tmpTransportId, _tmpNumber, _tmpIssueDate, _tmpMark, _tmpModel, _tmpYear, _tmpEnginePower, _tmpVin, _tmpBodyNumber, _tmpIs127Error, _tmpOrganizationId);
                    Long _tmpOrganizationKey;
                    if (_cursor.isNull(_cursorIndexOfOrganizationId)) {
                        _tmpOrganizationKey = null;
                    } else {
                        _tmpOrganizationKey = Long.valueOf(_cursor.getLong(_cursorIndexOfOrganizationId));
                    }
                    // The organization is null in two cases: when organization_id is NULL, or when
                    // no organization row was found for the id.
                    OrganizationEntity _tmpOrganization = _tmpOrganizationKey != null ? (OrganizationEntity) _tmpRelationMap.get(_tmpOrganizationKey.longValue()) : null;
                    _map.put(_tmpKey2, new StsWithOrganization(_tmpEmbedded, _tmpOrganization));
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Builds FullTransport values keyed by transport _id. It first reads the matching transport
     * rows and copies each _id into five maps, one per related table. It then runs the five
     * relation fetches and finally joins everything row by row. Keys with no transport row stay
     * null in the caller's map.
     */
    private void __fetchRelationshiptransportAsapp_model_Transport(LongSparseArray _map) {
        if (_map.isEmpty()) {
            return;
        }
        if (_map.size() > 999) {
            androidx.room.util.RelationUtil.recursiveFetchLongSparseArray(_map, false, map -> {
                __fetchRelationshiptransportAsapp_model_Transport((LongSparseArray) map);
                return Unit.INSTANCE;
            });
            return;
        }
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `_id`,`profile_id`,`custom_name`,`plate_number`,`plate_region`,`fines_count`,`is_fines_loaded` FROM `transport` WHERE `_id` IN (");
        int _inputSize = _map.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        String _sql = _stringBuilder.toString();
        RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize + 0);
        int _argIndex = 1;
        for (int _item = 0; _item < _map.size(); _item++) {
            _stmt.bindLong(_argIndex, _map.keyAt(_item));
            _argIndex++;
        }
        // Passes true, which goes with this cursor being read twice: once to gather keys and once
        // to build the results.
        Cursor _cursor = androidx.room.util.DBUtil.query(this.__db, _stmt, true, null);
        try {
            // Here the key column is the transport's own _id, while the related fetches match on
            // their transport_id column.
            int _columnIndex = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "_id");
            if (_columnIndex == -1) {
                return;
            }
            // Five maps are kept, one per related table, because each fetch overwrites its map's
            // values with objects of its own type. Sharing one map would let a later fetch replace
            // the results of an earlier one.
            LongSparseArray _collectionSts = new LongSparseArray();
            LongSparseArray _collectionPolicy = new LongSparseArray();
            LongSparseArray _collectionDc = new LongSparseArray();
            LongSparseArray _collectionPts = new LongSparseArray();
            LongSparseArray _collectionOwner = new LongSparseArray();
            while (_cursor.moveToNext()) {
                // Column 0 is _id, the same value as _columnIndex. Every map gets the same key
                // set, so each related table is queried with exactly the transport ids that were
                // found.
                _collectionSts.put(_cursor.getLong(0), null);
                _collectionPolicy.put(_cursor.getLong(0), null);
                _collectionDc.put(_cursor.getLong(0), null);
                _collectionPts.put(_cursor.getLong(0), null);
                _collectionOwner.put(_cursor.getLong(0), null);
            }
            // Rewinds so the second loop starts from the first transport row again.
            _cursor.moveToPosition(-1);
            // The five fetches do not read each other's maps, so their relative order does not
            // change the result. The sts fetch runs its own organization query inside this call.
            // Each fetch splits maps larger than 999 keys on its own.
            __fetchRelationshipstsAsapp_transport4_StsWithOrganization(_collectionSts);
            __fetchRelationshippoliciesAsapp_policy4_PolicyEntity(_collectionPolicy);
            __fetchRelationshipdcAsapp_certificate_Certificate2(_collectionDc);
            __fetchRelationshipptsAsapp_passport_PtsEntity(_collectionPts);
            __fetchRelationshiptransportOwnerAsapp_owner_TransportOwnerEntity(_collectionOwner);
            int _cursorIndexOfId = 0;
            int _cursorIndexOfProfileId = 1;
            int _cursorIndexOfCustomName = 2;
            int _cursorIndexOfPlateNumber = 3;
            int _cursorIndexOfPlateRegion = 4;
            int _cursorIndexOfFinesCount = 5;
            int _cursorIndexOfIsFinesLoaded = 6;
            while (_cursor.moveToNext()) {
                long _tmpKey = _cursor.getLong(_columnIndex);
                if (_map.containsKey(_tmpKey)) {
                    long _tmpId = _cursor.getLong(_cursorIndexOfId);
                    long _tmpProfileId = _cursor.getLong(_cursorIndexOfProfileId);
                    String _tmpCustomName = _cursor.getString(_cursorIndexOfCustomName);
                    // plate_number and plate_region are turned from NULL into null explicitly,
                    // while custom_name comes straight from getString.
                    String _tmpPlateNumber = _cursor.isNull(_cursorIndexOfPlateNumber) ? null : _cursor.getString(_cursorIndexOfPlateNumber);
                    String _tmpPlateRegion = _cursor.isNull(_cursorIndexOfPlateRegion) ? null : _cursor.getString(_cursorIndexOfPlateRegion);
                    int _tmpFinesCount = _cursor.getInt(_cursorIndexOfFinesCount);
                    boolean _tmpIsFinesLoaded = _cursor.getInt(_cursorIndexOfIsFinesLoaded) != 0;
                    TransportEntity _tmpTransport = new TransportEntity(_tmpId, _tmpProfileId, _tmpCustomName, _tmpPlateNumber, _tmpPlateRegion, _tmpFinesCount, _tmpIsFinesLoaded);
                    // Each lookup returns null when that table had no row for the transport. So a
                    // FullTransport can carry any mix of null relations.
                    StsWithOrganization _tmpSts = (StsWithOrganization) _collectionSts.get(_cursor.getLong(0));
                    PolicyEntity _tmpPolicy = (PolicyEntity) _collectionPolicy.get(_cursor.getLong(0));
                    DcEntity _tmpDc = (DcEntity) _collectionDc.get(_cursor.getLong(0));
                    PtsEntity _tmpPts = (PtsEntity) _collectionPts.get(_cursor.getLong(0));
                    TransportOwnerEntity _tmpOwner = (TransportOwnerEntity) _collectionOwner.get(_cursor.getLong(0));
                    _map.put(_tmpKey, new FullTransport(_tmpTransport, _tmpSts, _tmpPolicy, _tmpDc, _tmpPts, _tmpOwner));
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Fills one owner per transport id. When a transport has several owner rows, only the last one
     * read is kept, because put replaces the value.
     */
    private void __fetchRelationshiptransportOwnerAsapp_owner_TransportOwnerEntity(LongSparseArray _map) {
        if (_map.isEmpty()) {
            return;
        }
        if (_map.size() > 999) {
            androidx.room.util.RelationUtil.recursiveFetchLongSparseArray(_map, false, map -> {
                __fetchRelationshiptransportOwnerAsapp_owner_TransportOwnerEntity((LongSparseArray) map);
                return Unit.INSTANCE;
            });
            return;
        }
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Selects six columns in a fixed order. The constant indexes 0 to 5 below depend on this
        // order.
        _stringBuilder.append("SELECT `_id`,`transport_id`,`surname`,`name`,`patronymic`,`address` FROM `transport_owner` WHERE `transport_id` IN (");
        int _inputSize = _map.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        String _sql = _stringBuilder.toString();
        RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize + 0);
        int _argIndex = 1;
        for (int _item = 0; _item < _map.size(); _item++) {
            _stmt.bindLong(_argIndex, _map.keyAt(_item));
            _argIndex++;
        }
        Cursor _cursor = androidx.room.util.DBUtil.query(this.__db, _stmt, false, null);
        try {
            int _columnIndex = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "transport_id");
            if (_columnIndex == -1) {
                return;
            }
            int _cursorIndexOfId = 0;
            int _cursorIndexOfTransportId = 1;
            int _cursorIndexOfSurname = 2;
            int _cursorIndexOfName = 3;
            int _cursorIndexOfPatronymic = 4;
            int _cursorIndexOfAddress = 5;
            while (_cursor.moveToNext()) {
                long _tmpKey = _cursor.getLong(_columnIndex);
                if (_map.containsKey(_tmpKey)) {
                    long _tmpId = _cursor.getLong(_cursorIndexOfId);
                    long _tmpTransportId = _cursor.getLong(_cursorIndexOfTransportId);
                    String _tmpSurname = _cursor.getString(_cursorIndexOfSurname);
                    String _tmpName = _cursor.getString(_cursorIndexOfName);
                    String _tmpPatronymic = _cursor.getString(_cursorIndexOfPatronymic);
                    String _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                    _map.put(_tmpKey, new TransportOwnerEntity(_tmpId, _tmpTransportId, _tmpSurname, _tmpName, _tmpPatronymic, _tmpAddress));
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Returns an empty list, so no converter classes are listed here, even though the policies
     * fetch uses typeConverter.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Fills dc entries keyed by transport id in the same way as the pts fetch, from four columns.
     * A transport with no dc row keeps null.
     */
    private void __fetchRelationshipdcAsapp_certificate_Certificate2(LongSparseArray _map) {
        if (_map.isEmpty()) {
            return;
        }
        if (_map.size() > 999) {
            androidx.room.util.RelationUtil.recursiveFetchLongSparseArray(_map, false, map -> {
                __fetchRelationshipdcAsapp_certificate_Certificate2((LongSparseArray) map);
                return Unit.INSTANCE;
            });
            return;
        }
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `_id`,`transport_id`,`number`,`issue_date` FROM `dc` WHERE `transport_id` IN (");
        int _inputSize = _map.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        String _sql = _stringBuilder.toString();
        RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize + 0);
        int _argIndex = 1;
        for (int _item = 0; _item < _map.size(); _item++) {
            _stmt.bindLong(_argIndex, _map.keyAt(_item));
            _argIndex++;
        }
        Cursor _cursor = androidx.room.util.DBUtil.query(this.__db, _stmt, false, null);
        try {
            int _columnIndex = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "transport_id");
            if (_columnIndex == -1) {
                return;
            }
            int _cursorIndexOfId = 0;
            int _cursorIndexOfTransportId = 1;
            int _cursorIndexOfNumber = 2;
            int _cursorIndexOfIssueDate = 3;
            while (_cursor.moveToNext()) {
                long _tmpKey = _cursor.getLong(_columnIndex);
                if (_map.containsKey(_tmpKey)) {
                    long _tmpId = _cursor.getLong(_cursorIndexOfId);
                    long _tmpTransportId = _cursor.getLong(_cursorIndexOfTransportId);
                    String _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
                    String _tmpIssueDate = _cursor.getString(_cursorIndexOfIssueDate);
                    _map.put(_tmpKey, new DcEntity(_tmpId, _tmpTransportId, _tmpNumber, _tmpIssueDate));
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Keys here are organization ids taken from sts rows, not transport ids. So the key column is
     * _id, and the relation map from the sts fetch is what gets filled.
     */
    private void __fetchRelationshiporganizationAsapp_organization_OrganizationEntity(LongSparseArray _map) {
        if (_map.isEmpty()) {
            return;
        }
        if (_map.size() > 999) {
            androidx.room.util.RelationUtil.recursiveFetchLongSparseArray(_map, false, map -> {
                __fetchRelationshiporganizationAsapp_organization_OrganizationEntity((LongSparseArray) map);
                return Unit.INSTANCE;
            });
            return;
        }
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Selects seven columns in a fixed order. The index constants 0 to 6 below depend on this
        // order.
        _stringBuilder.append("SELECT `_id`,`profile_id`,`name`,`inn`,`kpp`,`address`,`type` FROM `organization` WHERE `_id` IN (");
        int _inputSize = _map.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        String _sql = _stringBuilder.toString();
        RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize + 0);
        int _argIndex = 1;
        for (int _item = 0; _item < _map.size(); _item++) {
            _stmt.bindLong(_argIndex, _map.keyAt(_item));
            _argIndex++;
        }
        Cursor _cursor = androidx.room.util.DBUtil.query(this.__db, _stmt, false, null);
        try {
            int _columnIndex = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "_id");
            if (_columnIndex == -1) {
                return;
            }
            int _cursorIndexOfId = 0;
            int _cursorIndexOfProfileId = 1;
            int _cursorIndexOfName = 2;
            int _cursorIndexOfInn = 3;
            int _cursorIndexOfKpp = 4;
            int _cursorIndexOfAddress = 5;
            int _cursorIndexOfType = 6;
            while (_cursor.moveToNext()) {
                long _tmpKey = _cursor.getLong(_columnIndex);
                if (_map.containsKey(_tmpKey)) {
                    long _tmpId = _cursor.getLong(_cursorIndexOfId);
                    long _tmpProfileId = _cursor.getLong(_cursorIndexOfProfileId);
                    String _tmpName = _cursor.getString(_cursorIndexOfName);
                    String _tmpInn = _cursor.getString(_cursorIndexOfInn);
                    String _tmpKpp = _cursor.getString(_cursorIndexOfKpp);
                    String _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                    // type is read as a plain int. A NULL value would come back as 0, because
                    // getInt is called with no isNull check.
                    int _tmpType = _cursor.getInt(_cursorIndexOfType);
                    _map.put(_tmpKey, new OrganizationEntity(_tmpId, _tmpProfileId, _tmpName, _tmpInn, _tmpKpp, _tmpAddress, _tmpType));
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Fills one policy per transport id from the policies table. When a transport has several
     * policy rows, the last one read replaces the earlier ones in the map.
     */
    private void __fetchRelationshippoliciesAsapp_policy4_PolicyEntity(LongSparseArray _map) {
        if (_map.isEmpty()) {
            return;
        }
        if (_map.size() > 999) {
            androidx.room.util.RelationUtil.recursiveFetchLongSparseArray(_map, false, map -> {
                __fetchRelationshippoliciesAsapp_policy4_PolicyEntity((LongSparseArray) map);
                return Unit.INSTANCE;
            });
            return;
        }
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `_id`,`transport_id`,`status`,`series`,`number`,`begin_date`,`end_date`,`company_name`,`company_logo_url`,`images` FROM `policies` WHERE `transport_id` IN (");
        int _inputSize = _map.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        String _sql = _stringBuilder.toString();
        RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize + 0);
        int _argIndex = 1;
        for (int _item = 0; _item < _map.size(); _item++) {
            _stmt.bindLong(_argIndex, _map.keyAt(_item));
            _argIndex++;
        }
        Cursor _cursor = androidx.room.util.DBUtil.query(this.__db, _stmt, false, null);
        try {
            int _columnIndex = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "transport_id");
            if (_columnIndex == -1) {
                return;
            }
            int _cursorIndexOfId = 0;
            int _cursorIndexOfTransportId = 1;
            int _cursorIndexOfStatus = 2;
            int _cursorIndexOfSeries = 3;
            int _cursorIndexOfNumber = 4;
            int _cursorIndexOfBeginDate = 5;
            int _cursorIndexOfEndDate = 6;
            int _cursorIndexOfCompanyName = 7;
            int _cursorIndexOfCompanyLogoUrl = 8;
            int _cursorIndexOfImages = 9;
            while (_cursor.moveToNext()) {
                long _tmpKey = _cursor.getLong(_columnIndex);
                if (_map.containsKey(_tmpKey)) {
                    long _tmpId = _cursor.getLong(_cursorIndexOfId);
                    long _tmpTransportId = _cursor.getLong(_cursorIndexOfTransportId);
                    int _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                    String _tmpSeries = _cursor.getString(_cursorIndexOfSeries);
                    String _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
                    String _tmpBeginDate = _cursor.getString(_cursorIndexOfBeginDate);
                    String _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
                    String _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
                    String _tmpCompanyLogoUrl = _cursor.getString(_cursorIndexOfCompanyLogoUrl);
                    String _tmp = _cursor.getString(_cursorIndexOfImages);
                    // Hands the raw images text to typeConverter once per matching row. The
                    // resulting list goes straight into the PolicyEntity constructor.
                    List<ru.syredex.android.common.entities.Policy.Image> _tmpImages = this.typeConverter.fromJsonImages(_tmp);
                    _map.put(_tmpKey, new PolicyEntity(_tmpId, _tmpTransportId, _tmpStatus, _tmpSeries, _tmpNumber, _tmpBeginDate, _tmpEndDate, _tmpCompanyName, _tmpCompanyLogoUrl, _tmpImages));
                }
            }
        } finally {
            _cursor.close();
        }
    }

    @Override
    public Object fetchUserInfo(kotlin.coroutines.Continuation continuation) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM sts", 0);
        final CancellationSignal _cancellationSignal = androidx.room.util.DBUtil.createCancellationSignal();
        // false for this plain read. findTransportByNumber, which brackets its reads with
        // beginTransaction() and endTransaction(), passes true.
        return androidx.room.CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<List<StsEntity>>() {
            @Override
            public List<StsEntity> call() {
                Long _tmpOrganizationId;
                // The statement has no bound arguments, so reusing it inside call() needs no extra
                // setup.
                Cursor _cursor = androidx.room.util.DBUtil.query(StsDao.this.__db, _statement, false, null);
                try {
                    // SELECT * gives no fixed column order, so indexes are looked up by name. If a
                    // column is missing, getColumnIndexOrThrow throws rather than returning -1,
                    // unlike the relation fetches.
                    int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
                    int _cursorIndexOfTransportId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "transport_id");
                    int _cursorIndexOfNumber = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "number");
                    int _cursorIndexOfIssueDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "issue_date");
                    int _cursorIndexOfMark = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "mark");
                    int _cursorIndexOfModel = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "model");
                    int _cursorIndexOfYear = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "year");
                    int _cursorIndexOfEnginePower = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "engine_power");
                    int _cursorIndexOfVin = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "vin");
                    int _cursorIndexOfBodyNumber = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "body_number");
                    int _cursorIndexOfIs127Error = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "is_127_error");
                    int _cursorIndexOfOrganizationId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "organization_id");
                    // Sizes the list from the row count before reading, so adding rows does not
                    // cause the list to grow and copy.
                    List<StsEntity> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        long _tmpId = _cursor.getLong(_cursorIndexOfId);
                        long _tmpTransportId = _cursor.getLong(_cursorIndexOfTransportId);
                        String _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
                        String _tmpIssueDate = _cursor.getString(_cursorIndexOfIssueDate);
                        String _tmpMark = _cursor.getString(_cursorIndexOfMark);
                        String _tmpModel = _cursor.getString(_cursorIndexOfModel);
                        Integer _tmpYear = _cursor.isNull(_cursorIndexOfYear) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfYear));
                        Double _tmpEnginePower = _cursor.isNull(_cursorIndexOfEnginePower) ? null : Double.valueOf(_cursor.getDouble(_cursorIndexOfEnginePower));
                        String _tmpVin = _cursor.getString(_cursorIndexOfVin);
                        String _tmpBodyNumber = _cursor.getString(_cursorIndexOfBodyNumber);
                        // Any non-zero stored value reads as true. For example, 1 and 2 both give
                        // true, and 0 gives false.
                        boolean _tmpIs127Error = _cursor.getInt(_cursorIndexOfIs127Error) != 0;
                        if (_cursor.isNull(_cursorIndexOfOrganizationId)) {
                            _tmpOrganizationId = null;
                        } else {
                            _tmpOrganizationId = Long.valueOf(_cursor.getLong(_cursorIndexOfOrganizationId));
                        }
                        _result.add(new StsEntity(_tmpId, _tmpTransportId, _tmpNumber, _tmpIssueDate, _tmpMark, _tmpModel, _tmpYear, _tmpEnginePower, _tmpVin, _tmpBodyNumber, _tmpIs127Error, _tmpOrganizationId));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // release() runs after the single call(), because this statement is not reused.
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public io.reactivex.Single observeTransport(long id) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM sts WHERE _id = ?", 1);
        _statement.bindLong(1, id);
        // The Callable runs each time the Single is subscribed, and each run reuses the statement
        // bound here. A later subscription therefore queries the same id.
        return RxRoom.createSingle(new Callable<List<StsEntity>>() {
            @Override
            public List<StsEntity> call() {
                Long _tmpOrganizationId;
                Cursor _cursor = androidx.room.util.DBUtil.query(StsDao.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
                    int _cursorIndexOfTransportId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "transport_id");
                    int _cursorIndexOfNumber = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "number");
                    int _cursorIndexOfIssueDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "issue_date");
                    int _cursorIndexOfMark = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "mark");
                    int _cursorIndexOfModel = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "model");
                    int _cursorIndexOfYear = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "year");
                    int _cursorIndexOfEnginePower = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "engine_power");
                    int _cursorIndexOfVin = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "vin");
                    int _cursorIndexOfBodyNumber = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "body_number");
                    int _cursorIndexOfIs127Error = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "is_127_error");
                    int _cursorIndexOfOrganizationId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "organization_id");
                    // Sized from getCount, so a lookup with no match allocates an empty list.
                    List<StsEntity> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        long _tmpId = _cursor.getLong(_cursorIndexOfId);
                        long _tmpTransportId = _cursor.getLong(_cursorIndexOfTransportId);
                        String _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
                        String _tmpIssueDate = _cursor.getString(_cursorIndexOfIssueDate);
                        String _tmpMark = _cursor.getString(_cursorIndexOfMark);
                        String _tmpModel = _cursor.getString(_cursorIndexOfModel);
                        Integer _tmpYear = _cursor.isNull(_cursorIndexOfYear) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfYear));
                        Double _tmpEnginePower = _cursor.isNull(_cursorIndexOfEnginePower) ? null : Double.valueOf(_cursor.getDouble(_cursorIndexOfEnginePower));
                        String _tmpVin = _cursor.getString(_cursorIndexOfVin);
                        String _tmpBodyNumber = _cursor.getString(_cursorIndexOfBodyNumber);
                        boolean _tmpIs127Error = _cursor.getInt(_cursorIndexOfIs127Error) != 0;
                        if (_cursor.isNull(_cursorIndexOfOrganizationId)) {
                            _tmpOrganizationId = null;
                        } else {
                            _tmpOrganizationId = Long.valueOf(_cursor.getLong(_cursorIndexOfOrganizationId));
                        }
                        _result.add(new StsEntity(_tmpId, _tmpTransportId, _tmpNumber, _tmpIssueDate, _tmpMark, _tmpModel, _tmpYear, _tmpEnginePower, _tmpVin, _tmpBodyNumber, _tmpIs127Error, _tmpOrganizationId));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // release() is deferred to finalize, so _statement, with id bound above, stays as bound
            // across every call() on this Callable.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public io.reactivex.Single observeSts(long id) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM sts WHERE transport_id = ?", 1);
        _statement.bindLong(1, id);
        return RxRoom.createSingle(new Callable<StsEntity>() {
            @Override
            public StsEntity call() {
                StsEntity _result;
                Long _tmpOrganizationId;
                Cursor _cursor = androidx.room.util.DBUtil.query(StsDao.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
                    int _cursorIndexOfTransportId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "transport_id");
                    int _cursorIndexOfNumber = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "number");
                    int _cursorIndexOfIssueDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "issue_date");
                    int _cursorIndexOfMark = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "mark");
                    int _cursorIndexOfModel = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "model");
                    int _cursorIndexOfYear = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "year");
                    int _cursorIndexOfEnginePower = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "engine_power");
                    int _cursorIndexOfVin = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "vin");
                    int _cursorIndexOfBodyNumber = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "body_number");
                    int _cursorIndexOfIs127Error = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "is_127_error");
                    int _cursorIndexOfOrganizationId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "organization_id");
                    // moveToFirst reads one row at most. Any further rows for the same transport
                    // are never read.
                    if (_cursor.moveToFirst()) {
                        long _tmpId = _cursor.getLong(_cursorIndexOfId);
                        long _tmpTransportId = _cursor.getLong(_cursorIndexOfTransportId);
                        String _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
                        String _tmpIssueDate = _cursor.getString(_cursorIndexOfIssueDate);
                        String _tmpMark = _cursor.getString(_cursorIndexOfMark);
                        String _tmpModel = _cursor.getString(_cursorIndexOfModel);
                        Integer _tmpYear = _cursor.isNull(_cursorIndexOfYear) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfYear));
                        Double _tmpEnginePower = _cursor.isNull(_cursorIndexOfEnginePower) ? null : Double.valueOf(_cursor.getDouble(_cursorIndexOfEnginePower));
                        String _tmpVin = _cursor.getString(_cursorIndexOfVin);
                        String _tmpBodyNumber = _cursor.getString(_cursorIndexOfBodyNumber);
                        boolean _tmpIs127Error = _cursor.getInt(_cursorIndexOfIs127Error) != 0;
                        if (_cursor.isNull(_cursorIndexOfOrganizationId)) {
                            _tmpOrganizationId = null;
                        } else {
                            _tmpOrganizationId = Long.valueOf(_cursor.getLong(_cursorIndexOfOrganizationId));
                        }
                        _result = new StsEntity(_tmpId, _tmpTransportId, _tmpNumber, _tmpIssueDate, _tmpMark, _tmpModel, _tmpYear, _tmpEnginePower, _tmpVin, _tmpBodyNumber, _tmpIs127Error, _tmpOrganizationId);
                    } else {
                        _result = null;
                    }
                    // No matching row throws EmptyResultSetException with the SQL in its message, so this Callable
                    // never returns null.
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
                _statement.release();
            }
        });
    }

    @Override
    public io.reactivex.Single observeFines(long id) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM sts WHERE _id = ?", 1);
        _statement.bindLong(1, id);
        return RxRoom.createSingle(new Callable<FullTransportBySts>() {
            @Override
            public FullTransportBySts call() {
                FullTransportBySts _result;
                FullTransportBySts _result2;
                Long _tmpOrganizationId;
                // beginTransaction() runs before the try and endTransaction() runs in the finally.
                // setTransactionSuccessful() is reached only on the path that returns normally, so
                // an empty result throws before setTransactionSuccessful(). The transport relation
                // queries run inside this same bracket as the sts query.
                StsDao.this.__db.beginTransaction();
                try {
                    // Passes true, which goes with the cursor being read in two passes: once for
                    // keys and once for the result row.
                    Cursor _cursor = androidx.room.util.DBUtil.query(StsDao.this.__db, _statement, true, null);
                    try {
                        int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
                        int _cursorIndexOfTransportId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "transport_id");
                        int _cursorIndexOfNumber = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "number");
                        int _cursorIndexOfIssueDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "issue_date");
                        int _cursorIndexOfMark = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "mark");
                        int _cursorIndexOfModel = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "model");
                        int _cursorIndexOfYear = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "year");
                        int _cursorIndexOfEnginePower = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "engine_power");
                        int _cursorIndexOfVin = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "vin");
                        int _cursorIndexOfBodyNumber = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "body_number");
                        int _cursorIndexOfIs127Error = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "is_127_error");
                        int _cursorIndexOfOrganizationId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "organization_id");
                        // Collects the transport_id of every row, even though only the first row
                        // is turned into a result below.
                        LongSparseArray _collectionTransport = new LongSparseArray();
                        while (_cursor.moveToNext()) {
                            long _tmpKey = _cursor.getLong(_cursorIndexOfTransportId);
                            _collectionTransport.put(_tmpKey, null);
                        }
                        _cursor.moveToPosition(-1);
                        // Must run before moveToFirst. It uses its own cursors and does not move
                        // this one, and the lookup below reads the FullTransport it stores.
                        StsDao.this.__fetchRelationshiptransportAsapp_model_Transport(_collectionTransport);
                        // Only the first row is used. When there is no row, call() throws EmptyResultSetException with
                        // the SQL text in its message instead of returning null.
                        if (_cursor.moveToFirst()) {
                            long _tmpId = _cursor.getLong(_cursorIndexOfId);
                            long _tmpTransportId = _cursor.getLong(_cursorIndexOfTransportId);
                            String _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
                            String _tmpIssueDate = _cursor.getString(_cursorIndexOfIssueDate);
                            String _tmpMark = _cursor.getString(_cursorIndexOfMark);
                            String _tmpModel = _cursor.getString(_cursorIndexOfModel);
                            Integer _tmpYear = _cursor.isNull(_cursorIndexOfYear) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfYear));
                            Double _tmpEnginePower = _cursor.isNull(_cursorIndexOfEnginePower) ? null : Double.valueOf(_cursor.getDouble(_cursorIndexOfEnginePower));
                            String _tmpVin = _cursor.getString(_cursorIndexOfVin);
                            String _tmpBodyNumber = _cursor.getString(_cursorIndexOfBodyNumber);
                            boolean _tmpIs127Error = _cursor.getInt(_cursorIndexOfIs127Error) != 0;
                            if (_cursor.isNull(_cursorIndexOfOrganizationId)) {
                                _tmpOrganizationId = null;
                            } else {
                                _tmpOrganizationId = Long.valueOf(_cursor.getLong(_cursorIndexOfOrganizationId));
                            }
                            StsEntity _tmpEmbedded = new StsEntity(_tmpId, _tmpTransportId, _tmpNumber, _tmpIssueDate, _tmpMark, _tmpModel, _tmpYear, _tmpEnginePower, _tmpVin, _tmpBodyNumber, _tmpIs127Error, _tmpOrganizationId);
                            long _tmpTransportId2 = _cursor.getLong(_cursorIndexOfTransportId);
                            // Null when no transport row has this transport_id. FullTransportBySts
                            // then carries the sts entity with no transport.
                            FullTransport _tmpTransport = (FullTransport) _collectionTransport.get(_tmpTransportId2);
                            _result2 = new FullTransportBySts(_tmpEmbedded, _tmpTransport);
                        } else {
                            _result2 = null;
                        }
                        if (_result2 == null) {
                            // Throwing here skips setTransactionSuccessful(). The finally block
                            // then ends the transaction without marking it successful, and the
                            // Single reports the error.
                            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                        }
                        _result = _result2;
                        StsDao.this.__db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                    }
                } finally {
                    StsDao.this.__db.endTransaction();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Object findTransportByNumber(String sts, kotlin.coroutines.Continuation continuation) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM sts WHERE number = ?", 1);
        // Binds sts as text, so the match is an exact string comparison on the number column.
        _statement.bindString(1, sts);
        final CancellationSignal _cancellationSignal = androidx.room.util.DBUtil.createCancellationSignal();
        // Passes true, which tells execute this work runs as a transaction. The body also brackets
        // its own reads with beginTransaction and endTransaction.
        return androidx.room.CoroutinesRoom.execute(this.__db, true, _cancellationSignal, new Callable<FullTransport>() {
            @Override
            public FullTransport call() {
                FullTransportBySts _result;
                FullTransportBySts _result2;
                Long _tmpOrganizationId;
                StsDao.this.__db.beginTransaction();
                try {
                    Cursor _cursor = androidx.room.util.DBUtil.query(StsDao.this.__db, _statement, true, null);
                    try {
                        int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
                        int _cursorIndexOfTransportId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "transport_id");
                        int _cursorIndexOfNumber = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "number");
                        int _cursorIndexOfIssueDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "issue_date");
                        int _cursorIndexOfMark = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "mark");
                        int _cursorIndexOfModel = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "model");
                        int _cursorIndexOfYear = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "year");
                        int _cursorIndexOfEnginePower = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "engine_power");
                        int _cursorIndexOfVin = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "vin");
                        int _cursorIndexOfBodyNumber = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "body_number");
                        int _cursorIndexOfIs127Error = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "is_127_error");
                        int _cursorIndexOfOrganizationId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "organization_id");
                        LongSparseArray _collectionTransport = new LongSparseArray();
                        while (_cursor.moveToNext()) {
                            long _tmpKey = _cursor.getLong(_cursorIndexOfTransportId);
                            _collectionTransport.put(_tmpKey, null);
                        }
                        _cursor.moveToPosition(-1);
                        StsDao.this.__fetchRelationshiptransportAsapp_model_Transport(_collectionTransport);
                        if (_cursor.moveToFirst()) {
                            long _tmpId = _cursor.getLong(_cursorIndexOfId);
                            long _tmpTransportId = _cursor.getLong(_cursorIndexOfTransportId);
                            String _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
                            String _tmpIssueDate = _cursor.getString(_cursorIndexOfIssueDate);
                            String _tmpMark = _cursor.getString(_cursorIndexOfMark);
                            String _tmpModel = _cursor.getString(_cursorIndexOfModel);
                            Integer _tmpYear = _cursor.isNull(_cursorIndexOfYear) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfYear));
                            Double _tmpEnginePower = _cursor.isNull(_cursorIndexOfEnginePower) ? null : Double.valueOf(_cursor.getDouble(_cursorIndexOfEnginePower));
                            String _tmpVin = _cursor.getString(_cursorIndexOfVin);
                            String _tmpBodyNumber = _cursor.getString(_cursorIndexOfBodyNumber);
                            boolean _tmpIs127Error = _cursor.getInt(_cursorIndexOfIs127Error) != 0;
                            if (_cursor.isNull(_cursorIndexOfOrganizationId)) {
                                _tmpOrganizationId = null;
                            } else {
                                _tmpOrganizationId = Long.valueOf(_cursor.getLong(_cursorIndexOfOrganizationId));
                            }
                            StsEntity _tmpEmbedded = new StsEntity(_tmpId, _tmpTransportId, _tmpNumber, _tmpIssueDate, _tmpMark, _tmpModel, _tmpYear, _tmpEnginePower, _tmpVin, _tmpBodyNumber, _tmpIs127Error, _tmpOrganizationId);
                            long _tmpTransportId2 = _cursor.getLong(_cursorIndexOfTransportId);
                            FullTransport _tmpTransport = (FullTransport) _collectionTransport.get(_tmpTransportId2);
                            _result2 = new FullTransportBySts(_tmpEmbedded, _tmpTransport);
                        } else {
                            _result2 = null;
                        }
                        _result = _result2;
                        StsDao.this.__db.setTransactionSuccessful();
                        // setTransactionSuccessful() runs on both paths here, because a null
                        // result is a normal return in this method.
                        return _result == null ? null : _result.getFullTransport();
                    } finally {
                        _cursor.close();
                        // Here release() follows the single call(). The
                        // io.reactivex.Single-returning methods call it only from finalize, so
                        // their bound _statement is never passed to release() between call()
                        // invocations.
                        _statement.release();
                    }
                } finally {
                    StsDao.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public io.reactivex.Single observeAll() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT transport_id FROM sts WHERE is_127_error = 1", 0);
        return RxRoom.createSingle(new Callable<List<Long>>() {
            @Override
            public List<Long> call() {
                Cursor _cursor = androidx.room.util.DBUtil.query(StsDao.this.__db, _statement, false, null);
                try {
                    List<Long> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        // Column 0 is the only selected column. A NULL transport_id would be read
                        // as 0 here, because getLong is called with no isNull check.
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

    @Override
    public Object fetchSts(final StsEntity[] data, kotlin.coroutines.Continuation continuation) {
        final StsEntity[] stsEntityArr = data;
        // This overload of execute takes no cancellation signal, unlike the read methods that
        // create one.
        return androidx.room.CoroutinesRoom.execute(this.__db, true, new Callable<List<Long>>() {
            @Override
            public List<Long> call() {
                StsDao.this.__db.beginTransaction();
                try {
                    // Every entity in the array goes through insertAndReturnIdsList() inside one
                    // beginTransaction()/setTransactionSuccessful()/endTransaction() bracket. If
                    // any row throws, setTransactionSuccessful() is never called for the batch.
                    List<Long> list = StsDao.this.__insertionAdapterOfStsEntity.insertAndReturnIdsList(stsEntityArr);
                    StsDao.this.__db.setTransactionSuccessful();
                    return list;
                } finally {
                    StsDao.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public io.reactivex.Single observeInsurance(long transportId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT is_127_error FROM sts WHERE transport_id = ?", 1);
        _statement.bindLong(1, transportId);
        return RxRoom.createSingle(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Boolean _result;
                Cursor _cursor = androidx.room.util.DBUtil.query(StsDao.this.__db, _statement, false, null);
                try {
                    if (_cursor.moveToFirst()) {
                        Integer _tmp = _cursor.isNull(0) ? null : Integer.valueOf(_cursor.getInt(0));
                        // A NULL column stays null here, so below it is treated the same way as a
                        // missing row.
                        Boolean _result2 = _tmp == null ? null : Boolean.valueOf(_tmp.intValue() != 0);
                        _result = _result2;
                    } else {
                        _result = null;
                    }
                    if (_result != null) {
                        return _result;
                    }
                    // Reached only when _result is null. Both the empty result and the NULL value
                    // end up here, with the SQL text in the message.
                    throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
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

    @Override
    public Flowable getStsRequests() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(_id) FROM sts", 0);
        return RxRoom.createFlowable(this.__db, false, new String[]{"sts"}, new Callable<Integer>() {
            @Override
            public Integer call() {
                Cursor _cursor = androidx.room.util.DBUtil.query(StsDao.this.__db, _statement, false, null);
                try {
                    // A COUNT query always returns one row, so the 0 fallback only matters if the
                    // cursor is unexpectedly empty. An empty table gives 0 through getInt.
                    Integer _result = _cursor.moveToFirst() ? Integer.valueOf(_cursor.getInt(0)) : Integer.valueOf(0);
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

    @Override
    public Flowable getFineRequests() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM sts", 0);
        return RxRoom.createFlowable(this.__db, false, new String[]{"sts"}, new Callable<List<StsEntity>>() {
            @Override
            public List<StsEntity> call() {
                Long _tmpOrganizationId;
                Cursor _cursor = androidx.room.util.DBUtil.query(StsDao.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
                    int _cursorIndexOfTransportId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "transport_id");
                    int _cursorIndexOfNumber = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "number");
                    int _cursorIndexOfIssueDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "issue_date");
                    int _cursorIndexOfMark = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "mark");
                    int _cursorIndexOfModel = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "model");
                    int _cursorIndexOfYear = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "year");
                    int _cursorIndexOfEnginePower = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "engine_power");
                    int _cursorIndexOfVin = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "vin");
                    int _cursorIndexOfBodyNumber = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "body_number");
                    int _cursorIndexOfIs127Error = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "is_127_error");
                    int _cursorIndexOfOrganizationId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "organization_id");
                    // Sized from getCount, so an empty table gives an empty list and never null.
                    List<StsEntity> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        long _tmpId = _cursor.getLong(_cursorIndexOfId);
                        long _tmpTransportId = _cursor.getLong(_cursorIndexOfTransportId);
                        String _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
                        String _tmpIssueDate = _cursor.getString(_cursorIndexOfIssueDate);
                        String _tmpMark = _cursor.getString(_cursorIndexOfMark);
                        String _tmpModel = _cursor.getString(_cursorIndexOfModel);
                        Integer _tmpYear = _cursor.isNull(_cursorIndexOfYear) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfYear));
                        Double _tmpEnginePower = _cursor.isNull(_cursorIndexOfEnginePower) ? null : Double.valueOf(_cursor.getDouble(_cursorIndexOfEnginePower));
                        String _tmpVin = _cursor.getString(_cursorIndexOfVin);
                        String _tmpBodyNumber = _cursor.getString(_cursorIndexOfBodyNumber);
                        boolean _tmpIs127Error = _cursor.getInt(_cursorIndexOfIs127Error) != 0;
                        if (_cursor.isNull(_cursorIndexOfOrganizationId)) {
                            _tmpOrganizationId = null;
                        } else {
                            _tmpOrganizationId = Long.valueOf(_cursor.getLong(_cursorIndexOfOrganizationId));
                        }
                        _result.add(new StsEntity(_tmpId, _tmpTransportId, _tmpNumber, _tmpIssueDate, _tmpMark, _tmpModel, _tmpYear, _tmpEnginePower, _tmpVin, _tmpBodyNumber, _tmpIs127Error, _tmpOrganizationId));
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

    @Override
    public Object saveSts(final StsEntity[] data, kotlin.coroutines.Continuation continuation) {
        final StsEntity[] stsEntityArr = data;
        // Passes true, which marks the work as transactional for execute. The body opens its own
        // transaction with beginTransaction as well.
        return androidx.room.CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                StsDao.this.__db.beginTransaction();
                try {
                    // All entities are updated inside one
                    // beginTransaction()/setTransactionSuccessful()/endTransaction() bracket. An
                    // entity whose _id matches no row updates nothing. A constraint failure throws,
                    // and setTransactionSuccessful() is skipped for the whole array.
                    StsDao.this.__updateAdapterOfStsEntity.handleMultiple(stsEntityArr);
                    StsDao.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    StsDao.this.__db.endTransaction();
                }
            }
        }, continuation);
    }
}
