/*
 * Pins the cursor to the end of the text: any selection other than a collapsed one at the text
 * length is replaced by exactly that, so taps and drags cannot place the cursor mid-text.
 */
package ru.syredex.android.common.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

open class SelectionEndEditText(
    context: Context,
    attrs: AttributeSet
) : AppCompatEditText(context, attrs) {

    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        val end = text?.length

        if (end != null && (selStart != end || selEnd != end)) {
            setSelection(end, end)
        } else {
            super.onSelectionChanged(selStart, selEnd)
        }
    }
}
