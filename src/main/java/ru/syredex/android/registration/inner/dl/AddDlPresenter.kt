/*
 * Drives a Moxy screen where the user enters a Dl number, in either the ADD or the REGISTRATION
 * flow named in the start arguments. readArguments fills the flow fields, and onFirstViewAttach
 * then reads feature flags and sets up the title, hint and analytics, so the arguments must be
 * read first for the flags that depend on the flow to see them. On a confirmed number, ADD posts
 * it through addDlUseCase. REGISTRATION instead waits for a non-loading result from addGrzModel
 * and then calls registerDl with the resolved transportId. On success the sync models are
 * refreshed and control ends in proceedToNextStep or startFines, which pick the next screen from
 * flags; failures go through handleError to an error dialog.
 */
package ru.syredex.android.registration.inner.dl

import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import analytics.AnalyticsTracker
import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import api2.InternalServerException
import app.bonus.WidgetListRepository
import app.common.UiUtils
import app.core.FeatureFlags
import app.format.AmountFormatter
import app.menu.DocumentType
import navigation.Navigator
import app.profile.fines.FineTransferUseCase
import app.profile.fines.TransferStateHolder
import app.profile.fines.TransferStateHolder.TransferResult
import app.profile4.FinePreloader
import app.taxes.FeatureDataLoader
import either.Either
import fines.ui.FinesView
import kotlinx.coroutines.launch
import lookup.DriverLicenseRepository
import mvp.coroutine.lifecycle.CoroutineDispatcherProvider
import mvp.coroutine.lifecycle.presenterScope
import ru.syredex.android.R
import ru.syredex.android.common.mvp.moxy.coroutine.BaseCoroutineWithRxPresenter
import ru.syredex.android.common.notification.PushNotifier
import ru.syredex.android.registration.RegistrationActivity
import java.util.concurrent.TimeUnit

class AddDlPresenter(
    coroutineDispatcherProvider: CoroutineDispatcherProvider,
    private val context: Context,
    private val resources: Resources,
    private val analyticsManager: AnalyticsTracker,
    private val featureManager: FeatureFlags,
    private val fineSyncModel: FinePreloader,
    private val widgetSyncModel: WidgetListRepository,
    private val addDlUseCase: DriverLicenseRepository,
    private val addGrzModel: TransferStateHolder,
    private val registrationDlUseCase: FineTransferUseCase,
    private val getWebViewFeatureDataUseCase: FeatureDataLoader,
    private val stringProvider: AmountFormatter,
    private val navigator: Navigator
) : BaseCoroutineWithRxPresenter<FinesView>(coroutineDispatcherProvider) {

    /**
     * Stays ADD until readArguments replaces it, so any method run before then behaves as the ADD
     * flow.
     */
    private var flowType = RegistrationActivity.RegistrationType.ADD
    private var isAfterCar = false
    /**
     * Null means no transport; readArguments maps a missing or 0 argument to null, and addGrzModel
     * may fill it later.
     */
    private var transportId: Long? = null
    /**
     * Source label sent with the flow analytics event and passed to the organization screen;
     * readArguments overrides it when "argument_from" is present.
     */
    private var fromSource: String = stringProvider.getString(R.string.from_menu)

    /**
     * Computed once in onFirstViewAttach; true only when feature 366 is on and the flow is
     * REGISTRATION.
     */
    private var registrationDlEnabled = false
    private var isRegistrationFlow = false
    private var needToOpenOrganization = false
    private var useTransportId = false
    private var loadFeatureDataEnabled = false
    private var featureFlag366Enabled = false
    /**
     * Set at first attach; logTimeSpent measures from this moment.
     */
    private var startTimeMillis = 0L
    private var wasFirstShown = false // Было ли первое отображение экрана

    override fun onFirstViewAttach() {
        startTimeMillis = System.currentTimeMillis()
        // Reads flowType as it stands at attach time, so a later readArguments call does not
        // update this flag.
        registrationDlEnabled = featureManager.hasFeature(366) && flowType == RegistrationActivity.RegistrationType.REGISTRATION
        featureFlag366Enabled = featureManager.hasFeature(366)
        useTransportId = featureManager.hasFeature(386)
        loadFeatureDataEnabled = featureManager.hasFeature(442)

        logFlowSourceEvent()
        showTitle()
        showRegistrationHint()
        updateAfterCarView()
        // Runs after the arguments are applied, so the value from addGrzModel is used only when no
        // non-zero transport id was passed.
        ensureTransportId()
    }

    private fun ensureTransportId() {
        if (transportId == null) {
            transportId = addGrzModel.transportId
        }
    }

    private fun submitDriverLicense(number: String) {
        // Flow types other than ADD and REGISTRATION submit nothing.
        when (flowType) {
            RegistrationActivity.RegistrationType.ADD -> addDriverLicense(number)
            RegistrationActivity.RegistrationType.REGISTRATION -> submitDriverLicenseWithGrz(number)
            else -> {}
        }
    }

    private fun completeDlAdd() {
        clearSyncModels()
        proceedToNextStep()
    }

    private fun loadFeatureDataAndOpen() {
        presenterScope.launch {
            viewState.showLoading()
            // Loads data for feature 442; both outcomes first restore content and then navigate.
            val result = getWebViewFeatureDataUseCase.loadFeatureData(442)

            when (result) {
                is Either.Failure -> {
                    viewState.showContent()
                    // A failed load falls back to the same choice as a blank URL: the preload
                    // screen when registrationDlEnabled, otherwise the main screen.
                    if (registrationDlEnabled) {
                        viewState.openFinesPreloadScreen()
                    } else {
                        viewState.openMainScreen()
                    }
                }

                is Either.Success -> {
                    viewState.showContent()
                    when {
                        // Branch order matters: a null or blank URL with registrationDlEnabled
                        // opens the preload screen, a blank URL alone opens the main screen, and
                        // only a non-blank URL opens the web view.
                        result.success.url.isNullOrBlank() && registrationDlEnabled -> viewState.openFinesPreloadScreen()
                        result.success.url.isNullOrBlank() -> viewState.openMainScreen()
                        else -> navigator.payment().openRegistrationWebView(result.success.url.orEmpty())
                    }
                }
            }
        }
    }

    private fun showRegistrationHint() {
        if (flowType == RegistrationActivity.RegistrationType.REGISTRATION && !isAfterCar) {
            val title = resources.getString(R.string.registration_no_driver_license_title)
            val description = resources.getString(R.string.registration_no_driver_license_description)
            viewState.initOfferText(title, description)
        }
    }

    private fun updateAfterCarView() {
        viewState.initSkipAndInfoFields(isAfterCar)
    }

    fun onFirstTimeShown() {
        if (!wasFirstShown) {
            wasFirstShown = true
            analyticsManager.trackScreen(R.string.analytics_virtual_screen_flow_add_dl)
        }
    }

    private fun openOrganizationStep() {
        if (needToOpenOrganization) {
            // Always passes false for isOrganizationNeeded here; the transport id is forwarded
            // only when feature 386 is on.
            openOrganizationScreen(false, if (useTransportId) transportId else null)
        } else {
            viewState.openFinelistScreen()
        }
    }

    private fun openOrganizationScreen(isOrganizationNeeded: Boolean, transportId: Long?) {
        navigator.registration().openAddingScreen(
            DocumentType.ORGANIZATION,
            Bundle(),
            true,
            isOrganizationNeeded,
            transportId,
            fromSource
        )
        // Called straight after the open call, each time the organization screen is opened.
        navigator.release()
    }

    private fun submitDriverLicenseWithGrz(number: String) {
        // Subscribes and observes on the io scheduler, so the view state calls in this observer
        // run off the main thread.
        addGrzModel.results
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribeWith(object : DisposableObserver<TransferResult>() {
                override fun onStart() {
                    viewState.showLoading()
                }

                override fun onComplete() {}

                override fun onNext(result: TransferResult) {
                    // Once the result is no longer loading, take the resolved transport and register the licence
                    if (result !is TransferResult.Loading) {
                        transportId = addGrzModel.transportId
                        // Every non-Loading emission starts another registerDl call with the same
                        // number.
                        registerDl(number)
                    }
                }

                override fun onError(e: Throwable) {
                    // Stream errors are passed to UiUtils.ignoreError and do not reach
                    // handleError, so no error dialog is shown for them.
                    UiUtils.ignoreError(e)
                }
            })
            .manageDisposable()
    }

    private fun addDriverLicense(number: String) {
        interact(addDlUseCase, number) {
            setOnStart(false) { viewState.showLoading() }

            // On success the fine and widget data are refreshed before navigating.
            setOnSuccess(false) {
                analyticsManager.trackScreen(R.string.analytics_virtual_screen_add_dl_success)
                viewState.showContent()
                fineSyncModel.refresh()
                widgetSyncModel.updateWidgets()

                // In the registration flow the screen moves to the organization step; otherwise
                // the result goes to startFines with the notification prompt flag.
                if (isRegistrationFlow) {
                    openOrganizationStep()
                } else {
                    viewState.startFines(it, needsNotificationPrompt())
                }
            }

            setOnError(false) {
                analyticsManager.trackScreen(R.string.analytics_virtual_screen_add_dl_failure)
                handleError(it)
            }
        }
    }

    private fun registerDl(number: String) {
        interact(registrationDlUseCase, FineTransferUseCase.Params(transportId, number, isAfterCar)) {
            // Sets no loading action of its own; in the REGISTRATION flow the loading state is
            // already shown by the observer's onStart.
            setOnStart(false)

            setOnSuccess(false) {
                analyticsManager.trackScreen(R.string.analytics_virtual_screen_registration_dl_success)
                viewState.showContent()
                // Continues through completeDlAdd, which refreshes the sync models and then calls
                // proceedToNextStep.
                completeDlAdd()
            }

            setOnError(false) {
                analyticsManager.trackScreen(R.string.analytics_virtual_screen_registration_dl_failure)
                handleError(it)
            }
        }
    }

    private fun showTitle() {
        when (flowType) {
            RegistrationActivity.RegistrationType.ADD -> {
                val titleResId = if (!isRegistrationFlow) R.string.dl_title else R.string.dl_title_short
                viewState.initToolbar(resources.getString(titleResId), true)
            }

            RegistrationActivity.RegistrationType.REGISTRATION -> {
                viewState.initToolbar(resources.getString(R.string.dl_title_short), isAfterCar)
            }

            else -> {}
        }
    }

    private fun handleError(throwable: Throwable) {
        // Starts from the generic network error text, which is kept when no rule below replaces
        // it.
        var message = resources.getString(R.string.network_error)
        // Shadows the field of the same name: this one is true only for the REGISTRATION flow
        // type, not for the "argument_is_registration_flow" argument.
        val isRegistrationFlow = flowType == RegistrationActivity.RegistrationType.REGISTRATION
        when (throwable) {
            is InternalServerException -> message = throwable.error.message ?: message
            else -> if (UiUtils.isNetworkError(throwable)) {
                message = resources.getString(R.string.error_internet_not_available)
            }
        }
        viewState.showContent()
        viewState.showErrorDialog(message, isRegistrationFlow)
        // Clears the presenter's disposables after any failure.
        disposables.clear()
    }

    /**
     * True only when notifications are disabled for the app and feature 328 is on.
     */
    private fun needsNotificationPrompt(): Boolean =
        !PushNotifier.areNotificationsEnabled(context) && featureManager.hasFeature(328)

    fun onNumberConfirmed(number: String, isChecked: Boolean) {
        // The submit event is logged whether or not the box is checked; an unchecked box only
        // plays the error animation.
        logSubmitEvent()
        if (isChecked) {
            submitDriverLicense(number)
        } else {
            viewState.showErrorAnimation()
        }
    }

    fun onDlSent() {
        logTimeSpent()
        viewState.openAboutDlDialog()
    }

    fun showLoadingMessage() {
        val message = resources.getString(R.string.registration_no_driver_license_toast)
        viewState.openOfferScreen(message)
    }

    fun onDoneClicked() {
        analyticsManager.trackScreen(R.string.analytics_click_add_dl_continue)
        proceedToNextStep()
    }

    fun readArguments(startParams: Bundle?) {
        // Must run before onFirstViewAttach, which reads flowType when it computes
        // registrationDlEnabled and chooses the title and hint.
        flowType = RegistrationActivity.RegistrationType.fromValue(startParams?.getString("argument_type"))
        needToOpenOrganization = startParams?.getBoolean("argument_is_need_to_open_organization") ?: false
        // A transport id of 0 means that no transport was passed
        startParams?.getLong("argument_transport_id").apply {
            // getLong gives 0 when the key is missing and a null Bundle gives null, and both leave
            // transportId null.
            transportId = takeIf { it != 0L }
        }
        isAfterCar = startParams?.getBoolean("argument_is_after_car") ?: false
        isRegistrationFlow = startParams?.getBoolean("argument_is_registration_flow") ?: false
        fromSource = startParams?.getString("argument_from") ?: stringProvider.getString(R.string.from_menu)
    }

    private fun proceedToNextStep() {
        // Priority order: the registration flow goes first, then needToOpenOrganization, then
        // feature 442, then registrationDlEnabled. For example, with no registration flow, no
        // organization and 442 on, it loads feature data even if registrationDlEnabled is true.
        when {
            isRegistrationFlow -> openOrganizationStep()

            else -> {
                when {
                    needToOpenOrganization -> {
                        openOrganizationScreen(
                            featureFlag366Enabled,
                            if (useTransportId) transportId else null
                        )
                    }

                    loadFeatureDataEnabled -> loadFeatureDataAndOpen()

                    registrationDlEnabled -> viewState.openFinesPreloadScreen()

                    else -> viewState.openMainScreen()
                }
            }
        }
    }

    fun onBackPressed() {
        // After the car step, back acts like the continue button (analytics plus next step) rather
        // than closing the screen.
        if (isAfterCar) {
            onDoneClicked()
        } else {
            viewState.close()
        }
    }

    private fun logSubmitEvent() {
        // ADD maps to the add event, REGISTRATION after the car step to its own event, and every
        // other case, including REGISTRATION before the car step, to the general registration
        // event.
        val eventId = when {
            flowType == RegistrationActivity.RegistrationType.ADD ->
                R.string.analytics_virtual_screen_add_dl_blank

            flowType == RegistrationActivity.RegistrationType.REGISTRATION && isAfterCar ->
                R.string.analytics_virtual_screen_registration_dl_blank_after_car

            else ->
                R.string.analytics_virtual_screen_registration_dl_blank
        }
        analyticsManager.trackScreen(eventId)
    }

    private fun logTimeSpent() {
        // Holds elapsed milliseconds, which are converted to whole seconds below; for example,
        // 65400 ms is sent as 65.
        val secondsSpent = System.currentTimeMillis() - startTimeMillis
        analyticsManager.emit(
            R.string.analytics_add_dl_time,
            mapOf(
                resources.getString(R.string.analytics_add_dl_time_key) to
                    TimeUnit.MILLISECONDS.toSeconds(secondsSpent)
            )
        )
    }

    /**
     * Логирование источника потока
     */
    private fun logFlowSourceEvent() {
        val eventId = when (flowType) {
            RegistrationActivity.RegistrationType.ADD ->
                R.string.analytics_adding_documents_flow_from_add

            RegistrationActivity.RegistrationType.REGISTRATION ->
                R.string.analytics_adding_documents_flow_from_reg
        }
        // Sends fromSource under the flow key, so the value from readArguments is used when it ran
        // before the first attach.
        analyticsManager.emit(
            eventId,
            mapOf(
                resources.getString(R.string.analytics_adding_documents_flow_key) to
                    fromSource
            )
        )
    }

    /**
     * Очистка данных синхронизации
     */
    private fun clearSyncModels() {
        // Emits the clear-store event with false under the from_add_dl key, then refreshes the
        // fine and widget data.
        analyticsManager.emit(R.string.analytics_clear_store, mapOf(context.getString(R.string.from_add_dl) to false))
        fineSyncModel.refresh()
        widgetSyncModel.updateWidgets()
    }
}
