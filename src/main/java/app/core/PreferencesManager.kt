/*
 * Reads and writes typed values in one private SharedPreferences file and turns its change
 * notifications into an RxJava stream. The listener registered in init pushes each changed key
 * into a PublishSubject, and observeKeys exposes that subject filtered to the requested keys.
 * Writes use apply(), so they update memory at once and reach disk in the background.
 */
package app.core

import android.content.Context
import android.content.SharedPreferences
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subjects.PublishSubject

class PreferencesManager(context: Context) {

    private val prefs = context.getSharedPreferences(preferencesFileName(context), Context.MODE_PRIVATE)

    private val settingsSubject: PublishSubject<String> = PublishSubject.create()

    /**
     * Dots become underscores, so a package a.b gives the file name a_b.
     */
    private fun preferencesFileName(context: Context): String = context.packageName.replace('.', '_')

    // Kept in a field: SharedPreferences holds its listeners only weakly
    private val changeListener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
        settingsSubject.onNext(key ?: "")
    }

    init {
        prefs.registerOnSharedPreferenceChangeListener(changeListener)
    }

    fun getBoolean(key: String, default: Boolean = false): Boolean = prefs.getBoolean(key, default)

    /**
     * A PublishSubject delivers only keys changed after subscribing, and LATEST keeps just the
     * newest key when a subscriber lags.
     */
    fun observeKeys(vararg keys: String): Flowable<String> {
        return (settingsSubject.toFlowable(BackpressureStrategy.LATEST) ?: Flowable.empty())
            .filter { keys.contains(it) }
    }

    /**
     * If the stored value is neither Long nor Int, the getInt fallback throws as well.
     */
    fun getLong(key: String, default: Long = 0L): Long = try {
        prefs.getLong(key, default)
    } catch (_: ClassCastException) {
        // The value may have been stored as an Int
        prefs.getInt(key, default.toInt()).toLong()
    }

    /**
     * A stored null also yields defaultValue, so callers never receive null.
     */
    fun getString(key: String, defaultValue: String = ""): String = prefs.getString(key, defaultValue) ?: defaultValue

    fun putBoolean(key: String, value: Boolean) {
        prefs.edit().putBoolean(key, value).apply()
    }

    fun putLong(key: String, value: Long) {
        prefs.edit().putLong(key, value).apply()
    }

    /**
     * With a null value, SharedPreferences removes the key instead of storing anything.
     */
    fun putString(key: String, value: String?) {
        prefs.edit().putString(key, value).apply()
    }
}
