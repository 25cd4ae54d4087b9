/*
 * Property delegate that stores a nullable String in SharedPreferences, with the given default
 * when the key is absent.
 */
package app.prefs

import android.content.SharedPreferences

class StringPreference(
    private val defaultValue: String?,
    key: String?
) : PreferenceDelegate<String?>(key) {
    override fun read(prefs: SharedPreferences, key: String): String? = prefs.getString(key, defaultValue)

    /**
     * Writing null removes the key, so the next read returns the default.
     */
    override fun write(prefs: SharedPreferences, key: String, value: String?) = prefs
        .edit()
        .putString(key, value)
        .apply()
}
