/*
 * A TextWatcher that rewrites the field's whole content through UiUtils.normalizeVehicleNumber
 * after each edit that leaves it non-empty.
 */
package app.common

import android.text.Editable
import android.text.InputFilter
import android.text.Selection
import android.text.TextWatcher

class TextNormalizingWatcher : TextWatcher {

    private var updating = false

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) {
        if (updating) return

        if (s.isNotEmpty()) {
            val text = s.toString()
            val normalized = UiUtils.normalizeVehicleNumber(text)

            // Stops the replace below from re-entering this afterTextChanged.
            updating = true
            setTextSilently(s, normalized)
            // The cursor moves to the end only if other watchers left the normalized text
            // unchanged during the replace.
            if (normalized == s.toString()) {
                Selection.setSelection(s, normalized.length)
            }
            updating = false
        }
    }

    private fun setTextSilently(editable: Editable, text: String) {
        val filters = editable.filters
        // The filters are removed for the replace, so input filters cannot alter or reject the
        // normalized text, and are then restored.
        editable.filters = NO_FILTERS
        editable.replace(0, editable.length, text, 0, text.length)
        editable.filters = filters
    }

    companion object {

        private val NO_FILTERS = arrayOfNulls<InputFilter>(0)
    }
}
