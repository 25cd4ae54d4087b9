/*
 * Shows a bottom sheet that passes its pay and details clicks to a presenter and carries out what
 * the presenter asks through PayPolicyView. The arguments built by newInstance or createArguments
 * reach the presenter when it is first created. Once shown, the sheet is forced fully expanded and
 * can't be dragged. openUrl opens the link in a custom tab and then dismisses the sheet, while
 * close dismisses it directly.
 */
package app.policy.status

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.common.openUrlInCustomTab
import app.dialog2.ViewBindingBottomSheet
import app.ui.binding.PayPolicyBottomSheetBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import moxy.ktx.MoxyKtxDelegate
import ru.syredex.android.common.app.App
import ru.syredex.android.policy.status.PayPolicyPresenter

class PayPolicyBottomSheet : ViewBindingBottomSheet<PayPolicyBottomSheetBinding>(),
    PayPolicyView {

    /**
     * The presenter is built from the app component on first access. Inside apply it receives this
     * fragment's arguments, or an empty bundle if none were set, before it is handed out.
     */
    private val presenter: PayPolicyPresenter by MoxyKtxDelegate(mvpDelegate, PayPolicyPresenter::class.java.name + ".presenter") {
            App.component.payPolicyPresenter().apply {
                setArguments(arguments ?: Bundle.EMPTY)
            }
    }

    override fun openUrl(url: String) {
        requireContext().openUrlInCustomTab(url)
        // Dismissing right after launching the tab means the sheet is already gone when the user
        // returns.
        close()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // 2132017475 is the dialog theme resource
        return BottomSheetDialog(requireContext(), 2132017475).apply {
            setOnShowListener { onDialogShown(it) }
        }
    }

    override fun close() {
        dismiss()
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): PayPolicyBottomSheetBinding {
        return PayPolicyBottomSheetBinding.inflate(inflater, container, false)
    }

    override fun onContentReady() {
        with(binding) {
            closeButton.setOnClickListener { onCloseClicked(it) }
            payButton.setOnClickListener { onPayClicked(it) }
            detailsButton.setOnClickListener { onDetailsClicked(it) }
        }
    }

    private fun onCloseClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        close()
    }

    private fun onPayClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        presenter.onPayClick()
    }

    private fun onDetailsClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        presenter.closeView()
    }

    private fun onDialogShown(@Suppress("UNUSED_PARAMETER") dialog: DialogInterface) {
        (view?.parent as View?)?.let {
            BottomSheetBehavior.from(it).apply {
                state = BottomSheetBehavior.STATE_EXPANDED
                isDraggable = false
            }
        }
    }

    companion object {
        private const val ARGUMENT_ACTION = "argument_action"
        private const val ARGUMENT_CLICK_EVENT = "argument_click_event"

        fun newInstance(
            action: String,
            eventClick: String,
        ): PayPolicyBottomSheet {
            return PayPolicyBottomSheet().apply {
                arguments = createArguments(action, eventClick)
            }
        }

        /**
         * Builds the bundle that newInstance stores as arguments, which the presenter then
         * receives through setArguments.
         */
        fun createArguments(
            action: String,
            eventClick: String,
        ): Bundle {
            return bundleOf(
                ARGUMENT_ACTION to action,
                ARGUMENT_CLICK_EVENT to eventClick
            )
        }
    }
}
