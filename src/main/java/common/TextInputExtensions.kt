/*
 * Splits each edit of a TextInputLayout's field into four strings, gathered across the TextWatcher
 * callbacks in their fixed order.
 */
package common

import android.text.Editable
import android.text.TextWatcher
import com.google.android.material.textfield.TextInputLayout

/**
 * Reports each edit of the layout's EditText as prefix, removed text, inserted text and suffix.
 */
fun TextInputLayout.addTextChangedListener(listener: (String, String, String, String) -> Unit) {
    // With no EditText inside the layout, nothing is attached and the listener is never called.
    editText?.addTextChangedListener(object : TextWatcher {
        private var prefix = ""
        private var oldSegment = ""
        private var newSegment = ""
        private var suffix = ""

        // Replacing bc in abcd with X gives start 1 and count 2, so the prefix is a, the old
        // segment bc and the suffix d.
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            prefix = s.subSequence(0, start).toString()
            oldSegment = s.subSequence(start, start + count).toString()
            suffix = s.subSequence(start + count, s.length).toString()
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            newSegment = s.subSequence(start, start + count).toString()
        }

        // That same edit reaches the listener as (a, bc, X, d).
        override fun afterTextChanged(s: Editable) = listener(prefix, oldSegment, newSegment, suffix)
    })
}
