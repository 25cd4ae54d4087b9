/*
 * Shows the progress of a transfer on one screen, driven by a Moxy presenter. The presenter comes
 * from App and receives the fragment's arguments, which newInstance fills with an optional code.
 * The screen switches between a progress state, which has a stop button, and an error state, which
 * shows an icon and a retry button. The button's click handler exists only after the presenter
 * calls onRetry. Other calls from the presenter enable or disable the button, show or dismiss a
 * loading dialog, show a toast for errors passed in a Bundle, and leave the screen by pressing
 * back.
 */
package app.transfer.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import app.base2.LoadingDialog
import app.base4.BaseViewBindingFragment
import app.common.getErrorMessage
import app.common.showToast
import app.ui.binding.ProgressListBinding
import moxy.ktx.moxyPresenter
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.registration.inner.transfer.process.TransferProcessView

class TransferProcessFragment : BaseViewBindingFragment<ProgressListBinding>(), TransferProcessView {

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ProgressListBinding {
        return ProgressListBinding.inflate(inflater, container, false)
    }

    private val presenter by moxyPresenter {
        App.get().userTransferProcessPresenter().apply {
            // The presenter never sees null arguments, because a missing Bundle is replaced with
            // an empty one.
            this.arguments = this@TransferProcessFragment.arguments ?: Bundle.EMPTY
        }
    }

    override fun showProgress() {
        // The button stays disabled until hideProgress is called, so taps are ignored while an
        // operation runs.
        binding.actionButton.isEnabled = false
    }

    override fun hideProgress() {
        binding.actionButton.isEnabled = true
    }

    override fun showTransferStatus(statusText: String?) {
        with(binding) {
            progressBar.isVisible = true
            icon.isVisible = false
            // A null status shows the default transfer message instead.
            text.text = statusText ?: getString(R.string.transfer_process_message)
            actionButton.text = getString(R.string.action_stop)
        }
    }

    override fun finishTransfer() {
        // If the fragment is no longer attached to an activity, nothing happens.
        activity?.onBackPressed()
    }

    override fun showError(errorText: String) {
        with(binding) {
            progressBar.isVisible = false
            icon.isVisible = true
            text.text = errorText
            actionButton.text = getString(R.string.action_retry)
        }
    }

    override fun showLoading() {
        LoadingDialog.show(parentFragmentManager)
    }

    override fun showContent() {
        LoadingDialog.dismiss(parentFragmentManager)
    }

    override fun showError(payload: Bundle) {
        // The error text is read from the Bundle through the getErrorMessage helper.
        requireContext().showToast(payload.getErrorMessage(requireContext()))
    }

    /**
     * The action button's click handler is assigned in this class only when the presenter calls
     * this. While the error icon shows, the button reads "retry" and starts the transfer again;
     * otherwise it reads "stop" and cancels it.
     */
    override fun onRetry() {
        binding.actionButton.setOnClickListener {
            if (binding.icon.isVisible) presenter.processTransferArguments() else presenter.cancelTransfer()
        }
    }

    companion object {

        private const val BUNDLE_CODE = "argument_code"

        fun newInstance(code: String?): TransferProcessFragment {
            return TransferProcessFragment().apply {
                arguments = createArguments(code)
            }
        }

        /**
         * A null code is stored as a null value under BUNDLE_CODE rather than being left out.
         */
        fun createArguments(code: String?): Bundle {
            return bundleOf(
                    BUNDLE_CODE to code
            )
        }

    }

}
