/*
 * A TextWatcher that splits each edit into the unchanged prefix, the replaced text, the inserted
 * text and the unchanged suffix. It passes these with the EditText to a FiveArgFunction. The
 * before and on callbacks fill the fields that afterTextChanged then reads.
 */
package app.common

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import app.functions.FiveArgFunction

open class TextChangeWatcher(

    private val editText: EditText,

    private val listener: FiveArgFunction

) : TextWatcher {

    private var notifying = false
    private var prefix = ""
    private var oldSegment = ""
    private var newSegment = ""
    private var suffix = ""

    override fun beforeTextChanged(sequence: CharSequence, start: Int, count: Int, after: Int) {
        prefix = sequence.subSequence(0, start).toString()
        // Example: replacing "bc" in "abcd" with "x" gives start 1 and count 2, so prefix "a", old
        // "bc" and suffix "d". onTextChanged then records "x".
        oldSegment = sequence.subSequence(start, start + count).toString()
        suffix = sequence.subSequence(start + count, sequence.length).toString()
    }

    override fun onTextChanged(sequence: CharSequence, start: Int, before: Int, count: Int) {
        newSegment = sequence.subSequence(start, start + count).toString()
    }

    override fun afterTextChanged(sequence: Editable) {
        // Skips the afterTextChanged raised when the listener itself edits the text, so the
        // listener is not called recursively.
        if (notifying) return
        notifying = true
        listener.invoke(editText, prefix, oldSegment, newSegment, suffix)
        notifying = false
    }

    companion object {

        fun EditText.attach(listener: FiveArgFunction) {
            addTextChangedListener(TextChangeWatcher(this, listener))
        }

        fun addTextChangedListener(editText: EditText, listener: EditText.(String, String, String, String) -> Unit) =
            editText.attach(listener)
    }
}
