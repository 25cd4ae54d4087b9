/*
 * Property delegate that stores an Int in SharedPreferences, reading the given default when the
 * key is absent.
 */
package app.prefs

import android.content.SharedPreferences

class IntPreference(
    private val defaultValue: Int,
    key: String?
) : PreferenceDelegate<Int>(key) {
    override fun read(prefs: SharedPreferences, key: String): Int = prefs.getInt(key, defaultValue)

    override fun write(prefs: SharedPreferences, key: String, value: Int) = prefs
        .edit()
        .putInt(key, value)
        .apply()
}
