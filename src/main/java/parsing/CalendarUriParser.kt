package parsing

import android.net.Uri

/**
 * Reads the calendar command fields that the web page passes as query parameters; the names are
 * those of the CalendarEvent JSON fields.
 */
class CalendarUriParser private constructor() {

    fun parseEventId(uri: Uri): String? = uri.getQueryParameter("eventId")

    fun parseId(uri: Uri): String? = uri.getQueryParameter("id")

    fun parseTitle(uri: Uri): String? = uri.getQueryParameter("title")

    fun parseDescription(uri: Uri): String? = uri.getQueryParameter("description")

    fun parsePlace(uri: Uri): String? = uri.getQueryParameter("place")

    fun parseStart(uri: Uri): String? = uri.getQueryParameter("startInMillis")

    fun parseEnd(uri: Uri): String? = uri.getQueryParameter("endInMillis")

    companion object {
        private val instance = CalendarUriParser()

        @JvmStatic
        fun getInstance(): CalendarUriParser = instance
    }
}
