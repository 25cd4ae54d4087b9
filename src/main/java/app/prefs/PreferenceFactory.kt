/*
 * Shorthand constructors for each preference delegate, with defaults of false, 0 and null, and
 * with keys that fall back to the property name.
 */
package app.prefs

import com.squareup.moshi.Moshi

abstract class PreferenceFactory {
    companion object {
        fun booleanPref(defaultValue: Boolean = false, key: String? = null): BooleanPreference =
            BooleanPreference(defaultValue, key)

        fun intPref(defaultValue: Int = 0, key: String? = null): IntPreference =
            IntPreference(defaultValue, key)

        /**
         * Moshi is required here because the object delegate stores its values as JSON.
         */
        fun <T> objectPref(moshi: Moshi, defaultValue: T, key: String? = null): ObjectPreference<T> =
            ObjectPreference(moshi, defaultValue, key)

        fun longPref(defaultValue: Long = 0, key: String? = null): LongPreference =
            LongPreference(defaultValue, key)

        fun stringPref(defaultValue: String? = null, key: String? = null): StringPreference =
            StringPreference(defaultValue, key)
    }
}
