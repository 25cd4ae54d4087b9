/*
 * Drives a screen that looks up the organization linked to a car and offers to attach it, or else
 * moves straight on in the flow. restoreArguments must run before the view first attaches, because
 * loading and navigation read carId, type and the two flags it sets. A successful load with a
 * non-null organization stores it, fills the view and enables the add button. A null organization
 * or a load error goes directly to navigateNext. addOrganization reads the lateinit organization,
 * so it only works after that successful branch, and it navigates on once the attach completes.
 */
package ru.syredex.android.registration.inner.organization.bycar

import android.os.Bundle
import analytics.AnalyticsTracker
import androidx.annotation.StringRes
import app.format.AmountFormatter
import navigation.Navigator
import app.transport2.StsLoader
import moxy.InjectViewState
import organization.AttachStsUseCase
import registration.MainView
import ru.syredex.android.common.entities.Organization
import ru.syredex.android.common.network.response.OrganizationByCarResponse
import ru.syredex.android.common.mvp.BasePresenter
import ru.syredex.android.registration.RegistrationActivity

@InjectViewState
class GetOrganizationByCarPresenter(
    private val addOrganizationUseCase: AttachStsUseCase,
    private val getOrganizationByCarUseCase: StsLoader,
    private val analyticsManager: AnalyticsTracker,
    private val navigator: Navigator,
    private val stringProvider: AmountFormatter
) : BasePresenter<MainView>() {

    /**
     * These defaults remain when restoreArguments gets a null Bundle: car id 0 and both flags
     * false.
     */
    private var carId: Long = 0
    private var type: RegistrationActivity.RegistrationType = RegistrationActivity.RegistrationType.ADD
    private var isAddOrganization: Boolean = false
    private var openNotificationSettings: Boolean = false

    private lateinit var organization: Organization

    private fun loadOrganization() {
        getOrganizationByCarUseCase.subscribeObjectSingleBuilder(carId) {
            setOnStart(false) {
                viewState.showLoading()
            }

            setOnSuccess(false) { result ->
                val response = result as OrganizationByCarResponse
                // A null organization falls through the elvis to navigateNext, so the screen is
                // skipped instead of showing empty content.
                response.organization?.run {
                    organization = this
                    viewState.fillViews(
                        response.title.orEmpty(),
                        response.subtitle.orEmpty(),
                        response.image
                    )
                    viewState.enableAddButton()
                    viewState.showContent()
                } ?: navigateNext()
            }

            // A failed lookup also moves on, so a load error never stops the flow on this screen.
            setOnError(false) {
                navigateNext()
            }
        }
    }

    /**
     * The parameters shadow the same-named fields, and navigateNext passes the field values.
     */
    private fun openRegistration(
        isAddOrganization: Boolean,
        carId: Long
    ) {
        viewState.setStatusBarTransparent()
        navigator.registration().openAddDriverLicenseScreen(
            RegistrationActivity.RegistrationType.REGISTRATION,
            stringProvider.getString(2131952025),
            isAddOrganization,
            true,
            carId
        )
    }

    private fun navigateNext() {
        // ADD opens the fine list for the car, while REGISTRATION continues to the driver license
        // step with the same car id.
        when (type) {
            RegistrationActivity.RegistrationType.ADD -> viewState.openFinelist(carId, openNotificationSettings)
            RegistrationActivity.RegistrationType.REGISTRATION -> openRegistration(isAddOrganization, carId)
        }
    }

    private fun logEvent(@StringRes event: Int) {
        analyticsManager.trackScreen(event)
    }

    fun addOrganization() {
        logEvent(2131952549)
        val params = AttachStsUseCase.Params(
            type = organization.type,
            name = organization.name,
            inn = organization.inn,
            kpp = organization.kpp,
            address = organization.address
        )
        // Only completion is handled, so navigation happens only after the attach succeeds.
        addOrganizationUseCase.subscribeObjectCompletableBuilder(params) {
            setOnComplete {
                navigateNext()
            }
        }
    }

    fun restoreArguments(extras: Bundle?) {
        // Bundle.getLong and getBoolean already return 0 and false for absent keys, so the elvis
        // defaults only matter when extras itself is null.
        carId = extras?.getLong("argument_car_id") ?: 0L
        type =
            RegistrationActivity.RegistrationType.fromValue(extras?.getString("argument_type"))
        isAddOrganization = extras?.getBoolean("argument_is_add_organization") ?: false
        openNotificationSettings = extras?.getBoolean("argument_open_notification_settings") ?: false
    }

    /**
     * Moxy calls this once per presenter, so the lookup is not repeated when a recreated view
     * re-attaches.
     */
    override fun onFirstViewAttach() {
        logEvent(2131952550)
        loadOrganization()
    }
}
