/*
 * Stores one value per Bundle under a single fixed key and reads it back as an Int or a String,
 * through one lazily created shared instance.
 */
package bundle

import android.os.Bundle
import androidx.core.os.bundleOf

class SavedArgs private constructor() {
    fun toBundle(value: Any?) = bundleOf(KEY_DATA to value)
    fun Bundle.getIntValue(): Int = getInt(KEY_DATA)
    fun Bundle.getStringValue(): String? = getString(KEY_DATA)

    companion object {
        private const val KEY_DATA = "KEY_DATA"
        private val lazyInstance = lazy { SavedArgs() }
        val instance by lazyInstance
    }
}
