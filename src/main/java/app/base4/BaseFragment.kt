/*
 * Adds shared lifecycle plumbing to Moxy fragments: a main-thread Handler whose pending work is
 * cleared on stop, a back-press hook, and a fixed view setup order. Subclasses override
 * onBindViews to look up views, onViewReady to act once they exist, and interceptBackPress to
 * consume back presses.
 */
package app.base4

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.annotation.LayoutRes
import moxy.MvpAppCompatFragment

abstract class BaseFragment : MvpAppCompatFragment {

    /**
     * Everything posted here is dropped in onStop, so delayed work never runs while the fragment
     * is stopped.
     */
    protected val mainHandler: Handler = Handler(Looper.getMainLooper())

    constructor()

    constructor(@LayoutRes contentLayoutId: Int) : super(contentLayoutId)

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The callback disables itself when interceptBackPress returns false, so the activity's
        // onBackPressed does not route the press straight back into it; it stays disabled
        // afterwards.
        val callback = object: OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                isEnabled = interceptBackPress()
                if (!isEnabled) {
                    requireActivity().onBackPressed()
                }
            }
        }

        // Registered with this fragment as lifecycle owner, so the dispatcher removes it when the
        // fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    override fun onStop() {
        super.onStop()
        mainHandler.removeCallbacksAndMessages(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        onBindViews(view)
        onViewReady()
    }

    protected open fun onViewReady() {
    }

    protected open fun onBindViews(view: View) {
    }

    open fun interceptBackPress(): Boolean {
        return false
    }
}
