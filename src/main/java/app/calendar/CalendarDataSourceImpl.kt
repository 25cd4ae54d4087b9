/*
 * Reads and writes the device calendar through the Android calendar content provider, as the
 * CalendarRepository implementation. getAll and getEvents run provider queries on the injected
 * dispatcher, turn each cursor row into an entity, and report through a wasAllowed flag whether
 * the query got past the permission check. addEvent inserts an event tagged with an app package
 * string, then inserts a reminder keyed by the event ID parsed from the returned Uri. getEvents
 * filters on that same tag, and deleteById removes one event by its ID. Cursor reads find their
 * columns by position in the companion projection arrays.
 */
package app.calendar

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.provider.CalendarContract
import android.util.Log
import kotlinx.coroutines.withContext
import app.common.logMessage
import mvp.coroutine.lifecycle.CoroutineDispatcherProvider
import ru.syredex.android.calendar.entities.CalendarEvent
import ru.syredex.android.calendar.entities.CalendarEventsResult
import ru.syredex.android.calendar.entities.CalendarInfo
import ru.syredex.android.calendar.entities.CalendarsInfo
import java.util.Calendar
import java.util.TimeZone

class CalendarDataSourceImpl(
    coroutineDispatcherProvider: CoroutineDispatcherProvider,
    private val context: Context,
) : CalendarRepository {

    /**
     * Resolved once at construction and shared by getAll, getEvents and deleteById.
     */
    private val dispatcher = coroutineDispatcherProvider.dispatcher()

    override suspend fun getAll(): CalendarsInfo {
        logMessage(Log.DEBUG, "calendar getCalendars")

        val result = mutableListOf<CalendarInfo>()
        // Stays false only when the query throws SecurityException, so callers can tell a denied
        // permission from an empty list; a null cursor still ends with true and an empty list.
        var wasAllowed = false
        withContext(dispatcher) {
            try {
                context.contentResolver.query(
                    calendarsUri,
                    calendarProjection,
                    "",
                    emptyArray(),
                    null
                )?.use { cursor ->

                    logMessage(Log.DEBUG, "calendars count: ${cursor.count}")

                    while (cursor.moveToNext()) {
                        // IS_PRIMARY is read as a string and only "1" counts as primary, so "0" or
                        // null gives false.
                        result += CalendarInfo(
                            id = cursor.getString(calendarColumnIndex(CalendarContract.Calendars._ID)),
                            ownerAccount = cursor.getString(calendarColumnIndex(CalendarContract.Calendars.OWNER_ACCOUNT)),
                            isPrimary = cursor.getString(calendarColumnIndex(CalendarContract.Calendars.IS_PRIMARY)) == "1"
                        )
                    }
                }
                // Reached only after the query and the whole row loop finish without a
                // SecurityException.
                wasAllowed = true
            } catch (e: SecurityException) {
                e.printStackTrace()
            }
        }

        logMessage(Log.DEBUG, "calendars : $result")

        // toList hands back a read-only snapshot rather than the mutable builder.
        return CalendarsInfo(wasAllowed, result.toList())
    }

    // Column index within the calendar projection used for the query
    private fun calendarColumnIndex(column: String) = calendarProjection.indexOf(column)

    override suspend fun getEvents(calendarId: String): CalendarEventsResult {
        logMessage(Log.DEBUG, "calendar getEvents for calendarId: $calendarId")

        val result = mutableListOf<CalendarEvent>()
        var wasAllowed = false

        withContext(dispatcher) {
            try {
                // The two placeholders are bound in order to calendarId and the package tag, so
                // events in that calendar without the tag are left out.
                val selectCalendarIdAndAppName = "((${CalendarContract.Events.CALENDAR_ID} = ?) AND (${CalendarContract.Events.CUSTOM_APP_PACKAGE} = ?))"

                context.contentResolver.query(
                    CalendarContract.Events.CONTENT_URI,
                    eventProjection,
                    selectCalendarIdAndAppName,
                    arrayOf(calendarId, "com.example.calendarapp"),
                    null
                )?.use { cursor ->

                    logMessage(Log.DEBUG, "calendar events count: ${cursor.count} for calendar: $calendarId")

                    while (cursor.moveToNext()) {
                        // Start and end are read as epoch milliseconds with getLong; text columns
                        // come back through getString.
                        result += CalendarEvent(
                            id = cursor.getString(eventColumnIndex(CalendarContract.Events._ID)),
                            title = cursor.getString(eventColumnIndex(CalendarContract.Events.TITLE)),
                            description = cursor.getString(eventColumnIndex(CalendarContract.Events.DESCRIPTION)),
                            place = cursor.getString(eventColumnIndex(CalendarContract.Events.EVENT_LOCATION)),
                            startInMillis = cursor.getLong(eventColumnIndex(CalendarContract.Events.DTSTART)),
                            endInMillis = cursor.getLong(eventColumnIndex(CalendarContract.Events.DTEND))
                        )
                    }
                }
                wasAllowed = true
            } catch (e: SecurityException) {
                e.printStackTrace()
            }
        }

        // The requested calendarId is echoed back so a caller running several lookups can match
        // each result to its calendar.
        return CalendarEventsResult(calendarId, wasAllowed, result.toList())
    }

    // Column index within the event projection used for the query
    private fun eventColumnIndex(column: String) = eventProjection.indexOf(column)

    override suspend fun addEvent(event: CalendarEvent) {
        logMessage(Log.DEBUG, "calendar addEvent: $event")

        // On API 24 and above the default TimeZone is used, otherwise the zone of a fresh
        // Calendar; only its id string is stored with the event.
        val timeZone = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            TimeZone.getDefault()
        } else {
            Calendar.getInstance().timeZone
        }
        val timeZoneId = timeZone.id

        logMessage(Log.DEBUG, "calendar timeZone: $timeZoneId")

        val values = ContentValues().apply {
            put(CalendarContract.Events.CALENDAR_ID, event.id)
            put(CalendarContract.Events.DTSTART, event.startInMillis)
            put(CalendarContract.Events.DTEND, event.endInMillis)
            put(CalendarContract.Events.TITLE, event.title)
            put(CalendarContract.Events.DESCRIPTION, event.description)
            put(CalendarContract.Events.EVENT_TIMEZONE, timeZoneId)
            put(CalendarContract.Events.EVENT_LOCATION, event.place)
            // This tag is what lets getEvents find these events again, so it has to match the
            // value used in that query.
            put(CalendarContract.Events.CUSTOM_APP_PACKAGE, "com.example.calendarapp")
        }
        // The provider returns the new row's Uri or null; its last path segment is the event ID,
        // so a Uri ending in /42 yields eventID 42.
        val uri = context.contentResolver.insert(CalendarContract.Events.CONTENT_URI, values)

        // get the event ID that is the last element in the Uri
        val eventID: Long? = uri?.lastPathSegment?.toLong()

        logMessage(Log.DEBUG, "calendar test created ID: $uri, eventID: $eventID")

        // Asks for a reminder ten minutes before the event, linked to the new event through
        // EVENT_ID.
        val reminderValues = ContentValues().apply {
            put(CalendarContract.Reminders.MINUTES, 10)
            put(CalendarContract.Reminders.EVENT_ID, eventID)
            put(
                CalendarContract.Reminders.METHOD,
                CalendarContract.Reminders.METHOD_EMAIL
            )
        }
        val reminderUri = context.contentResolver.insert(CalendarContract.Reminders.CONTENT_URI, reminderValues)
        logMessage(Log.DEBUG, "calendar test reminder created ID: $reminderUri")
    }

    override suspend fun deleteById(eventId: Long): Boolean {
        logMessage(Log.DEBUG, "calendar deleteEvent for eventID: $eventId")

        // For eventId 42 this targets the single events row at the content Uri with /42 appended.
        val deleteUri: Uri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId)

        return withContext(dispatcher) {
            val rows: Int = context.contentResolver.delete(deleteUri, null, null)

            logMessage(Log.DEBUG, "calendar deleted rows count: $rows")

            // True when at least one row was removed; an unknown ID deletes zero rows and gives
            // false.
            rows > 0
        }
    }

    companion object {

        private val calendarsUri = CalendarContract.Calendars.CONTENT_URI

        /**
         * calendarColumnIndex relies on this order, and a column missing from the array yields
         * index -1.
         */
        private val calendarProjection = arrayOf(
            CalendarContract.Calendars._ID,
            CalendarContract.Calendars.OWNER_ACCOUNT,
            CalendarContract.Calendars.IS_PRIMARY
        )
        /**
         * eventColumnIndex reads positions from this array, so any new CalendarEvent field needs
         * its column listed here too.
         */
        private val eventProjection = arrayOf(
            CalendarContract.Events._ID,
            CalendarContract.Events.DTSTART,
            CalendarContract.Events.DTEND,
            CalendarContract.Events.TITLE,
            CalendarContract.Events.CUSTOM_APP_PACKAGE,
            CalendarContract.Events.DESCRIPTION,
            CalendarContract.Events.EVENT_TIMEZONE,
            CalendarContract.Events.EVENT_LOCATION
        )
    }
}
