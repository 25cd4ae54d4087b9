package ru.syredex.android.common.ui.widget

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet

/** Vehicle registration certificate (STS) number field: ten characters, upper case. */
class StsEditText(
    context: Context,
    attrs: AttributeSet
) : SelectionEndEditText(context, attrs) {

    init {
        filters = arrayOf(InputFilter.AllCaps(), InputFilter.LengthFilter(10))
    }
}
