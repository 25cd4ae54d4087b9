/*
 * Builds a message dialog whose buttons depend on a link stored in its arguments. With a non-blank
 * link there is a button that opens it in a custom tab, plus a close button. Otherwise there is
 * only an OK button.
 */
package dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import app.common.UiUtils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import ru.syredex.android.R

/**
 * Tells the user that NDFLka registration succeeded. The server's link, when it has one, opens
 * from the dialog's button.
 */
class TaxSyncModel : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A missing argument becomes an empty string, so it takes the same path as a blank link.
        val link = arguments?.getString(ARGUMENT_LINK).orEmpty()
        val builder = MaterialAlertDialogBuilder(requireContext())
            .setMessage(R.string.ndflka_registration_success)
        // A link that is only spaces, such as " ", counts as blank and gets the single OK button.
        if (link.isNotBlank()) {
            // The context is requested at click time, when the dialog is attached.
            builder.setPositiveButton(R.string.ndflka_registration_open_link) { _, _ ->
                UiUtils.openUrlInCustomTab(requireContext(), link)
            }
            builder.setNegativeButton(R.string.close, null)
        } else {
            builder.setPositiveButton(R.string.ok, null)
        }
        return builder.create()
    }

    companion object {
        private const val ARGUMENT_LINK = "argument_link"

        /**
         * The link is kept in the arguments rather than in a field, so it survives when the system
         * recreates the fragment.
         */
        fun newInstance(link: String): TaxSyncModel = TaxSyncModel().apply {
            arguments = bundleOf(ARGUMENT_LINK to link)
        }
    }
}
