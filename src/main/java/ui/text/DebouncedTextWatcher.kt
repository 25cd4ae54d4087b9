/*
 * Collapses a burst of text edits into one delayed call. Each edit cancels the pending main-thread
 * message and posts a new one, so the callback runs delayMillis after the last edit.
 */
package ui.text

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Editable
import android.text.TextWatcher

class DebouncedTextWatcher(
    private val delayMillis: Long = 300L,
    doAfterTextChanged: () -> Unit
) : TextWatcher {

    /**
     * Runs on the main looper, so the callback may touch views; 1 is the only message code posted.
     */
    private val handler = Handler(Looper.getMainLooper()) { message ->
        if (message.what == 1) {
            doAfterTextChanged()
        }

        // The message is always treated as handled
        true
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        // Restart the delay on every change
        handler.removeMessages(1)
        // With the default 300 ms, edits at 0, 100 and 250 ms fire the callback once, at 550 ms.
        handler.sendEmptyMessageDelayed(1, delayMillis)
    }

    companion object
}
