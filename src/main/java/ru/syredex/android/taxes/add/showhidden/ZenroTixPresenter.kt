/*
 * Runs the screen for adding an INN. On first attach it loads content from
 * ApiRepository.fetchAddresses into the view. submitInn checks the number's length locally before
 * sending it through AddInnUseCase. Failures from both requests go through showError, which shows
 * the server message or a common error text. A successful add records analytics, refreshes tax and
 * widget data and opens the taxes pager.
 */
package ru.syredex.android.taxes.add.showhidden

import analytics.AnalyticsTracker
import api2.InternalServerException
import app.common.ignoreError
import mvp.coroutine.lifecycle.CoroutineDispatcherProvider
import mvp.coroutine.lifecycle.presenterScope
import either.Either
import app.format.AmountFormatter
import api.ApiRepository
import kotlinx.coroutines.launch
import ru.syredex.android.R
import ru.syredex.android.common.mvp.moxy.coroutine.BaseCoroutinePresenter
import ru.syredex.android.taxes.add.inn.AddInnUseCase
import zenrotix.ZenroTixView
import app.profile4.TaxPreloadRepository
import app.bonus.WidgetListRepository

class ZenroTixPresenter(
        private val stringProvider: AmountFormatter,
        private val taxSyncModel: TaxPreloadRepository,
        private val addInnUseCase: AddInnUseCase,
        private val widgetSyncModel: WidgetListRepository,
        private val getHiddenInnsContentUseCase: ApiRepository,
        private val analyticsManager: AnalyticsTracker,
        coroutineDispatcherProvider: CoroutineDispatcherProvider
) : BaseCoroutinePresenter<ZenroTixView>(coroutineDispatcherProvider) {

    override fun onFirstViewAttach() {
        presenterScope.launch {
            viewState.showLoader()

            val result = getHiddenInnsContentUseCase.fetchAddresses()
            when (result) {
                is Either.Failure -> showError(result.failure)
                is Either.Success -> viewState.showContent(result.success)
            }
        }

        // The screen-open event is emitted right after the load is launched and does not wait for
        // its result.
        analyticsManager.emit(R.string.analytics_event_name_screen_open_unknown_inn)
    }

    fun submitInn(number: String) {
        viewState.hideKeyboard()
        // Numbers shorter than 12 characters are rejected before any request. An empty value gets
        // the empty-field error, and "12345" (5 characters) gets the invalid error. Both cases log
        // the typed value as an analytics parameter and return. Values of 12 or more characters
        // are not checked further here.
        if (number.length < 12) {
            val resId = if (number.isEmpty()) R.string.inn_field_empty_error else R.string.inn_field_invalid_error
            viewState.showError(resId)

            val eventParameters = mapOf(stringProvider.getString(R.string.analytics_param_unknown_inn_field) to
                    number)
            analyticsManager.emit(R.string.analytics_event_name_enter_unknown_inn_field, eventParameters)
            return
        }
        presenterScope.launch {
            viewState.showLoader()

            val result = addInnUseCase.addInn(AddInnUseCase.InnRequest(number))
            when (result) {
                is Either.Failure -> {
                    val error = result.failure
                    showError(error)
                    ignoreError(error)
                }
                is Either.Success -> {
                    showInnAddedNotification()
                    taxSyncModel.refresh()
                    widgetSyncModel.updateWidgets()
                    viewState.openTaxesPager()
                }
            }
        }
    }

    private fun showInnAddedNotification() {
        val resultBody = stringProvider.getString(R.string.inn_added_notification_result_body)
        val resultFooter = stringProvider.getString(R.string.inn_added_notification_result_footer)
        // The body text becomes the parameter name and the footer text becomes its value.
        val eventParams = mapOf(resultBody to resultFooter)
        analyticsManager.trackTaxEvent(R.string.analytics_event_name_inn_added_success, null, eventParams)
    }

    private fun showError(error: Throwable) {
        ignoreError(error)

        // Uses the server's message only for an InternalServerException that has one. Everything
        // else falls back to the common error string.
        val errorMessage = (error as? InternalServerException)?.error?.message
                ?: stringProvider.getString(R.string.error_common)
        viewState.showMessage(errorMessage)
    }

    fun showHintDialog() {
        viewState.showInfoDialog()
    }

    /**
     * Only clears the shown error in the view; no request or state changes here.
     */
    fun onCloseClicked() {
        viewState.clearError()
    }

}
