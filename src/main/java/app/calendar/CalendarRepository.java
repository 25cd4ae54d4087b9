/*
 * Calendar access in Kotlin suspend form: each method takes a Continuation typed by its result and
 * returns Object, which is either that result or the suspension marker. Deleting by event id
 * reports a Boolean.
 */
package app.calendar;

import androidx.annotation.NonNull;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import ru.syredex.android.calendar.entities.CalendarEvent;
import ru.syredex.android.calendar.entities.CalendarEventsResult;
import ru.syredex.android.calendar.entities.CalendarsInfo;

public interface CalendarRepository {
    Object getAll(Continuation<? super CalendarsInfo> $completion);
    Object getEvents(String calendarId, Continuation<? super CalendarEventsResult> $completion);

    Object addEvent(CalendarEvent event, Continuation<? super Unit> $completion);
    Object deleteById(long eventId, @NonNull Continuation<? super Boolean> $completion);
}
