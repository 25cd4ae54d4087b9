/*
 * Presenter for a car's info dialog with two actions, and each one tracks an analytics screen
 * first. One action invalidates the stored policy in a coroutine on the lifecycle job. The other
 * removes the stored car through the use case's completable builder. Both use the values that
 * readArguments saved. A success sets the shared flag before showing the matching confirmation
 * dialog, and any failure shows the notice dialog.
 */
package ru.syredex.android.feed.osagonotifications.dialogs.info

import android.os.Bundle
import analytics.AnalyticsTracker
import app.common.UiUtils
import app.feed.FlagHolder
import app.loaders.PolicyInvalidator
import app.loaders.TaxListUseCase
import app.profile4.FinePreloader
import either.Either
import feed.galmelor.dialogs.GalmelorInfoView
import kotlinx.coroutines.launch
import mvp.coroutine.lifecycle.CoroutineDispatcherProvider2
import mvp.coroutine.lifecycle.getLifecycleJob
import ru.syredex.android.R
import ru.syredex.android.common.mvp.moxy.coroutine.BaseCoroutineWithRxPresenter

class GalmelorInfoPresenter(
    private val invalidatePolicyUseCase: PolicyInvalidator,
    private val removeCarUseCase: TaxListUseCase,
    private val updateGalmelorWidgetSubject: FlagHolder,
    private val fineSyncModel: FinePreloader,
    private val analyticsManager: AnalyticsTracker,
    coroutineDispatcherProvider: CoroutineDispatcherProvider2
) : BaseCoroutineWithRxPresenter<GalmelorInfoView>(coroutineDispatcherProvider) {

    /**
     * Only readArguments sets these fields, so it must run before either action or these lateinit
     * reads throw; a missing argument becomes an empty string.
     */
    private lateinit var carNumber: String
    private lateinit var policyNumber: String

    private fun showMessage(messageResId: Int) {
        analyticsManager.trackScreen(messageResId)
    }

    private fun invalidatePolicy(policyNumber: String) {
        // launch runs on the job from getLifecycleJob, so the result is handled inside that
        // coroutine, not before invalidatePolicy returns.
        getLifecycleJob().launch {
            when (val result = invalidatePolicyUseCase.invalidatePolicy(policyNumber)) {
                is Either.Failure -> {
                    UiUtils.handleException(result.failure as Exception)
                    viewState.showNoticeDialog()
                }
                is Either.Success -> {
                    updateGalmelorWidgetSubject.setFlag(true)
                    viewState.showPolicyDialog()
                }
            }
        }
    }

    private fun removeCar(carNumber: String) {
        removeCarUseCase.subscribeObjectCompletableBuilder(carNumber) {
            setOnStart(false)
            setOnComplete(false) {
                updateGalmelorWidgetSubject.setFlag(true)
                // Unlike invalidating a policy, removing a car also calls fineSyncModel.refresh
                // before the car dialog is shown.
                fineSyncModel.refresh()
                viewState.showCarDialog(carNumber)
            }
            setOnError(false) {
                viewState.showNoticeDialog()
            }
        }
    }

    fun invalidateCurrentPolicy() {
        showMessage(R.string.analytics_screen_galmelor_notifications_info_dialog_cancel_insurance)
        invalidatePolicy(policyNumber)
    }

    fun removeCurrentCar() {
        showMessage(R.string.analytics_screen_delete_a_car)
        removeCar(carNumber)
    }

    fun readArguments(arguments: Bundle) {
        carNumber = arguments.getString("carNumber").orEmpty()
        policyNumber = arguments.getString("policyNumber").orEmpty()
    }
}
