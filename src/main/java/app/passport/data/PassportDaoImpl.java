/*
 * Stores and reads passport rows in a Room table named passport. Every suspending method wraps its
 * work in CoroutinesRoom.execute, so it runs off the caller's thread and resumes the given
 * Continuation with the result. Writes go through three statement adapters built once in the
 * constructor (insert-or-ignore, delete by _id, update by _id), and each write runs inside a
 * begin, mark-successful, end transaction. Reads take a pooled RoomSQLiteQuery, map each cursor
 * row to a PassportEntity by column name, and free the cursor and query in finally. getStorage
 * instead returns a Flow that runs its query again each time the passport table changes.
 */
package app.passport.data;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public final class PassportDaoImpl extends PassportDataSource {
    /**
     * Shared by all adapters and callables; every statement compiles against it, and every
     * transaction begins and ends on it.
     */
    private final RoomDatabase database;

    private final EntityInsertionAdapter<PassportEntity> insertionAdapter;

    private final EntityDeletionOrUpdateAdapter<PassportEntity> deletionAdapter;

    private final EntityDeletionOrUpdateAdapter<PassportEntity> updateAdapter;

    /**
     * Builds the three adapters once and keeps them as fields, so each one's compiled statement
     * can be reused across calls instead of being prepared again on each write.
     */
    public PassportDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapter = new EntityInsertionAdapter<PassportEntity>(roomDatabase) {
            @Override
            protected String createQuery() {
                // OR IGNORE skips a row that would break a unique or primary-key constraint
                // instead of throwing, so an entity whose _id already exists leaves the stored row
                // unchanged.
                return "INSERT OR IGNORE INTO `passport` (`_id`,`profile_document_id`,`surname`,`name`,`patronymic`,`birthday`,`number`,`display_name`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, PassportEntity entity) {
                // The entity's id is bound as given, so the caller chooses the stored _id.
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getProfileDocumentId());
                statement.bindString(3, entity.getSurname());
                statement.bindString(4, entity.getName());
                statement.bindString(5, entity.getPatronymic());
                statement.bindLong(6, entity.getBirthday());
                statement.bindString(7, entity.getNumber());
                // display_name is the only column bound with a null check; the other strings go to
                // bindString, which does not accept null.
                if (entity.getDisplayName() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getDisplayName());
                }
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<PassportEntity>(roomDatabase) {
            @Override
            protected String createQuery() {
                // Matches only on _id, so the other fields of the entity passed in play no part in
                // which row is deleted.
                return "DELETE FROM `passport` WHERE `_id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, PassportEntity entity) {
                statement.bindLong(1, entity.getId());
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<PassportEntity>(roomDatabase) {
            @Override
            protected String createQuery() {
                // OR ABORT makes a constraint failure throw out of the statement; the enclosing
                // transaction then ends without being marked successful and is rolled back.
                return "UPDATE OR ABORT `passport` SET `_id` = ?,`profile_document_id` = ?,`surname` = ?,`name` = ?,`patronymic` = ?,`birthday` = ?,`number` = ?,`display_name` = ? WHERE `_id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, PassportEntity entity) {
                // Parameter 1 sets _id to the same value that parameter 9 matches on, so a row's
                // key never changes through this adapter.
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getProfileDocumentId());
                statement.bindString(3, entity.getSurname());
                statement.bindString(4, entity.getName());
                statement.bindString(5, entity.getPatronymic());
                statement.bindLong(6, entity.getBirthday());
                statement.bindString(7, entity.getNumber());
                if (entity.getDisplayName() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getDisplayName());
                }
                // WHERE `_id` = ?
                statement.bindLong(9, entity.getId());
            }
        };
    }

    /**
     * Room looks up type converters through this method; the list is empty because every column
     * binds directly as a long or a string.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object savePassports(final PassportEntity[] passports, Continuation continuation) {
        // The true argument makes Room treat this as a write in a transaction, and the callable
        // also opens its own transaction. The delete adapter then removes the row matching each
        // entity's _id, so an entity whose _id has no row changes nothing.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                database.beginTransaction();
                try {
                    // handleMultiple runs the DELETE once for each array element. If one of them
                    // throws, endTransaction runs without setTransactionSuccessful, and the
                    // deletes already done in this call are rolled back.
                    deletionAdapter.handleMultiple(passports);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deletePassportsByIds(final List<Long> ids, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // Builds an IN list with one placeholder per id. For example, three ids give
                // DELETE FROM passport WHERE _id IN(?,?,?), bound at indexes 1, 2 and 3 in list
                // order.
                StringBuilder builder = StringUtil.newStringBuilder();
                builder.append("DELETE FROM passport WHERE _id IN(");
                StringUtil.appendPlaceholders(builder, ids.size());
                String sql = builder.append(")").toString();
                // Compiled again on every call because the number of placeholders follows
                // ids.size().
                SupportSQLiteStatement statement = database.compileStatement(sql);
                int index = 1;
                for (Long id : ids) {
                    // Unboxing each Long here means a null element in ids throws
                    // NullPointerException before any row is deleted.
                    statement.bindLong(index, id);
                    index++;
                }
                database.beginTransaction();
                try {
                    // The count of deleted rows is thrown away; ids that match no row are not
                    // reported.
                    statement.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object getAllPassports(Continuation continuation) {
        // The 0 is the number of bind arguments. acquire takes the query from Room's shared pool,
        // which is why it must be released in finally once the cursor is done.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM passport", 0);
        CancellationSignal signal = DBUtil.createCancellationSignal();
        // false here runs the read without wrapping it in a transaction; the signal lets Room
        // cancel the read when the coroutine is cancelled.
        return CoroutinesRoom.execute(database, false, signal, new Callable<List<PassportEntity>>() {
            @Override
            public List<PassportEntity> call() {
                Cursor cursor = DBUtil.query(database, query, false, null);
                List<PassportEntity> list;
                try {
                    // Columns are found by name, so the mapping does not depend on the column
                    // order of SELECT *. A missing column makes getColumnIndexOrThrow throw
                    // IllegalArgumentException.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
                    int profileDocumentIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "profile_document_id");
                    int surnameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "surname");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int patronymicIndex = CursorUtil.getColumnIndexOrThrow(cursor, "patronymic");
                    int birthdayIndex = CursorUtil.getColumnIndexOrThrow(cursor, "birthday");
                    int numberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "number");
                    int displayNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "display_name");
                    // The list is sized from the row count. When there are no rows, the loop never
                    // runs and an empty list is returned, not null.
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(idIndex);
                        long profileDocumentId = cursor.getLong(profileDocumentIdIndex);
                        String surname = cursor.getString(surnameIndex);
                        String name = cursor.getString(nameIndex);
                        String patronymic = cursor.getString(patronymicIndex);
                        long birthday = cursor.getLong(birthdayIndex);
                        String number = cursor.getString(numberIndex);
                        // isNull is checked so that a NULL display_name becomes a Java null; the
                        // other columns are read directly.
                        String displayName = cursor.isNull(displayNameIndex) ? null : cursor.getString(displayNameIndex);
                        list.add(new PassportEntity(id, profileDocumentId, surname, name, patronymic, birthday, number, displayName));
                    }
                } finally {
                    // The cursor is closed before the query goes back to the pool, and both happen
                    // even when mapping throws.
                    cursor.close();
                    query.release();
                }
                return list;
            }
        }, continuation);
    }

    @Override
    public Object getPassportById(long id, Continuation continuation) {
        // The one placeholder is bound before the callable runs, so the query is fully prepared
        // when Room executes it.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM passport WHERE _id = ?", 1);
        query.bindLong(1, id);
        CancellationSignal signal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, signal, new Callable<PassportEntity>() {
            @Override
            public PassportEntity call() {
                PassportEntity entity = null;
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
                    int profileDocumentIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "profile_document_id");
                    int surnameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "surname");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int patronymicIndex = CursorUtil.getColumnIndexOrThrow(cursor, "patronymic");
                    int birthdayIndex = CursorUtil.getColumnIndexOrThrow(cursor, "birthday");
                    int numberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "number");
                    int displayNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "display_name");
                    // Only the first row is mapped. If no row has this id, entity stays null and
                    // null is returned.
                    if (cursor.moveToFirst()) {
                        long passportId = cursor.getLong(idIndex);
                        long profileDocumentId = cursor.getLong(profileDocumentIdIndex);
                        String surname = cursor.getString(surnameIndex);
                        String name = cursor.getString(nameIndex);
                        String patronymic = cursor.getString(patronymicIndex);
                        long birthday = cursor.getLong(birthdayIndex);
                        String number = cursor.getString(numberIndex);
                        String displayName = cursor.isNull(displayNameIndex) ? null : cursor.getString(displayNameIndex);
                        entity = new PassportEntity(passportId, profileDocumentId, surname, name, patronymic, birthday, number, displayName);
                    }
                } finally {
                    cursor.close();
                    query.release();
                }
                return entity;
            }
        }, continuation);
    }

    @Override
    public Object getPassportByNumber(String number, Continuation continuation) {
        // number goes to bindString, so it must not be null.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM passport WHERE number = ?", 1);
        query.bindString(1, number);
        CancellationSignal signal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, signal, new Callable<PassportEntity>() {
            @Override
            public PassportEntity call() {
                PassportEntity entity = null;
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
                    int profileDocumentIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "profile_document_id");
                    int surnameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "surname");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int patronymicIndex = CursorUtil.getColumnIndexOrThrow(cursor, "patronymic");
                    int birthdayIndex = CursorUtil.getColumnIndexOrThrow(cursor, "birthday");
                    int numberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "number");
                    int displayNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "display_name");
                    // There is no ORDER BY, so if several rows share this number, the entity built
                    // comes from whichever row SQLite returns first. If none match, the result is
                    // null.
                    if (cursor.moveToFirst()) {
                        long id = cursor.getLong(idIndex);
                        long profileDocumentId = cursor.getLong(profileDocumentIdIndex);
                        String surname = cursor.getString(surnameIndex);
                        String name = cursor.getString(nameIndex);
                        String patronymic = cursor.getString(patronymicIndex);
                        long birthday = cursor.getLong(birthdayIndex);
                        String passportNumber = cursor.getString(numberIndex);
                        String displayName = cursor.isNull(displayNameIndex) ? null : cursor.getString(displayNameIndex);
                        entity = new PassportEntity(id, profileDocumentId, surname, name, patronymic, birthday, passportNumber, displayName);
                    }
                } finally {
                    cursor.close();
                    query.release();
                }
                return entity;
            }
        }, continuation);
    }

    @Override
    public Object getPassportIds(Continuation continuation) {
        // Despite the method's name, this returns a row count, not ids; COUNT(_id) counts the rows
        // whose _id is not NULL.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(_id) FROM passport", 0);
        CancellationSignal signal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, signal, new Callable<Integer>() {
            @Override
            public Integer call() {
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    // An aggregate without GROUP BY gives one row, so the count is read from
                    // column 0. The 0 fallback covers a cursor with no first row.
                    return cursor.moveToFirst() ? Integer.valueOf(cursor.getInt(0)) : Integer.valueOf(0);
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object fetchRemoteIds(final PassportEntity[] passports, Continuation continuation) {
        // Like the other writes, the insert runs in a transaction, and the callable returns the
        // list of ids the insertion adapter reports.
        return CoroutinesRoom.execute(database, true, new Callable<List<Long>>() {
            @Override
            public List<Long> call() {
                database.beginTransaction();
                List<Long> ids;
                try {
                    // insertAndReturnIdsList runs the INSERT once per entity and returns one id
                    // per entity, in order. An entity skipped by OR IGNORE gets -1, so if the
                    // first of two entities already exists, the list starts with -1.
                    ids = insertionAdapter.insertAndReturnIdsList(passports);
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                // ids is set only inside try. If the insert throws, the exception leaves before
                // this return and the transaction rolls back.
                return ids;
            }
        }, continuation);
    }

    @Override
    public Flow getStorage() {
        // ORDER BY _id keeps the order of rows the same from one emission to the next.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM passport ORDER BY _id", 0);
        // Naming the passport table makes Room run call again after each change to that table and
        // emit the new list. false means each run is not wrapped in a transaction.
        return CoroutinesRoom.createFlow(database, false, new String[]{"passport"}, new Callable<List<PassportEntity>>() {
            @Override
            public List<PassportEntity> call() {
                Cursor cursor = DBUtil.query(database, query, false, null);
                List<PassportEntity> list;
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
                    int profileDocumentIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "profile_document_id");
                    int surnameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "surname");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int patronymicIndex = CursorUtil.getColumnIndexOrThrow(cursor, "patronymic");
                    int birthdayIndex = CursorUtil.getColumnIndexOrThrow(cursor, "birthday");
                    int numberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "number");
                    int displayNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "display_name");
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(idIndex);
                        long profileDocumentId = cursor.getLong(profileDocumentIdIndex);
                        String surname = cursor.getString(surnameIndex);
                        String name = cursor.getString(nameIndex);
                        String patronymic = cursor.getString(patronymicIndex);
                        long birthday = cursor.getLong(birthdayIndex);
                        String number = cursor.getString(numberIndex);
                        String displayName = cursor.isNull(displayNameIndex) ? null : cursor.getString(displayNameIndex);
                        list.add(new PassportEntity(id, profileDocumentId, surname, name, patronymic, birthday, number, displayName));
                    }
                } finally {
                    // Only the cursor is closed here. The query has to stay usable for the next
                    // emission, so it is not released as it is in the one-shot reads.
                    cursor.close();
                }
                return list;
            }

            // The query is re-run on every table change, so it is released only when the callable is collected.
            @Override
            protected void finalize() {
                query.release();
            }
        });
    }

    @Override
    public Object removePassports(final PassportEntity[] passports, Continuation continuation) {
        // Despite the method's name, no row is deleted here. The update adapter rewrites every
        // column of the row whose _id matches each entity, and an entity with no matching row
        // changes nothing.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                database.beginTransaction();
                try {
                    // As with the other batch writes, one entity failing, for example through the
                    // OR ABORT constraint, rolls back every update made earlier in this call.
                    updateAdapter.handleMultiple(passports);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }
}
