/*
 * Drives the add-SNILS form. onSubmitClicked checks the number and the name fields, then
 * submitSnils saves them in a coroutine. completeSuccess then refreshes data, accepts the terms
 * and opens the taxes screen. A server failure with one specific error code is also treated as
 * success. setArguments must run before onFirstViewAttach, which reads that bundle to handle
 * notification opens, analytics and the registration actions.
 */
package ru.syredex.android.taxes.add.snils

import analytics.AnalyticsTracker
import android.os.Bundle
import api2.InternalServerException
import app.common.TermsOfUseChecker
import app.common.UiUtils
import common.handleNotificationOpen
import common.trackNotificationSource
import mvp.coroutine.lifecycle.CoroutineDispatcherProvider2
import mvp.coroutine.lifecycle.presenterScope
import either.Either
import kotlinx.coroutines.launch
import ru.syredex.android.R
import ru.syredex.android.common.mvp.moxy.coroutine.BaseCoroutinePresenter
import ru.syredex.android.common.notification.NotificationModel
import ru.syredex.android.common.notification.PushNotifier
import ge.snils.SnilsView
import app.profile4.TaxPreloadRepository
import app.profile2.ProfileSnilsSaver
import app.factory.FormValidator
import app.bonus.WidgetListRepository

class AddSnilsPresenter(
    private val analyticsManager: AnalyticsTracker,
    private val addSnilsUseCase: ProfileSnilsSaver,
    private val snilsValidator: SnilsValidator,
    private val notificationModel: NotificationModel,
    private val pushNotificationHelper: PushNotifier,
    private val termsOfUseManager: TermsOfUseChecker,
    private val taxSyncModel: TaxPreloadRepository,
    private val widgetSyncModel: WidgetListRepository,
    private val credentialsValidator: FormValidator,
    coroutineDispatcherProvider: CoroutineDispatcherProvider2
) : BaseCoroutinePresenter<SnilsView>(coroutineDispatcherProvider) {

    /**
     * Set only through setArguments; because it is lateinit, onFirstViewAttach throws if it reads
     * it before that call.
     */
    private lateinit var arguments: Bundle

    /**
     * A missing key in fieldValues leaves the matching name in ProfileSnilsSaver.Params null.
     */
    private fun submitSnils(snilsNumber: String, fieldValues: Map<Int, String>) {
        // Strips dashes and whitespace, so "123-456-789 64" is saved as "12345678964".
        val snils = SnilsValidator.normalize(snilsNumber)

        // Name parts are read from the form values by fixed integer keys.
        val params = ProfileSnilsSaver.Params(
            snils = snils,
            surname = fieldValues[2131363176],
            name = fieldValues[2131363166],
            patronymic = fieldValues[2131363170]
        )

        presenterScope.launch {
            viewState.showLoading()
            // The use case returns Either, so failures arrive as values rather than exceptions,
            // and both branches restore the content state.
            when (val result = addSnilsUseCase.saveProfileDocument(params)) {
                is Either.Failure -> {
                    val error = result.failure
                    viewState.showContent()

                    // The number is already on the server, so it counts as added
                    if (isAlreadyRegistered(error)) {
                        // Uses the locally normalized number, since a failure carries no saved
                        // document to read it from.
                        completeSuccess(snils)
                    } else {
                        viewState.showError(UiUtils.errorToBundle(error))
                        analyticsManager.trackScreen(R.string.screen_error)
                    }
                }
                is Either.Success -> {
                    viewState.showContent()
                    // On success the number comes from the document returned by the save.
                    completeSuccess(result.success.number)
                }
            }
        }
    }

    /**
     * Shared by both success paths. It logs success, starts refreshes of taxes and widgets,
     * records terms acceptance, then navigates with the given number.
     */
    private fun completeSuccess(snils: String) {
        with(analyticsManager) {
            emit(R.string.event_add_doc_success)
            trackScreen(R.string.screen_success)
        }

        taxSyncModel.refresh()
        widgetSyncModel.updateWidgets()

        termsOfUseManager.acceptTerms()
        viewState.openTaxes(snils)
    }

    /**
     * Only this exception type with this error code counts; every other failure is shown as an
     * error screen.
     */
    private fun isAlreadyRegistered(t: Throwable) =
        t is InternalServerException && t.error.errorCode == 3652

    fun onSubmitClicked(snilsNumber: String, fieldValues: Map<Int, String>) {
        viewState.hideKeyboard()

        // Returns an error string resource or null, and logs an analytics error event when it
        // finds a problem.
        val snilsErrorId = snilsValidator.validateAndReport(
            snilsNumber,
            R.string.event_add_doc_start
        )

        snilsErrorId?.let { viewState.showSnilsInputError(it) }

        // Runs even when the SNILS check failed, so name errors appear alongside the number error.
        // Submission needs both checks to pass.
        credentialsValidator.validate(
            fields = fieldValues,
            messageRes = R.string.event_add_doc_start,
            onValidationResult = { descriptionError ->
                viewState.showCredentialsValidationResult(descriptionError)
            },
            onSuccess = {
                if (snilsErrorId == null) {
                    submitSnils(snilsNumber, fieldValues)
                }
            }
        )
    }

    fun showCredentialsHelp() {
        viewState.openSnilsHelp()
    }

    fun showSnilsHelp() {
        viewState.hideSnilsInputError()
    }

    fun setArguments(arguments: Bundle) {
        this.arguments = arguments
    }

    override fun onFirstViewAttach() {
        handleNotificationOpen(arguments, notificationModel, pushNotificationHelper)
        trackNotificationSource(arguments, analyticsManager)

        analyticsManager.trackScreen(R.string.screen_add_snils)

        // Defaults to false, so the start event is emitted unless the caller set this flag.
        val isFromTaxDocs = arguments.getBoolean(ARGUMENT_IS_FROM_TAX_DOCS, false)

        if (!isFromTaxDocs) {
            analyticsManager.emit(R.string.event_add_doc_start)
        }

        // Registration actions are shown only when the terms no longer need accepting.
        val showsToolbar = termsOfUseManager.isTermsRequired().not()
        viewState.showRegistrationActions(showsToolbar)
    }
}

/**
 * File-private key read from the bundle passed to setArguments.
 */
private const val ARGUMENT_IS_FROM_TAX_DOCS = "argument_is_from_tax_docs"
