/*
 * Property delegate that stores a Long in SharedPreferences, reading the given default when the
 * key is absent.
 */
package app.prefs

import android.content.SharedPreferences

class LongPreference(
    private val defaultValue: Long,
    key: String?
) : PreferenceDelegate<Long>(key) {
    override fun read(prefs: SharedPreferences, key: String): Long = prefs.getLong(key, defaultValue)

    override fun write(prefs: SharedPreferences, key: String, value: Long) = prefs
        .edit()
        .putLong(key, value)
        .apply()
}
