/*
 * Handles text changes in the transfer code field. It rebuilds the text in upper case and shows
 * the positions still to fill as zeros in the hint. It then updates the field's completion flag
 * and its next-character listener.
 */
package ru.syredex.android.common.ui.widget

import android.widget.EditText
import ru.syredex.android.registration.inner.transfer.process.UserTransferProcessPresenter

internal class TransferCodeTextWatcher(
    private val maxLength: Int,
    private val editText: UserTransferCodeEditText
) : Function5<@ParameterName(name = "target") EditText, @ParameterName(name = "before") String, @ParameterName(name = "start") String, @ParameterName(name = "new") String, @ParameterName(name = "after") String, Unit> {

    override fun invoke(target: EditText, before: String, start: String, new: String, after: String) {
        val fullStr = (before + new + after).uppercase()
        target.setText(fullStr)
        // Example: with maxLength 6 and text "AB", the hint is "AB0000". subSequence throws unless
        // maxLength is at most 10 and the text is no longer than maxLength.
        val hint = fullStr + "0000000000".subSequence(fullStr.length, maxLength)
        target.hint = hint

        UserTransferProcessPresenter.minCodeLength.let {
            // complete turns true once the length reaches minCodeLength, which can happen before
            // the field is full.
            editText.complete = fullStr.length >= it
        }

        // The listener receives true only when the text is exactly maxLength long.
        editText.nextCharListener?.invoke(fullStr.length == maxLength)
    }

}
