/*
 * Presenter for the main screen, which does all its setup in onFirstViewAttach. It picks the
 * fragment by flavor and reads feature 103 into updateFeatureEnabled. It then runs interact on
 * clearLogTableUseCase, starts appUpdateManager, marks the screen as opened, loads payment types,
 * syncs user email and phone, and migrates photos. Update states come back through the callback
 * given to appUpdateManager.init and drive the snackbar or update flow. The activity reports the
 * update flow's result code to onUpdateFlowResult, and onDestroy stops appUpdateManager.
 */
package ru.syredex.android.main

import android.app.Activity
import android.content.Context
import android.os.Bundle
import analytics.AnalyticsTracker
import app.common.FlavorProvider
import app.common.ResultObservables
import app.common.ignoreError
import app.core.FeatureFlags
import app.core.PreferencesManager
import app.custompopup.EmailSyncer
import app.custompopup.PolicyPhotosMigrator
import app.custompopup.UserSyncer
import app.geo.LogEntryObservable
import app.onboarding.MainView
import app.playservices.Availability
import either.onFailureSuspend
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import mvp.coroutine.lifecycle.CoroutineDispatcherProvider2
import mvp.coroutine.lifecycle.getLifecycleJob
import ru.syredex.android.R
import ru.syredex.android.common.mvp.moxy.coroutine.BaseCoroutineWithRxPresenter
import app.update2.PrepayLifecycle
import app.update2.AppUpdateState
import ru.syredex.android.payment.PaymentTypesModel

class MainActivityPresenter(
    private val context: Context,
    private val analyticsManager: AnalyticsTracker,
    private val appUpdateManager: PrepayLifecycle,
    private val featureManager: FeatureFlags,
    private val flavorProvider: FlavorProvider,
    private val clearLogTableUseCase: LogEntryObservable,
    private val preferencesManager: PreferencesManager,
    private val paymentTypesModel: PaymentTypesModel,
    private val updateUserEmailUseCase: EmailSyncer,
    private val updateUserPhoneUseCase: UserSyncer,
    private val moveGalmelorPhotoFilesUseCase: PolicyPhotosMigrator,
    private val apiAvailability: Availability,
    coroutineDispatcherProvider: CoroutineDispatcherProvider2,
) : BaseCoroutineWithRxPresenter<MainView>(coroutineDispatcherProvider) {

    /**
     * Stays false until onFirstViewAttach sets it, so a cancel reported before then only pauses
     * the update and never closes the app.
     */
    private var updateFeatureEnabled = false

    private var arguments: Bundle? = null

    //region Utils
    private fun initUpdateFeatureFlag() {
        updateFeatureEnabled = featureManager.hasFeature(103)
    }
    //endregion

    //region MainView state
    private fun showMainScreenState() {
        // The main flavor gets the main fragment; every other flavor gets the showcase fragment.
        if (flavorProvider.isMainFlavor()) {
            viewState.showMainFragment()
        } else {
            viewState.showShowcaseFragment()
        }
    }
    //endregion

    //region PaymentTypes
    private fun loadPaymentTypes() {
        // ignoreElement drops the fetched value, so ErrorLogObserver only sees completion or
        // failure, and it swallows failures.
        val observable = ResultObservables
            .observeOnMain { paymentTypesModel.fetchPaymentTypes() }
            .ignoreElement()
        subscribeCompletable(observable, ErrorLogObserver())
    }
    //endregion

    private fun moveGalmelorPhotoFiles() {
        // GlobalScope ties the migration to no presenter lifecycle, so it keeps running after
        // onDestroy.
        GlobalScope.launch {
            moveGalmelorPhotoFilesUseCase.migratePhotos()
        }
    }

    //region Update
    private fun onStateUpdateChange(result: AppUpdateState) {
        // Downloaded shows the snackbar, and UpdateData starts the flow with that state. All other
        // states are ignored.
        when (result) {
            is AppUpdateState.Downloaded -> viewState.showSnackbar()
            is AppUpdateState.UpdateData -> viewState.startUpdateFlow(result)
            else -> {}
        }
    }
    //endregion

    private fun markMainScreenOpened() {
        preferencesManager.putBoolean("pref_main_screen_was_open", true)
    }

    /**
     * The two syncs run one after the other. An email failure goes to ignoreError, so the phone
     * sync still runs.
     */
    private suspend fun updateUserData() {
        updateUserEmailUseCase
            .syncEmail()
            .onFailureSuspend { it.ignoreError() }
        updateUserPhoneUseCase
            .syncUser()
            .onFailureSuspend { it.ignoreError() }
    }

    private fun checkAppUpdate() {
        // All three callbacks are set to false, and errors are routed to ignoreError.
        interact(clearLogTableUseCase, 1_000) {
            setOnStart(false)
            setOnComplete(false)
            setOnError(false, Throwable::ignoreError)
        }
    }

    private fun checkUpdateAvailability() {
        // The error dialog shows only in the debug flavor when availability fails, and init runs
        // either way.
        if (flavorProvider.isDebugFlavor() && !apiAvailability.isAvailable()) {
            viewState.showErrorDialog()
        }

        appUpdateManager.init(context) { onStateUpdateChange(it) }
    }

    fun onUpdateFlowResult(resultCode: Int) {
        // Any code other than OK or CANCELED maps to the fail string. For example, RESULT_CANCELED
        // emits the canceled string, pauses the update and closes the app if updateFeatureEnabled.
        val message = when (resultCode) {
            Activity.RESULT_OK -> R.string.inapp_update_flow_result_ok
            Activity.RESULT_CANCELED -> R.string.inapp_update_flow_result_canceled
            else -> R.string.inapp_update_flow_result_fail
        }
        analyticsManager.emit(message)
        if (resultCode == Activity.RESULT_CANCELED) {
            appUpdateManager.pause()
            if (updateFeatureEnabled) {
                viewState.closeApp()
            }
        }
    }

    fun setArguments(arguments: Bundle) {
        this.arguments = arguments
    }

    //region InAppUpdate actions
    fun completeUpdate() {
        appUpdateManager.resume()
    }

    fun installUpdate() {
        analyticsManager.emit(R.string.inapp_install_updates)
        appUpdateManager.start()
    }
    //endregion

    override fun onDestroy() {
        // Stops the update manager before the base presenter tears down.
        appUpdateManager.stop()
        super.onDestroy()
    }

    override fun onFirstViewAttach() {
        showMainScreenState()
        // Runs before checkUpdateAvailability, so update results always see the flag.
        initUpdateFeatureFlag()
        checkAppUpdate()
        checkUpdateAvailability()
        markMainScreenOpened()
        loadPaymentTypes()
        // The user syncs run in the presenter's lifecycle job, unlike the photo migration below.
        getLifecycleJob().launch { updateUserData() }
        moveGalmelorPhotoFiles()
    }
}
