/*
 * Shows a bottom sheet list of vehicle plates and lets the user pick one. The presenter is built
 * from this fragment's arguments and loads the cars from them. It sends rows back through
 * showItems and reports a pick through onVehiclePlateChosen, which opens the policy form for that
 * plate. onContentReady must install the list adapter before showItems can fill it, and each exit
 * path dismisses the sheet.
 */
package galmelor.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import app.dialog2.ViewBindingBottomSheet
import app.menu.DocumentType
import app.plates.PlateListAdapter
import app.policy3.AddGalmelorPolicyFragment
import app.ui.binding.DialogListBinding
import moxy.ktx.MoxyKtxDelegate
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.galmelor.ChooseCarDialogPresenter
import ru.syredex.android.profile.top.adding.AddingActivity
import ui.text.createBottomSheetDialog

class ChooseCarDialog : ViewBindingBottomSheet<DialogListBinding>(), ChooseCarDialogView {
    companion object {
        private const val ARG_VEHICLE_PLATES = "argument_vehicle_plates"

        fun buildArguments(vehiclePlates: ArrayList<String>) =
            bundleOf(ARG_VEHICLE_PLATES to vehiclePlates)

        fun newInstance(vehiclePlates: ArrayList<String>) =
            ChooseCarDialog().apply {
                arguments = buildArguments(vehiclePlates)
            }
    }

    private val presenterDelegate = MoxyKtxDelegate(
        mvpDelegate,
        "${ChooseCarDialogPresenter::class.java.name}.presenter"
    ) {
        // loadCars runs once, when the delegate builds the presenter. If the fragment has no
        // arguments it gets Bundle.EMPTY, which holds no plates.
        App.appComponent.chooseCarDialogPresenter().apply {
            val bundle = arguments ?: Bundle.EMPTY
            loadCars(bundle)
        }
    }

    private val presenter: ChooseCarDialogPresenter by presenterDelegate

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        DialogListBinding.inflate(inflater, container, false)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return requireContext().createBottomSheetDialog(view)
    }

    override fun onContentReady() {
        setupTitle()
        setupList()
        bindCloseButton()
    }

    override fun onVehiclePlateChosen(vehiclePlate: String) {
        AddGalmelorPolicyFragment
            .newInstance(vehiclePlate)
            .show(parentFragmentManager, null)

        close()
    }

    override fun showItems(items: List<Any>) {
        (binding.recyclerView.adapter as? PlateListAdapter)
            ?.submitList(items)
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

    private fun setupTitle() {
        binding.title.setText(R.string.bottom_sheet_choose_plate_title)
    }

    private fun setupList() {
        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(this@ChooseCarDialog.context)

            // Row taps go straight to presenter.onItemSelected, so the choice logic lives in the
            // presenter and not in the adapter.
            adapter = PlateListAdapter(
                presenter::onItemSelected
            )
        }
    }

    private fun bindCloseButton() {
        binding.closeButton.setOnClickListener(::onCloseClick)
    }

    private fun onCloseClick(view: View) {
        close()
    }

    private fun close() {
        dismiss()
    }
}
