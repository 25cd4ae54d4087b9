/*
 * Shows a bottom sheet that asks the user to confirm moving a tax to paid, with the amount, texts
 * and a progress bar filled in through the QuareRexView callbacks. The MoveToPaidTaxPresenter
 * receives this fragment's arguments, so the TaxInfo that newInstance stores under "argument_tax"
 * reaches it. The close icon and the action button only forward to the presenter. On success the
 * sheet dismisses itself and sends an empty fragment result to its caller.
 */
package ru.syredex.android.taxes.details.movetopaid

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.ui.binding.ProgressStatusBinding
import quarerex.QuareRexView
import moxy.ktx.moxyPresenter
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.common.entities.Error
import app.dialog2.ViewBindingBottomSheet
import app.common.ErrorMessages
import app.common.deliverFragmentResult
import app.common.formatAmount

class MoveToPaidTaxBottomSheet : ViewBindingBottomSheet<ProgressStatusBinding>(), QuareRexView {

    /**
     * requireArguments throws when the fragment has no arguments bundle, so the sheet has to be
     * built through newInstance.
     */
    private val presenter: MoveToPaidTaxPresenter by moxyPresenter {
        App.appComponent().moveToPaidTaxPresenter().apply {
            arguments = requireArguments()
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        ProgressStatusBinding.inflate(inflater, container, false)

    /**
     * Only the progress bar from showLoading is hidden, so the sheet stays open for another try.
     * No message is shown once the fragment has no context.
     */
    override fun showMoveToPaidError(error: Error) {
        with(binding) {
            progressBar.visibility = View.GONE
            context?.let {
                ErrorMessages.showError(it, error)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Theme_Base2_BottomSheetDialogFragment)
    }

    /**
     * thirdText and buttonText may be null, and a null leaves that view empty.
     */
    override fun showTaxValue(amount: Long, thirdText: String?, description: String, buttonText: String?) {
        with(binding) {
            firstText.text = amount.formatAmount(requireContext())
            this.thirdText.text = thirdText
            secondText.text = description
            actionButton.text = buttonText
        }
    }

    override fun showLoading() {
        with(binding) {
            progressBar.visibility = View.VISIBLE
        }
    }

    /**
     * Listeners are attached only once the content is ready, because they go through binding.
     */
    override fun onContentReady() {
        super.onContentReady()
        binding.icon.setOnClickListener(::onCancelClick)
        binding.actionButton.setOnClickListener(::onConfirmClick)
    }


    private fun onCancelClick(@Suppress("UNUSED_PARAMETER") view: View) {
        presenter.onCloseClick()
    }

    private fun onConfirmClick(@Suppress("UNUSED_PARAMETER") view: View) {
        presenter.onMoveToPaidClick()
    }


    /**
     * The result bundle is empty, so the caller learns only that the move succeeded.
     */
    override fun showMoveToPaidSuccess() {
        dismiss()
        deliverFragmentResult(Bundle.EMPTY)
    }

    override fun close() {
        dismiss()
    }

    companion object {
        internal fun newInstance(tax: MoveToPaidTaxPresenter.TaxInfo) = MoveToPaidTaxBottomSheet().apply {
            arguments = bundleOf("argument_tax" to tax)
        }
    }
}
