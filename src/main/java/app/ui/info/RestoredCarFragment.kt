/*
 * Bottom sheet asking the user to confirm a found car. The Moxy presenter gets the arguments, and
 * the accept and cancel buttons call into it. It answers through setInfo, close, showMiviVex or
 * showError, and each of the last three dismisses the sheet.
 */
package app.ui.info

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import app.dialog2.TitledBottomSheet
import app.dialogs.ErrorDialogFragment
import moxy.ktx.moxyPresenter
import mivivex.MiviVexDialog
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.feed.osagonotifications.dialogs.restoredcar.RestoredCarPresenter

class RestoredCarFragment : TitledBottomSheet(), InfoView {

    /**
     * Uses an empty bundle when arguments are missing, so readArguments never gets null.
     */
    private val presenter: RestoredCarPresenter by moxyPresenter {
        App.appComponent.restoredCarPresenter().also { presenter ->
            val args = arguments ?: Bundle.EMPTY
            presenter.readArguments(args)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        vb.acceptBtn.setOnClickListener(::onPositiveClick)
        vb.cancelBtn.setOnClickListener(::onNegativeClick)
    }

    override val titleRes: Int = R.string.activation_auto_title

    override val subtitleRes: Int = R.string.activation_found_car

    override val noteRes: Int = R.string.confirm_button

    override val footerRes: Int = R.string.cancel_button

    private fun onPositiveClick(v: View) {
        presenter.onRestoreClicked()
    }

    private fun onNegativeClick(v: View) {
        presenter.onCancelClicked()
    }

    override fun setInfo(carNumber: String) {
        // Formats the subtitle resource with the car number as its argument and writes the result
        // to the title view.
        vb.titleView.text = getString(subtitleRes, carNumber)
    }

    override fun close() {
        dismiss()
    }

    override fun showMiviVex(carNumber: String) {
        // Shown on the parent manager so the new dialog is not a child of this sheet and outlives
        // the dismiss below.
        MiviVexDialog
            .newInstance(carNumber)
            .show(parentFragmentManager, null)

        dismiss()
    }

    override fun showError() {
        ErrorDialogFragment().show(parentFragmentManager, null)

        dismiss()
    }

    companion object {
        fun newInstance(carNumber: String): RestoredCarFragment {
            val fragment = RestoredCarFragment()
            fragment.arguments = bundleOf(
                "carNumber" to carNumber
            )

            return fragment
        }
    }
}
