/*
 * Fills a bottom sheet about one tax's status from presenter calls made through
 * AboutTaxStatusView. moxyPresenter creates the presenter once and hands it the arguments that
 * newInstance packed. Each show method finds its views by id in the inflated layout and changes
 * only its own section, so the presenter's calls decide which parts appear. Taps on the help
 * button and on payment rows go back to the presenter, which answers with further view calls such
 * as openHelp.
 */
package tax.status

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import app.common.UiUtils
import app.common.deliverFragmentResult
import app.common.formatAmount
import app.uin.AboutTaxesDialog
import moxy.MvpBottomSheetDialogFragment
import moxy.ktx.moxyPresenter
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.common.entities.Tax
import ru.syredex.android.taxes.details.status.AboutTaxStatusPresenter
import taxstatusitems.PartialPaymentItem
import taxstatusview.AboutTaxStatusView

/**
 * Explains the status of one tax. Closing the sheet hands an empty result back under the request
 * key given with withRequestKey, so the details screen refreshes its amounts.
 */
class TaxStatusBottomSheet : MvpBottomSheetDialogFragment(), AboutTaxStatusView {

    private val presenter: AboutTaxStatusPresenter by moxyPresenter {
        // The presenter gets the arguments before any of its code reads them; requireArguments
        // throws if the sheet was built without arguments, as with a bare constructor call.
        App.appComponent.aboutTaxStatusPresenter().apply { arguments = requireArguments() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.bottom_sheet_tax_status, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter decides what a help tap does; in this view it can answer with openHelp.
        view.requireViewById<View>(R.id.btn_tax_status_help).setOnClickListener { presenter.onHelpClicked() }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The result is sent on every dismissal, whether by back press, swipe or code, and before
        // the base class finishes the dismissal.
        deliverFragmentResult(Bundle.EMPTY)
        super.onDismiss(dialog)
    }

    /**
     * requireView throws before onCreateView or after the view is destroyed, and requireViewById
     * throws if the layout lacks the id.
     */
    private fun text(id: Int): TextView = requireView().requireViewById(id)

    override fun showTitle(titleRes: Int?) {
        text(R.id.tv_tax_status_title).apply {
            // A null titleRes hides the title and leaves its old text. showTitle(null) gives a
            // hidden title, and a resource id makes it visible with that text.
            isVisible = titleRes != null
            titleRes?.let { setText(it) }
        }
    }

    override fun showText(textRes: Int) {
        text(R.id.tv_tax_status_text).setText(textRes)
        // The extra line is hidden here so that text from an earlier showTextWithExtra does not
        // stay on screen.
        text(R.id.tv_tax_status_extra).isVisible = false
    }

    override fun showTextWithExtra(textRes: Int, extraRes: Int) {
        text(R.id.tv_tax_status_text).setText(textRes)
        text(R.id.tv_tax_status_extra).apply {
            isVisible = true
            setText(extraRes)
        }
    }

    override fun showPartialPayment(paidTitle: String, balanceTitle: String, percent: Int, payments: List<PartialPaymentItem>) {
        val view = requireView()
        view.requireViewById<View>(R.id.ll_tax_status_partial).isVisible = true
        text(R.id.tv_tax_status_paid).text = paidTitle
        text(R.id.tv_tax_status_balance).text = balanceTitle
        // percent goes straight to the bar's progress, and ProgressBar clamps values outside its
        // range.
        view.requireViewById<ProgressBar>(R.id.pb_tax_status_paid).progress = percent
        val list = view.requireViewById<LinearLayout>(R.id.ll_tax_status_payments)
        // Old rows are removed first, so calling this twice with 3 payments leaves 3 rows, not 6.
        list.removeAllViews()
        payments.forEach { item ->
            val row = layoutInflater.inflate(R.layout.item_tax_status_payment, list, false)
            row.requireViewById<TextView>(R.id.tv_payment_title).text = item.title
            row.requireViewById<TextView>(R.id.tv_payment_date).text = item.date
            // A null value makes the safe call give null, so the amount view shows no text.
            row.requireViewById<TextView>(R.id.tv_payment_amount).text = item.value?.formatAmount(requireContext())
            // Each row reports its own item with an empty Bundle.
            row.setOnClickListener { presenter.onItemClicked(item, bundleOf()) }
            list.addView(row)
        }
    }

    override fun showPayableWarning() {
        // Only this method changes the warning's visibility, and it only makes it visible.
        text(R.id.tv_tax_status_warning).isVisible = true
    }

    override fun showNote(note: String) {
        text(R.id.tv_tax_status_note).apply {
            isVisible = true
            text = note
        }
    }

    override fun showHelpButton() {
        requireView().requireViewById<View>(R.id.btn_tax_status_help).isVisible = true
    }

    override fun showDocument(taxId: Long, fileUrl: String) {
        // Only fileUrl is used; it opens in the browser through UiUtils.
        UiUtils.openUrlInBrowser(requireContext(), fileUrl)
    }

    override fun showNoFileMessage() {
        UiUtils.showToast(requireContext(), R.string.tax_status_not_loaded)
    }

    override fun openHelp() {
        // Shown with the parent's fragment manager and no tag, so the dialog is not a child of
        // this sheet.
        AboutTaxesDialog().show(parentFragmentManager, null)
    }

    companion object {
        fun newInstance(tax: Tax, status: Tax.Status) = TaxStatusBottomSheet().apply {
            // The presenter reads these keys back. bundleOf throws IllegalArgumentException if a
            // value's type cannot go into a Bundle.
            arguments = bundleOf("argument_tax" to tax, "argument_tax_status" to status)
        }
    }
}
