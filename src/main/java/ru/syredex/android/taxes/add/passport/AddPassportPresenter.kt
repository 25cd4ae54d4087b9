/*
 * Drives the add-passport screen: it validates the entered fields, sends them through
 * SavePassportUseCase on the presenter coroutine scope, and turns the result into view commands
 * and analytics events. A success, or a failure that the server reports as an already-added
 * passport, goes through one completion path that refreshes tax and widget data, accepts the terms
 * and opens taxes. setArguments must run before the first view attaches, because onFirstViewAttach
 * reads the lateinit arguments bundle for notification handling and the source flag.
 */
package ru.syredex.android.taxes.add.passport

import android.content.Context
import android.os.Bundle
import profile.passport.SavePassportUseCase
import analytics.AnalyticsTracker
import api2.InternalServerException
import app.common.TermsOfUseChecker
import app.common.errorToBundle
import common.handleNotificationOpen
import app.common.removeWhitespace
import common.trackNotificationSource
import mvp.coroutine.lifecycle.CoroutineDispatcherProvider
import mvp.coroutine.lifecycle.presenterScope
import either.Either
import app.form.FieldValidator
import app.form.PassportView
import kotlinx.coroutines.launch
import ru.syredex.android.R
import ru.syredex.android.common.mvp.moxy.coroutine.BaseCoroutinePresenter
import ru.syredex.android.common.notification.NotificationModel
import ru.syredex.android.common.notification.PushNotifier
import app.profile4.TaxPreloadRepository
import app.bonus.WidgetListRepository

class AddPassportPresenter(
        private val context: Context,
        private val passportValidator: FieldValidator,
        private val analyticsManager: AnalyticsTracker,
        private val taxSyncModel: TaxPreloadRepository,
        private val widgetSyncModel: WidgetListRepository,
        private val notificationModel: NotificationModel,
        private val pushNotificationHelper: PushNotifier,
        private val termsOfUseManager: TermsOfUseChecker,
        private val addPassportUseCase: SavePassportUseCase,
        coroutineDispatcherProvider: CoroutineDispatcherProvider
) : BaseCoroutinePresenter<PassportView>(coroutineDispatcherProvider) {

    /**
     * Assigned only in setArguments. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var arguments: Bundle

    fun submitPassport(surname: String, name: String, patronymic: String, birthDate: String, passport: String) {
        presenterScope.launch {
            // Both result branches call showContent, so the loading state ends whether the call
            // fails or succeeds.
            viewState.showLoading()
            val request = SavePassportUseCase.Params(surname, name, patronymic, birthDate, passport)

            val result = addPassportUseCase.createPassportDocument(request)
            when (result) {
                is Either.Failure -> {
                    val error = result.failure
                    viewState.showContent()
                    viewState.showError(errorToBundle(error))

                    // Only an InternalServerException adds its message under the passport
                    // analytics parameter. Any other error leaves the map empty, so the failure
                    // event is emitted without parameters.
                    val errorCode = (error as? InternalServerException)?.error?.message
                    val eventParams = mutableMapOf<String, String>().apply {
                        errorCode?.let {
                            put(context.getString(R.string.analytics_param_passport), it)
                        }
                    }
                    analyticsManager.emit(R.string.analytics_event_name_adding_document_failed, eventParams)
                    analyticsManager.emit(R.string.analytics_event_name_uin_ftl_adding)

                    // An already-added passport still counts as success. It is reached after the
                    // failure UI and failure events above have been sent, and it passes on the
                    // typed number after removeWhitespace, since no server result exists here.
                    if (error.isAlreadyAddedError()) {
                        val normalizedPassport = passport.removeWhitespace()
                        onSubmitSuccess(normalizedPassport)
                    }
                }
                is Either.Success -> {
                    // On success, the number sent on is the one returned by the use case, not the
                    // typed text.
                    val addedPassport = result.success
                    viewState.showContent()
                    onSubmitSuccess(addedPassport.number)
                }
            }
        }
    }

    /**
     * Shared by both success routes. It emits two analytics events, refreshes taxes and widgets,
     * and accepts the terms, all before the view navigates.
     */
    private fun onSubmitSuccess(passportNumber: String) {
        analyticsManager.emit(R.string.analytics_event_name_document_for_taxes_connected)
        analyticsManager.emit(R.string.analytics_event_name_uin_ftl_adding_success)

        taxSyncModel.refresh()
        widgetSyncModel.updateWidgets()
        termsOfUseManager.acceptTerms()

        viewState.openTaxes(passportNumber)
    }

    /**
     * Returns true only for an InternalServerException whose error code is 3653. Any other
     * throwable, or any other server code, gives false.
     */
    private fun Throwable.isAlreadyAddedError(): Boolean {
        val apiError = this as? InternalServerException ?: return false
        return apiError.error.errorCode == 3653
    }

    /**
     * Sends three view commands in a fixed order: hide the keyboard, send the accept click, then
     * check the passport inputs.
     */
    fun showInitialViews() {
        viewState.hideKeyboard()
        viewState.sendAcceptClick()
        viewState.checkPassportInputs()
    }

    fun setArguments(arguments: Bundle) {
        this.arguments = arguments
    }

    /**
     * The first callback receives every validation result for display. Only the second, called
     * when the input is valid, asks the view to request adding the passport.
     */
    fun checkFields(fields: Map<Int, String>) {
        passportValidator.validate(fields, R.string.analytics_event_name_adding_document_open, { result ->
            viewState.showPassportValidationResult(result)
        }, { // onInputValid
            viewState.requestAddPassport()
        })
    }

    override fun onFirstViewAttach() {
        arguments.handleNotificationOpen(notificationModel, pushNotificationHelper)
        arguments.trackNotificationSource(analyticsManager)

        analyticsManager.emit(R.string.analytics_event_name_screen_open_uin_ftl)

        // When the flag is absent it defaults to false, so the opening event is emitted unless the
        // caller explicitly sets it to true.
        val isFromTaxDocs = arguments.getBoolean("argument_is_from_tax_docs", false)
        if (!isFromTaxDocs) {
            analyticsManager.emit(R.string.analytics_event_name_adding_document_open)
        }

        // Registration actions are shown only when the terms check says the terms are not
        // required.
        viewState.showRegistrationActions(!termsOfUseManager.isTermsRequired())
    }

}
