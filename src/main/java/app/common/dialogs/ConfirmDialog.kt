/*
 * Shows a bottom sheet built from an ActionCardBinding2 layout in which tapping either the icon or
 * the action button dismisses the sheet, with both listeners attached in onContentReady.
 */
package app.common.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.dialog2.ViewBindingBottomSheet
import app.ui.binding.ActionCardBinding2
import ui.text.createBottomSheetDialog

class ConfirmDialog : ViewBindingBottomSheet<ActionCardBinding2>() {
    private fun onPositiveClickHandler(v: View) {
        close()
    }

    private fun onNegativeClickHandler(v: View) {
        close()
    }

    /**
     * Passes attachToParent as false, so the returned root is not added to container here;
     * attaching it is left to the caller.
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ActionCardBinding2 {
        return ActionCardBinding2.inflate(inflater, container, false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return requireContext().createBottomSheetDialog(view)
    }

    override fun onContentReady() {
        // The icon is wired as the positive control and the action button as the negative one, but
        // both handlers end in close, so neither choice does more than dismiss.
        binding.icon.setOnClickListener(::onPositiveClickHandler)
        binding.actionButton.setOnClickListener(::onNegativeClickHandler)
    }

    private fun close() {
        dismiss()
    }
}
