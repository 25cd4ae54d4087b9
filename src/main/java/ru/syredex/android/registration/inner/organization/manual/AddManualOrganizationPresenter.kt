/*
 * Holds the form state for entering an organization by hand and re-checks it after every change to
 * enable or disable submit. Each change handler stores its value and then calls updateSubmitState.
 * submit sends the current fields to the attach use case with isManual set and an empty address,
 * and finishes the screen on completion.
 */
package ru.syredex.android.registration.inner.organization.manual

import analytics.AnalyticsTracker
import moxy.InjectViewState
import organization.AttachStsUseCase
import registration.organization.manual.AddManualOrganizationView
import ru.syredex.android.R
import ru.syredex.android.common.mvp.BasePresenter
import kotlin.text.isBlank

@InjectViewState
class AddManualOrganizationPresenter(
    private val addOrganizationUseCase: AttachStsUseCase,
    private val analyticsManager: AnalyticsTracker
) : BasePresenter<AddManualOrganizationView>() {

    /**
     * -1 means no type is chosen, which keeps submit disabled.
     */
    private var organizationType: Int = -1
    private var name: String = ""
    private var inn: String = ""
    private var registrationNumber: String = ""

    private fun updateSubmitState() {
        // Only the length is checked, so any 10- or 12-character text passes.
        val isInnValid = inn.length == 10 || inn.length == 12
        // Type code 4 takes no registration number
        val isRegistrationNumberValid =
            (registrationNumber.length == 9 && organizationType != 4) ||
                (registrationNumber.isBlank() && organizationType == 4)
        // Example: type 3, a 10-character INN, a 9-character registration number and name "A" give
        // true, while type 4 with any non-blank number gives false.
        val enabled = organizationType != -1 && isInnValid && isRegistrationNumberValid && name.isNotBlank()
        viewState.setSubmitEnabled(enabled)
    }

    fun onCloseClick() {
        viewState.closeScreen()
    }

    fun submit() {
        // submit does not re-validate and relies on the button state, and the registration number
        // goes into the kpp slot.
        val params = AttachStsUseCase.Params(
            type = organizationType,
            name = name,
            inn = inn,
            kpp = registrationNumber,
            address = "",
            isManual = true
        )
        analyticsManager.trackScreen(2131952351)
        addOrganizationUseCase.subscribeObjectCompletableBuilder(params) {
            setOnComplete {
                viewState.finishScreen()
            }
        }
    }

    fun showHelp() {
        viewState.showHelpDialog()
    }

    fun onTypeSelected(itemId: Int, name: String) {
        // Any unrecognised item id resets the type to -1, which disables submit.
        organizationType = when (itemId) {
            R.id.tv_organization_individual -> 4
            R.id.tv_organization_juridical -> 3
            R.id.tv_organization_leader -> 2
            else -> -1
        }
        viewState.setTypeName(name)
        // This matches the validation rule that type 4 requires a blank registration number.
        viewState.setRegistrationNumberEnabled(organizationType != 4)
        updateSubmitState()
    }

    fun onInnChanged(value: String) {
        inn = value
        updateSubmitState()
    }

    fun onRegistrationNumberChanged(value: String) {
        registrationNumber = value
        updateSubmitState()
    }

    fun onNameChanged(value: String) {
        name = value
        updateSubmitState()
    }

    override fun onFirstViewAttach() {
        // Running the check on first attach starts the button disabled, because the type is still
        // -1.
        updateSubmitState()
    }

    companion object
}
