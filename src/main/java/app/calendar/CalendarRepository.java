package app.calendar;

import androidx.annotation.NonNull;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import ru.syredex.android.calendar.entities.CalendarEvent;

/**
 * Every method suspends: it returns a result or the suspension marker and completes through
 * $completion.
 */
public interface CalendarRepository {
    Object getAll(Continuation<? super List<CalendarEvent>> $completion);
    Object findByNumber(String eventNumber, Continuation<? super CalendarEvent> $completion);

    Object insert2(CalendarEvent event, Continuation $completion);
    Object deleteById(long eventId, @NonNull Continuation<? super Unit> $completion);
}
