/*
 * Hosts the user-transfer progress screen, which a Moxy presenter drives through the
 * TransferProcessView callbacks. The presenter is built from the app component and gets this
 * fragment's arguments, so createArguments decides what it starts with. It then switches the
 * layout between a status state (spinner and Cancel label) and an error state (error icon and Back
 * label), shows or hides a blocking dialog, and on finishTransfer opens the main screen and closes
 * this activity.
 */
package ru.syredex.android.registration.inner.transfer.process

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import base.BaseMvpGenericFragment
import databinding.UserTransferProcessBinding
import dialog.BlockingDialog
import moxy.ktx.moxyPresenter
import ru.syredex.android.common.app.App
import app.common.UiUtils
import ru.syredex.android.R

internal class UserTransferProcessFragment : BaseMvpGenericFragment<UserTransferProcessBinding>(), TransferProcessView {

    private val presenter by moxyPresenter {
        App.component.userTransferProcessPresenter().apply {
            // Falls back to Bundle.EMPTY so the presenter never receives null arguments when the
            // fragment was created without them.
            this.arguments = this@UserTransferProcessFragment.arguments ?: Bundle.EMPTY
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): UserTransferProcessBinding {
        return UserTransferProcessBinding.inflate(inflater, container, false)
    }

    override fun onRetry() {
        // The cancel click listener is attached only here, so until onRetry runs this class sets
        // no action on the button.
        binding.cancelButton.setOnClickListener { presenter.cancelTransfer() }
    }

    fun disableCancelButton() {
        binding.cancelButton.isEnabled = false
    }

    override fun showTransferStatus(text: String?) {
        binding.apply {
            pbLoading.visibility = View.VISIBLE
            ivError.visibility = View.GONE
            // A null status shows the default transfer status text.
            statusText.text = text ?: getString(R.string.registration_user_transfer_def_status)
            cancelButton.text = getString(R.string.app_cancel)
        }
    }

    override fun showError(errorText: String) {
        binding.apply {
            pbLoading.visibility = View.GONE
            ivError.visibility = View.VISIBLE
            statusText.text = errorText
            // Only the label changes; the click listener set in onRetry still calls
            // cancelTransfer.
            cancelButton.text = getString(R.string.app_back)
        }
    }

    override fun showProgress() {
        BlockingDialog.show(parentFragmentManager)
    }

    /**
     * Hides the blocking dialog that showProgress shows.
     */
    override fun hideProgress() {
        BlockingDialog.hide(parentFragmentManager)
    }

    fun goBack() {
        activity?.onBackPressed()
    }

    override fun finishTransfer() {
        // Navigates before finishing, passing is_from_registration = true to the main activity.
        findNavController().navigate(
            R.id.mainActivity,
            bundleOf("is_from_registration" to true)
        )
        requireActivity().finish()
    }

    override fun showLoading() {}

    override fun showContent() {}

    override fun showError(payload: Bundle) {}

    fun openFromPayload(payload: Bundle) {
        UiUtils.openPayload(requireContext(), UiUtils.parsePayload(payload, requireContext()))
    }

    companion object {

        /**
         * The value may be null; it is stored under "argument_code", and that bundle is what the
         * presenter receives.
         */
        fun createArguments(argumentCode: String?): Bundle {
            return bundleOf(
                "argument_code" to argumentCode
            )
        }
    }

}
