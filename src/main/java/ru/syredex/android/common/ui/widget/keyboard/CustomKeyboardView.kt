/*
 * A KeyboardView with key previews and force-dark turned off that paints a background over each
 * key after the standard draw. A key gets the active background when its first code belongs to a
 * group switched on through setLettersDisable or setNumbersDisable. Both setters invalidate, so
 * the keys are repainted with the new flags.
 */
package ru.syredex.android.common.ui.widget.keyboard

import android.content.Context
import android.graphics.Canvas
import android.os.Build
import android.util.AttributeSet
import android.view.View
import androidx.annotation.DrawableRes
import app.common.getDrawableCompat
import ru.syredex.android.R
import android.inputmethodservice.KeyboardView

class CustomKeyboardView(
    context: Context,
    attrs: AttributeSet,
) : KeyboardView(context, attrs) {

    companion object {
        /**
         * The ranges are inclusive char codes. The Cyrillic one covers 'а' to 'я' only, so 'ё',
         * whose code is above 'я', falls outside it.
         */
        private val digitRange = '0'.code..'9'.code
        private val cyrillicRange = 'а'.code..'я'.code
        private val latinRange = 'a'.code..'z'.code
    }

    private var lettersDisabled = false
    private var numbersDisabled = false

    init {
        configurePreview()
    }

    private fun configurePreview() {
        isPreviewEnabled = false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            isForceDarkAllowed = false
        }
    }

    fun hide() {
        visibility = View.GONE
    }

    fun show() {
        visibility = View.VISIBLE
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Without a keyboard, only the default drawing happens.
        val keyboard = keyboard ?: return
        val keys = keyboard.keys
        for (key in keys) {
            @DrawableRes
            val iconId = if (isAllowedCode(key.codes[0])) {
                R.drawable.bg_key_keyboard_active
            } else {
                R.drawable.bg_key_character
            }
            val icon = context.getDrawableCompat(iconId)
            // Drawn after super.onDraw, so each background goes over what KeyboardView already
            // painted, within the key's bounds.
            icon?.setBounds(key.x, key.y, key.x + key.width, key.y + key.height)
            icon?.draw(canvas)
        }
    }

    fun setLettersDisable(disable: Boolean) {
        lettersDisabled = disable
        invalidate()
    }

    fun setNumbersDisable(disable: Boolean) {
        numbersDisabled = disable
        invalidate()
    }

    /**
     * True when the code belongs to a group whose flag is set. With lettersDisabled on, 'b' (98)
     * or 2101 gives true. With both flags off, every code gives false.
     */
    fun isAllowedCode(code: Int) = (lettersDisabled && (code in cyrillicRange || code in latinRange || code == 2101)) ||
            (numbersDisabled && (code in digitRange || code == 2100))
}
