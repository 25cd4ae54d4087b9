/*
 * Shows the add-card screen as a dialog: createBinding supplies the layout, the Dialog object
 * itself comes from LoadingDialogFragment.createDialog instead of the default DialogFragment
 * dialog, and setupListeners wires the close button so it only dismisses.
 */
package ru.syredex.android.carbox.meldetro.profile

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import fl.LoadingDialogFragment
import ih.BaseBindingDialogFragment
import uh.DialogAddCardBinding

class AddCardDialog : BaseBindingDialogFragment<DialogAddCardBinding>() {

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        DialogAddCardBinding.inflate(inflater, container, false)

    /**
     * The fragment's current view is passed in together with the context, so the built dialog
     * receives whatever view exists at this point.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        LoadingDialogFragment.createDialog(requireContext(), view, true)

    override fun setupListeners() {
        binding.closeButton.setOnClickListener(::onCloseClicked)
    }

    private fun onCloseClicked(v: View) {
        dismiss()
    }
}
