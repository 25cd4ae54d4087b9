/*
 * Property delegate that stores a Boolean in SharedPreferences and returns the given default when
 * the key is absent.
 */
package app.prefs

import android.content.SharedPreferences

class BooleanPreference(
    private val defaultValue: Boolean,
    key: String?
) : PreferenceDelegate<Boolean>(key) {
    override fun read(prefs: SharedPreferences, key: String): Boolean = prefs.getBoolean(key, defaultValue)

    /**
     * apply updates the in-memory values at once and writes them to disk in the background.
     */
    override fun write(prefs: SharedPreferences, key: String, value: Boolean) = prefs
        .edit()
        .putBoolean(key, value)
        .apply()
}
