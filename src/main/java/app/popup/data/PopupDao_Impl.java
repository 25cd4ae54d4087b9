/*
 * Implements PopupDao over the popups_doc table with Room. The constructor builds three reusable
 * statements: an insert that replaces rows with the same _id, an update keyed by _id, and a delete
 * by screen. Each public method wraps its work in a Callable and passes it to
 * CoroutinesRoom.execute. Writes run inside an explicit transaction. The two reads bind their
 * query first and map every cursor row back into a DocPopupEntity with a nested DocumentEntity.
 * Screen and document type pass through converters in both directions, so stored text and query
 * arguments must use the same converted form.
 */
package app.popup.data;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import ru.syredex.android.common.utils.Screen;

public final class PopupDao_Impl implements PopupDao {

    private final RoomDatabase database;
    /**
     * Built once per DAO, so Room can reuse the prepared INSERT across calls instead of compiling
     * it each time.
     */
    private final EntityInsertionAdapter insertionAdapter;
    /**
     * Turns a Screen into the text stored in the screen column and back; the same instance serves
     * writes and reads.
     */
    private final DocPopupEntity.ScreenConverter screenConverter = new DocPopupEntity.ScreenConverter();
    private final DocumentEntity.DocumentTypeConverter documentTypeConverter = new DocumentEntity.DocumentTypeConverter();
    private final EntityDeletionOrUpdateAdapter updateAdapter;
    /**
     * Shared DELETE statement; each use must acquire it and release it afterwards so it can be
     * reused.
     */
    private final SharedSQLiteStatement deleteAdapter;

    public PopupDao_Impl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        // INSERT OR REPLACE deletes an existing row with the same _id and writes the new one, so
        // insert also acts as an upsert keyed by _id.
        this.insertionAdapter = new EntityInsertionAdapter(roomDatabase) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `popups_doc` (`_id`,`screen`,`content`,`is_shown`,`event_on_show`,`event_on_close`,`doc_type`,`doc_number`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement supportSQLiteStatement, Object object) {
                this.bindEntity(supportSQLiteStatement, (DocPopupEntity) object);
            }

            // Binds parameters 1 to 8 in the column order of the INSERT; any change to the column
            // list must be matched here.
            protected void bindEntity(SupportSQLiteStatement statement, DocPopupEntity docPopupEntity) {
                // _id, screen and content are bound without a null branch, unlike the two event
                // columns and the document columns.
                statement.bindString(1, docPopupEntity.getId());
                String _tmp = PopupDao_Impl.this.screenConverter.toValue(docPopupEntity.getScreen());
                statement.bindString(2, _tmp);
                statement.bindString(3, docPopupEntity.getContent());
                // SQLite has no boolean type, so is_shown is stored as 1 or 0; the readers treat
                // any nonzero value as true.
                statement.bindLong(4, (long) (docPopupEntity.isShown() ? 1 : 0));
                // A missing event is stored as SQL NULL rather than text; for example, a null
                // eventOnShow binds parameter 5 to NULL.
                if (docPopupEntity.getEventOnShow() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, docPopupEntity.getEventOnShow());
                }
                if (docPopupEntity.getEventOnClose() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, docPopupEntity.getEventOnClose());
                }
                // getDocEntity is dereferenced without a check, so each popup needs a
                // DocumentEntity, even one whose type and number are both null.
                DocumentEntity entity = docPopupEntity.getDocEntity();
                // The type converter runs only for a non-null type; a null type, or a converter
                // result of null, stores NULL in doc_type.
                String tmpValue = null;
                if (entity.getType() != null) {
                    tmpValue = PopupDao_Impl.this.documentTypeConverter.toValue(entity.getType());
                }
                if (tmpValue == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, tmpValue);
                }
                if (entity.getNumber() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getNumber());
                }

            }
        };
        // UPDATE OR ABORT aborts the statement on a constraint violation; an entity whose _id
        // matches no row changes nothing.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter(roomDatabase) {
            @Override
            protected String createQuery() {
                return "UPDATE OR ABORT `popups_doc` SET `_id` = ?,`screen` = ?,`content` = ?,`is_shown` = ?,`event_on_show` = ?,`event_on_close` = ?,`doc_type` = ?,`doc_number` = ? WHERE `_id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement supportSQLiteStatement, Object object) {
                this.bindUpdate(supportSQLiteStatement, (DocPopupEntity) object);
            }

            // Binds the same eight values as the insert, then the id again as parameter 9 for the
            // WHERE clause. Because SET and WHERE both take getId, an update can never change a
            // row's _id.
            protected void bindUpdate(SupportSQLiteStatement statement, DocPopupEntity docPopupEntity) {
                statement.bindString(1, docPopupEntity.getId());
                String _tmp = PopupDao_Impl.this.screenConverter.toValue(docPopupEntity.getScreen());
                statement.bindString(2, _tmp);
                statement.bindString(3, docPopupEntity.getContent());
                statement.bindLong(4, (long) (docPopupEntity.isShown() ? 1 : 0));
                if (docPopupEntity.getEventOnShow() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, docPopupEntity.getEventOnShow());
                }
                if (docPopupEntity.getEventOnClose() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, docPopupEntity.getEventOnClose());
                }
                DocumentEntity entity = docPopupEntity.getDocEntity();
                String tmpValue = null;
                if (entity.getType() != null) {
                    tmpValue = PopupDao_Impl.this.documentTypeConverter.toValue(entity.getType());
                }
                if (tmpValue == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, tmpValue);
                }
                if (entity.getNumber() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getNumber());
                }
                statement.bindString(9, docPopupEntity.getId());

            }
        };
        // Has a single placeholder, bound per call in deleteByScreen with the caller's screen
        // string.
        this.deleteAdapter = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM popups_doc WHERE screen = ?";
            }
        };
    }

    /**
     * Reports that this DAO needs no converters beyond the two it creates itself.
     */
    public static List getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * The true argument marks the block as a transactional write for CoroutinesRoom. The explicit
     * begin and end make the whole list atomic: setTransactionSuccessful is reached only if every
     * row was inserted, so an exception partway makes endTransaction roll back all rows of this
     * call.
     */
    @Override
    public Object insert(final List<DocPopupEntity> list, Continuation<Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                PopupDao_Impl.this.database.beginTransaction();
                try {
                    insertionAdapter.insert(list);
                    PopupDao_Impl.this.database.setTransactionSuccessful();
                    // Unit.INSTANCE is the Kotlin Unit value the suspending caller receives.
                    return Unit.INSTANCE;
                } finally {
                    PopupDao_Impl.this.database.endTransaction();
                }

            }
        }, continuation);
    }

    /**
     * handleMultiple runs the UPDATE once per entity inside one transaction. Entities whose ids
     * are not in the table are passed over without error, and any exception rolls back the whole
     * batch.
     */
    @Override
    public Object update(final List<DocPopupEntity> list, Continuation<Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                PopupDao_Impl.this.database.beginTransaction();
                try {
                    updateAdapter.handleMultiple(list);
                    PopupDao_Impl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    PopupDao_Impl.this.database.endTransaction();
                }

            }
        }, continuation);
    }

    /**
     * The shared statement is acquired before the transaction and released in the outer finally,
     * so it returns for reuse whether the delete succeeds or throws. A screen with no rows deletes
     * nothing and still commits.
     */
    @Override
    public Object deleteByScreen(final String screen, Continuation<Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                SupportSQLiteStatement supportSQLiteStatement = PopupDao_Impl.this.deleteAdapter.acquire();
                // The argument is compared with the stored text, so callers must pass the same
                // string that screenConverter.toValue writes for that screen.
                supportSQLiteStatement.bindString(1, screen);
                try {
                    PopupDao_Impl.this.database.beginTransaction();
                    try {
                        supportSQLiteStatement.executeUpdateDelete();
                        PopupDao_Impl.this.database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        PopupDao_Impl.this.database.endTransaction();
                    }

                } finally {
                    PopupDao_Impl.this.deleteAdapter.release(supportSQLiteStatement);
                }
            }
        }, continuation);
    }

    /**
     * The query is acquired and bound on the calling thread, then run by CoroutinesRoom outside a
     * transaction (false). The cancellation signal lets Room abort the query if the coroutine is
     * cancelled.
     */
    @Override
    public Object getByScreen(String screen, Continuation continuation) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM popups_doc WHERE screen = ?", 1);
        int _argIndex = 1;
        _statement.bindString(_argIndex, screen);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable<List<DocPopupEntity>>() {
            @Override
            public List<DocPopupEntity> call() {
                // The false argument asks DBUtil.query not to copy the cursor before it is read.
                Cursor _cursor = DBUtil.query(PopupDao_Impl.this.database, _statement, false, _cancellationSignal);
                try {
                    // Column positions are looked up by name once, before the loop; a missing
                    // column throws here instead of yielding -1.
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
                    int _cursorIndexOfScreen = CursorUtil.getColumnIndexOrThrow(_cursor, "screen");
                    int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
                    int _cursorIndexOfIsShown = CursorUtil.getColumnIndexOrThrow(_cursor, "is_shown");
                    int _cursorIndexOfEventOnShow = CursorUtil.getColumnIndexOrThrow(_cursor, "event_on_show");
                    int _cursorIndexOfEventOnClose = CursorUtil.getColumnIndexOrThrow(_cursor, "event_on_close");
                    int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "doc_type");
                    int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "doc_number");
                    // Sized from the cursor's row count; an empty result gives an empty list,
                    // never null.
                    ArrayList _result = new ArrayList<DocPopupEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final DocPopupEntity _item;
                        String _tmpId;
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        final Screen _tmpScreen;
                        String _tmp = _cursor.getString(_cursorIndexOfScreen);
                        // screen has no NULL check, so a NULL column value reaches the converter
                        // as null.
                        _tmpScreen = PopupDao_Impl.this.screenConverter.fromValue(_tmp);
                        final String _tmpContent;
                        _tmpContent = _cursor.getString(_cursorIndexOfContent);
                        final boolean _tmpIsShown;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsShown);
                        // Any nonzero stored value reads as true: 1 gives true and 0 gives false.
                        _tmpIsShown = _tmp_1 != 0;
                        final String _tmpEventOnShow;
                        if (_cursor.isNull(_cursorIndexOfEventOnShow)) {
                            _tmpEventOnShow = null;
                        } else {
                            _tmpEventOnShow = _cursor.getString(_cursorIndexOfEventOnShow);
                        }
                        final String _tmpEventOnClose;
                        if (_cursor.isNull(_cursorIndexOfEventOnClose)) {
                            _tmpEventOnClose = null;
                        } else {
                            _tmpEventOnClose = _cursor.getString(_cursorIndexOfEventOnClose);
                        }
                        String type = null;
                        if (!_cursor.isNull(_cursorIndexOfType)) {
                            type = _cursor.getString(_cursorIndexOfType);
                        }
                        // A NULL doc_type skips the converter and yields a null Type.
                        ru.syredex.android.common.entities.Document.Type _tmpType = type == null ? null : PopupDao_Impl.this.documentTypeConverter.fromValue(type);
                        String nu;
                        if (_cursor.isNull(_cursorIndexOfNumber)) {
                            nu = null;
                        } else {
                            nu = _cursor.getString(_cursorIndexOfNumber);
                        }
                        // A DocumentEntity is built for every row, even when doc_type and
                        // doc_number are both NULL, which matches the non-null entity the write
                        // binders dereference.
                        DocumentEntity _tmpNumber = new DocumentEntity(_tmpType, nu);
                        // The argument order differs from the column order: the document comes
                        // third, before content.
                        _item = new DocPopupEntity(_tmpId, _tmpScreen, _tmpNumber, _tmpContent, _tmpIsShown, _tmpEventOnShow, _tmpEventOnClose);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed and then the query released, on both normal return and
                    // exception.
                    _cursor.close();
                    _statement.release();
                }

            }
        }, continuation);
    }

    /**
     * Binds screen, doc_type and doc_number to placeholders 1, 2 and 3. SQL equality never matches
     * NULL, so rows stored with a NULL doc_type or doc_number are never returned here. doc_type
     * must be the converted text the writers store.
     */
    @Override
    public Object getByScreenAndDocument(String screen, String doc_type, String doc_number, Continuation continuation) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM popups_doc WHERE screen = ? AND doc_type = ? AND doc_number = ?", 3);
        int _argIndex = 1;
        _statement.bindString(_argIndex, screen);
        ++_argIndex;
        _statement.bindString(_argIndex, doc_type);
        ++_argIndex;
        _statement.bindString(_argIndex, doc_number);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable<List<DocPopupEntity>>() {
            @Override
            public List<DocPopupEntity> call() {
                // Maps rows exactly as getByScreen does; a change to the mapping has to be made in
                // both methods.
                Cursor _cursor = DBUtil.query(database, _statement, false, _cancellationSignal);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
                    int _cursorIndexOfScreen = CursorUtil.getColumnIndexOrThrow(_cursor, "screen");
                    int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
                    int _cursorIndexOfIsShown = CursorUtil.getColumnIndexOrThrow(_cursor, "is_shown");
                    int _cursorIndexOfEventOnShow = CursorUtil.getColumnIndexOrThrow(_cursor, "event_on_show");
                    int _cursorIndexOfEventOnClose = CursorUtil.getColumnIndexOrThrow(_cursor, "event_on_close");
                    int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "doc_type");
                    int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "doc_number");
                    ArrayList _result = new ArrayList<DocPopupEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final DocPopupEntity _item;
                        String _tmpId;
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        final Screen _tmpScreen;
                        String _tmp = _cursor.getString(_cursorIndexOfScreen);
                        _tmpScreen = PopupDao_Impl.this.screenConverter.fromValue(_tmp);
                        final String _tmpContent;
                        _tmpContent = _cursor.getString(_cursorIndexOfContent);
                        final boolean _tmpIsShown;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsShown);
                        _tmpIsShown = _tmp_1 != 0;
                        final String _tmpEventOnShow;
                        if (_cursor.isNull(_cursorIndexOfEventOnShow)) {
                            _tmpEventOnShow = null;
                        } else {
                            _tmpEventOnShow = _cursor.getString(_cursorIndexOfEventOnShow);
                        }
                        final String _tmpEventOnClose;
                        if (_cursor.isNull(_cursorIndexOfEventOnClose)) {
                            _tmpEventOnClose = null;
                        } else {
                            _tmpEventOnClose = _cursor.getString(_cursorIndexOfEventOnClose);
                        }
                        String type = null;
                        if (!_cursor.isNull(_cursorIndexOfType)) {
                            type = _cursor.getString(_cursorIndexOfType);
                        }
                        ru.syredex.android.common.entities.Document.Type _tmpType = type == null ? null : PopupDao_Impl.this.documentTypeConverter.fromValue(type);
                        String nu;
                        if (_cursor.isNull(_cursorIndexOfNumber)) {
                            nu = null;
                        } else {
                            nu = _cursor.getString(_cursorIndexOfNumber);
                        }
                        DocumentEntity _tmpNumber = new DocumentEntity(_tmpType, nu);
                        _item = new DocPopupEntity(_tmpId, _tmpScreen, _tmpNumber, _tmpContent, _tmpIsShown, _tmpEventOnShow, _tmpEventOnClose);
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

}
