/*
 * Runs a dialog that asks the user for an email address. readArguments must be called before the
 * view first attaches, since onFirstViewAttach reads the lateinit title, subtitle and icon fields.
 * submitEmail checks the address locally, then saves it through EmailRepository in a coroutine and
 * shows an error or success, or closes the dialog. Dismiss and skip only log an analytics event
 * and close.
 */
package ru.syredex.android.settings.email

import analytics.AnalyticsTracker
import android.content.res.Resources
import android.os.Bundle
import app.common.ErrorMessages
import app.common.UiUtils
import app.form.view.FormView
import either.Either
import kotlinx.coroutines.launch
import mvp.coroutine.lifecycle.CoroutineDispatcherProvider2
import mvp.coroutine.lifecycle.presenterScope
import profile.EmailRepository
import ru.syredex.android.R
import ru.syredex.android.common.mvp.moxy.coroutine.BaseCoroutineWithRxPresenter

class CollectEmailPresenter constructor(
    private val resources: Resources,
    private val emailUseCase: EmailRepository,
    private val analyticsManager: AnalyticsTracker,
    private val coroutineDispatcherProvider: CoroutineDispatcherProvider2,
) : BaseCoroutineWithRxPresenter<FormView>(coroutineDispatcherProvider) {

    private lateinit var title: String
    private lateinit var subtitle: String
    private lateinit var iconUrl: String
    private var fromStories: Boolean = false

    fun readArguments(arguments: Bundle) {
        // Missing keys fall back to empty strings, so each lateinit field is set once this runs.
        title = arguments.getString("title", "")
        subtitle = arguments.getString("subtitle", "")
        iconUrl = arguments.getString("icon_url", "")

        // Defaults to false when absent; it decides whether a successful save closes the dialog or
        // shows the success state.
        fromStories = arguments.getBoolean("from_stories")
    }

    override fun onFirstViewAttach() {
        trackEvent(R.string.analytics_event_add_email_show)

        viewState.setTitle(title)
        viewState.setSubtitle(subtitle)
        viewState.setIcon(iconUrl)
    }

    fun onEmailDismissed() {
        trackEvent(R.string.analytics_event_add_email_decline)
        viewState.closeDialog()
    }

    fun onEmailSkipped() {
        trackEvent(R.string.analytics_event_add_email_skip)
        viewState.closeDialog()
    }

    fun clearEmailInput() {
        // Sends an empty error message to the view, the counterpart of the invalid-email message
        // set in submitEmail.
        viewState.setEmailError("")
    }

    fun submitEmail(email: String) {
        if (!UiUtils.isValidEmail(email)) {
            viewState.setEmailError(resources.getString(R.string.error_validation_email_invalid))
        } else {
            trackEvent(R.string.analytics_event_add_email_accept)

            presenterScope.launch {
                viewState.hideKeyboard()
                viewState.showProgress()
                // Only the second element of the pair from ErrorMessages.resolveWithResources is
                // shown as the error text.
                when (val result = emailUseCase.updateEmail(email)) {
                    is Either.Failure -> viewState.showError(
                        ErrorMessages.resolveWithResources(resources, result.failure).second
                    )
                    is Either.Success -> {
                        if (fromStories) viewState.closeDialog()
                        else viewState.showSuccess()
                    }
                }
            }
        }
    }

    private fun trackEvent(event: Int) = analyticsManager.trackScreen(event)

    companion object
}
