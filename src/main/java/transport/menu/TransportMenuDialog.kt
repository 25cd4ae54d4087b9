/*
 * A bottom-sheet menu for one transport that works as the view of a Moxy presenter. Button clicks
 * go to the presenter. The presenter calls back to fill the action row, show or hide a loading
 * dialog, show errors, open confirmation alerts or close the sheet. Confirming a detach goes back
 * to the presenter. Confirming a delete skips the presenter: it posts a fragment result on the
 * activity's fragment manager and dismisses the sheet. setResult opens
 * AttachStsToOrganizationDialog for a transport id.
 */
package transport.menu

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import app.base2.LoadingDialog
import app.common.getErrorMessage
import app.common.showToast
import app.dialog2.ViewBindingBottomSheet
import app.transport3.AttachStsToOrganizationDialog
import app.ui.binding.TransportMenuBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import moxy.ktx.MoxyKtxDelegate
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.profile.transport.dialog.menu.TransportBottomMenuPresenter
import transportmenu.TransportBottomMenuView

class TransportMenuDialog : ViewBindingBottomSheet<TransportMenuBinding>(), TransportBottomMenuView {

    /**
     * The presenter is stored under its class name plus ".presenter". The factory lambda builds it
     * from the app component.
     */
    private val presenter: TransportBottomMenuPresenter by MoxyKtxDelegate(
        mvpDelegate,
        TransportBottomMenuPresenter::class.java.name + ".presenter"
    ) {
        val menuPresenter = App.component().transportBottomMenuPresenter()
        // Gives the presenter the Bundle written by create before the presenter is returned to the
        // delegate.
        menuPresenter.readArguments(arguments)
        menuPresenter
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        TransportMenuBinding.inflate(inflater, container, false)

    //region TransportMenuView

    override fun setActionItem(iconRes: Int, titleRes: Int, isActionShowed: Boolean) {
        // The icon and title are resource ids. The arrow shows only when isActionShowed is true.
        binding.apply {
            iconImage.setImageResource(iconRes)
            titleText.setText(titleRes)
            ivArrow.isVisible = isActionShowed
        }
    }

    override fun showDetachDialog() {
        // If the fragment is no longer attached, context is null and no alert is shown. The null
        // negative listener means Cancel only closes the alert.
        context?.let {
            MaterialAlertDialogBuilder(it)
                .setTitle(R.string.dialog_transport_remove_title)
                .setMessage(getString(R.string.dialog_transport_remove_description))
                .setPositiveButton(R.string.dialog_transport_remove_positive, DialogInterface.OnClickListener { di, i -> onRemoveConfirmed(di,i) })
                .setNegativeButton(R.string.dialog_transport_remove_negative, null)
                .create()
                .show()
        }
    }

    override fun setResult(transportId: Long) {
        // Shown on the activity's fragment manager with no tag, not on this sheet's own manager.
        AttachStsToOrganizationDialog.newInstance(transportId).show(requireActivity().supportFragmentManager, null)
    }

    /**
     * Despite its name, this shows the delete confirmation, with transportName formatted into the
     * message.
     */
    override fun showTransportName(transportName: String) {
        context?.let {
            MaterialAlertDialogBuilder(it)
                .setTitle(R.string.dialog_transport_delete_title)
                .setMessage(getString(R.string.dialog_transport_delete_description, transportName))
                .setPositiveButton(R.string.dialog_transport_delete_positive, DialogInterface.OnClickListener { di, i -> onDeleteResultDelivered(di,i) })
                .setNegativeButton(R.string.dialog_transport_delete_negative, null)
                .create()
                .show()
        }
    }

    override fun close() {
        dismiss()
    }

    override fun showError(payload: Bundle) {
        // requireContext throws if the fragment is detached when an error arrives.
        val message = payload.getErrorMessage(requireContext())
        requireContext().showToast(message)
    }

    override fun showContent() {
        // Must use the same manager as showLoading, or the loading dialog shown there is not found
        // to dismiss.
        LoadingDialog.dismiss(parentFragmentManager)
    }

    override fun showLoading() {
        LoadingDialog.show(parentFragmentManager)
    }

    //endregion

    override fun onContentReady() {
        // The click handlers take the clicked View only to match OnClickListener; they ignore it.
        binding.apply {
            primaryButton.setOnClickListener(::onPrimaryClick)
            secondaryButton.setOnClickListener(::onSecondaryClick)
            closeButton.setOnClickListener(::onCloseClick)
        }
    }
    private fun onPrimaryClick(view: View) {
        presenter.onActionClick()
    }

    private fun onSecondaryClick(view: View) {
        presenter.onTransportNameClick()
    }

    private fun onCloseClick(view: View) {
        presenter.onCloseClick()
    }

    /**
     * Only the positive button of the detach alert reaches here. Detaching is left to the
     * presenter.
     */
    private fun onRemoveConfirmed(di: DialogInterface, i: Int) {
        presenter.detachTransport()
    }

    private fun onDeleteResultDelivered(di: DialogInterface, i: Int) {
        // An empty Bundle is sent under "delete_request_key". Only a listener registered for that
        // key on the activity's fragment manager receives it.
        requireActivity().supportFragmentManager.setFragmentResult("delete_request_key", bundleOf())
        dismiss()
    }

    companion object Factory {

        /**
         * The argument keys here must match what the presenter reads in readArguments.
         * transportName and organizationId may be null and are stored as null values.
         */
        fun create(transportId: Long, transportName: String?, organizationId: Long?): TransportMenuDialog {
            return TransportMenuDialog().apply {
                arguments = bundleOf(
                    "argument_transport_id" to transportId,
                    "argument_transport_name" to transportName,
                    "argument_organization_id" to organizationId
                )
            }
        }
    }
}
