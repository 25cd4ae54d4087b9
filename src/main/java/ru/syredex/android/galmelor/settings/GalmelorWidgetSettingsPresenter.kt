/*
 * Drives the widget settings screen from its arguments, which setArguments must store before the
 * first view attach or any other call, since the lateinit property throws if it is read while
 * unset. On first attach each action is shown only when it has data.
 */
package ru.syredex.android.galmelor.settings

import ru.syredex.android.common.mvp.BasePresenter
import app.brararen.PolicyView

class GalmelorWidgetSettingsPresenter : BasePresenter<PolicyView>() {

    private lateinit var arguments: GalmelorWidgetSettingsArgs

    fun onCloseRequested() {
        viewState.close()
    }

    fun showVehiclePlates() {
        val vehiclePlates = arguments.vehiclePlatesWithPolicies
        // No plates closes the screen, one plate such as "A123" closes with that plate as the
        // result, and two or more open a dialog with the list.
        when {
            vehiclePlates.isEmpty() -> viewState.close()
            vehiclePlates.size == 1 -> viewState.closeWithInvalidatePolicyResult(vehiclePlates.first())
            else -> viewState.openIncorrectPolicyInfoDialog(vehiclePlates)
        }
    }

    fun showNotificationSettingsUrl() {
        viewState.openNotificationsSettingsScreen(arguments.notificationSettingsUrl)
    }

    fun setArguments(arguments: GalmelorWidgetSettingsArgs) {
        this.arguments = arguments
    }

    override fun onFirstViewAttach() {
        if (arguments.vehiclePlatesWithPolicies.isNotEmpty()) {
            viewState.showIncorrectPolicyInfoAction()
        }
        if (arguments.notificationSettingsUrl.isNotBlank()) {
            viewState.showOpenNotificationSettingsAction()
        }
    }
}
