/*
 * Acts as the permission-callback target for location permission handling and turns those
 * callbacks into commands on the GPS settings view. A true progress signal opens the settings
 * screen, and an intent-sender request is shown as the GPS settings dialog. Permission results
 * update a denial counter kept in DiskStorage, so the count survives across presenter instances.
 */
package ru.syredex.android.common.location.permission

import androidx.activity.result.IntentSenderRequest
import app.location3.GpsSettingsView
import app.location3.PermissionStatus
import app.location3.PermissionView
import location.DiskStorage
import ru.syredex.android.common.mvp.BasePresenter

class GeoLocationPermissionPresenter(
    private val diskStorage: DiskStorage
) : BasePresenter<GpsSettingsView>(),
    PermissionView {

    override fun setProgressVisible(visible: Boolean) {
        if (visible) {
            viewState.goToSettings()
        }
    }

    override fun startIntentSender(request: IntentSenderRequest) {
        viewState.showGpsSettingsDialog(request)
    }

    override fun showPermissionStatus(status: PermissionStatus) {
        when (status) {
            PermissionStatus.DENIED -> {
                diskStorage.numbersOfDenialsPermissionsForever = 0
            }
            // Each permanent denial adds one, and DENIED or ALLOWED reset the counter to 0. The
            // description dialog therefore opens from the second permanent denial in a row: the
            // first makes the count 1 with no dialog, and the second makes it 2, which is above 1.
            PermissionStatus.DENIED_FOREVER -> {
                diskStorage.numbersOfDenialsPermissionsForever = diskStorage.numbersOfDenialsPermissionsForever.plus(1)
                if (diskStorage.numbersOfDenialsPermissionsForever > 1) {
                        viewState.openDescriptionDialog()
                }
            }
            PermissionStatus.ALLOWED -> {
                diskStorage.numbersOfDenialsPermissionsForever = 0
            }
            else -> {

            }
        }
    }
}
