/*
 * Bottom-sheet settings dialog that forwards button clicks to a presenter and carries out the view
 * commands the presenter sends back. The presenter comes from the app component and is given the
 * GalmelorWidgetSettingsArgs read from this fragment's arguments, which newInstance stores. The
 * show methods make the two action buttons visible. Plate choice is handed to VehiclePlateDialog,
 * and closeWithInvalidatePolicyResult sends a plate string to listeners of FLOW_REQUEST_KEY before
 * dismissing.
 */
package app.brararen

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import app.arguments.setArgs
import app.dialog2.ViewBindingBottomSheet
import app.plates.VehiclePlateDialog
import app.ui.binding.SimpleItem
import moxy.ktx.moxyPresenter
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.common.ui.activity.TrustedWebViewActivity
import ru.syredex.android.galmelor.settings.GalmelorWidgetSettingsArgs
import ru.syredex.android.galmelor.settings.GalmelorWidgetSettingsPresenter
import ui.text.createBottomSheetDialog

class GalmelorWidgetSettingsDialog : ViewBindingBottomSheet<SimpleItem>(),
    PolicyView {

    private val presenter: GalmelorWidgetSettingsPresenter by moxyPresenter {
        App.component().galmelorWidgetSettingsPresenter().apply {
            val args = this@GalmelorWidgetSettingsDialog.arguments?.let {
                // On API 33 and later the typed getParcelable overload is used; older versions
                // read an untyped Parcelable and safe-cast it, so a value of another type becomes
                // null.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getParcelable(ARGS_KEY, GalmelorWidgetSettingsArgs::class.java)
                } else {
                    it.getParcelable<Parcelable>(ARGS_KEY) as? GalmelorWidgetSettingsArgs
                }
            }
            // Throws IllegalArgumentException when no GalmelorWidgetSettingsArgs is stored under
            // ARGS_KEY, so this dialog needs arguments set.
            setArguments(requireNotNull(args))
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): SimpleItem =
        SimpleItem.inflate(inflater, container, false)

    /**
     * Each button is wired to one presenter call; the handlers ignore the clicked view.
     */
    override fun onContentReady() {
        with(binding) {
            close.setOnClickListener(::onCloseClick)
            btnIncorrectPolicyInfo.setOnClickListener(::onPolicyClick)
            btnNotificationsSettings.setOnClickListener(::onNotificationsClick)
        }
    }

    override fun onCreateDialog(bundle: Bundle?): Dialog {
        return requireContext().createBottomSheetDialog(view)
    }

    /**
     * The chooser uses the same string as its result key that closeWithInvalidatePolicyResult uses
     * as the bundle key, and is shown on the parent manager so it outlives this dismissed sheet.
     */
    override fun openIncorrectPolicyInfoDialog(vehiclePlates: List<String>) {
        val permissionRationaleText = getString(R.string.choose_vehicle_plate_sheet_permission_info)
        VehiclePlateDialog.newInstance(
            vehiclePlates,
            CHOOSE_VEHICLE_PLATE_INCORRECT_POLICY_INFO_RESULT,
            permissionRationaleText
        ).show(parentFragmentManager, null)
        close()
    }

    override fun openNotificationsSettingsScreen(url: String) {
        val context = requireContext()
        startActivity(
            TrustedWebViewActivity.createIntent(
                context,
                url,
                getString(R.string.settings_notifications_title)
            )
        )
        close()
    }

    /**
     * Listeners must register for FLOW_REQUEST_KEY and read the plate under
     * CHOOSE_VEHICLE_PLATE_INCORRECT_POLICY_INFO_RESULT.
     */
    override fun closeWithInvalidatePolicyResult(plate: String) {
        setFragmentResult(
            FLOW_REQUEST_KEY,
            bundleOf(CHOOSE_VEHICLE_PLATE_INCORRECT_POLICY_INFO_RESULT to plate)
        )
        close()
    }

    override fun showIncorrectPolicyInfoAction() {
        binding.btnIncorrectPolicyInfo.isVisible = true
    }

    override fun showOpenNotificationSettingsAction() {
        binding.btnNotificationsSettings.isVisible = true
    }

    /**
     * Every view command that leaves the sheet ends here.
     */
    override fun close() {
        dismiss()
    }

    private fun onCloseClick(view: View) {
        presenter.onCloseRequested()
    }

    private fun onPolicyClick(view: View) {
        presenter.showVehiclePlates()
    }

    private fun onNotificationsClick(view: View) {
        presenter.showNotificationSettingsUrl()
    }

    companion object {
        /**
         * The presenter initializer reads this key to find the arguments.
         */
        private const val ARGS_KEY = "args_key"
        private const val FLOW_REQUEST_KEY = "choose_vehicle_plate_request_key"
        private const val CHOOSE_VEHICLE_PLATE_INCORRECT_POLICY_INFO_RESULT =
            "choose_vehicle_plate_incorrect_policy_info_result"

        /**
         * The arguments are stored through setArgs and are read back when the presenter is
         * created.
         */
        fun newInstance(args: GalmelorWidgetSettingsArgs): GalmelorWidgetSettingsDialog {
            val dialog = GalmelorWidgetSettingsDialog()
            dialog.setArgs(args)
            return dialog
        }
    }
}
