/*
 * Turns a tracked back key press on an owner view into one listener call. handleKey starts
 * tracking on the first down event and calls the listener on an up event that is tracked and not
 * canceled. While a listener is set and the window has focus, updateFocus makes the view focusable
 * so it can receive keys.
 */
package backkey

import android.view.KeyEvent
import android.view.View

class BackKeyHandler(
    private val ownerView: View
) {
    interface OnBackClickListener {
        fun onBackClick(): Boolean
    }

    private var backClickListener: OnBackClickListener? = null

    private fun updateFocus() {
        if (backClickListener != null && ownerView.hasWindowFocus()) {
            ownerView.apply {
                isFocusable = true
                isFocusableInTouchMode = true
                when {
                    isShown -> {
                        requestFocus()
                    }
                    // Handles a hidden view that still holds focus by moving focus up from the
                    // root.
                    hasFocus() -> {
                        rootView?.requestFocus(View.FOCUS_UP)
                    }
                }
            }
        }
    }

    fun handleKey(keyCode: Int, event: KeyEvent): Boolean {
        if (backClickListener == null || keyCode != KeyEvent.KEYCODE_BACK) {
            return false
        }
        when {
            // Repeated down events from a held key are not tracked again and fall through to
            // false.
            event.action == KeyEvent.ACTION_DOWN && event.repeatCount == 0 -> {
                val state = ownerView.keyDispatcherState
                state?.startTracking(event, this)
                return true
            }
            event.action == KeyEvent.ACTION_UP -> {
                val state = ownerView.keyDispatcherState
                state?.handleUpEvent(event)
                // isTracking is true only if startTracking recorded the matching down event. With
                // a null dispatcher state, the listener is never called.
                if (event.isTracking && !event.isCanceled) {
                    return backClickListener!!.onBackClick()
                }
            }
        }
        return false
    }

    fun onViewShown() {
        updateFocus()
    }

    fun onWindowFocusGained(hasFocus: Boolean) {
        if (hasFocus) {
            updateFocus()
        }
    }

    fun setBackClickListener(backClickListener: OnBackClickListener?) {
        this.backClickListener = backClickListener
        updateFocus()
    }
}
