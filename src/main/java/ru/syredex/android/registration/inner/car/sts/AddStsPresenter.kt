/*
 * Drives a Moxy screen where the user enters or scans an STS value for a vehicle, then attaches it
 * to a transport and routes onward. readArguments fills the presenter's fields from a Bundle and
 * is expected to run before onFirstViewAttach, which reads those fields, caches feature flags,
 * sets up view texts and may start a lookup or transport creation before any input. A recognized
 * STS either goes straight to a use case (ADD) or waits on addGrzModel's result stream until
 * addTransport posts a non-Loading result, then registers (REGISTRATION). transportId is shared
 * state: lookups overwrite it and later calls read it. Success paths refresh fines and widgets
 * before navigating, and failures go through handleError.
 */
package ru.syredex.android.registration.inner.car.sts

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import analytics.AnalyticsTracker
import api2.InternalServerException
import app.bonus.WidgetListRepository
import app.core.FeatureFlags
import app.common.ignoreError
import app.common.isNetworkError
import app.profile.fines.TransportRepository as GetCarByGrzUseCase
import app.profile.fines.RegistrationTransportUseCase
import app.profile.fines.TransferStateHolder
import app.profile.fines.TransportLookupUseCase
import app.profile4.FinePreloader
import app.format.AmountFormatter
import app.menu.DocumentType
import moxy.InjectViewState
import navigation.Navigator
import io.reactivex.observers.DisposableObserver
import app.fines3.PlateParser
import promo.PromoBanner
import promo.PromoBannersListener
import promo.PromoBannersProducer
import ru.syredex.android.R
import ru.syredex.android.common.mvp.BasePresenter
import ru.syredex.android.common.notification.PushNotifier
import ru.syredex.android.registration.RegistrationActivity.RegistrationType
import io.reactivex.schedulers.Schedulers
import app.ui.screen.ScreenView
import app.lannerex.LanneRexUseCase
import lookup.TransportRepository

@InjectViewState
class AddStsPresenter(
    private val resources: Resources,
    private val context: Context,
    private val analyticsManager: AnalyticsTracker,
    private val addTransportUseCase: TransportRepository,
    private val registrationTransportUseCase: RegistrationTransportUseCase,
    private val addOrUpdateTransportUseCase: TransportLookupUseCase,
    private val featureManager: FeatureFlags,
    private val fineSyncModel: FinePreloader,
    private val widgetSyncModel: WidgetListRepository,
    private val addGrzModel: TransferStateHolder,
    private val addStsNumberUseCase: LanneRexUseCase,
    private val getCarByGrzUseCase: GetCarByGrzUseCase,
    private val navigator: Navigator,
    private val stringProvider: AmountFormatter
) : BasePresenter<ScreenView>(), PromoBannersListener {

    /**
     * Plate text taken from the arguments, empty when absent; it is shown as the toolbar title,
     * split by PlateParser and passed to the lookup and registration use cases.
     */
    private var grz = ""
    /**
     * Null means no known transport; readArguments maps a missing or zero id to null, and
     * successful loadCarByGrz or addTransport calls overwrite it.
     */
    private var transportId: Long? = null

    /**
     * Read once in loadFeatureFlags at first attach, so later flag changes are not seen here; flag
     * 328 is instead read fresh in isNotificationNeeded.
     */
    private var isFeature394Enabled = false
    private var isFeature528Enabled = false
    private var isFeature322Enabled = false
    private var isFeature386Enabled = false

    private var isRegistrationFlow = false

    /**
     * Guards onHintShown so its analytics event is sent at most once per presenter.
     */
    private var hintShown = false

    /**
     * Must be assigned before onFirstViewAttach, which calls loadPromoData on it; an unset
     * lateinit throws UninitializedPropertyAccessException.
     */
    override lateinit var promoBannersProducer: PromoBannersProducer
    /**
     * Returned to the producer through bannerIds(); setBanners only ever displays the group whose
     * id matches 10127 or 10129.
     */
    private val bannerIds = listOf(10509, 10129, 10127)
    private var banners: List<Any> = emptyList()
    private var type = RegistrationType.ADD
    private var organizationId: Long? = null
    private var needOpenOrganization = false
    private var addGalmelor = false
    private var showGrz = false

    /**
     * A null Bundle leaves every flag false, grz empty and both ids null. Bundle.getLong yields 0
     * for a missing key, so takeIf turns 0 into null; for example, no transport id makes an ADD
     * scan create a transport instead of attaching to one.
     */
    fun readArguments(args: Bundle?) {
        type = RegistrationType.fromValue(args?.getString(ARGUMENT_TYPE))
        needOpenOrganization = args?.getBoolean(ARGUMENT_IS_NEED_TO_OPEN_ORGANIZATION) ?: false
        addGalmelor = args?.getBoolean(ARGUMENT_IS_ADD_GALMELOR) ?: false
        transportId = args?.getLong(ARGUMENT_TRANSPORT_ID).takeIf { it != 0L }
        showGrz = args?.getBoolean(ARGUMENT_IS_SHOW_GRZ) ?: false
        grz = args?.getString(ARGUMENT_GRZ).orEmpty()
        isRegistrationFlow = args?.getBoolean(ARGUMENT_IS_REGISTRATION_FLOW) ?: false
        organizationId = args?.getLong(ARGUMENT_ORGANIZATION_ID).takeIf { it != 0L }
    }

    /**
     * Flags must be loaded before launchFlow, which branches on flag 528; the title, description
     * and button setup only read the fields set in readArguments.
     */
    override fun onFirstViewAttach() {
        showTitleMessage()
        loadFeatureFlags()
        updateDescription()
        updateTitle()
        updateRegistrationUi()
        showStatusIcon()
        launchFlow()
        promoBannersProducer.loadPromoData()
    }

    fun onHintShown() {
        if (!hintShown) {
            hintShown = true
            analyticsManager.trackScreen(2131952585)
        }
    }

    fun onNoStsFound() {
        showRequestSent()
        viewState.showRemindDialog()
    }

    fun onScanAgain() {
        viewState.focus()
    }

    /**
     * An unrecognized value only plays the error animation and sends nothing. In ADD, a known
     * transportId attaches the STS to it, otherwise a transport is created from sts and grz; in
     * REGISTRATION, registration waits on addGrzModel's results; other types are ignored.
     */
    fun onStsRecognized(sts: String, recognized: Boolean) {
        if (recognized) {
            when (type) {
                RegistrationType.ADD -> {
                    showAddHint()

                    // addStsNumber returns Unit, which is non-null, so the run block executes only
                    // when transportId is null.
                    transportId?.let { id ->
                        addStsNumber(id, sts)
                    } ?: run {
                        submitStsData(sts, grz)
                    }
                }

                RegistrationType.REGISTRATION -> {
                    showRegistrationMessage()
                    subscribeAddGrz(sts, grz)
                }

                else -> Unit
            }
        } else {
            viewState.startErrorAnimation()
        }
    }

    private fun submitStsData(sts: String, grz: String) {
        // PlateParser splits grz into the number and region fields that the request sends
        // separately; organizationId stays null when none was passed.
        val parser = PlateParser(grz)

        interact(addTransportUseCase, TransportRepository.Params(
                sts,
                parser.plateNumber,
                parser.region,
                organizationId
            )
        ) {
            onStart(false) {
                viewState.showLoading()
            }

            onSuccess(false) { transport ->
                viewState.showContent()
                analyticsManager.trackScreen(2131952157)
                fineSyncModel.refresh()
                widgetSyncModel.updateWidgets()
                // The GALMELOR case skips all other routing and always lands on the main and profile
                // screens.
                if (addGalmelor) {
                    viewState.openMainScreen()
                    viewState.openProfileScreen()
                    return@onSuccess
                }
                when {
                    isRegistrationFlow -> {
                        viewState.openRegistrationDlScreen(needOpenOrganization, transport.id)
                    }

                    // With no organization, flag 394 chooses the organization lookup screen and
                    // passes whether notifications should be offered; without it, the fine list
                    // opens directly.
                    organizationId == null -> {
                        if (isFeature394Enabled) {
                            viewState.openGetOrganizationByCarAdding(transport.id, isNotificationNeeded())
                        } else {
                            selectTransport(transport.id, isNotificationNeeded())
                        }
                    }

                    else -> viewState.close()
                }
            }

            onError(false) { throwable ->
                analyticsManager.trackScreen(2131952156)
                handleError(throwable)
            }
        }
    }

    /**
     * Only attaches the STS to an existing transport; on success it closes the screen without the
     * fines or widget refresh done in submitStsData.
     */
    private fun addStsNumber(id: Long, sts: String) {
        interact(addStsNumberUseCase, LanneRexUseCase.Params(id, sts)
        ) {
            onStart(false) {
                viewState.showLoading()
            }

            onSuccess(false) {
                analyticsManager.trackScreen(2131952157)
                viewState.showContent()
                viewState.close()
            }

            onError(false) { throwable ->
                analyticsManager.trackScreen(2131952156)
                handleError(throwable)
            }
        }
    }

    /**
     * Runs at first attach when flag 528 is set. Success stores the found id and routes by type;
     * on failure, REGISTRATION falls back to addTransport while ADD just shows the content and
     * waits for input.
     */
    private fun loadCarByGrz() {
        interact(getCarByGrzUseCase, grz
        ) {
            onStart(false) {
                analyticsManager.trackScreen(2131952547)
                viewState.showLoading()
            }

            onSuccess(false) {
                analyticsManager.trackScreen(2131952548)
                transportId = it.id

                when (type) {
                    RegistrationType.REGISTRATION -> {
                        routeAfterSelect(needOpenOrganization, it.id)
                    }

                    RegistrationType.ADD -> finishTransportSelection(it.id)
                    else -> Unit
                }
            }

            onError(false) {
                analyticsManager.trackScreen(2131952546)
                viewState.showContent()
                if (type == RegistrationType.REGISTRATION) {
                    addTransport()
                }
            }
        }
    }

    private fun loadFeatureFlags() {
        isFeature394Enabled = featureManager.hasFeature(394)
        isFeature528Enabled = featureManager.hasFeature(528)
        isFeature322Enabled = featureManager.hasFeature(322)
        isFeature386Enabled = featureManager.hasFeature(386)
    }

    /**
     * Flag 528 takes precedence; with it off, REGISTRATION starts addTransport at once so a result
     * is ready when the STS arrives, and ADD does nothing until a scan.
     */
    private fun launchFlow() {
        when {
            isFeature528Enabled -> loadCarByGrz()
            type == RegistrationType.REGISTRATION -> addTransport()
        }
    }

    /**
     * Passes false, so the fine list opens without asking for notification settings.
     */
    private fun finishTransportSelection(id: Long) {
        fineSyncModel.refresh()
        widgetSyncModel.updateWidgets()
        selectTransport(id, false)
    }

    /**
     * First matching case wins: flags 528 and 322 open registration; 528 alone opens the main
     * screen or, when needOpen is true, the organization screen; else 394 opens the transport
     * screen; else registration. The organization branch passes the transportId field, not id, and
     * only when flag 386 is on.
     */
    private fun routeAfterSelect(needOpen: Boolean, id: Long) {
        showSubmitStart()
        when {
            isFeature528Enabled && isFeature322Enabled -> {
                openRegistration(needOpen, id)
            }

            isFeature528Enabled && !needOpen -> {
                openMainScreen()
            }

            isFeature528Enabled && needOpen -> {
                openOrganization(if (isFeature386Enabled) transportId else null)
            }

            isFeature394Enabled -> {
                openTransportScreen(id, needOpen)
            }

            else -> {
                openRegistration(needOpen, id)
            }
        }
    }

    /**
     * Sends the analytics event with the preload parameter set to false and refreshes fines and
     * widgets before any navigation happens.
     */
    private fun showSubmitStart() {
        analyticsManager.emit(
            2131952531,
            mapOf(context.getString(R.string.analytics_param_is_preload_needed) to false)
        )

        fineSyncModel.refresh()
        widgetSyncModel.updateWidgets()
    }

    private fun subscribeAddGrz(
        sts: String,
        grz: String
    ) {
        // Every non-Loading result, whether Complete or Error, triggers registerSts with the
        // captured sts and grz; stream errors are swallowed by ignoreError, and manageDisposable
        // ties the subscription to the presenter's lifetime.
        val subscription = addGrzModel.results
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribeWith(object : DisposableObserver<TransferStateHolder.TransferResult>() {
                override fun onStart() {
                    viewState.showLoading()
                }

                override fun onNext(result: TransferStateHolder.TransferResult) {
                    if (!(result is TransferStateHolder.TransferResult.Loading)) {
                        registerSts(sts, grz)
                    }
                }

                override fun onComplete() {
                }

                override fun onError(e: Throwable) {
                    e.ignoreError()
                }
            })
        subscription.manageDisposable()
    }

    /**
     * setVehicle runs before the request; Loading, Complete and Error are then posted to
     * addGrzModel, which is the stream subscribeAddGrz waits on.
     */
    private fun addTransport() {
        addGrzModel.setVehicle(transportId, grz)

        interact(addOrUpdateTransportUseCase, TransportLookupUseCase.Params(transportId, grz)
        ) {
            onStart(false) {
                addGrzModel.postResult(TransferStateHolder.TransferResult.Loading)
            }

            onSuccess(false) {
                // Updated before Complete is posted, so a registerSts call triggered by that
                // result reads the new id.
                transportId = it.transportId
                addGrzModel.postResult(
                    TransferStateHolder.TransferResult.Complete(
                        it.transportId,
                        it.vehicleNumber,
                        it.vehicleRegion
                    )
                )
            }

            onError(false) {
                addGrzModel.postResult(
                    TransferStateHolder.TransferResult.Error(it)
                )
            }
        }
    }

    private fun registerSts(sts: String, grz: String) {
        // Sends the current transportId field, which stays null if addTransport failed; the id
        // returned on success is what the navigation and setVehicle use.
        interact(registrationTransportUseCase, RegistrationTransportUseCase.Params(transportId, grz, sts)
        ) {
            onStart(false)

            onSuccess(false) { transportId ->
                analyticsManager.trackScreen(2131952543)
                viewState.showContent()

                addGrzModel.setVehicle(transportId, grz)
                routeAfterSelect(needOpenOrganization, transportId)
            }

            onError(false) {
                analyticsManager.trackScreen(2131952542)
                handleError(it)
            }
        }
    }

    private fun updateTitle() {
        // REGISTRATION type, the registration-flow argument or the GALMELOR argument select the
        // fines label; any other case selects the scannable-registration label.
        val title = if (isRegistrationMode() || addGalmelor) {
            R.string.sts_add_fines
        } else {
            R.string.sts_add_scannable_registration
        }
        viewState.setAcceptButtonText(resources.getString(title))
    }

    private fun showStatusIcon() {
        viewState.setKeyboard(2132148230)
    }

    private fun updateRegistrationUi() {
        viewState.setVisibilitySecondButton(type == RegistrationType.REGISTRATION)
    }

    private fun updateDescription() {
        // When showGrz is set, the plate text itself becomes the toolbar title instead of the
        // fixed string.
        val description = if (showGrz) {
            grz
        } else {
            resources.getString(R.string.transport_reg_title)
        }
        viewState.setToolbarTitle(description)
    }

    private fun showTitleMessage() {
        val message = when (type) {
            RegistrationType.ADD -> 2131952541
            RegistrationType.REGISTRATION -> 2131952170
        }
        analyticsManager.trackScreen(message)
    }

    private fun showAddHint() {
        analyticsManager.trackScreen(2131952461)
    }

    private fun showRegistrationMessage() {
        analyticsManager.trackScreen(2131952538)
    }

    private fun showRequestSent() {
        analyticsManager.trackScreen(2131952539)
    }

    fun onHelpClicked() {
        viewState.backPressed()
    }

    private fun selectTransport(id: Long, isNeedGalmelor: Boolean) {
        navigator.registration().openFineList(id, isNeedGalmelor, false, true)
    }

    private fun openRegistration(isNeedGalmelor: Boolean, transportId: Long) {
        navigator.registration().openAddDriverLicenseScreen(
            RegistrationType.REGISTRATION,
            stringProvider.getString(R.string.car),
            isNeedGalmelor,
            true,
            transportId
        )
    }

    private fun openTransportScreen(transportId: Long, isNeedGalmelor: Boolean) {
        navigator.registration().openGetOrganisationByCarFragment(
            RegistrationType.REGISTRATION,
            isNeedGalmelor,
            transportId
        )
    }

    private fun openMainScreen() {
        navigator.registration().openFineList(
            isOpenNotificationSettings = false,
            isFromRegistration = true,
            addCredentials = true
        )
    }

    private fun openOrganization(transportId: Long?) {
        navigator.registration().openAddingScreen(
            DocumentType.ORGANIZATION,
            removeFromBackStack = true,
            carId = transportId,
            from = stringProvider.getString(R.string.car)
        )
        navigator.release()
    }

    /**
     * Picks the first PromoBanner whose id equals the requested group and stores and shows its
     * items; if none matches, an empty list is shown.
     */
    private fun showBanners(banners: List<PromoBanner>, type: Int) {
        val promoList = banners.firstOrNull { it.id == type }
        val sortedBanners: List<Any> = promoList?.items ?: listOf()

        this.banners = sortedBanners
        viewState.showBanners(sortedBanners)
    }

    override fun setBanners(bannersData: List<PromoBanner>) {
        // Types other than ADD and REGISTRATION return early, so nothing is shown for them.
        val type = when (type) {
            RegistrationType.ADD -> 10127
            RegistrationType.REGISTRATION -> 10129
            else -> return
        }

        showBanners(bannersData, type)
    }

    /**
     * Returns false for every link, pin-code and dialog callback, leaving them unhandled by this
     * presenter.
     */
    override fun handleWebLink(url: String): Boolean {
        return false
    }

    override fun handleDeepLink(link: String): Boolean {
        return false
    }

    override fun handlePromoDialog(url: String): Boolean {
        return false
    }

    override fun handlePinCode(link: String): Boolean {
        return false
    }

    override fun bannerIds(): List<Int> {
        return bannerIds
    }

    private fun isRegistrationMode(): Boolean {
        return type == RegistrationType.REGISTRATION || isRegistrationFlow
    }

    /**
     * True only when push notifications are disabled on the device and flag 328 is on; both are
     * checked at call time.
     */
    private fun isNotificationNeeded(): Boolean {
        val notificationsEnabled = PushNotifier.areNotificationsEnabled(context)
        val featureEnabled = featureManager.hasFeature(328)
        return !notificationsEnabled && featureEnabled
    }

    /**
     * Message priority: the server's own message for InternalServerException when it is non-null,
     * then the "no internet connection" text for network errors, otherwise the default
     * "server unavailable" string.
     * Skipping is offered only in REGISTRATION.
     */
    private fun handleError(e: Throwable) {
        var message = resources.getString(R.string.alert_server_is_unavailable)
        val canSkip = type == RegistrationType.REGISTRATION

        if (e is InternalServerException) {
            message = e.error.message ?: message
        } else if (e.isNetworkError()) {
            message = resources.getString(R.string.alert_no_internet_connection)
        }

        // Hides the loading state before the dialog is shown so the two are not displayed
        // together.
        viewState.showContent()
        viewState.showErrorDialog(message, canSkip)
    }

    companion object {
        /**
         * Bundle keys read by readArguments; callers must put values under these exact keys for
         * them to take effect.
         */
        private const val ARGUMENT_TYPE = "argument_type"
        private const val ARGUMENT_IS_NEED_TO_OPEN_ORGANIZATION = "argument_is_need_to_open_organization"
        private const val ARGUMENT_IS_ADD_GALMELOR = "argument_is_add_galmelor"
        private const val ARGUMENT_TRANSPORT_ID = "argument_transport_id"
        private const val ARGUMENT_IS_SHOW_GRZ = "argument_is_show_grz"
        private const val ARGUMENT_GRZ = "argument_grz"
        private const val ARGUMENT_IS_REGISTRATION_FLOW = "argument_is_registration_flow"
        private const val ARGUMENT_ORGANIZATION_ID = "argument_organization_id"
    }
}
