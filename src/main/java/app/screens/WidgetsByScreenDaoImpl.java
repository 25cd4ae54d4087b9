/*
 * Room-backed WidgetsByScreenDao that maps ScreenResponse objects to and from rows of
 * widgets_by_screen. Screen and space values pass through the entity's converters, which turn them
 * into strings on write and back into WidgetsLoader.Screen and WidgetsLoader.Space values on read.
 * Writes go through an insert-or-replace adapter inside a transaction. Reads bind the two strings
 * to a pooled query and walk the cursor, then either return the list once from a suspending call
 * or rebuild it as a Flow whenever the table changes. The converter fields are shared by the
 * insert adapter and both readers.
 */
package app.screens;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.loaders.WidgetsLoader;

public final class WidgetsByScreenDaoImpl implements WidgetsByScreenDao {

    /**
     * All three operations run their work on this database through CoroutinesRoom.
     */
    private final RoomDatabase database;
    private final EntityInsertionAdapter<ScreenResponse> insertAdapter;
    private final ScreenResponse.ScreenConverter screenConverter;
    private final ScreenResponse.SpaceConverter spaceConverter;

    public WidgetsByScreenDaoImpl(@NonNull RoomDatabase database) {
        this.screenConverter = new ScreenResponse.ScreenConverter();
        this.spaceConverter = new ScreenResponse.SpaceConverter();
        this.database = database;
        // The adapter prepares the insert statement and binds each entity of a list in turn.
        this.insertAdapter = new EntityInsertionAdapter<ScreenResponse>(database) {
            @Override
            protected String createQuery() {
                // OR REPLACE makes a row that collides on a key overwrite the stored one; the
                // column order here fixes the bind indexes below.
                return "INSERT OR REPLACE INTO `widgets_by_screen` (`screen`,`space`,`response`,`timestamp`)"
                        + " VALUES (?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, ScreenResponse entity) {
                // Indexes start at 1 and follow the column list: screen 1, space 2, response 3,
                // timestamp 4.
                stmt.bindString(1, screenConverter.fromScreen(entity.getScreen()));
                stmt.bindString(2, spaceConverter.fromSpace(entity.getSpace()));
                stmt.bindString(3, entity.getResponse());
                stmt.bindLong(4, entity.getTimestamp());
            }
        };
    }

    @NotNull
    public static List getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    @Nullable
    public Object insertWidgets(@NotNull final List widgets, @NotNull Continuation continuation) {
        // The true flag runs the callable as a transaction through Room's coroutine support; the
        // suspended result is Unit.
        return CoroutinesRoom.execute(WidgetsByScreenDaoImpl.this.database, true, (Callable)(new Callable<Unit>() {
            public Unit call() {
                WidgetsByScreenDaoImpl.this.database.beginTransaction();

                Unit result;
                try {
                    WidgetsByScreenDaoImpl.this.insertAdapter.insert(widgets);
                    // Reached only if every entity was inserted; if one throws, endTransaction in
                    // finally rolls back the whole list, so no partial batch is stored.
                    WidgetsByScreenDaoImpl.this.database.setTransactionSuccessful();
                    result = Unit.INSTANCE;
                } finally {
                    WidgetsByScreenDaoImpl.this.database.endTransaction();
                }

                return result;
            }
        }), continuation);
    }

    @Override
    @Nullable
    public Object queryByScreenAndSpace(@NotNull String screen,
                                        @NotNull String space,
                                        @NotNull Continuation<List<ScreenResponse>> continuation) {
        // Acquires a pooled statement with two bind slots; the finally block below releases it
        // after the cursor has been read.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM widgets_by_screen WHERE screen = ? AND space = ?", 2);
        statement.bindString(1, screen);
        statement.bindString(2, space);
        // Lets cancelling the calling coroutine interrupt a running query.
        CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, new Callable<List<ScreenResponse>>() {
            public List<ScreenResponse> call() {
                Cursor cursor = DBUtil.query(WidgetsByScreenDaoImpl.this.database, statement, false, cancellationSignal);
                List<ScreenResponse> result;
                try {
                    // Columns are looked up by name once per query; a missing column throws
                    // instead of reading the wrong field.
                    int screenColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "screen");
                    int spaceColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "space");
                    int responseColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "response");
                    int timestampColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
                    // Sized to the row count; zero matching rows give an empty list, not null.
                    List<ScreenResponse> items = new ArrayList<>(cursor.getCount());

                    while(cursor.moveToNext()) {
                        String screenValue = cursor.getString(screenColumnIndex);
                        // Turns the stored string back through the same converter used on insert,
                        // so both directions must agree on the mapping.
                        WidgetsLoader.Screen rowScreen = screenConverter.toScreen(screenValue);
                        String spaceValue = cursor.getString(spaceColumnIndex);
                        WidgetsLoader.Space rowSpace = spaceConverter.toSpace(spaceValue);
                        String response = cursor.getString(responseColumnIndex);
                        long timestamp = cursor.getLong(timestampColumnIndex);
                        items.add(new ScreenResponse(rowScreen, rowSpace, response, timestamp));
                    }

                    result = items;
                } finally {
                    // The cursor is closed and the statement released even when reading a row
                    // throws.
                    cursor.close();
                    statement.release();
                }

                return result;
            }
        }, continuation);
    }

    @Override
    @NotNull
    public Flow observeByScreenAndSpace(@NotNull String screen, @NotNull String space) {
        // Unlike the one-shot query, this statement is kept across runs, because the callable may
        // run many times.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM widgets_by_screen WHERE screen = ? AND space = ?", 2);
        statement.bindString(1, screen);
        statement.bindString(2, space);
        // The table array tells Room which table's changes re-run the callable and emit a new
        // list; false means reads are not wrapped in a transaction.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"widgets_by_screen"}, (Callable)(new Callable<List<? extends ScreenResponse>>() {
            public List call() {
                // No cancellation signal is passed here, unlike the one-shot query.
                Cursor cursor = DBUtil.query(WidgetsByScreenDaoImpl.this.database, statement, false, null);
                List result;

                try {
                    int contentColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "screen");
                    int spaceColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "space");
                    int responseColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "response");
                    int timestampColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
                    ArrayList items = new ArrayList(cursor.getCount());

                    while(cursor.moveToNext()) {
                        String contentValue = cursor.getString(contentColumnIndex);
                        WidgetsLoader.Screen screen = screenConverter.toScreen(contentValue);
                        String slotValue = cursor.getString(spaceColumnIndex);
                        WidgetsLoader.Space slot = spaceConverter.toSpace(slotValue);
                        String data = cursor.getString(responseColumnIndex);
                        long timestamp = cursor.getLong(timestampColumnIndex);
                        items.add(new ScreenResponse(screen, slot, data, timestamp));
                    }
                    result = items;
                } finally {
                    // Only the cursor is closed on each run; the statement stays bound for the
                    // next emission.
                    cursor.close();
                }

                return result;
            }

            // The query is reused on every emission, so it is released only when the callable is collected.
            @Override
            protected void finalize() {
                statement.release();
            }
        }));
    }
}
