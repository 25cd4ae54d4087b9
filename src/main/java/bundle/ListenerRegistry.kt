/*
 * Keeps listeners in insertion order, makes up a key when none is given, and passes a delivered
 * Bundle to the first listener whose key matches.
 */
package bundle

import android.os.Bundle
import bundle.KeyedListenerHost.KeyWithListener

class ListenerRegistry(keyHolder: Any) : KeyedListenerHost {

    private val listeners = linkedSetOf<KeyWithListener>()
    private val ownerName = keyHolder::class.java.name

    private var keyCounter: Int = 0

    override fun addListenerWithKey(key: String?, listener: (SavedArgs, Bundle) -> Unit): KeyWithListener =
        KeyWithListener(
            key = key ?: "KEY_${ownerName}_${keyCounter++}",
            listener = listener
        ).also(listeners::add)

    override fun getKeys(): Collection<String> = listeners.map { it.key }

    override fun deliver(key: String, bundle: Bundle) {
        // An unknown key reaches no listener and does nothing.
        listeners
            .find { it.key == key }
            ?.listener
            ?.invoke(SavedArgs.instance, bundle)
    }
}
