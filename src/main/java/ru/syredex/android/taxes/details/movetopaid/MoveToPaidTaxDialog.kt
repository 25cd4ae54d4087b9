/*
 * Presents the same move-to-paid confirmation as a full dialog built from the pay-tax-event
 * layout, driven by MoveToPaidTaxPresenter through the same QuareRexView callbacks as the bottom
 * sheet. onViewCreated fills in the fixed titles. It wires the toolbar back arrow to a plain
 * dismiss and the action button to the presenter. Loading is shown as a separate LoadingDialog in
 * the child fragment manager, and both the success and error callbacks remove it. Success also
 * dismisses this dialog and delivers an empty fragment result.
 */
package ru.syredex.android.taxes.details.movetopaid

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import app.ui.dialog.BaseDialogFragment
import quarerex.QuareRexView
import app.base2.LoadingDialog
import moxy.ktx.moxyPresenter
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.common.entities.Error
import app.common.ErrorMessages
import app.common.deliverFragmentResult
import app.common.formatAmount

class MoveToPaidTaxDialog : BaseDialogFragment(), QuareRexView {

    private val presenter: MoveToPaidTaxPresenter by moxyPresenter {
        App.appComponent().moveToPaidTaxPresenter().apply {
            // Falls back to an empty bundle when the dialog has no arguments, so the presenter is
            // still created. newInstance normally supplies the TaxInfo under "argument_tax".
            arguments = this@MoveToPaidTaxDialog.arguments ?: Bundle.EMPTY
        }
    }

    override fun showMoveToPaidSuccess() {
        LoadingDialog.dismiss(childFragmentManager)
        dismiss()
        deliverFragmentResult(Bundle.EMPTY)
    }

    /**
     * The dialog stays open after an error, so the user can press confirm again.
     */
    override fun showMoveToPaidError(error: Error) {
        LoadingDialog.dismiss(childFragmentManager)
        context?.let { ErrorMessages.showError(it, error) }
    }

    /**
     * Only the amount and the description are shown here, and thirdText and buttonText are
     * ignored. Both lookups go through view?, so a call made before the view exists does nothing.
     */
    override fun showTaxValue(amount: Long, thirdText: String?, description: String, buttonText: String?) {
        context?.let { view?.findViewById<TextView>(R.id.pay_tax_event_fine_amount)?.text = amount.formatAmount(it) }
        view?.findViewById<TextView>(R.id.pay_tax_event_fine_warning)?.text = description
    }

    override fun showLoading() {
        LoadingDialog.show(childFragmentManager)
    }

    override fun close() {
        dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(
        R.layout.fragment_pay_tax_event_dialog,
        container,
        false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Toolbar>(R.id.pay_tax_event_toolbar)?.apply {
            setTitle(R.string.top_bar_pay_tax_event)
            // Back navigation dismisses directly without telling the presenter, unlike the bottom
            // sheet's close icon.
            setNavigationOnClickListener(::dismissDialog)
        }
        view.findViewById<View>(R.id.pay_tax_event_action_button)?.setOnClickListener(::onConfirmClick)
        // These labels come from fixed resources and are set once for each created view.
        view.findViewById<TextView>(R.id.pay_tax_event_header).setText(R.string.header_pay_tax_event)
        view.findViewById<TextView>(R.id.pay_tax_event_fine_title).setText(R.string.label_tax_amount_not_paid_description)
        view.findViewById<TextView>(R.id.action_description).setText(R.string.info_tax_amount_not_paid_description)
        view.findViewById<TextView>(R.id.action_button).setText(R.string.button_title_tax_amount_not_paid_description)
    }

    private fun dismissDialog(@Suppress("UNUSED_PARAMETER") view: View) {
        dismiss()
    }

    private fun onConfirmClick(@Suppress("UNUSED_PARAMETER") view: View) {
        presenter.onMoveToPaidClick()
    }

    companion object {
        internal fun newInstance(tax: MoveToPaidTaxPresenter.TaxInfo) = MoveToPaidTaxDialog().apply {
            arguments = bundleOf("argument_tax" to tax)
        }
    }
}
