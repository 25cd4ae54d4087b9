/*
 * Drives the location permission and GPS-enable flows for a fragment, reporting to a
 * PermissionView presenter. hideLoading launches the fine plus coarse permission request, and
 * onPermissionResult turns a map of grants into an ALLOWED, DENIED or DENIED_FOREVER status for
 * the presenter. showRationale checks GPS and, when it is off, passes the resolution to the
 * presenter, while showGpsSettingsDialog launches an enable-GPS request. The presenter and
 * fragment are read through getters on every use, so each call reaches the instances current at
 * that moment.
 */
package app.location3

import android.Manifest
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.fragment.app.Fragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.arguments.checkGpsEnabled
import app.arguments.isFineLocationGranted
import app.arguments.isLocationGranted
import app.common.UiUtils
import ru.syredex.android.R
import app.common.logMessage

class GpsPermissionHandler(
    private val presenterGetter: () -> PermissionView,
    private val locationPermissionRequest: ActivityResultLauncher<Array<String>>,
    private val enableGpsRequest: ActivityResultLauncher<IntentSenderRequest>,
    private val fragmentGetter: () -> Fragment,
    private val fineLocation: Boolean,
) : GpsSettingsView {
    private val presenter: PermissionView
        get() = presenterGetter.invoke()

    private val fragment: Fragment
        get() = fragmentGetter.invoke()

    /**
     * Cannot be dismissed without a button: later hides the presenter's progress, OK shows it, and
     * both then close the dialog.
     */
    override fun openDescriptionDialog() {
        MaterialAlertDialogBuilder(fragment.requireContext())
            .setTitle(R.string.location_permission_dialog_title)
            .setMessage(R.string.location_permission_dialog_message)
            .setNegativeButton(R.string.location_permission_dialog_btn_later) { dialog, which ->
                presenter.setProgressVisible(false)
                dialog.dismiss()
            }
            .setPositiveButton(R.string.location_permission_dialog_btn_ok) { dialog, which ->
                presenter.setProgressVisible(true)
                dialog.dismiss()
            }
            .setCancelable(false)
            .create()
            .show()
    }

    override fun showRationale() {
        val activity = fragment.requireActivity()
        // When GPS is reported off, whatever onGpsDisabled receives goes to
        // presenter.startIntentSender; when on, only a log line is written.
        activity.checkGpsEnabled(
            onGpsEnabled = { logMessage(3, "onGpsEnabled") },
            onGpsDisabled = {
                logMessage(3, "onGpsDisabled")
                presenter.startIntentSender(it)
            }
        )
    }

    override fun goToSettings() {
        fragment.startActivity(UiUtils.createSettingsIntent(fragment.requireContext()))
    }

    override fun hideLoading() {
        locationPermissionRequest.launch(
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        )
    }

    fun onPermissionResult(permissions: Map<String, Boolean>) {
        val hasPermissions = if (fineLocation) permissions.isFineLocationGranted() else permissions.isLocationGranted()
        // The rationale is checked for the permission the current mode requires.
        val deniedTillShownDialog = fragment.shouldShowRequestPermissionRationale(
            if (fineLocation) Manifest.permission.ACCESS_FINE_LOCATION else Manifest.permission.ACCESS_COARSE_LOCATION
        )
        // Example: not granted with rationale false gives DENIED_FOREVER, as Android returns false
        // once the user has blocked further prompts; not granted with rationale true gives DENIED.
        val gotoSettings = hasPermissions.not() && deniedTillShownDialog.not()
        presenter.showPermissionStatus(
            when {
                // Checked first, so a grant wins whatever the rationale flag says.
                hasPermissions -> PermissionStatus.ALLOWED
                gotoSettings -> PermissionStatus.DENIED_FOREVER
                else -> PermissionStatus.DENIED
            }
        )
    }

    override fun showGpsSettingsDialog(requestParams: IntentSenderRequest) {
        enableGpsRequest.launch(requestParams)
    }
}
