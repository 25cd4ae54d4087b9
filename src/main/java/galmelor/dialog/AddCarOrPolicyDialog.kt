/*
 * Shows a bottom sheet with accept, cancel and close controls, and forwards the accept and cancel
 * taps to a Moxy presenter. The presenter answers through the view callbacks. One opens the car
 * chooser with the plate list carried in this fragment's arguments. The other starts the adding
 * screen for a transport policy. Each of these paths ends by dismissing this sheet.
 */
package galmelor.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.dialog2.ViewBindingBottomSheet
import app.menu.DocumentType
import app.ui.binding.DialogButtonsBinding
import moxy.ktx.MoxyKtxDelegate
import ru.syredex.android.common.app.App
import ru.syredex.android.galmelor.AddCarOrPolicyPresenter
import ru.syredex.android.profile.top.adding.AddingActivity
import ui.text.createBottomSheetDialog

class AddCarOrPolicyDialog : ViewBindingBottomSheet<DialogButtonsBinding>(), AddCarOrPolicyView {
    companion object {
        private const val ARG_VEHICLE_PLATES = "argument_vehicle_plates"

        private fun buildArguments(vehiclePlates: List<String>) =
            bundleOf(ARG_VEHICLE_PLATES to vehiclePlates)

        /**
         * The plates travel in the arguments Bundle, so they stay with the fragment and are read
         * back later by showCarChooser.
         */
        fun newInstance(vehiclePlates: List<String>) =
            AddCarOrPolicyDialog().apply {
                arguments = buildArguments(vehiclePlates)
            }
    }

    /**
     * The string names the presenter instance for Moxy, and the lambda obtains the presenter from
     * the app component.
     */
    private val presenterDelegate = MoxyKtxDelegate(
        mvpDelegate,
        "${AddCarOrPolicyPresenter::class.java.name}.presenter"
    ) { App.appComponent.addCarOrPolicyPresenter() }

    private val presenter: AddCarOrPolicyPresenter by presenterDelegate

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        DialogButtonsBinding.inflate(inflater, container, false)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return requireContext().createBottomSheetDialog(view)
    }

    override fun onContentReady() {
        with(binding) {
            iconView.setOnClickListener(::onCloseClick)
            acceptBtn.setOnClickListener(::onAddClick)
            cancelBtn.setOnClickListener(::onSkipClick)
        }
    }

    override fun showCarChooser() {
        val vehiclePlates = arguments
            ?.getStringArrayList(ARG_VEHICLE_PLATES)
            ?: arrayListOf()

        ChooseCarDialog
            .newInstance(vehiclePlates)
            .show(parentFragmentManager, null)

        close()
    }

    override fun openAddingActivity() {
        startActivity(
            AddingActivity.createIntent(
                requireContext(),
                DocumentType.TRANSPORT_POLICY
            )
        )

        close()
    }

    private fun onCloseClick(view: View) {
        close()
    }

    private fun onAddClick(view: View) {
        presenter.onAddCarClick()
    }

    /**
     * The cancel button is routed to onAddPolicyClick and does not close the sheet here.
     */
    private fun onSkipClick(view: View) {
        presenter.onAddPolicyClick()
    }

    private fun close() {
        dismiss()
    }
}
