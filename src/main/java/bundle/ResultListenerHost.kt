package bundle

import android.os.Bundle

/**
 * Something that receives fragment results: it names the request keys it listens to and gets
 * each result delivered under its key.
 */
interface ResultListenerHost {
    fun getKeys(): Collection<String>

    fun deliver(key: String, bundle: Bundle)
}
