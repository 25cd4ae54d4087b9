/*
 * Shows a bottom sheet where the user picks an organization and attaches an STS to it, for the
 * transport id in the arguments. A Moxy presenter reads those arguments and drives the view.
 * onContentReady wires the adapter and the buttons, then updateList fills the list and
 * enableAcceptButton turns on attaching. Loading uses a dialog in the parent fragment manager,
 * errors appear as toasts, and the sheet is fully expanded once shown.
 */
package app.transport3

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.base2.LoadingDialog
import app.common.UiUtils
import app.dialog2.ViewBindingBottomSheet
import app.ui.binding.AttachmentItem
import com.google.android.material.bottomsheet.BottomSheetBehavior
import moxy.ktx.MoxyKtxDelegate
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.profile.transport.dialog.AttachStsToOrganizationPresenter
import transport.select.TransportOrganizationAdapter

class AttachStsToOrganizationDialog : ViewBindingBottomSheet<AttachmentItem>(), DialogView {

    private val presenter: AttachStsToOrganizationPresenter by MoxyKtxDelegate(
        mvpDelegate,
        AttachStsToOrganizationPresenter::class.java.name + ".presenter"
    ) {
        // readArguments runs only when Moxy builds a new presenter for this tag, not when a stored
        // one is reused.
        App.appComponent().attachStsToOrganizationPresenter().apply { readArguments(arguments) }
    }

    /**
     * The adapter stays null until onContentReady, and until then updateList drops items through
     * the safe call.
     */
    private var adapter: TransportOrganizationAdapter? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The listener runs after the dialog is shown, when the view has a parent for
        // expandBottomSheet to find. If the parent is null, the let skips expanding.
        dialog.setOnShowListener {
            expandBottomSheet()
        }
        return dialog
    }

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?): AttachmentItem =
        AttachmentItem.inflate(inflater, parent, false)

    override fun enableAcceptButton() {
        binding.attachButton.isEnabled = true
    }

    private fun expandBottomSheet() {
        // The cast assumes the parent is the sheet view. BottomSheetBehavior.from throws if that
        // view has no BottomSheetBehavior.
        view?.parent?.let { bottomSheet ->
            (bottomSheet as View).let { BottomSheetBehavior.from(it) }
                .run { state = BottomSheetBehavior.STATE_EXPANDED }
        }
    }

    override fun close() {
        dismiss()
    }

    override fun showContent() {
        // This uses parentFragmentManager, matching showLoading, so dismiss finds the dialog that
        // was shown.
        LoadingDialog.dismiss(parentFragmentManager)
    }

    override fun showLoading() {
        LoadingDialog.show(parentFragmentManager)
    }

    override fun showError(payload: Bundle) {
        UiUtils.showToast(requireContext(), UiUtils.getErrorMessage(payload, requireContext()))
    }

    override fun updateList(list: List<*>) {
        // Null elements are removed before the list reaches the adapter.
        adapter?.submitItems(list.filterNotNull())
    }

    override fun onContentReady() {
        // Each organization picked in the adapter goes straight to
        // presenter.onOrganizationSelected.
        adapter = TransportOrganizationAdapter(presenter::onOrganizationSelected)

        with(binding) {
            organizationList.adapter = adapter

            closeButton.setOnClickListener { presenter.onCloseClick() }
            attachButton.setOnClickListener { presenter.attachSts() }
        }

        // The container around the view, not the view itself, is tinted with the window background
        // color.
        view?.parent?.let { bottomSheet ->
            (bottomSheet as View).let { UiUtils.setTintRes(it, R.color.bg_window) }
        }
    }

    companion object {
        /**
         * The factory hands these arguments to the presenter's readArguments under the key
         * argument_transport_id.
         */
        fun newInstance(transportId: Long) = AttachStsToOrganizationDialog().apply {
            arguments = bundleOf(
                "argument_transport_id" to transportId
            )
        }
    }
}
