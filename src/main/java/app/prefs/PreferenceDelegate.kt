/*
 * Base class for preference-backed property delegates. Each get or set on a PreferencesProvider
 * property resolves a key and passes the provider's SharedPreferences to the subclass's read or
 * write.
 */
package app.prefs

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

abstract class PreferenceDelegate<T>(private val key: String?) : ReadWriteProperty<PreferencesProvider, T> {

    abstract fun read(prefs: SharedPreferences, key: String): T

    abstract fun write(prefs: SharedPreferences, key: String, value: T)

    /**
     * An explicit key takes priority. When the key is null, a property named token uses the key
     * "token".
     */
    private fun resolveKey(property: KProperty<*>): String = key ?: property.name

    fun readValue(thisRef: PreferencesProvider, property: KProperty<*>): T = read(
        thisRef.preferences,
        resolveKey(property)
    )

    fun writeValue(thisRef: PreferencesProvider, property: KProperty<*>, value: T) = write(
        thisRef.preferences,
        resolveKey(property),
        value
    )

    override fun getValue(thisRef: PreferencesProvider, property: KProperty<*>) =
        readValue(thisRef, property)

    override fun setValue(thisRef: PreferencesProvider, property: KProperty<*>, value: T) =
        writeValue(thisRef, property, value)
}
