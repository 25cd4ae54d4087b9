/*
 * Bottom-sheet dialog that lists the vehicle plates passed in its arguments and returns the tapped
 * plate through the fragment result API. newInstance or createArguments packs the plates, a result
 * key and a title into a Bundle, and onContentReady reads them back to fill the title and the
 * list. A tap on a CarItem publishes a result under REQUEST_KEY_CHOOSE_VEHICLE_PLATE, whose bundle
 * maps the caller's key to the plate, and then dismisses the dialog. The close button dismisses
 * the dialog without a result.
 */
package app.plates

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.LinearLayoutManager
import app.dialog2.ViewBindingBottomSheet
import app.ui.binding.VehiclePlateBinding
import ui.text.createBottomSheetDialog

class VehiclePlateDialog : ViewBindingBottomSheet<VehiclePlateBinding>() {

    /**
     * Built with the fragment, before any view exists; setupPlateList attaches it to the
     * RecyclerView.
     */
    private val adapter = PlateListAdapter(::onItemClick)

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = VehiclePlateBinding.inflate(inflater, container, false)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return requireContext().createBottomSheetDialog(view)
    }

    override fun onContentReady() {
        setupTitle()
        setupPlateList()
        setupCloseButton()
    }

    private fun onItemClick(item: Any, bundle: Bundle) {
        // Only CarItem taps return a result; taps on any other item type are ignored.
        when (item) {
            is CarItem -> returnSelectedPlate(item.plate)
        }
    }

    private fun returnSelectedPlate(plate: String) {
        // With the requestResult "plate" and the tapped "A123BC", the result bundle is
        // bundleOf("plate" to "A123BC").
        val requestResult = arguments?.getString(ARG_REQUEST_RESULT)
        setFragmentResult(
            REQUEST_KEY_CHOOSE_VEHICLE_PLATE,
            bundleOf(requestResult.orEmpty() to plate)
        )
        close()
    }

    private fun setupCloseButton() {
        binding.closeButton.setOnClickListener { close() }
    }

    private fun setupPlateList() {
        binding.plateList.layoutManager = LinearLayoutManager(context)
        binding.plateList.adapter = adapter

        // If the arguments or the plate list are missing, this gives an empty list, and the dialog
        // shows no rows.
        val plates = arguments?.getStringArrayList(ARG_VEHICLE_PLATES).orEmpty()
        val plateItems = plates.map(::CarItem)
        postItems(plateItems)
    }

    private fun setupTitle() {
        binding.title.text = arguments?.getString(ARG_TITLE).orEmpty()
    }

    private fun postItems(list: List<CarItem>) {
        // post defers the submission to a later pass of the main loop, after the adapter has been
        // attached.
        binding.plateList.post {
            adapter.submitList(list)
        }
    }

    private fun close() {
        dismiss()
    }

    companion object {

        private const val REQUEST_KEY_CHOOSE_VEHICLE_PLATE = "choose_vehicle_plate_request_key"
        private const val ARG_VEHICLE_PLATES = "argument_vehicle_plates"
        private const val ARG_REQUEST_RESULT = "argument_request_result"
        private const val ARG_TITLE = "argument_title"

        fun newInstance(
            vehiclePlates: List<String>,
            requestResult: String,
            title: String
        ): VehiclePlateDialog {
            val dialog = VehiclePlateDialog()
            // The arguments Bundle keeps the plates, key and title across fragment recreation.
            dialog.arguments = createArguments(vehiclePlates, requestResult, title)
            return dialog
        }

        /**
         * The keys here must match the ones read in setupTitle, setupPlateList and
         * returnSelectedPlate.
         */
        fun createArguments(
            vehiclePlates: List<String>,
            requestResult: String,
            title: String
        ): Bundle = bundleOf(
            ARG_VEHICLE_PLATES to vehiclePlates,
            ARG_REQUEST_RESULT to requestResult,
            ARG_TITLE to title
        )
    }
}
