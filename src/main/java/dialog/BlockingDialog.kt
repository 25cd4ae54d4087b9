/*
 * Builds a progress dialog in code: a spinner, then an optional title and text taken from the
 * arguments that show stores. show and hide find the dialog through one fixed fragment tag.
 * Because of that tag, at most one dialog is added per fragment manager, and hide can dismiss it
 * without holding a reference to it.
 */
package dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/** A progress dialog that neither back nor an outside tap closes; only [hide] does. */
class BlockingDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        isCancelable = false
        val context = requireContext()
        // Converts 24dp to pixels; on a screen with density 2.0 this gives 48px on every side.
        val padding = (24 * resources.displayMetrics.density).toInt()
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(padding, padding, padding, padding)
            addView(ProgressBar(context))
            addView(TextView(context).apply {
                text = arguments?.getString(ARG_TITLE)
                // A missing argument leaves the TextView empty, so show() with no title hides that
                // line and only the spinner and any text remain.
                isVisible = !text.isNullOrEmpty()
            })
            addView(TextView(context).apply {
                text = arguments?.getString(ARG_TEXT)
                isVisible = !text.isNullOrEmpty()
            })
        }
        return AlertDialog.Builder(context).setView(content).create().apply {
            setCanceledOnTouchOutside(false)
        }
    }

    companion object {
        private const val TAG = "BlockingDialog"
        private const val ARG_TITLE = "title"
        private const val ARG_TEXT = "text"

        /** Shows one dialog per fragment manager; a second call while it is shown does nothing. */
        fun show(fragmentManager: FragmentManager, title: String? = null, text: String? = null) {
            // Also does nothing once the manager has saved its state, because committing a
            // fragment transaction at that point throws IllegalStateException.
            if (fragmentManager.findFragmentByTag(TAG) != null || fragmentManager.isStateSaved) return
            // showNow commits at once, so the tag can be found right away and a second show made
            // immediately afterwards returns early.
            BlockingDialog().apply {
                arguments = bundleOf(ARG_TITLE to title, ARG_TEXT to text)
            }.showNow(fragmentManager, TAG)
        }

        /**
         * dismissAllowingStateLoss lets hide work even after the state is saved; if no dialog is
         * found, hide does nothing.
         */
        fun hide(fragmentManager: FragmentManager) {
            (fragmentManager.findFragmentByTag(TAG) as? DialogFragment)?.dismissAllowingStateLoss()
        }
    }
}
