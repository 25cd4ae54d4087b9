/*
 * Bottom sheet shown after the contacts are saved. Its close button dismisses it, and every
 * dismissal ends the app session and finishes the host activity, so the user leaves the whole
 * flow.
 */
package app.contacts

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.dialog2.ViewBindingBottomSheet
import app.ui.binding.ContactSentBinding
import ru.syredex.android.common.app.App
import ui.text.createBottomSheetDialog

class ContactSentDialog : ViewBindingBottomSheet<ContactSentBinding>() {

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) = ContactSentBinding.inflate(inflater, container, false)

    override fun onContentReady() {
        binding.btnClose.setOnClickListener(::onCloseClicked)
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?) = requireContext().createBottomSheetDialog(view, true)

    /**
     * Runs on every dismissal, whether from the close button or otherwise. The session is closed
     * before the activity finishes, and super runs last.
     */
    override fun onDismiss(dialog: DialogInterface) {
        closeSession()
        activity?.finish()
        super.onDismiss(dialog)
    }

    private fun closeSession() {
        App.appComponent().sessionManager().close()
    }
}
