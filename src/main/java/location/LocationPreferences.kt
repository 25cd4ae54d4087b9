/*
 * Keeps the last known location and a permission-denial counter in a private SharedPreferences
 * file, with an in-memory copy of the location. Setting the location writes latitude and longitude
 * as strings and time as a long. Reading uses the cached copy, or else parses the stored values
 * and caches the result.
 */
package location

import android.content.Context
import android.content.SharedPreferences
import app.prefs.PreferencesProvider
import app.prefs.PreferenceFactory.Companion.intPref
import app.prefs.PreferenceFactory.Companion.longPref
import app.prefs.PreferenceFactory.Companion.stringPref
import ru.syredex.android.common.entities.location.LocationData

class LocationPreferences(context: Context) : DiskStorage, PreferencesProvider {

    private val prefs: SharedPreferences =
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    override fun getPreferences(): SharedPreferences = prefs

    private var latitude by stringPref()
    private var longitude by stringPref()
    private var time by longPref(0)

    override var numbersOfDenialsPermissionsForever by intPref(0)

    override var location: LocationData? = null
        set(value) {
            field = value
            latitude = value?.latitude.toString()
            longitude = value?.longitude.toString()
            time = value?.time ?: 0
        }
        get() {
            return if (field != null) {
                field
            } else {
                val lat = latitude?.toDoubleOrNull() ?: return null
                val lon = longitude?.toDoubleOrNull() ?: return null
                // A stored time of 0 is read back as no time, e.g. after a null location was set.
                val time = time.takeIf { it != 0L }

                LocationData(lat, lon, time).also { field = it }
            }
        }

    companion object {
        private const val PREFERENCES_NAME = "geo_location"
    }
}
