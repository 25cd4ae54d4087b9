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
        filters = arrayOf(InputFilter.AllCaps(), InputFilter.LengthFilter(NUMBER_LENGTH))
    }

    /** The typed number without spaces. */
    fun getStsNumber(): String = text?.toString().orEmpty().replace(" ", "")

    fun isComplete(): Boolean = getStsNumber().length == NUMBER_LENGTH

    /** While the number is being checked the field takes no input. */
    fun showLoading() {
        isEnabled = false
    }

    fun hideLoading() {
        isEnabled = true
    }

    companion object {
        private const val NUMBER_LENGTH = 10
    }
}
