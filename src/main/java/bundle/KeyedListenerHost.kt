/*
 * Lets callers register Bundle listeners under a string key. The Int and String variants only wrap
 * a listener and delegate to addListenerWithKey, so key handling stays with the implementation.
 */
package bundle

import android.os.Bundle

interface KeyedListenerHost : ResultListenerHost {
    fun addListenerWithKey(
        key: String?,
        listener: (SavedArgs, Bundle) -> Unit,
    ): KeyWithListener

    companion object ListenerExtensions {
        fun KeyedListenerHost.addIntListener(
            key: String?,
            listener: (SavedArgs, Int) -> Unit,
        ): KeyWithListener = addListenerWithKey(key) { saved, bundle ->
            with(saved) {
                listener(saved, bundle.getIntValue())
            }
        }

        fun KeyedListenerHost.addStringListener(
            key: String? = null,
            listener: (SavedArgs, String?) -> Unit,
        ): KeyWithListener = addListenerWithKey(key) { saved, bundle ->
            with(saved) {
                listener(saved, bundle.getStringValue())
            }
        }
    }

    data class KeyWithListener(
        val key: String,
        val listener: (SavedArgs, Bundle) -> Unit,
    )
}
