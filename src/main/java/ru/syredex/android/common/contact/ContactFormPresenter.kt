/*
 * Drives the contact form: it loads the current user's email and phone, checks edits as they are
 * typed, and saves only the values that changed. Each text callback updates shared flags (current
 * value, per-field acceptability, changed-versus-initial), and these flags decide the save button
 * state and the field descriptions. Submitting either shows errors on unacceptable fields or
 * starts concurrent save requests, then reports success or each failure to the view. Analytics
 * events accompany skipping, help, the tip and save outcomes. readUserInput has to run before
 * onFirstViewAttach for the deeplink flag to choose the tip text.
 */
package ru.syredex.android.common.contact

import android.content.res.Resources
import android.os.Bundle
import analytics.AnalyticsTracker
import api2.InternalServerException
import app.common.FlavorProvider
import common.getDigits
import common.isIncorrectLength
import app.common.isValidEmail
import app.common.observeOnUi
import common.reportError
import app.contacts.ContactsView
import mvp.coroutine.lifecycle.CoroutineDispatcherProvider
import mvp.coroutine.lifecycle.presenterScope
import either.Either
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.rxSingle
import profile.EmailRepository
import profile.PhoneRepository
import ru.syredex.android.R
import ru.syredex.android.common.mvp.moxy.coroutine.BaseCoroutineWithRxPresenter
import app.core.UserInfoRepository
import app.bonus.WidgetListRepository

class ContactFormPresenter(
    private val resources: Resources,
    private val analyticsManager: AnalyticsTracker,
    private val flavorProvider: FlavorProvider,
    private val userController: UserInfoRepository,
    private val saveEmailUseCase: EmailRepository,
    private val savePhoneUseCase: PhoneRepository,
    private val widgetSyncModel: WidgetListRepository,
    private val coroutineDispatcherProvider: CoroutineDispatcherProvider,
) : BaseCoroutineWithRxPresenter<ContactsView>(coroutineDispatcherProvider) {

    /**
     * Both become true on the first submit, and invalid input shows no error description before
     * that.
     */
    private var emailChecked = false
    private var phoneChecked = false
    private var isLaunchedFromDeeplink = false

    /**
     * Each changed flag is true when the current value differs from the value loaded in
     * requestContactData.
     */
    private var emailHasChanged = false
    /**
     * True for an empty or valid email and false for an invalid one; submit saves only while this
     * and isPhoneFieldEmpty are both true.
     */
    private var isEmailFieldEmpty = true

    private var phoneHasChanged = false
    private var isPhoneFieldEmpty = true

    /**
     * These stay empty until the user load completes, so edits made before then are compared
     * against the empty string.
     */
    private var initialEmail = ""
    private var initialPhone = ""

    private var currentEmail = ""
    private var currentPhone = ""

    private fun requestContactData() {
        // Loads the user and delivers the result on the UI thread; a null email or msisdn becomes
        // an empty string, and a failure is only reported.
        rxSingle { userController.loadCurrentUser() }
            .observeOnUi()
            .subscribe(
                {
                    initialEmail = it.email ?: ""
                    initialPhone = it.msisdn ?: ""
                    viewState.setContactFields(initialEmail, initialPhone)
                },
                { it.reportError() }
            )
            .manageDisposable()

        // These run at once, before the load above completes, and set both descriptions to their
        // non-error text.
        viewState.setEmailDescription(R.string.text_email_description, false)
        viewState.setPhoneDescription(R.string.text_phone_description, false)
    }

    private fun areAllFieldsEmpty(): Boolean =
        isEmailFieldEmpty && isPhoneFieldEmpty

    private fun isAnyEmptyFieldsHasChanges(): Boolean =
        emailHasChanged || phoneHasChanged

    private fun areValuesNotEmpty(): Boolean =
        currentEmail.isNotBlank() || currentPhone.isNotBlank()

    /**
     * Shows the normal description for acceptable input. It shows the error text only after a
     * submit has set emailChecked; otherwise the description is left as it is.
     */
    private fun updateEmailField(isFilled: Boolean) {
        if (isFilled) {
            viewState.setEmailDescription(R.string.text_email_description, false)
        } else if (emailChecked) {
            viewState.setEmailDescription(R.string.text_error_check_email, true)
        }
    }

    private fun updatePhoneField(isFilled: Boolean) {
        if (isFilled) {
            viewState.setPhoneDescription(R.string.text_phone_description, false)
        } else if (phoneChecked) {
            viewState.setPhoneDescription(R.string.text_error_check_phone, true)
        }
    }

    private fun trackSkipContactForm() {
        analyticsManager.trackScreen(R.string.screen_contact_form_skip)
    }

    /**
     * Only emits an analytics event with the submitted values and the failure reason; an absent
     * reason is sent as an empty string.
     */
    private fun showSaveErrorDialog(email: String, phone: String, reason: String?) {
        analyticsManager.emit(
            event = R.string.dialog_contact_form_save_error_show,
            params = mapOf(
                resources.getString(R.string.param_contact_previous_email) to email,
                resources.getString(R.string.param_contact_previous_phone) to phone,
                resources.getString(R.string.param_contact_reason) to (reason ?: "")
            )
        )
    }

    private fun showSaveSuccessDialog(email: String, phone: String) {
        analyticsManager.emit(
            event = R.string.dialog_contact_form_save_success_show,
            params = mapOf(
                resources.getString(R.string.param_contact_previous_email) to email,
                resources.getString(R.string.param_contact_previous_phone) to phone,
            )
        )
    }

    private fun showTipIfNeeded() {
        // The flag set by readUserInput selects which tip text goes into the event parameter.
        val tipTextRes = when (isLaunchedFromDeeplink) {
            true -> R.string.text_dialog_contact_data_tip_deeplink
            else -> R.string.text_dialog_contact_data_tip
        }
        analyticsManager.emit(
            event = R.string.dialog_contract_info_tip_show,
            params = mapOf(
                resources.getString(R.string.param_contact_info_tip) to
                    resources.getString(tipTextRes)
            )
        )
    }

    fun onSkipButtonClick() {
        trackSkipContactForm()
        viewState.exitScreen()
    }

    fun openHelpPage() {
        analyticsManager.trackScreen(R.string.screen_contact_form_help)
    }

    fun onEmailTextChanged(email: String) {
        currentEmail = email
        // Empty input counts as acceptable, so clearing the email never raises its error.
        isEmailFieldEmpty = email.isEmpty() || email.isValidEmail()
        updateEmailField(isEmailFieldEmpty)
        emailHasChanged = email != initialEmail
        val areAllFieldsChecked = isAnyEmptyFieldsHasChanges() && areValuesNotEmpty()
        viewState.setSaveButtonEnabled(areAllFieldsChecked)
    }

    fun onPhoneTextChanged(phone: String) {
        // Only digits are kept, so typed formatting characters alone do not count as a change. The
        // result of isIncorrectLength drives the description in the same way as the email flag.
        currentPhone = phone.getDigits()
        isPhoneFieldEmpty = currentPhone.isIncorrectLength()
        updatePhoneField(isPhoneFieldEmpty)
        phoneHasChanged = currentPhone != initialPhone
        val areAllFieldsChecked = isAnyEmptyFieldsHasChanges() && areValuesNotEmpty()
        viewState.setSaveButtonEnabled(areAllFieldsChecked)
    }

    fun onSubmitContactClick(email: String, phone: String) {
        emailChecked = true
        phoneChecked = true

        // Any field whose flag is false blocks saving. Passing false shows that field's error
        // text, because the checked flags were just set.
        if (!areAllFieldsEmpty()) {
            if (!isEmailFieldEmpty) updateEmailField(false)
            if (!isPhoneFieldEmpty) updatePhoneField(false)
        } else {
            presenterScope.launch {
                // Shadows the parameter, so the phone save and the analytics use digits only.
                val phone = phone.getDigits()
                // Only the fields that differ from the stored values are saved
                val requests = mutableListOf<Deferred<Either<Exception, String>>>()
                if (emailHasChanged) {
                    requests.add(
                        async { saveEmailUseCase.updateEmail(email) }
                    )
                }
                if (phoneHasChanged) {
                    requests.add(
                        async { savePhoneUseCase.updatePhone(phone) }
                    )
                }
                // Waits for every save started above. If neither field changed, the list is empty
                // and all on an empty list is true, so success is shown without any request being
                // made.
                val result = requests.awaitAll()
                if (result.all { it.isSuccess }) {
                    viewState.showSaveSuccess()
                    showSaveSuccessDialog(
                        email = email,
                        phone = phone
                    )
                    return@launch
                }
                val errors = result.filterIsInstance<Either.Failure<Exception, String>>().map { it.failure }
                // Each failure gets its own analytics event, view error and report. Only an
                // InternalServerException supplies a message as the reason; other exceptions pass
                // null.
                errors.forEach { exception ->
                    val reason = if (exception is InternalServerException) exception.error.message else null
                    showSaveErrorDialog(
                        email = email,
                        phone = phone,
                        reason = reason
                    )
                    viewState.showSaveError(reason)
                    exception.reportError()
                }
            }
        }
    }

    fun readUserInput(extras: Bundle) {
        // Defaults to false when the extra is absent.
        isLaunchedFromDeeplink = extras.getBoolean(
            "extra_is_from_deeplink",
            false
        )
    }

    /**
     * Moxy calls this once, for the first attached view; the save button starts disabled until a
     * text change enables it.
     */
    override fun onFirstViewAttach() {
        if (flavorProvider.isTaxes()) viewState.showTaxesContent()
        viewState.setSaveButtonEnabled(false)
        requestContactData()
        showTipIfNeeded()
    }
}
