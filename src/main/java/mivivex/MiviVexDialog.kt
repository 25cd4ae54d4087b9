/*
 * Bottom sheet for a removed car. It hands the car number argument to its presenter and forwards
 * the two button taps to it. On the presenter's request it closes, shows the number in the title,
 * or replaces itself with an error dialog or a restored car dialog.
 */
package mivivex

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import app.dialog2.TitledBottomSheet
import app.dialogs.ErrorDialogFragment
import app.ui.info.RestoredCarFragment
import moxy.ktx.moxyPresenter
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.feed.osagonotifications.dialogs.mivivex.MiviVexPresenter

class MiviVexDialog : TitledBottomSheet(), MiviVexView {

    companion object Factory {
        fun newInstance(carNumber: String): MiviVexDialog {
            val dialog = MiviVexDialog()

            dialog.arguments = bundleOf(
                "carNumber" to carNumber
            )

            return dialog
        }
    }

    private val presenter: MiviVexPresenter by moxyPresenter {
        App.appComponent.miviVexPresenter()
            .also {
                // A missing arguments bundle is replaced by an empty one, so the presenter always
                // receives a non-null bundle.
                it.readArguments(arguments ?: Bundle.EMPTY)
            }
    }

    override val titleRes = R.string.dialog_removed_car_title
    override val subtitleRes = R.string.dialog_removed_car_subtitle
    override val footerRes = R.string.common_close
    override val noteRes = R.string.common_edit

    override fun close() {
        dismiss()
    }

    /**
     * The follow-up dialog is shown on the parent fragment manager before this sheet dismisses
     * itself, so it stays up after the sheet is gone.
     */
    override fun showInfoDialog() {
        ErrorDialogFragment().show(parentFragmentManager, null)
        dismiss()
    }

    override fun showCarNumber(carNumber: String) {
        // titleRes is used as a format string here, with the car number filled into its
        // placeholder.
        vb.tv1.text = getString(titleRes, carNumber)
    }

    override fun showNumberDialog(number: String) {
        RestoredCarFragment.newInstance(number).show(parentFragmentManager, null)
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        vb.acceptBtn.setOnClickListener(::onConfirmClicked)
        vb.cancelBtn.setOnClickListener(::onCancelClicked)
    }

    private fun onConfirmClicked(view: View) {
        presenter.onRestoreClicked()
    }

    private fun onCancelClicked(view: View) {
        presenter.onCancelClicked()
    }

}
