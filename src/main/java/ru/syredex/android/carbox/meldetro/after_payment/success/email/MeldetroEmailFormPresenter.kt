/*
 * Drives an email entry form. On first attach it logs a screen event and loads the user's stored
 * email into the view, enabling send only for a valid address. Typed text replaces the held email
 * and updates the send button. Sending runs the update use case, and on completion it either
 * closes with success or navigates back, as the args decide. setArgs must run before a send
 * completes or back or close is pressed, since args is lateinit.
 */
package ru.syredex.android.carbox.meldetro.after_payment.success.email

import analytics.AnalyticsTracker
import app.meldetro.email.EmailFormView
import app.meldetro.email.LoadUserEmailUseCase
import app.meldetro.email.UpdateUserEmailUseCase
import app.common.UiUtils
import ru.syredex.android.common.mvp.BasePresenter

class MeldetroEmailFormPresenter(
    private val sendMeldetroEmailUseCase: UpdateUserEmailUseCase,
    private val getMeldetroUserInfoUseCase: LoadUserEmailUseCase,
    private val analyticsManager: AnalyticsTracker,
) : BasePresenter<EmailFormView>() {

    private var email: String = ""
    private lateinit var args: MeldetroEmailFormArgs

    private fun subscribeUserInfo() {
        interact(getMeldetroUserInfoUseCase) {
            onStart(false)
            onSuccess(false) { result ->
                email = result.email ?: ""
                viewState.setEmail(email)
                viewState.setSendEnabled(UiUtils.isValidEmail(email))
                viewState.hideLoading()
            }
            onError(false) {
                UiUtils.ignoreError(it)
                viewState.hideLoading()
            }
        }
    }

    private fun sendEmail(email: String) = interact(sendMeldetroEmailUseCase, email) {
        onStart(false)
        onComplete(false) {
            viewState.hideKeyboard()
            if (args.shouldClose()) {
                viewState.closeWithSuccess()
            } else {
                viewState.navigateBack()
            }
        }
        onError(false) { UiUtils.ignoreError(it) }
    }

    private fun trackScreenEvent(eventId: Int) {
        analyticsManager.trackScreen(eventId)
    }

    override fun onFirstViewAttach() {
        // resource id of the analytics event sent when the form is first shown
        trackScreenEvent(2131952069)
        subscribeUserInfo()
    }

    fun setArgs(args: MeldetroEmailFormArgs) {
        this.args = args
    }

    fun onEmailChanged(email: String) {
        this.email = email
        viewState.setSendEnabled(UiUtils.isValidEmail(email))
    }

    fun onSendClicked() {
        // This checks only that the email is not empty; validity is enforced through the send
        // button state set in onEmailChanged.
        if (email.isNotEmpty()) {
            sendEmail(email)
        }
    }

    /**
     * Back and close both use this, and here the screen closes with close(), not
     * closeWithSuccess().
     */
    private fun refreshView() {
        viewState.hideKeyboard()
        if (args.shouldClose()) {
            viewState.close()
        } else {
            viewState.navigateBack()
        }
    }

    fun onBackClicked() {
        refreshView()
    }

    fun onCloseClicked() {
        // resource id of the analytics event sent when the form is closed
        trackScreenEvent(2131952068)
        refreshView()
    }
}
