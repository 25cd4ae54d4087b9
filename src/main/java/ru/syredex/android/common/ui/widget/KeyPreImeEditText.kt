/*
 * An AppCompatEditText whose only change is onKeyPreIme; its listener setter and nested interface
 * carry no behaviour.
 */
package ru.syredex.android.common.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import androidx.appcompat.widget.AppCompatEditText

class KeyPreImeEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatEditText(context, attrs, defStyleAttr) {

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        // Returning false consumes no key, so every event goes on to the input method.
        return false
    }

    // The listener is accepted but not used.
    fun setKeyImeChangeListener(listener: KeyImeChangeListener) {
    }

    interface KeyImeChangeListener
}
