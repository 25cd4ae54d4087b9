/*
 * Reads and writes transport rows in a Room database and assembles each transport with one sts row
 * (plus its organization), one policy, dc, pts and owner row, all linked by transport_id. Relation
 * reads run the transport query and collect every transport _id into one LongSparseArray per
 * relation. The private fetchers then fill those arrays with batched IN queries, and the cursor is
 * rewound to build FullTransport values from the filled arrays. Writes go through an insertion
 * adapter, an update adapter or a reusable compiled statement, each inside a transaction on the
 * database the constructor receives. Results come back as RxJava Completable, Single or Flowable,
 * or as suspending calls run by CoroutinesRoom.
 */
package app.model2;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.collection.LongSparseArray;
import androidx.room.CoroutinesRoom;
import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.dc.data.DcEntity;
import app.organization.OrganizationEntity;
import app.owner.TransportOwnerEntity;
import app.passport.PtsEntity;
import app.policy4.PolicyEntity;
import app.policy4.PolicyEntity.PolicyImagesJsonConverter;
import app.transport4.StsEntity;
import app.transport4.StsWithOrganization;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import ru.syredex.android.profile.entities.Transport;
import kotlin.coroutines.Continuation;

// Room-backed implementation of TransportRepository.
public final class TransportDao extends TransportRepository {
    /**
     * Turns the JSON text stored in the policies.images column into a list of policy images. Only
     * __fetchRelationshipPolicy uses it, once for each policy row it builds, so one instance is
     * shared by every policy read.
     */
    private final PolicyImagesJsonConverter listConverter = new PolicyImagesJsonConverter();


    /**
     * Database that every query, statement and transaction here runs against. The adapters and
     * shared statements are built on it in the constructor, so writes they run join the
     * transaction the caller has opened on it.
     */
    private final RoomDatabase __db;
    /**
     * Writes TransportEntity rows with INSERT OR IGNORE, so an entity whose _id already exists is
     * skipped instead of replacing the stored row. Only insertTransports uses it.
     */
    private final EntityInsertionAdapter<TransportEntity> __insertionAdapterOfTransportEntity;
    /**
     * Rewrites a whole transport row found by _id. Only updateTransports uses it, and it runs once
     * for each entity passed.
     */
    private final EntityDeletionOrUpdateAdapter<TransportEntity> __updateAdapterOfTransportEntity;
    /**
     * Compiled delete-by-id statement reused across calls. Each use must acquire it, bind, run and
     * then release it, as getTransportDao does in a finally block, so it is free for the next
     * caller.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteTransport;
    /**
     * Reusable statement that sets fines_count for one id. Only updateFinesCount uses it.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateFinesCount;
    /**
     * Reusable statement that sets is_fines_loaded to 1 for one id. Only deleteTransport uses it.
     */
    private final SharedSQLiteStatement __preparedStmtOfSetFinesLoaded;
    /**
     * Reusable statement that sets is_fines_loaded to 0 for one id. Only getDcByTransport uses it.
     */
    private final SharedSQLiteStatement __preparedStmtOfClearFinesLoaded;

    /**
     * Runs no SQL; it only builds the adapters and shared statements, whose createQuery text is
     * compiled later when they are first used.
     */
    public TransportDao(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfTransportEntity = new EntityInsertionAdapter<TransportEntity>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                // The column order here fixes bind indexes 1 to 7 in bind below, so adding or
                // moving a column means changing both. OR IGNORE turns a key conflict into a
                // skipped row instead of an error that would abort the surrounding transaction.
                return "INSERT OR IGNORE INTO `transport` (`_id`,`profile_id`,`custom_name`,`plate_number`,`plate_region`,`fines_count`,`is_fines_loaded`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement stmt,
                                @NonNull final TransportEntity value) {
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getProfileId());
                // custom_name goes through bindString with no null check, unlike the two plate
                // columns that follow. A TransportEntity therefore needs a non-null custom name by
                // the time it reaches this adapter.
                stmt.bindString(3, value.getCustomName());
                // The plate parts may be null and are then stored as SQL NULL. Every reader in
                // this class checks isNull before reading these two columns, so a null plate
                // number or region comes back as null.
                if (value.getPlateNumber() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getPlateNumber());
                }
                if (value.getPlateRegion() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getPlateRegion());
                }
                stmt.bindLong(6, value.getFinesCount());
                // The flag is stored as an integer: true becomes 1 and false 0. Every reader turns
                // any non-zero value back into true.
                final int _tmp = value.isFinesLoaded() ? 1 : 0;
                stmt.bindLong(7, _tmp);
            }
        };
        this.__updateAdapterOfTransportEntity = new EntityDeletionOrUpdateAdapter<TransportEntity>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                // _id appears twice. The SET copy rewrites it with the entity's own id and the
                // WHERE copy finds the row, so bind uses indexes 1 to 7 for the values and 8 for
                // the key. OR ABORT makes a constraint failure stop with an error.
                return "UPDATE OR ABORT `transport` SET `_id` = ?,`profile_id` = ?,`custom_name` = ?,`plate_number` = ?,`plate_region` = ?,`fines_count` = ?,`is_fines_loaded` = ? WHERE `_id` = ?";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement stmt,
                                @NonNull final TransportEntity value) {
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getProfileId());
                // Same precondition as the insert adapter: custom_name is bound directly, so the
                // entity must carry a non-null name.
                stmt.bindString(3, value.getCustomName());
                if (value.getPlateNumber() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getPlateNumber());
                }
                if (value.getPlateRegion() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getPlateRegion());
                }
                stmt.bindLong(6, value.getFinesCount());
                final int _tmp = value.isFinesLoaded() ? 1 : 0;
                stmt.bindLong(7, _tmp);
                // Index 8 is the WHERE key. An entity whose id matches no row updates nothing and
                // raises no error, so updateTransports cannot be used to add rows.
                stmt.bindLong(8, value.getId());
            }
        };
        this.__preparedStmtOfDeleteTransport = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                final String _query = "DELETE FROM transport WHERE _id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateFinesCount = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // Placeholder 1 is the new count and placeholder 2 the row id; updateFinesCount
                // binds them in that order.
                final String _query = "UPDATE transport SET fines_count = ? WHERE _id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfSetFinesLoaded = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // The flag value is a literal in the SQL, so only the id is bound at placeholder
                // 1.
                final String _query = "UPDATE transport SET is_fines_loaded = 1 WHERE _id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfClearFinesLoaded = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // Same shape as the set-flag statement but writes 0; again only the id is bound.
                final String _query = "UPDATE transport SET is_fines_loaded = 0 WHERE _id = ?";
                return _query;
            }
        };
    }

    /**
     * Fills a map keyed by transport id, with every value null on entry, with the transport_owner
     * row whose transport_id equals the key. Keys with no owner row keep their null value. If
     * several rows share a transport_id, the one read last replaces the earlier ones, since put
     * overwrites.
     */
    private void __fetchRelationshipOwner(@NonNull final LongSparseArray<TransportOwnerEntity> _map) {
        // With no keys there is nothing to look up, so no query is built or run and the map is
        // returned unchanged.
        if (_map.isEmpty()) {
            return;
        }
        // Too many keys for a single query: fetch in chunks.
        if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            // RelationUtil splits the keys into batches that fit the bind limit and calls this
            // method once for each smaller map. It then copies each batch's results back into
            // _map, so the SQL below always runs with a bindable number of keys.
            RelationUtil.recursiveFetchLongSparseArray(_map, false, (map -> {
                __fetchRelationshipOwner(map);
                return Unit.INSTANCE;
            }));
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // One query fetches owners for all keys at once instead of one query per transport. The
        // column order listed here is what the fixed indexes 0 to 5 below rely on.
        _stringBuilder.append("SELECT `_id`,`transport_id`,`surname`,`name`,`patronymic`,`address` FROM `transport_owner` WHERE `transport_id` IN (");
        final int _inputSize = _map.size();
        // Adds one ? per key. With keys 9 and 5 the text ends "IN (?,?)", and the loop binds 5 to
        // argument 1 and 9 to argument 2, following the ascending key order LongSparseArray keeps.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (int i = 0; i < _map.size(); i++) {
            final long _item = _map.keyAt(i);
            _stmt.bindLong(_argIndex, _item);
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
            // Only the key column is looked up by name; the rest use fixed positions. If the name
            // is not found the method returns at once, leaving every value in the map null.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "transport_id");
            if (_itemKeyIndex == -1) {
                return;
            }
            // These positions match the SELECT list above and stay correct only while that list
            // keeps its order.
            final int _cursorIndexOfId = 0;
            final int _cursorIndexOfTransportId = 1;
            final int _cursorIndexOfSurname = 2;
            final int _cursorIndexOfName = 3;
            final int _cursorIndexOfPatronymic = 4;
            final int _cursorIndexOfAddress = 5;
            while (_cursor.moveToNext()) {
                final long _tmpKey;
                _tmpKey = _cursor.getLong(_itemKeyIndex);
                // A row whose transport_id is not a key is skipped, so only transports the caller
                // asked for receive a value.
                if (_map.containsKey(_tmpKey)) {
                    final long _tmpId;
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                    final long _tmpTransportId;
                    _tmpTransportId = _cursor.getLong(_cursorIndexOfTransportId);
                    final String _tmpSurname;
                    _tmpSurname = _cursor.getString(_cursorIndexOfSurname);
                    final String _tmpName;
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                    final String _tmpPatronymic;
                    _tmpPatronymic = _cursor.getString(_cursorIndexOfPatronymic);
                    final String _tmpAddress;
                    _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                    final TransportOwnerEntity _item_1 = new TransportOwnerEntity(_tmpId,_tmpTransportId,_tmpSurname,_tmpName,_tmpPatronymic,_tmpAddress);
                    // Replaces the null placeholder for this transport id; a later row for the
                    // same id would replace this one in turn.
                    _map.put(_tmpKey, _item_1);
                }
            }
        } finally {
            // Closing in finally frees the cursor even when reading a row throws or the early
            // return above is taken.
            _cursor.close();
        }
    }

    /**
     * Fills a map of transport ids with each id's sts row, paired with the organization that row's
     * organization_id points to. It reads one cursor twice. The first pass gathers organization
     * ids and loads them through __fetchRelationshipOrganization, and the second builds
     * StsWithOrganization values from the loaded organizations.
     */
    private void __fetchRelationshipSts(@NonNull final LongSparseArray<StsWithOrganization> _map) {
        if (_map.isEmpty()) {
            return;
        }
        // Too many keys for a single query: fetch in chunks.
        if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            RelationUtil.recursiveFetchLongSparseArray(_map, false, (map -> {
                __fetchRelationshipSts(map);
                return Unit.INSTANCE;
            }));
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `_id`,`transport_id`,`number`,`issue_date`,`mark`,`model`,`year`,`engine_power`,`vin`,`body_number`,`is_127_error`,`organization_id` FROM `sts` WHERE `transport_id` IN (");
        final int _inputSize = _map.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (int i = 0; i < _map.size(); i++) {
            final long _item = _map.keyAt(i);
            _stmt.bindLong(_argIndex, _item);
            _argIndex++;
        }
        // The copy flag is true here, and the cursor is rewound and read a second time further
        // down.
        final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "transport_id");
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfId = 0;
            final int _cursorIndexOfTransportId = 1;
            final int _cursorIndexOfNumber = 2;
            final int _cursorIndexOfIssueDate = 3;
            final int _cursorIndexOfMark = 4;
            final int _cursorIndexOfModel = 5;
            final int _cursorIndexOfYear = 6;
            final int _cursorIndexOfEnginePower = 7;
            final int _cursorIndexOfVin = 8;
            final int _cursorIndexOfBodyNumber = 9;
            final int _cursorIndexOfIs127Error = 10;
            final int _cursorIndexOfOrganizationId = 11;
            // Second-level map from organization id to organization, filled by one batched query
            // instead of one lookup per sts row.
            final LongSparseArray<OrganizationEntity> _collectionOrganization = new LongSparseArray<OrganizationEntity>();
            while (_cursor.moveToNext()) {
                final Long _tmpKey;
                // organization_id may be NULL. Such a row adds no key here and gets a null
                // organization in the second pass.
                if (_cursor.isNull(_cursorIndexOfOrganizationId)) {
                    _tmpKey = null;
                } else {
                    _tmpKey = _cursor.getLong(_cursorIndexOfOrganizationId);
                }
                if (_tmpKey != null) {
                    // Duplicate organization ids collapse into one key, so three sts rows that all
                    // point at organization 4 cause a single lookup of 4.
                    _collectionOrganization.put(_tmpKey, null);
                }
            }
            // Rewinds to before the first row so the next moveToNext loop starts again at row 0.
            // Without it the second pass would find the cursor already at its end and build
            // nothing.
            _cursor.moveToPosition(-1);
            // Must finish before the second pass, which reads organizations out of
            // _collectionOrganization. An id with no organization row stays mapped to null.
            __fetchRelationshipOrganization(_collectionOrganization);
            while (_cursor.moveToNext()) {
                final long _tmpKey_1;
                _tmpKey_1 = _cursor.getLong(_itemKeyIndex);
                // Keeps only rows for requested transport ids, as the other fetchers do; a later
                // row for the same id replaces an earlier one.
                if (_map.containsKey(_tmpKey_1)) {
                    final StsWithOrganization _item_1;
                    final long _tmpId;
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                    final long _tmpTransportId;
                    _tmpTransportId = _cursor.getLong(_cursorIndexOfTransportId);
                    final String _tmpNumber;
                    _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
                    final String _tmpIssueDate;
                    _tmpIssueDate = _cursor.getString(_cursorIndexOfIssueDate);
                    final String _tmpMark;
                    _tmpMark = _cursor.getString(_cursorIndexOfMark);
                    final String _tmpModel;
                    _tmpModel = _cursor.getString(_cursorIndexOfModel);
                    final Integer _tmpYear;
                    // year and engine_power are nullable in StsEntity, so a NULL column becomes a
                    // null Integer or Double instead of being read as a number.
                    if (_cursor.isNull(_cursorIndexOfYear)) {
                        _tmpYear = null;
                    } else {
                        _tmpYear = _cursor.getInt(_cursorIndexOfYear);
                    }
                    final Double _tmpEnginePower;
                    if (_cursor.isNull(_cursorIndexOfEnginePower)) {
                        _tmpEnginePower = null;
                    } else {
                        _tmpEnginePower = _cursor.getDouble(_cursorIndexOfEnginePower);
                    }
                    final String _tmpVin;
                    _tmpVin = _cursor.getString(_cursorIndexOfVin);
                    final String _tmpBodyNumber;
                    _tmpBodyNumber = _cursor.getString(_cursorIndexOfBodyNumber);
                    final boolean _tmpIs127Error;
                    final int _tmp;
                    // is_127_error is stored as an integer, and any non-zero value reads as true;
                    // for example, 1 gives true and 0 gives false.
                    _tmp = _cursor.getInt(_cursorIndexOfIs127Error);
                    _tmpIs127Error = _tmp != 0;
                    final Long _tmpOrganizationId;
                    if (_cursor.isNull(_cursorIndexOfOrganizationId)) {
                        _tmpOrganizationId = null;
                    } else {
                        _tmpOrganizationId = _cursor.getLong(_cursorIndexOfOrganizationId);
                    }
                    final StsEntity _tmpSts;
                    _tmpSts = new StsEntity(_tmpId,_tmpTransportId,_tmpNumber,_tmpIssueDate,_tmpMark,_tmpModel,_tmpYear,_tmpEnginePower,_tmpVin,_tmpBodyNumber,_tmpIs127Error,_tmpOrganizationId);
                    final OrganizationEntity _tmpOrganizationEntity;
                    final Long _tmpKey_2;
                    // The organization key is read again for this row because the first pass kept
                    // no per-row values. A null id yields a null organization without consulting
                    // the map.
                    if (_cursor.isNull(_cursorIndexOfOrganizationId)) {
                        _tmpKey_2 = null;
                    } else {
                        _tmpKey_2 = _cursor.getLong(_cursorIndexOfOrganizationId);
                    }
                    if (_tmpKey_2 != null) {
                        _tmpOrganizationEntity = _collectionOrganization.get(_tmpKey_2);
                    } else {
                        _tmpOrganizationEntity = null;
                    }
                    // An sts row whose organization id is set but has no row in organization still
                    // yields a StsWithOrganization, with a null organization.
                    _item_1 = new StsWithOrganization(_tmpSts,_tmpOrganizationEntity);
                    _map.put(_tmpKey_1, _item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Fills a map of transport ids with each id's row from policies and decodes the JSON images
     * column into a list through listConverter. As with the other fetchers, keys without a policy
     * stay null, and a later row for the same transport id replaces an earlier one.
     */
    private void __fetchRelationshipPolicy(@NonNull final LongSparseArray<PolicyEntity> _map) {
        if (_map.isEmpty()) {
            return;
        }
        // Too many keys for a single query: fetch in chunks.
        if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            RelationUtil.recursiveFetchLongSparseArray(_map, false, (map -> {
                __fetchRelationshipPolicy(map);
                return Unit.INSTANCE;
            }));
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Ten columns are selected, and the fixed positions 0 to 9 below depend on this exact
        // order, ending with images at 9.
        _stringBuilder.append("SELECT `_id`,`transport_id`,`status`,`series`,`number`,`begin_date`,`end_date`,`company_name`,`company_logo_url`,`images` FROM `policies` WHERE `transport_id` IN (");
        final int _inputSize = _map.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (int i = 0; i < _map.size(); i++) {
            final long _item = _map.keyAt(i);
            _stmt.bindLong(_argIndex, _item);
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "transport_id");
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfId = 0;
            final int _cursorIndexOfTransportId = 1;
            final int _cursorIndexOfStatus = 2;
            final int _cursorIndexOfSeries = 3;
            final int _cursorIndexOfNumber = 4;
            final int _cursorIndexOfBeginDate = 5;
            final int _cursorIndexOfEndDate = 6;
            final int _cursorIndexOfCompanyName = 7;
            final int _cursorIndexOfCompanyLogoUrl = 8;
            final int _cursorIndexOfImages = 9;
            while (_cursor.moveToNext()) {
                final long _tmpKey;
                _tmpKey = _cursor.getLong(_itemKeyIndex);
                if (_map.containsKey(_tmpKey)) {
                    final long _tmpId;
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                    final long _tmpTransportId;
                    _tmpTransportId = _cursor.getLong(_cursorIndexOfTransportId);
                    final int _tmpStatus;
                    // status is read as a plain int and passed to PolicyEntity unchanged, with no
                    // mapping in this class.
                    _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                    final String _tmpSeries;
                    _tmpSeries = _cursor.getString(_cursorIndexOfSeries);
                    final String _tmpNumber;
                    _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
                    final String _tmpBeginDate;
                    _tmpBeginDate = _cursor.getString(_cursorIndexOfBeginDate);
                    final String _tmpEndDate;
                    _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
                    final String _tmpCompanyName;
                    _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
                    final String _tmpCompanyLogoUrl;
                    _tmpCompanyLogoUrl = _cursor.getString(_cursorIndexOfCompanyLogoUrl);
                    final String _tmp;
                    _tmp = _cursor.getString(_cursorIndexOfImages);
                    final List<ru.syredex.android.common.entities.Policy.Image> _tmpImages;
                    // Images are decoded row by row from the stored column text, so whatever
                    // format sits in policies.images must be one this converter can read, or
                    // building the policy fails.
                    _tmpImages = listConverter.fromJsonImages(_tmp);
                    final PolicyEntity _item_1;
                    _item_1 = new PolicyEntity(_tmpId,_tmpTransportId,_tmpStatus,_tmpSeries,_tmpNumber,_tmpBeginDate,_tmpEndDate,_tmpCompanyName,_tmpCompanyLogoUrl,_tmpImages);
                    _map.put(_tmpKey, _item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Fills a map of transport ids with each id's pts row. engine_volume and both weights are
     * nullable and read through isNull checks, while the text columns are read directly.
     */
    private void __fetchRelationshipPts(@NonNull final LongSparseArray<PtsEntity> _map) {
        if (_map.isEmpty()) {
            return;
        }
        // Too many keys for a single query: fetch in chunks.
        if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            RelationUtil.recursiveFetchLongSparseArray(_map, false, (map -> {
                __fetchRelationshipPts(map);
                return Unit.INSTANCE;
            }));
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // The fixed positions 0 to 9 below follow this column order, with the three nullable
        // numbers at 6, 8 and 9.
        _stringBuilder.append("SELECT `_id`,`transport_id`,`number`,`issue_date`,`engine_model`,`engine_number`,`engine_volume`,`color`,`gross_weight`,`unladen_weight` FROM `pts` WHERE `transport_id` IN (");
        final int _inputSize = _map.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (int i = 0; i < _map.size(); i++) {
            final long _item = _map.keyAt(i);
            _stmt.bindLong(_argIndex, _item);
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "transport_id");
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfId = 0;
            final int _cursorIndexOfTransportId = 1;
            final int _cursorIndexOfNumber = 2;
            final int _cursorIndexOfIssueDate = 3;
            final int _cursorIndexOfEngineModel = 4;
            final int _cursorIndexOfEngineNumber = 5;
            final int _cursorIndexOfEngineVolume = 6;
            final int _cursorIndexOfColor = 7;
            final int _cursorIndexOfGrossWeight = 8;
            final int _cursorIndexOfUnladenWeight = 9;
            while (_cursor.moveToNext()) {
                final long _tmpKey;
                _tmpKey = _cursor.getLong(_itemKeyIndex);
                // Rows for transport ids not in the map are skipped, and the last row read for an
                // id is the one kept.
                if (_map.containsKey(_tmpKey)) {
                    final long _tmpId;
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                    final long _tmpTransportId;
                    _tmpTransportId = _cursor.getLong(_cursorIndexOfTransportId);
                    final String _tmpNumber;
                    _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
                    final String _tmpIssueDate;
                    _tmpIssueDate = _cursor.getString(_cursorIndexOfIssueDate);
                    final String _tmpEngineModel;
                    _tmpEngineModel = _cursor.getString(_cursorIndexOfEngineModel);
                    final String _tmpEngineNumber;
                    _tmpEngineNumber = _cursor.getString(_cursorIndexOfEngineNumber);
                    final Double _tmpEngineVolume;
                    if (_cursor.isNull(_cursorIndexOfEngineVolume)) {
                        _tmpEngineVolume = null;
                    } else {
                        _tmpEngineVolume = _cursor.getDouble(_cursorIndexOfEngineVolume);
                    }
                    final String _tmpColor;
                    _tmpColor = _cursor.getString(_cursorIndexOfColor);
                    final Double _tmpGrossWeight;
                    // Both weights follow the same null rule as engine_volume: a NULL column
                    // becomes a null Double.
                    if (_cursor.isNull(_cursorIndexOfGrossWeight)) {
                        _tmpGrossWeight = null;
                    } else {
                        _tmpGrossWeight = _cursor.getDouble(_cursorIndexOfGrossWeight);
                    }
                    final Double _tmpUnladenWeight;
                    if (_cursor.isNull(_cursorIndexOfUnladenWeight)) {
                        _tmpUnladenWeight = null;
                    } else {
                        _tmpUnladenWeight = _cursor.getDouble(_cursorIndexOfUnladenWeight);
                    }
                    final PtsEntity _item_1;
                    _item_1 = new PtsEntity(_tmpId,_tmpTransportId,_tmpNumber,_tmpIssueDate,_tmpEngineModel,_tmpEngineNumber,_tmpEngineVolume,_tmpColor,_tmpGrossWeight,_tmpUnladenWeight);
                    _map.put(_tmpKey, _item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Fills the map with the DcEntity row of each transport id taken from the dc table.
     */
    private void __fetchRelationshipDc(@NonNull final LongSparseArray<DcEntity> _map) {
        if (_map.isEmpty()) {
            return;
        }
        // Too many keys for a single query: fetch in chunks.
        if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            RelationUtil.recursiveFetchLongSparseArray(_map, false, (map -> {
                __fetchRelationshipDc(map);
                return Unit.INSTANCE;
            }));
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Only four columns are selected, and the fixed positions 0 to 3 below follow this order.
        _stringBuilder.append("SELECT `_id`,`transport_id`,`number`,`issue_date` FROM `dc` WHERE `transport_id` IN (");
        final int _inputSize = _map.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (int i = 0; i < _map.size(); i++) {
            final long _item = _map.keyAt(i);
            _stmt.bindLong(_argIndex, _item);
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "transport_id");
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfId = 0;
            final int _cursorIndexOfTransportId = 1;
            final int _cursorIndexOfNumber = 2;
            final int _cursorIndexOfIssueDate = 3;
            while (_cursor.moveToNext()) {
                final long _tmpKey;
                _tmpKey = _cursor.getLong(_itemKeyIndex);
                // As in the other fetchers, only requested transport ids get a value, and
                // unmatched ids stay null.
                if (_map.containsKey(_tmpKey)) {
                    final long _tmpId;
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                    final long _tmpTransportId;
                    _tmpTransportId = _cursor.getLong(_cursorIndexOfTransportId);
                    final String _tmpNumber;
                    _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
                    final String _tmpIssueDate;
                    _tmpIssueDate = _cursor.getString(_cursorIndexOfIssueDate);
                    final DcEntity _item_1;
                    _item_1 = new DcEntity(_tmpId,_tmpTransportId,_tmpNumber,_tmpIssueDate);
                    _map.put(_tmpKey, _item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Fills a map keyed by organization _id, not by transport id, with organization rows. Only
     * __fetchRelationshipSts calls it, passing the ids it gathered from sts.organization_id.
     */
    private void __fetchRelationshipOrganization(
            @NonNull final LongSparseArray<OrganizationEntity> _map) {
        if (_map.isEmpty()) {
            return;
        }
        // Too many keys for a single query: fetch in chunks.
        if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            RelationUtil.recursiveFetchLongSparseArray(_map, false, (map -> {
                __fetchRelationshipOrganization(map);
                return Unit.INSTANCE;
            }));
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Selects by _id instead of transport_id, because the keys are organization ids. The fixed
        // positions 0 to 6 below follow this column order.
        _stringBuilder.append("SELECT `_id`,`profile_id`,`name`,`inn`,`kpp`,`address`,`type` FROM `organization` WHERE `_id` IN (");
        final int _inputSize = _map.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (int i = 0; i < _map.size(); i++) {
            final long _item = _map.keyAt(i);
            _stmt.bindLong(_argIndex, _item);
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
            // The key column is _id here, to match how the map is keyed.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "_id");
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfId = 0;
            final int _cursorIndexOfProfileId = 1;
            final int _cursorIndexOfName = 2;
            final int _cursorIndexOfInn = 3;
            final int _cursorIndexOfKpp = 4;
            final int _cursorIndexOfAddress = 5;
            final int _cursorIndexOfType = 6;
            while (_cursor.moveToNext()) {
                final long _tmpKey;
                _tmpKey = _cursor.getLong(_itemKeyIndex);
                if (_map.containsKey(_tmpKey)) {
                    final long _tmpId;
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                    final long _tmpProfileId;
                    _tmpProfileId = _cursor.getLong(_cursorIndexOfProfileId);
                    final String _tmpName;
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                    final String _tmpInn;
                    _tmpInn = _cursor.getString(_cursorIndexOfInn);
                    final String _tmpKpp;
                    _tmpKpp = _cursor.getString(_cursorIndexOfKpp);
                    final String _tmpAddress;
                    _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                    final int _tmpType;
                    // type is read as a plain int and passed to OrganizationEntity as is.
                    _tmpType = _cursor.getInt(_cursorIndexOfType);
                    final OrganizationEntity _item_1;
                    _item_1 = new OrganizationEntity(_tmpId,_tmpProfileId,_tmpName,_tmpInn,_tmpKpp,_tmpAddress,_tmpType);
                    _map.put(_tmpKey, _item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }
    /**
     * Reports no type converters that Room must supply from outside; listConverter, the one
     * converter in use, is created by this class itself.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Returns a Completable that, on each subscription, deletes the transport row with the given
     * id. Nothing runs when the method is called, and subscribing twice runs the delete twice.
     */
    @Override
    public Completable getTransportDao(final long id) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() {
                // Binding happens before the transaction opens. The outer finally releases the
                // shared statement whether the delete succeeds or throws, so the next caller can
                // acquire it.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTransport.acquire();
                int _argIndex = 1;
                _stmt.bindLong(_argIndex, id);
                try {
                    __db.beginTransaction();
                    try {
                        // Deleting an id that has no row changes nothing, and the Completable
                        // still completes normally.
                        _stmt.executeUpdateDelete();
                        // Without this call, endTransaction in the finally block would roll the
                        // delete back. An exception from the delete skips this call and so undoes
                        // the work.
                        __db.setTransactionSuccessful();
                        return null;
                    } finally {
                        __db.endTransaction();
                    }
                } finally {
                    __preparedStmtOfDeleteTransport.release(_stmt);
                }
            }
        });
    }

    /**
     * Suspending delete of every transport whose _id is in ids, run by CoroutinesRoom as a
     * transactional write. The statement is compiled fresh on each call because its number of
     * placeholders depends on the list size.
     */
    @Override
    public Object deleteByIds(final List<Long> ids, final Continuation<? super Unit> completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
                // For ids [3, 7] the SQL becomes "DELETE FROM transport WHERE _id IN(?,?)", with 3
                // bound to argument 1 and 7 to argument 2. A duplicate id is bound twice but
                // matches its row only once.
                _stringBuilder.append("DELETE FROM transport WHERE _id IN(");
                final int _inputSize = ids.size();
                StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
                _stringBuilder.append(")");
                final String _sql = _stringBuilder.toString();
                final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
                int _argIndex = 1;
                // Each Long is unboxed for bindLong, so a null element in ids throws
                // NullPointerException before the transaction begins.
                for (long _item : ids) {
                    _stmt.bindLong(_argIndex, _item);
                    _argIndex++;
                }
                // The transaction begins only after compiling and binding, so a failure in those
                // steps leaves no transaction open.
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, completion);
    }

    /**
     * Suspending read of every transport row as plain TransportEntity values, with no related rows
     * loaded. CoroutinesRoom is told it is not a transactional call.
     */
    @Override
    public Object loadAll(final Continuation<? super List<TransportEntity>> completion) {
        final String _sql = "SELECT * FROM transport";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<TransportEntity>>() {
            @Override
            @NonNull
            public List<TransportEntity> call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Positions are looked up by name because SELECT * returns whatever columns
                    // the table holds. A missing column throws IllegalArgumentException instead of
                    // reading the wrong field.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
                    final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_id");
                    final int _cursorIndexOfCustomName = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_name");
                    final int _cursorIndexOfPlateNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "plate_number");
                    final int _cursorIndexOfPlateRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "plate_region");
                    final int _cursorIndexOfFinesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "fines_count");
                    final int _cursorIndexOfFinesLoaded = CursorUtil.getColumnIndexOrThrow(_cursor, "is_fines_loaded");
                    // Sized from getCount so the list does not grow while rows are added. An empty
                    // table gives an empty list, never null.
                    final List<TransportEntity> _result = new ArrayList<TransportEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final TransportEntity _item;
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final long _tmpProfileId;
                        _tmpProfileId = _cursor.getLong(_cursorIndexOfProfileId);
                        final String _tmpCustomName;
                        // custom_name is read with no isNull check, unlike the two plate columns
                        // that follow.
                        _tmpCustomName = _cursor.getString(_cursorIndexOfCustomName);
                        final String _tmpPlateNumber;
                        if (_cursor.isNull(_cursorIndexOfPlateNumber)) {
                            _tmpPlateNumber = null;
                        } else {
                            _tmpPlateNumber = _cursor.getString(_cursorIndexOfPlateNumber);
                        }
                        final String _tmpPlateRegion;
                        if (_cursor.isNull(_cursorIndexOfPlateRegion)) {
                            _tmpPlateRegion = null;
                        } else {
                            _tmpPlateRegion = _cursor.getString(_cursorIndexOfPlateRegion);
                        }
                        final int _tmpFinesCount;
                        _tmpFinesCount = _cursor.getInt(_cursorIndexOfFinesCount);
                        final boolean _tmpFinesLoaded;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfFinesLoaded);
                        // Any non-zero stored value reads as true, matching the 1 or 0 the
                        // adapters write.
                        _tmpFinesLoaded = _tmp != 0;
                        _item = new TransportEntity(_tmpId,_tmpProfileId,_tmpCustomName,_tmpPlateNumber,_tmpPlateRegion,_tmpFinesCount,_tmpFinesLoaded);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // Released right after the one run, because a suspending call executes this
                    // callable once. The Rx methods below release in finalize instead.
                    _statement.release();
                }
            }
        }, completion);
    }

    /**
     * Suspending read of every transport together with its sts (and organization), policy, dc, pts
     * and owner, each joined by transport id. All queries run inside one transaction, so the
     * transport rows and the related rows come from the same database state.
     */
    @Override
    public Object loadAllFull(final Continuation<? super List<FullTransport>> completion) {
        final String _sql = "SELECT * FROM transport";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // true marks this as a transactional call for CoroutinesRoom, which fits the explicit
        // beginTransaction inside.
        return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<FullTransport>>() {
            @Override
            @NonNull
            public List<FullTransport> call() {
                __db.beginTransaction();
                try {
                    // The copy flag is true, and this cursor is read in two passes separated by
                    // the relation fetches.
                    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
                    try {
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
                        final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_id");
                        final int _cursorIndexOfCustomName = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_name");
                        final int _cursorIndexOfPlateNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "plate_number");
                        final int _cursorIndexOfPlateRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "plate_region");
                        final int _cursorIndexOfFinesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "fines_count");
                        final int _cursorIndexOfFinesLoaded = CursorUtil.getColumnIndexOrThrow(_cursor, "is_fines_loaded");
                        // One map per relation, keyed by transport id. The first pass puts every
                        // id with a null value, and each fetcher then replaces the nulls with
                        // loaded rows.
                        final LongSparseArray<DcEntity> _collectionDcs = new LongSparseArray<DcEntity>();
                        final LongSparseArray<PolicyEntity> _collectionPolicies = new LongSparseArray<PolicyEntity>();
                        final LongSparseArray<PtsEntity> _collectionPts = new LongSparseArray<PtsEntity>();
                        final LongSparseArray<StsWithOrganization> _collectionSts = new LongSparseArray<StsWithOrganization>();
                        final LongSparseArray<TransportOwnerEntity> _collectionOwners = new LongSparseArray<TransportOwnerEntity>();
                        while (_cursor.moveToNext()) {
                            final Long _tmpKey;
                            _tmpKey = _cursor.getLong(_cursorIndexOfId);
                            // A transport id seen on two rows only resets the same key to null, so
                            // each id is queried once per relation.
                            _collectionDcs.put(_tmpKey, null);
                            final Long _tmpKey_1;
                            _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
                            _collectionPolicies.put(_tmpKey_1, null);
                            final Long _tmpKey_2;
                            _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
                            _collectionPts.put(_tmpKey_2, null);
                            final Long _tmpKey_3;
                            _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
                            _collectionSts.put(_tmpKey_3, null);
                            final Long _tmpKey_4;
                            _tmpKey_4 = _cursor.getLong(_cursorIndexOfId);
                            _collectionOwners.put(_tmpKey_4, null);
                        }
                        // Rewinds the cursor so the second pass reads the transport rows again
                        // after the relations are loaded.
                        _cursor.moveToPosition(-1);
                        // The five fetches are independent of one another, but all must finish
                        // before the second pass reads the maps.
                        __fetchRelationshipSts(_collectionSts);
                        __fetchRelationshipPolicy(_collectionPolicies);
                        __fetchRelationshipDc(_collectionDcs);
                        __fetchRelationshipPts(_collectionPts);
                        __fetchRelationshipOwner(_collectionOwners);
                        final List<FullTransport> _result = new ArrayList<FullTransport>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final FullTransport _item;
                            final TransportEntity _tmpTransport;
                            final long _tmpId;
                            _tmpId = _cursor.getLong(_cursorIndexOfId);
                            final long _tmpProfileId;
                            _tmpProfileId = _cursor.getLong(_cursorIndexOfProfileId);
                            final String _tmpCustomName;
                            _tmpCustomName = _cursor.getString(_cursorIndexOfCustomName);
                            final String _tmpPlateNumber;
                            if (_cursor.isNull(_cursorIndexOfPlateNumber)) {
                                _tmpPlateNumber = null;
                            } else {
                                _tmpPlateNumber = _cursor.getString(_cursorIndexOfPlateNumber);
                            }
                            final String _tmpPlateRegion;
                            if (_cursor.isNull(_cursorIndexOfPlateRegion)) {
                                _tmpPlateRegion = null;
                            } else {
                                _tmpPlateRegion = _cursor.getString(_cursorIndexOfPlateRegion);
                            }
                            final int _tmpFinesCount;
                            _tmpFinesCount = _cursor.getInt(_cursorIndexOfFinesCount);
                            final boolean _tmpFinesLoaded;
                            final int _tmp;
                            _tmp = _cursor.getInt(_cursorIndexOfFinesLoaded);
                            _tmpFinesLoaded = _tmp != 0;
                            _tmpTransport = new TransportEntity(_tmpId,_tmpProfileId,_tmpCustomName,_tmpPlateNumber,_tmpPlateRegion,_tmpFinesCount,_tmpFinesLoaded);
                            final StsWithOrganization _tmpStsEntity;
                            final Long _tmpKey_5;
                            _tmpKey_5 = _cursor.getLong(_cursorIndexOfId);
                            // get returns null for an id that has no row in that relation, so any
                            // of the five values passed to FullTransport may be null.
                            _tmpStsEntity = _collectionSts.get(_tmpKey_5);
                            final PolicyEntity _tmpPolicy;
                            final Long _tmpKey_6;
                            _tmpKey_6 = _cursor.getLong(_cursorIndexOfId);
                            _tmpPolicy = _collectionPolicies.get(_tmpKey_6);
                            final DcEntity _tmpDc;
                            final Long _tmpKey_7;
                            _tmpKey_7 = _cursor.getLong(_cursorIndexOfId);
                            _tmpDc = _collectionDcs.get(_tmpKey_7);
                            final PtsEntity _tmpPtsEntity;
                            final Long _tmpKey_8;
                            _tmpKey_8 = _cursor.getLong(_cursorIndexOfId);
                            _tmpPtsEntity = _collectionPts.get(_tmpKey_8);
                            final TransportOwnerEntity _tmpOwnerEntity;
                            final Long _tmpKey_9;
                            _tmpKey_9 = _cursor.getLong(_cursorIndexOfId);
                            _tmpOwnerEntity = _collectionOwners.get(_tmpKey_9);
                            _item = new FullTransport(_tmpTransport,_tmpStsEntity,_tmpPolicy,_tmpDc,_tmpPtsEntity,_tmpOwnerEntity);
                            _result.add(_item);
                        }
                        // Marked successful only after every row is built. A throw before this
                        // line ends the read transaction without committing, which changes no
                        // data.
                        __db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                        _statement.release();
                    }
                } finally {
                    __db.endTransaction();
                }
            }
        }, completion);
    }

    /**
     * Returns a Single with the transport row for the given id as a plain TransportEntity, without
     * related rows. The id is bound once when the method is called, not on each subscription.
     */
    @Override
    public Single getPtsByTransport(final long id) {
        final String _sql = "SELECT * FROM transport WHERE _id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        return RxRoom.createSingle(new Callable<TransportEntity>() {
            @Override
            @NonNull
            public TransportEntity call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
                    final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_id");
                    final int _cursorIndexOfCustomName = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_name");
                    final int _cursorIndexOfPlateNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "plate_number");
                    final int _cursorIndexOfPlateRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "plate_region");
                    final int _cursorIndexOfFinesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "fines_count");
                    final int _cursorIndexOfFinesLoaded = CursorUtil.getColumnIndexOrThrow(_cursor, "is_fines_loaded");
                    final TransportEntity _result;
                    // Only the first row is read. If the id matches nothing, the Single fails with
                    // EmptyResultSetException instead of emitting a value.
                    if (_cursor.moveToFirst()) {
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final long _tmpProfileId;
                        _tmpProfileId = _cursor.getLong(_cursorIndexOfProfileId);
                        final String _tmpCustomName;
                        _tmpCustomName = _cursor.getString(_cursorIndexOfCustomName);
                        final String _tmpPlateNumber;
                        if (_cursor.isNull(_cursorIndexOfPlateNumber)) {
                            _tmpPlateNumber = null;
                        } else {
                            _tmpPlateNumber = _cursor.getString(_cursorIndexOfPlateNumber);
                        }
                        final String _tmpPlateRegion;
                        if (_cursor.isNull(_cursorIndexOfPlateRegion)) {
                            _tmpPlateRegion = null;
                        } else {
                            _tmpPlateRegion = _cursor.getString(_cursorIndexOfPlateRegion);
                        }
                        final int _tmpFinesCount;
                        _tmpFinesCount = _cursor.getInt(_cursorIndexOfFinesCount);
                        final boolean _tmpFinesLoaded;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfFinesLoaded);
                        _tmpFinesLoaded = _tmp != 0;
                        _result = new TransportEntity(_tmpId,_tmpProfileId,_tmpCustomName,_tmpPlateNumber,_tmpPlateRegion,_tmpFinesCount,_tmpFinesLoaded);
                    } else {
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

            // Every subscription of this Single shares the bound statement, so it goes back to
            // Room's pool only when the callable object is finalized, not after each run.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Returns a Single with one FullTransport for the given id, built with the same two-pass
     * relation loading as loadAllFull but reading only the first matched row.
     */
    @Override
    public Single getTransport(final long id) {
        final String _sql = "SELECT * FROM transport WHERE _id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        return RxRoom.createSingle(new Callable<FullTransport>() {
            @Override
            @NonNull
            public FullTransport call() {
                __db.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
                    try {
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
                        final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_id");
                        final int _cursorIndexOfCustomName = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_name");
                        final int _cursorIndexOfPlateNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "plate_number");
                        final int _cursorIndexOfPlateRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "plate_region");
                        final int _cursorIndexOfFinesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "fines_count");
                        final int _cursorIndexOfFinesLoaded = CursorUtil.getColumnIndexOrThrow(_cursor, "is_fines_loaded");
                        // The maps collect ids from every returned row, but only the first row's
                        // id is looked up once the fetches finish.
                        final LongSparseArray<StsWithOrganization> _collectionSts = new LongSparseArray<StsWithOrganization>();
                        final LongSparseArray<TransportOwnerEntity> _collectionOwners = new LongSparseArray<TransportOwnerEntity>();
                        final LongSparseArray<PolicyEntity> _collectionPolicies = new LongSparseArray<PolicyEntity>();
                        final LongSparseArray<PtsEntity> _collectionPts = new LongSparseArray<PtsEntity>();
                        final LongSparseArray<DcEntity> _collectionDcs = new LongSparseArray<DcEntity>();
                        while (_cursor.moveToNext()) {
                            final Long _tmpKey;
                            _tmpKey = _cursor.getLong(_cursorIndexOfId);
                            _collectionSts.put(_tmpKey, null);
                            final Long _tmpKey_1;
                            _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
                            _collectionOwners.put(_tmpKey_1, null);
                            final Long _tmpKey_2;
                            _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
                            _collectionPolicies.put(_tmpKey_2, null);
                            final Long _tmpKey_3;
                            _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
                            _collectionPts.put(_tmpKey_3, null);
                            final Long _tmpKey_4;
                            _tmpKey_4 = _cursor.getLong(_cursorIndexOfId);
                            _collectionDcs.put(_tmpKey_4, null);
                        }
                        // Rewinds before moveToFirst is called; the relation fetches between the
                        // two steps use their own cursors, not this one.
                        _cursor.moveToPosition(-1);
                        __fetchRelationshipSts(_collectionSts);
                        __fetchRelationshipPolicy(_collectionPolicies);
                        __fetchRelationshipDc(_collectionDcs);
                        __fetchRelationshipPts(_collectionPts);
                        __fetchRelationshipOwner(_collectionOwners);
                        final FullTransport _result;
                        // An empty result skips building and falls through to the exception below.
                        if (_cursor.moveToFirst()) {
                            final TransportEntity _tmpTransport;
                            final long _tmpId;
                            _tmpId = _cursor.getLong(_cursorIndexOfId);
                            final long _tmpProfileId;
                            _tmpProfileId = _cursor.getLong(_cursorIndexOfProfileId);
                            final String _tmpCustomName;
                            _tmpCustomName = _cursor.getString(_cursorIndexOfCustomName);
                            final String _tmpPlateNumber;
                            if (_cursor.isNull(_cursorIndexOfPlateNumber)) {
                                _tmpPlateNumber = null;
                            } else {
                                _tmpPlateNumber = _cursor.getString(_cursorIndexOfPlateNumber);
                            }
                            final String _tmpPlateRegion;
                            if (_cursor.isNull(_cursorIndexOfPlateRegion)) {
                                _tmpPlateRegion = null;
                            } else {
                                _tmpPlateRegion = _cursor.getString(_cursorIndexOfPlateRegion);
                            }
                            final int _tmpFinesCount;
                            _tmpFinesCount = _cursor.getInt(_cursorIndexOfFinesCount);
                            final boolean _tmpFinesLoaded;
                            final int _tmp;
                            _tmp = _cursor.getInt(_cursorIndexOfFinesLoaded);
                            _tmpFinesLoaded = _tmp != 0;
                            _tmpTransport = new TransportEntity(_tmpId,_tmpProfileId,_tmpCustomName,_tmpPlateNumber,_tmpPlateRegion,_tmpFinesCount,_tmpFinesLoaded);
                            final StsWithOrganization _tmpStsEntity;
                            final Long _tmpKey_5;
                            _tmpKey_5 = _cursor.getLong(_cursorIndexOfId);
                            _tmpStsEntity = _collectionSts.get(_tmpKey_5);
                            final TransportOwnerEntity _tmpOwnerEntity;
                            final Long _tmpKey_6;
                            _tmpKey_6 = _cursor.getLong(_cursorIndexOfId);
                            _tmpOwnerEntity = _collectionOwners.get(_tmpKey_6);
                            final PolicyEntity _tmpPolicy;
                            final Long _tmpKey_7;
                            _tmpKey_7 = _cursor.getLong(_cursorIndexOfId);
                            _tmpPolicy = _collectionPolicies.get(_tmpKey_7);
                            final PtsEntity _tmpPtsEntity;
                            final Long _tmpKey_8;
                            _tmpKey_8 = _cursor.getLong(_cursorIndexOfId);
                            _tmpPtsEntity = _collectionPts.get(_tmpKey_8);
                            final DcEntity _tmpDc;
                            final Long _tmpKey_9;
                            _tmpKey_9 = _cursor.getLong(_cursorIndexOfId);
                            _tmpDc = _collectionDcs.get(_tmpKey_9);
                            _result = new FullTransport(_tmpTransport,_tmpStsEntity,_tmpPolicy,_tmpDc,_tmpPtsEntity,_tmpOwnerEntity);
                        } else {
                            _result = null;
                        }
                        // Throwing here skips setTransactionSuccessful. The outer finally still
                        // calls endTransaction, and the Single reports the error to its
                        // subscriber.
                        if (_result == null) {
                            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                        }
                        __db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        // The statement is not released here because a later subscription runs the
                        // same query again; finalize releases it.
                        _cursor.close();
                    }
                } finally {
                    __db.endTransaction();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Returns a Single with the first transport whose plate_number followed by plate_region equals
     * numberOnly, wrapped in the profile-level Transport type.
     */
    @Override
    public Single getTransportByPlate(final String numberOnly) {
        // || '' || joins the two columns with nothing between them, so number "A123BC" with region
        // "77" matches the argument "A123BC77". If either column is NULL the joined value is NULL,
        // and that row never matches.
        final String _sql = "SELECT * FROM transport WHERE plate_number || '' || plate_region  = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindString(_argIndex, numberOnly);
        return RxRoom.createSingle(new Callable<Transport>() {
            @Override
            @NonNull
            public Transport call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
                    final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_id");
                    final int _cursorIndexOfCustomName = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_name");
                    final int _cursorIndexOfPlateNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "plate_number");
                    final int _cursorIndexOfPlateRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "plate_region");
                    final int _cursorIndexOfFinesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "fines_count");
                    final int _cursorIndexOfFinesLoaded = CursorUtil.getColumnIndexOrThrow(_cursor, "is_fines_loaded");
                    final TransportEntity _result;
                    // Only the first match is used when several rows share the same joined plate.
                    if (_cursor.moveToFirst()) {
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final long _tmpProfileId;
                        _tmpProfileId = _cursor.getLong(_cursorIndexOfProfileId);
                        final String _tmpCustomName;
                        _tmpCustomName = _cursor.getString(_cursorIndexOfCustomName);
                        final String _tmpPlateNumber;
                        if (_cursor.isNull(_cursorIndexOfPlateNumber)) {
                            _tmpPlateNumber = null;
                        } else {
                            _tmpPlateNumber = _cursor.getString(_cursorIndexOfPlateNumber);
                        }
                        final String _tmpPlateRegion;
                        if (_cursor.isNull(_cursorIndexOfPlateRegion)) {
                            _tmpPlateRegion = null;
                        } else {
                            _tmpPlateRegion = _cursor.getString(_cursorIndexOfPlateRegion);
                        }
                        final int _tmpFinesCount;
                        _tmpFinesCount = _cursor.getInt(_cursorIndexOfFinesCount);
                        final boolean _tmpFinesLoaded;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfFinesLoaded);
                        _tmpFinesLoaded = _tmp != 0;
                        _result = new TransportEntity(_tmpId,_tmpProfileId,_tmpCustomName,_tmpPlateNumber,_tmpPlateRegion,_tmpFinesCount,_tmpFinesLoaded);
                    } else {
                        _result = null;
                    }
                    if (_result == null) {
                        throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                    }
                    // The row is built as a TransportEntity and then wrapped by the Transport
                    // constructor. When nothing matched, the exception above ends the call before
                    // this line runs.
                    return new Transport(_result);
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

    /**
     * Suspending insert of all given entities in one transaction. The returned list holds one row
     * id per entity, in array order. Because of INSERT OR IGNORE, an entity that collides with an
     * existing row is skipped, and its entry is -1, the value Android's executeInsert reports when
     * no row was inserted.
     */
    @Override
    public Object insertTransports(final TransportEntity[] transports,
                                   final Continuation<? super List<Long>> completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
            @Override
            @NonNull
            public List<Long> call() {
                __db.beginTransaction();
                try {
                    // All inserts share one transaction, so on an exception none of the rows is
                    // committed.
                    final List<Long> _result = __insertionAdapterOfTransportEntity.insertAndReturnIdsList(transports);
                    __db.setTransactionSuccessful();
                    return _result;
                } finally {
                    __db.endTransaction();
                }
            }
        }, completion);
    }

    /**
     * Suspending write that sets is_fines_loaded to 1 for the given id through the shared set-flag
     * statement and leaves the rest of the row as it is.
     */
    @Override
    public Object deleteTransport(final long id, final Continuation<? super Unit> completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() {
                // Acquire, bind, transaction and release run in the same order as in
                // getTransportDao. Release sits in the outer finally, so a failed update still
                // hands the statement back.
                final SupportSQLiteStatement _stmt = __preparedStmtOfSetFinesLoaded.acquire();
                int _argIndex = 1;
                _stmt.bindLong(_argIndex, id);
                try {
                    __db.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        __db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        __db.endTransaction();
                    }
                } finally {
                    __preparedStmtOfSetFinesLoaded.release(_stmt);
                }
            }
        }, completion);
    }

    /**
     * Completable that, on each subscription, sets is_fines_loaded back to 0 for the given id.
     * Together with deleteTransport it toggles the flag that loadAll and observeCount read.
     */
    @Override
    public Completable getDcByTransport(final long id) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() {
                final SupportSQLiteStatement _stmt = __preparedStmtOfClearFinesLoaded.acquire();
                int _argIndex = 1;
                _stmt.bindLong(_argIndex, id);
                try {
                    __db.beginTransaction();
                    try {
                        // An id with no row updates nothing, and the Completable still completes.
                        _stmt.executeUpdateDelete();
                        __db.setTransactionSuccessful();
                        return null;
                    } finally {
                        __db.endTransaction();
                    }
                } finally {
                    __preparedStmtOfClearFinesLoaded.release(_stmt);
                }
            }
        });
    }

    /**
     * Flowable of the transport with the given id, converted through FullTransport.toTransport. It
     * reruns the whole two-pass load inside one transaction each time any of the seven listed
     * tables changes.
     */
    @Override
    public Flowable observeTransport(final long id) {
        final String _sql = "SELECT * FROM transport WHERE _id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        // The table list must name every table the fetchers read, including organization, which is
        // reached through sts. A table left out could change without causing a new run.
        return RxRoom.createFlowable(__db, true, new String[] {"organization",
                "sts",
                "policies",
                "dc",
                "pts",
                "transport_owner",
                "transport"}, new Callable<Transport>() {
            @Override
            public Transport call() {
                // The explicit transaction keeps the transport row and its five relations
                // consistent within one run.
                __db.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
                    try {
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
                        final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_id");
                        final int _cursorIndexOfCustomName = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_name");
                        final int _cursorIndexOfPlateNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "plate_number");
                        final int _cursorIndexOfPlateRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "plate_region");
                        final int _cursorIndexOfFinesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "fines_count");
                        final int _cursorIndexOfFinesLoaded = CursorUtil.getColumnIndexOrThrow(_cursor, "is_fines_loaded");
                        final LongSparseArray<StsWithOrganization> _collectionSts = new LongSparseArray<StsWithOrganization>();
                        final LongSparseArray<TransportOwnerEntity> _collectionOwners = new LongSparseArray<TransportOwnerEntity>();
                        final LongSparseArray<PolicyEntity> _collectionPolicies = new LongSparseArray<PolicyEntity>();
                        final LongSparseArray<PtsEntity> _collectionPts = new LongSparseArray<PtsEntity>();
                        final LongSparseArray<DcEntity> _collectionDcs = new LongSparseArray<DcEntity>();
                        while (_cursor.moveToNext()) {
                            final Long _tmpKey;
                            _tmpKey = _cursor.getLong(_cursorIndexOfId);
                            _collectionSts.put(_tmpKey, null);
                            final Long _tmpKey_1;
                            _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
                            _collectionOwners.put(_tmpKey_1, null);
                            final Long _tmpKey_2;
                            _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
                            _collectionPolicies.put(_tmpKey_2, null);
                            final Long _tmpKey_3;
                            _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
                            _collectionPts.put(_tmpKey_3, null);
                            final Long _tmpKey_4;
                            _tmpKey_4 = _cursor.getLong(_cursorIndexOfId);
                            _collectionDcs.put(_tmpKey_4, null);
                        }
                        _cursor.moveToPosition(-1);
                        // The order of these fetches does not matter, but the sts fetch itself
                        // also loads organizations before returning.
                        __fetchRelationshipSts(_collectionSts);
                        __fetchRelationshipPolicy(_collectionPolicies);
                        __fetchRelationshipDc(_collectionDcs);
                        __fetchRelationshipPts(_collectionPts);
                        __fetchRelationshipOwner(_collectionOwners);
                        final FullTransport _result;
                        if (_cursor.moveToFirst()) {
                            final TransportEntity _tmpTransport;
                            final long _tmpId;
                            _tmpId = _cursor.getLong(_cursorIndexOfId);
                            final long _tmpProfileId;
                            _tmpProfileId = _cursor.getLong(_cursorIndexOfProfileId);
                            final String _tmpCustomName;
                            _tmpCustomName = _cursor.getString(_cursorIndexOfCustomName);
                            final String _tmpPlateNumber;
                            if (_cursor.isNull(_cursorIndexOfPlateNumber)) {
                                _tmpPlateNumber = null;
                            } else {
                                _tmpPlateNumber = _cursor.getString(_cursorIndexOfPlateNumber);
                            }
                            final String _tmpPlateRegion;
                            if (_cursor.isNull(_cursorIndexOfPlateRegion)) {
                                _tmpPlateRegion = null;
                            } else {
                                _tmpPlateRegion = _cursor.getString(_cursorIndexOfPlateRegion);
                            }
                            final int _tmpFinesCount;
                            _tmpFinesCount = _cursor.getInt(_cursorIndexOfFinesCount);
                            final boolean _tmpFinesLoaded;
                            final int _tmp;
                            _tmp = _cursor.getInt(_cursorIndexOfFinesLoaded);
                            _tmpFinesLoaded = _tmp != 0;
                            _tmpTransport = new TransportEntity(_tmpId,_tmpProfileId,_tmpCustomName,_tmpPlateNumber,_tmpPlateRegion,_tmpFinesCount,_tmpFinesLoaded);
                            final StsWithOrganization _tmpStsEntity;
                            final Long _tmpKey_5;
                            _tmpKey_5 = _cursor.getLong(_cursorIndexOfId);
                            _tmpStsEntity = _collectionSts.get(_tmpKey_5);
                            final TransportOwnerEntity _tmpOwnerEntity;
                            final Long _tmpKey_6;
                            _tmpKey_6 = _cursor.getLong(_cursorIndexOfId);
                            _tmpOwnerEntity = _collectionOwners.get(_tmpKey_6);
                            final PolicyEntity _tmpPolicy;
                            final Long _tmpKey_7;
                            _tmpKey_7 = _cursor.getLong(_cursorIndexOfId);
                            _tmpPolicy = _collectionPolicies.get(_tmpKey_7);
                            final PtsEntity _tmpPtsEntity;
                            final Long _tmpKey_8;
                            _tmpKey_8 = _cursor.getLong(_cursorIndexOfId);
                            _tmpPtsEntity = _collectionPts.get(_tmpKey_8);
                            final DcEntity _tmpDc;
                            final Long _tmpKey_9;
                            _tmpKey_9 = _cursor.getLong(_cursorIndexOfId);
                            _tmpDc = _collectionDcs.get(_tmpKey_9);
                            _result = new FullTransport(_tmpTransport,_tmpStsEntity,_tmpPolicy,_tmpDc,_tmpPtsEntity,_tmpOwnerEntity);
                        } else {
                            // With no matching row this callable returns null instead of throwing,
                            // unlike getTransport.
                            _result = null;
                        }
                        __db.setTransactionSuccessful();
                        // toTransport is called only on a non-null result, so a missing id never
                        // reaches that conversion.
                        return _result == null ? null : _result.toTransport();
                    } finally {
                        _cursor.close();
                    }
                } finally {
                    __db.endTransaction();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Flowable of every transport with its related rows, rerun after a change to any listed table.
     * Each run rebuilds the whole list instead of patching the previous one, so large tables cost
     * a full reload on every change.
     */
    @Override
    public Flowable observeAll() {
        final String _sql = "SELECT * FROM transport";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return RxRoom.createFlowable(__db, true, new String[] {"organization",
                "sts",
                "policies",
                "dc",
                "pts",
                "transport_owner",
                "transport"}, new Callable<List<FullTransport>>() {
            @Override
            @NonNull
            public List<FullTransport> call() {
                __db.beginTransaction();
                try {
                    // As in loadAllFull, the cursor is read in two passes with the relation
                    // fetches between them.
                    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
                    try {
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
                        final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_id");
                        final int _cursorIndexOfCustomName = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_name");
                        final int _cursorIndexOfPlateNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "plate_number");
                        final int _cursorIndexOfPlateRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "plate_region");
                        final int _cursorIndexOfFinesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "fines_count");
                        final int _cursorIndexOfFinesLoaded = CursorUtil.getColumnIndexOrThrow(_cursor, "is_fines_loaded");
                        final LongSparseArray<StsWithOrganization> _collectionSts = new LongSparseArray<StsWithOrganization>();
                        final LongSparseArray<TransportOwnerEntity> _collectionOwners = new LongSparseArray<TransportOwnerEntity>();
                        final LongSparseArray<PolicyEntity> _collectionPolicies = new LongSparseArray<PolicyEntity>();
                        final LongSparseArray<PtsEntity> _collectionPts = new LongSparseArray<PtsEntity>();
                        final LongSparseArray<DcEntity> _collectionDcs = new LongSparseArray<DcEntity>();
                        while (_cursor.moveToNext()) {
                            final Long _tmpKey;
                            _tmpKey = _cursor.getLong(_cursorIndexOfId);
                            _collectionSts.put(_tmpKey, null);
                            final Long _tmpKey_1;
                            _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
                            _collectionOwners.put(_tmpKey_1, null);
                            final Long _tmpKey_2;
                            _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
                            _collectionPolicies.put(_tmpKey_2, null);
                            final Long _tmpKey_3;
                            _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
                            _collectionPts.put(_tmpKey_3, null);
                            final Long _tmpKey_4;
                            _tmpKey_4 = _cursor.getLong(_cursorIndexOfId);
                            _collectionDcs.put(_tmpKey_4, null);
                        }
                        _cursor.moveToPosition(-1);
                        __fetchRelationshipSts(_collectionSts);
                        __fetchRelationshipPolicy(_collectionPolicies);
                        __fetchRelationshipDc(_collectionDcs);
                        __fetchRelationshipPts(_collectionPts);
                        __fetchRelationshipOwner(_collectionOwners);
                        // Sized from the transport row count; an empty table emits an empty list.
                        final List<FullTransport> _result = new ArrayList<FullTransport>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final FullTransport _item;
                            final TransportEntity _tmpTransport;
                            final long _tmpId;
                            _tmpId = _cursor.getLong(_cursorIndexOfId);
                            final long _tmpProfileId;
                            _tmpProfileId = _cursor.getLong(_cursorIndexOfProfileId);
                            final String _tmpCustomName;
                            _tmpCustomName = _cursor.getString(_cursorIndexOfCustomName);
                            final String _tmpPlateNumber;
                            if (_cursor.isNull(_cursorIndexOfPlateNumber)) {
                                _tmpPlateNumber = null;
                            } else {
                                _tmpPlateNumber = _cursor.getString(_cursorIndexOfPlateNumber);
                            }
                            final String _tmpPlateRegion;
                            if (_cursor.isNull(_cursorIndexOfPlateRegion)) {
                                _tmpPlateRegion = null;
                            } else {
                                _tmpPlateRegion = _cursor.getString(_cursorIndexOfPlateRegion);
                            }
                            final int _tmpFinesCount;
                            _tmpFinesCount = _cursor.getInt(_cursorIndexOfFinesCount);
                            final boolean _tmpFinesLoaded;
                            final int _tmp;
                            _tmp = _cursor.getInt(_cursorIndexOfFinesLoaded);
                            _tmpFinesLoaded = _tmp != 0;
                            _tmpTransport = new TransportEntity(_tmpId,_tmpProfileId,_tmpCustomName,_tmpPlateNumber,_tmpPlateRegion,_tmpFinesCount,_tmpFinesLoaded);
                            final StsWithOrganization _tmpStsEntity;
                            final Long _tmpKey_5;
                            _tmpKey_5 = _cursor.getLong(_cursorIndexOfId);
                            _tmpStsEntity = _collectionSts.get(_tmpKey_5);
                            final TransportOwnerEntity _tmpOwnerEntity;
                            final Long _tmpKey_6;
                            _tmpKey_6 = _cursor.getLong(_cursorIndexOfId);
                            _tmpOwnerEntity = _collectionOwners.get(_tmpKey_6);
                            final PolicyEntity _tmpPolicy;
                            final Long _tmpKey_7;
                            _tmpKey_7 = _cursor.getLong(_cursorIndexOfId);
                            _tmpPolicy = _collectionPolicies.get(_tmpKey_7);
                            final PtsEntity _tmpPtsEntity;
                            final Long _tmpKey_8;
                            _tmpKey_8 = _cursor.getLong(_cursorIndexOfId);
                            _tmpPtsEntity = _collectionPts.get(_tmpKey_8);
                            final DcEntity _tmpDc;
                            final Long _tmpKey_9;
                            _tmpKey_9 = _cursor.getLong(_cursorIndexOfId);
                            _tmpDc = _collectionDcs.get(_tmpKey_9);
                            _item = new FullTransport(_tmpTransport,_tmpStsEntity,_tmpPolicy,_tmpDc,_tmpPtsEntity,_tmpOwnerEntity);
                            _result.add(_item);
                        }
                        // Committed only after the full list is built; an exception before this
                        // line ends the transaction with nothing marked successful.
                        __db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                    }
                } finally {
                    __db.endTransaction();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Flowable of the bare transport row for the id. It watches only the transport table, so edits
     * to owner or other related tables trigger no new run. It returns null when no row matches.
     */
    @Override
    public Flowable observeOwner(final long id) {
        final String _sql = "SELECT * FROM transport WHERE _id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        // false: one plain query needs no transaction, unlike the relation-loading flowables
        // above.
        return RxRoom.createFlowable(__db, false, new String[] {"transport"}, new Callable<TransportEntity>() {
            @Override
            public TransportEntity call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
                    final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_id");
                    final int _cursorIndexOfCustomName = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_name");
                    final int _cursorIndexOfPlateNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "plate_number");
                    final int _cursorIndexOfPlateRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "plate_region");
                    final int _cursorIndexOfFinesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "fines_count");
                    final int _cursorIndexOfFinesLoaded = CursorUtil.getColumnIndexOrThrow(_cursor, "is_fines_loaded");
                    final TransportEntity _result;
                    if (_cursor.moveToFirst()) {
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final long _tmpProfileId;
                        _tmpProfileId = _cursor.getLong(_cursorIndexOfProfileId);
                        final String _tmpCustomName;
                        _tmpCustomName = _cursor.getString(_cursorIndexOfCustomName);
                        final String _tmpPlateNumber;
                        if (_cursor.isNull(_cursorIndexOfPlateNumber)) {
                            _tmpPlateNumber = null;
                        } else {
                            _tmpPlateNumber = _cursor.getString(_cursorIndexOfPlateNumber);
                        }
                        final String _tmpPlateRegion;
                        if (_cursor.isNull(_cursorIndexOfPlateRegion)) {
                            _tmpPlateRegion = null;
                        } else {
                            _tmpPlateRegion = _cursor.getString(_cursorIndexOfPlateRegion);
                        }
                        final int _tmpFinesCount;
                        _tmpFinesCount = _cursor.getInt(_cursorIndexOfFinesCount);
                        final boolean _tmpFinesLoaded;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfFinesLoaded);
                        _tmpFinesLoaded = _tmp != 0;
                        _result = new TransportEntity(_tmpId,_tmpProfileId,_tmpCustomName,_tmpPlateNumber,_tmpPlateRegion,_tmpFinesCount,_tmpFinesLoaded);
                    } else {
                        _result = null;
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

    /**
     * Flowable of the is_fines_loaded flag of every transport row, in the order SQLite returns
     * them, rerun whenever transport changes. Rows holding 1, 0, 1 give [true, false, true], and
     * an empty table gives an empty list.
     */
    @Override
    public Flowable observeCount() {
        final String _sql = "SELECT is_fines_loaded FROM transport";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return RxRoom.createFlowable(__db, false, new String[] {"transport"}, new Callable<List<Boolean>>() {
            @Override
            @NonNull
            public List<Boolean> call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final List<Boolean> _result = new ArrayList<Boolean>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Boolean _item;
                        // Index 0 is the only column selected. Any non-zero value counts as true.
                        _item = _cursor.getInt(0) != 0;
                        _result.add(_item);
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

    /**
     * Suspending update of every given entity in one transaction. handleMultiple runs the update
     * statement once for each array element and matches rows by their _id.
     */
    @Override
    public Object updateTransports(final TransportEntity[] transports,
                                   final Continuation<? super Unit> completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() {
                __db.beginTransaction();
                try {
                    // One transaction covers all elements, so an abort on any element rolls back
                    // the ones already updated.
                    __updateAdapterOfTransportEntity.handleMultiple(transports);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, completion);
    }

    /**
     * Suspending write of fines_count for one transport. count goes to placeholder 1 and id to
     * placeholder 2, so updateFinesCount(12, 3) runs UPDATE transport SET fines_count = 3 WHERE
     * _id = 12.
     */
    @Override
    public Object updateFinesCount(final long id, final int count,
                                   final Continuation<? super Unit> completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() {
                final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFinesCount.acquire();
                int _argIndex = 1;
                // The int count is widened to long for bindLong, so every int value, negatives
                // included, is stored unchanged.
                _stmt.bindLong(_argIndex, count);
                _argIndex = 2;
                _stmt.bindLong(_argIndex, id);
                try {
                    __db.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        __db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        __db.endTransaction();
                    }
                } finally {
                    // Release in the outer finally returns the shared statement even if the update
                    // or the transaction throws.
                    __preparedStmtOfUpdateFinesCount.release(_stmt);
                }
            }
        }, completion);
    }
}
