/*
 * Property delegate that stores any object as a JSON string in SharedPreferences through Moshi. It
 * keeps the last parsed or written value in memory.
 */
package app.prefs

import android.content.SharedPreferences
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import java.io.IOException

class ObjectPreference<T>(
    private val moshi: Moshi,
    private val defaultValue: T,
    key: String?
) : PreferenceDelegate<T>(key) {
    /**
     * Once this is set, reads return it without touching the preferences, so changes made to the
     * same key elsewhere are not seen.
     */
    @Volatile
    private var cachedValue: T? = null

    override fun read(prefs: SharedPreferences, key: String): T =
        cachedValue ?: (prefs.getString(key, "") ?: "").let {
            // A missing or blank string returns the default, and that default is not cached.
            if (it.isBlank()) {
                defaultValue
            } else {
                try {
                    // The adapter comes from the default's runtime class, so the default must not
                    // be null and generic type arguments are lost. Parse failures are logged, and
                    // the default is returned.
                    moshi.adapter(defaultValue!!::class.java).fromJson(it)?.also { cachedValue = it } ?: defaultValue
                } catch (e: JsonDataException) {
                    e.printStackTrace()
                    defaultValue
                } catch (e: IOException) {
                    e.printStackTrace()
                    defaultValue
                }
            }
        }

    @Suppress("UNCHECKED_CAST")
    override fun write(prefs: SharedPreferences, key: String, value: T) = prefs
        .edit()
        .putString(key, (moshi.adapter(defaultValue!!::class.java) as JsonAdapter<T>).toJson(value))
        .also { cachedValue = value }
        .apply()
}
