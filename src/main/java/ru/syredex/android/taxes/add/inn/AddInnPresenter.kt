/*
 * Drives the screen where a user enters an INN. It checks the typed number, sends it through
 * AddInnUseCase inside presenterScope, and moves the view to the taxes screen once the INN is
 * added. setArguments must run before the first view attach, because onFirstViewAttach reads the
 * lateinit arguments to handle a notification open, track where the user came from and read the
 * tax-docs flag. That flag later decides which passport screen onHelpResult opens. Every finished
 * add refreshes the preloaded taxes and widgets and accepts the terms of use before navigating.
 */
package ru.syredex.android.taxes.add.inn

import analytics.AnalyticsTracker
import android.content.Context
import android.os.Bundle
import api2.InternalServerException
import app.common.TermsOfUseChecker
import common.handleNotificationOpen
import app.common.ignoreError
import common.trackNotificationSource
import mvp.coroutine.lifecycle.CoroutineDispatcherProvider
import mvp.coroutine.lifecycle.presenterScope
import either.Either
import app.inn.TaxView
import kotlinx.coroutines.launch
import ru.syredex.android.R
import ru.syredex.android.common.mvp.moxy.coroutine.BaseCoroutinePresenter
import ru.syredex.android.common.notification.NotificationModel
import ru.syredex.android.common.notification.PushNotifier
import app.profile4.TaxPreloadRepository
import ui.text.toErrorBundle
import app.bonus.WidgetListRepository

class AddInnPresenter(
    private val context: Context,
    private val addInnUseCase: AddInnUseCase,
    private val taxSyncModel: TaxPreloadRepository,
    private val widgetSyncModel: WidgetListRepository,
    private val analyticsManager: AnalyticsTracker,
    private val notificationModel: NotificationModel,
    private val pushNotificationHelper: PushNotifier,
    private val termsOfUseManager: TermsOfUseChecker,
    coroutineDispatcherProvider: CoroutineDispatcherProvider
) : BaseCoroutinePresenter<TaxView>(coroutineDispatcherProvider) {

    companion object {
        private const val REQUEST_INN_KEY_HELP_OPEN_PASSPORT = "request_inn_key_help_open_passport"
        private const val ARGUMENT_IS_FROM_TAX_DOCS = "argument_is_from_tax_docs"
    }

    /**
     * This is lateinit, so any read before setArguments throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var arguments: Bundle
    /**
     * This lets showInnHintOnce track the hint screen at most once for each presenter instance.
     */
    private var wasHintShown: Boolean = false

    /**
     * It is set only in onFirstViewAttach, so it stays false until the view first attaches.
     */
    private var isFromTaxDocs: Boolean = false

    /**
     * Both the success path and the duplicate-INN path use this, so they end the same way: an
     * analytics event, tax and widget refresh, terms accepted, then openTaxes.
     */
    private fun saveAndFinish(number: String) {
        analyticsManager.emit(R.string.analytics_event_tax_added)

        taxSyncModel.refresh()
        widgetSyncModel.updateWidgets()
        termsOfUseManager.acceptTerms()

        viewState.openTaxes(number)
    }

    // Server error 3642 means the INN is already added
    private fun isDuplicateInnError(throwable: Throwable): Boolean {
        return throwable is InternalServerException && throwable.error.errorCode == 3642
    }

    private fun showInnHintOnce() {
        if (wasHintShown) {
            return
        }

        wasHintShown = true
        analyticsManager.trackScreen(R.string.analytics_screen_inn_hint)
    }

    private fun trackHelpScreen() {
        analyticsManager.trackScreen(R.string.analytics_screen_tax_add_help)
    }

    /**
     * Only the passport-help key is handled; any other key and the args bundle are ignored.
     */
    fun onHelpResult(key: String, args: Bundle) {
        if (key == REQUEST_INN_KEY_HELP_OPEN_PASSPORT) {
            if (isFromTaxDocs) {
                viewState.openTaxDocsAddPassport()
            } else {
                viewState.openAddPassport()
            }
        }
    }

    /**
     * Input is checked before any network call. For example, "" shows the empty-input error and a
     * 10-character number shows the incomplete error, and both stop here. Twelve or more
     * characters go to the server.
     */
    fun onNumberChanged(number: String) {
        viewState.hideKeyboard()
        viewState.sendAcceptClick()

        if (number.length < 12) {
            val stringRes = if (number.isEmpty()) {
                R.string.tax_add_input_error_empty
            } else {
                R.string.tax_add_input_error_incomplete
            }
            viewState.showInnInputError(stringRes)

            // The rejected raw input itself is sent as the reason parameter of the error event.
            analyticsManager.emit(
                R.string.analytics_event_inn_error,
                params = mapOf(
                    context.getString(R.string.analytics_event_inn_error_reason) to number
                )
            )

            return
        }

        analyticsManager.trackScreen(R.string.analytics_screen_inn_loading)

        // The loading state is shown first and replaced by content on both outcomes, so the screen
        // never stays in loading after a reply.
        presenterScope.launch {
            viewState.showLoading()

            val result = addInnUseCase.addInn(AddInnUseCase.InnRequest(number = number))

            when (result) {
                is Either.Failure -> {
                    val throwable = result.failure
                    viewState.showContent()
                    throwable.ignoreError()

                    analyticsManager.trackScreen(R.string.analytics_screen_inn_loading_error)

                    // An INN that is already added counts as done, and the flow finishes with the
                    // number the user typed.
                    if (isDuplicateInnError(throwable)) {
                        saveAndFinish(number)
                    } else {
                        viewState.showError(throwable.toErrorBundle())
                    }
                }
                is Either.Success -> {
                    val inn = result.success
                    viewState.showContent()

                    analyticsManager.trackScreen(R.string.analytics_screen_inn_loading_success)

                    // Here the number comes from the use case result, not from the typed input.
                    saveAndFinish(inn.number)
                }
            }
        }
    }

    fun onHelpClicked() {
        viewState.openInnHelp()
    }

    fun onSearchClicked() {
        showInnHintOnce()
        // This clears any error left over from a rejected onNumberChanged call.
        viewState.hideInnInputError()
    }

    fun setArguments(arguments: Bundle) {
        this.arguments = arguments
    }

    override fun onFirstViewAttach() {
        arguments.handleNotificationOpen(notificationModel, pushNotificationHelper)
        trackNotificationSource(arguments, analyticsManager)

        analyticsManager.trackScreen(R.string.analytics_screen_inn_fragment)
        // If the key is missing, the flag defaults to false.
        isFromTaxDocs = arguments.getBoolean(ARGUMENT_IS_FROM_TAX_DOCS, false)

        // Help-screen tracking is skipped only in the tax-docs flow.
        if (isFromTaxDocs == false) {
            trackHelpScreen()
        }

        // Registration actions are shown only when the terms are no longer required.
        viewState.showRegistrationActions(!termsOfUseManager.isTermsRequired())
    }
}
