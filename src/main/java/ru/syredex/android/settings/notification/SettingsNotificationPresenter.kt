/*
 * Drives the notification settings screen. On attach it loads the user and the system notification
 * state into the view, and dialogs let the user edit the phone and the email. The save methods
 * first validate the input synchronously; on bad input they show a dialog error and return.
 * Otherwise they close the dialog and keyboard, then show loading inside presenterScope and send
 * the value to the repository. The Either result chooses between showing an error bundle and
 * filling the field with the saved value.
 */
package ru.syredex.android.settings.notification

import analytics.AnalyticsTracker
import android.content.Context
import app.common.UiUtils
import app.core.CrashlyticsLogger
import either.Either
import kotlinx.coroutines.launch
import mvp.coroutine.lifecycle.CoroutineDispatcherProvider
import mvp.coroutine.lifecycle.presenterScope
import notification.NotificationView
import profile.EmailRepository
import profile.PhoneRepository
import profile2.UserDataSource
import ru.syredex.android.R
import ru.syredex.android.common.mvp.moxy.coroutine.BaseCoroutineWithRxPresenter
import ru.syredex.android.common.notification.PushNotifier

class SettingsNotificationPresenter(
    private val context: Context,
    private val getUserUseCase: UserDataSource,
    private val savePhoneUseCase: PhoneRepository,
    private val saveEmailUseCase: EmailRepository,
    private val analyticsManager: AnalyticsTracker,
    private val crashlyticsManager: CrashlyticsLogger,
    coroutineDispatcherProvider: CoroutineDispatcherProvider,
) : BaseCoroutineWithRxPresenter<NotificationView>(coroutineDispatcherProvider) {

    fun showNotificationsStatus() {
        viewState.openNotificationSettings()
    }

    /**
     * Any open dialog is hidden before the phone dialog is shown with the stored number.
     */
    fun loadUserPhone() {
        presenterScope.launch {
            val user = getUserUseCase.fetchUser()
            viewState.hideDialog()
            viewState.showPhoneDialog(user.msisdn)
        }
    }

    fun savePhone(phone: String) {
        // Non-digits are stripped first, so "+7 (916) 123-45-67" is both checked and sent as
        // "79161234567".
        val clearPhone = UiUtils.extractDigits(phone)

        // The input is rejected when UiUtils.isInvalidLength returns false.
        if (!UiUtils.isInvalidLength(clearPhone)) {
            viewState.showDialogError(context.getString(R.string.fines_item_phone_invalid))
            return
        }

        viewState.hideDialog()
        viewState.hideKeyboard()

        presenterScope.launch {
            viewState.showLoading()

            when (val result = savePhoneUseCase.updatePhone(clearPhone)) {
                is Either.Failure -> {
                    // On failure the error is shown and passed to UiUtils.ignoreError, while
                    // saveEmail reports its failure to Crashlytics instead.
                    viewState.showError(UiUtils.errorToBundle(result.failure))
                    UiUtils.ignoreError(result.failure)
                }
                is Either.Success -> {
                    viewState.showContent()
                    // The value returned by the repository, not the typed input, is formatted and
                    // displayed.
                    viewState.fillPhone(formatPhone(result.success))
                }
            }
        }
    }

    fun clearError() {
        // Passing null clears a dialog error set earlier by savePhone or saveEmail.
        viewState.showDialogError(null)
    }

    fun loadUserEmail() {
        presenterScope.launch {
            val user = getUserUseCase.fetchUser()
            viewState.hideDialog()
            viewState.showEmailDialog(user.email)
        }
    }

    fun saveEmail(email: String) {
        // A blank email counts as valid, so "   " passes and is sent as "" after trim.
        val isValid = email.isBlank() || UiUtils.isValidEmail(email)

        if (!isValid) {
            viewState.showDialogError(context.getString(R.string.menu_notification_email_invalid))
            return
        }

        viewState.hideDialog()
        viewState.hideKeyboard()

        presenterScope.launch {
            viewState.showLoading()

            when (val result = saveEmailUseCase.updateEmail(email.trim())) {
                is Either.Failure -> {
                    viewState.showError(UiUtils.errorToBundle(result.failure))
                    crashlyticsManager.sendErrorToFirebase(result.failure, false)
                }
                is Either.Success -> {
                    viewState.showContent()
                    viewState.fillEmail(result.success)
                }
            }
        }
    }

    override fun attachView(view: NotificationView) {
        super.attachView(view)

        presenterScope.launch {
            val user = getUserUseCase.fetchUser()
            val isNotificationAllowed = PushNotifier.areNotificationsEnabled(context)

            // The notification prompt is visible only while system notifications are disabled.
            viewState.setVisibleNotification(!isNotificationAllowed)
            viewState.fillEmail(user.email.orEmpty())
            viewState.fillPhone(formatPhone(user.msisdn))
        }

        trackScreenOpened()
    }

    /**
     * Needs at least 11 characters. It drops the first character and groups indexes 1 to 10, so
     * "79161234567" becomes "+7 (916) 123 45 67". Null or shorter input gives "", and characters
     * after index 10 are ignored.
     */
    private fun formatPhone(phone: String?): String {
        return phone
            ?.takeIf { it.length >= 11 }
            ?.let { "+7 (${it.slice(1..3)}) ${it.slice(4..6)} ${it.slice(7..8)} ${it.slice(9..10)}" }
            .orEmpty()
    }

    private fun trackScreenOpened() {
        // string resource naming the analytics event
        analyticsManager.trackScreen(2131952508)
    }
}
