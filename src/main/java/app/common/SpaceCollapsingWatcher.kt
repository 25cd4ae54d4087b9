package app.common

import android.text.Editable
import android.text.TextWatcher

/**
 * Collapses runs of spaces in the edited text into a single space.
 */
class SpaceCollapsingWatcher : TextWatcher {

    // Guards against re-entry while the watcher itself replaces the text
    private var isNormalizing = false

    private fun normalizeSpaces(input: String): String {
        // Only plain spaces collapse, so "a   b" becomes "a b"; tabs stay.
        return input.replace(Regex(" +"), " ")
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(editable: Editable) {
        // editable.replace re-enters afterTextChanged synchronously; the flag makes that nested
        // call return at once.
        if (isNormalizing || editable.isEmpty()) return

        isNormalizing = true

        val text = editable.toString()
        val normalized = normalizeSpaces(text)
        // Skips the edit when nothing changed, avoiding a needless text change event.
        if (normalized != text) {
            editable.replace(0, editable.length, normalized, 0, normalized.length)
        }

        isNormalizing = false
    }
}
