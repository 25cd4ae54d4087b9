/*
 * Connects a CustomKeyboardView to whichever EditText holds focus in the given activity and turns
 * key presses into edits of that field's text. Of the listener's callbacks, only onKey does
 * anything. Layout-switch codes replace the view's keyboard, and switching back rebuilds from the
 * mapId captured when bindKeyboard was called.
 */
package keyboard

import android.app.Activity
import android.inputmethodservice.Keyboard
import android.view.HapticFeedbackConstants
import android.view.KeyEvent
import android.widget.EditText
import androidx.annotation.XmlRes
import ru.syredex.android.R
import ru.syredex.android.common.input.KeyboardLayout
import android.inputmethodservice.KeyboardView
import ru.syredex.android.common.ui.widget.keyboard.CustomKeyboardView

object KeyboardBinder {
    /**
     * Replaces any existing action listener on the view; with a null activity the listener is
     * still installed, but every press is dropped because no focused view can be found.
     */
    fun CustomKeyboardView.bindKeyboard(
        activity: Activity?,
        @XmlRes mapId: Int = R.xml.qwerty,
    ) {
        setOnKeyboardActionListener(object : KeyboardView.OnKeyboardActionListener {
            private val deleteKeyCode = Keyboard.KEYCODE_DELETE

            // Custom key code that clears the whole field
            private val clearKeyCode = 55006

            override fun onKey(keyCode: Int, keyCodes: IntArray?) {
                val focusView = activity?.currentFocus

                // Presses are ignored, with no haptic feedback, when focus is not on an EditText.
                val editText = focusView as? EditText ?: return

                val editable = editText.text
                val start = editText.selectionStart

                // When isAllowedCode returns true for this code, the press is swallowed before the
                // haptic tap and before any edit.
                if (this@bindKeyboard.isAllowedCode(keyCode)) return

                editText.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)

                when (keyCode) {
                    KeyEvent.KEYCODE_DEL -> {
                        editText.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, keyCode))
                    }

                    // Switches to the symbols layout
                    2100 -> {
                        // Builds a fresh layout on each press.
                        this@bindKeyboard.keyboard =
                            KeyboardLayout(activity, R.xml.symbols)
                    }

                    // Switches back to the main layout
                    2101 -> {
                        this@bindKeyboard.keyboard =
                            KeyboardLayout(activity, mapId)
                    }

                    deleteKeyCode -> {
                        // Removes the single character before the cursor; at position 0 or with no
                        // cursor, nothing is deleted.
                        if (editable != null && start > 0) editable.delete(start - 1, start)
                        return
                    }

                    clearKeyCode -> {
                        editable?.clear()
                        return
                    }

                    else -> {
                        // Any other code is treated as a character value, so code 97 inserts "a"
                        // at the cursor position.
                        editable.insert(start, keyCode.toChar().toString())
                    }
                }
            }

            override fun onPress(keyCode: Int) {}

            override fun onRelease(keyCode: Int) {}

            override fun onText(text: CharSequence?) {}

            override fun swipeLeft() {}

            override fun swipeRight() {}

            override fun swipeDown() {}

            override fun swipeUp() {}
        })

    }
}
