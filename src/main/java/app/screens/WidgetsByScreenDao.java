/*
 * Room DAO for cached widget responses in the widgets_by_screen table, looked up by screen and
 * space strings.
 */
package app.screens;

import androidx.annotation.NonNull;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@Dao
public interface WidgetsByScreenDao {

    /**
     * Suspending insert of a whole list; a row that conflicts with a stored one replaces it
     * instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object insertWidgets(@NonNull List<ScreenResponse> widgets, @NonNull Continuation<Unit> continuation);

    /**
     * One-shot suspending read: a row matches only when both screen and space are equal, and no
     * match yields an empty list.
     */
    @Query("SELECT * FROM widgets_by_screen WHERE screen = :screen AND space = :space")
    Object queryByScreenAndSpace(@NonNull String screen,
                                 @NonNull String space,
                                 @NonNull Continuation<List<ScreenResponse>> continuation);

    @Query("SELECT * FROM widgets_by_screen WHERE screen = :screen AND space = :space")
    Flow<List<ScreenResponse>> observeByScreenAndSpace(@NonNull String screen,
                                                       @NonNull String space);
}
