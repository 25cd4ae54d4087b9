/*
 * Shows a bottom sheet reporting an invalid vehicle plate and closes it from either of its two
 * buttons. onContentReady fills the title and plate text from the fragment arguments and wires
 * both buttons to dismiss. onCreate applies a resizing bottom-sheet theme. onCreateDialog adds a
 * show listener that moves the sheet to the expanded state, so it opens at full height.
 */
package ru.syredex.android.policy.choose.car

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.dialog2.ViewBindingBottomSheet
import app.ui.binding.InvalidVehiclePlateInfoBinding
import ru.syredex.android.R

class InvalidVehiclePlateInfoDialog :
  ViewBindingBottomSheet<InvalidVehiclePlateInfoBinding>() {

  companion object

  private fun onOkClick(view: View) {
    close()
  }

  private fun onCloseClick(view: View) {
    close()
  }

  private fun close() {
    dismiss()
  }

  override fun onContentReady() {
    // If arguments are null or have no "argument_error_text", the title falls back to the default
    // invalid-plate string resource.
    binding.titleTextView.text = arguments?.getString("argument_error_text")
      ?: getString(R.string.policy_form_vehicle_plate_invalid_title)
    // orEmpty turns a missing plate into a blank text instead of a null one.
    binding.plateTextView.text = arguments?.getString("argument_vehicle_plate").orEmpty()
    binding.okButton.setOnClickListener { view -> onOkClick(view) }
    binding.closeButton.setOnClickListener { view -> onCloseClick(view) }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Style 0 is the normal dialog style, so only the theme changes.
    setStyle(0, R.style.AppBottomSheetDialogResizeTheme)
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val dialog = super.onCreateDialog(savedInstanceState)
    // Expansion waits for the show event, when the content view is already placed inside the sheet
    // container.
    dialog.setOnShowListener { onDialogShow(it) }
    return dialog
  }

  private fun onDialogShow(dialogInterface: DialogInterface) {
    expandBottomSheet()
  }

  private fun expandBottomSheet() {
    // The content view's parent is the sheet container that carries BottomSheetBehavior; without a
    // view the method returns and the sheet keeps its default state.
    val bottomSheet = view?.parent as View? ?: return
    BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
  }

  override fun inflateBinding(
    layoutInflater: LayoutInflater,
    rootView: ViewGroup?
  ): InvalidVehiclePlateInfoBinding {
    return InvalidVehiclePlateInfoBinding.inflate(layoutInflater, rootView, false)
  }
}
