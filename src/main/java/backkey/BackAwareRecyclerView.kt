package backkey

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import backkey.BackKeyHandler.OnBackClickListener

abstract class BackAwareRecyclerView(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int
) : RecyclerView(context, attrs, defStyle) {
    private val backKeyHandler = BackKeyHandler(this)

    /**
     * onKeyPreIme runs before the IME handles back, so the listener still gets it while the
     * keyboard is shown.
     */
    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        return backKeyHandler.handleKey(keyCode, event) || super.onKeyPreIme(keyCode, event)
    }

    /**
     * Any visibility change re-runs the focus request.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        backKeyHandler.onViewShown()
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        // Called after super, because focus can only be taken once the window has focus.
        backKeyHandler.onWindowFocusGained(hasWindowFocus)
    }

    /**
     * Sets the back click listener, replacing any previous one; null removes it.
     * While a listener is set, this view takes focus before its descendants so it receives the back key.
     *
     * @param backClickListener back click listener; its result tells whether the key click was handled
     */
    fun setOnBackClickListener(backClickListener: OnBackClickListener?) {
        descendantFocusability =
            if (backClickListener != null) FOCUS_BEFORE_DESCENDANTS else FOCUS_AFTER_DESCENDANTS
        backKeyHandler.setBackClickListener(backClickListener)
    }
}
