/*
 * Drives a registration form: on first attach it fills the four contact fields from a profile
 * lookup, and on submit it checks the fields locally before sending them to the update use case.
 * Each check returns a message string, and an empty string means the field passed; allFieldsFilled
 * and reportEmptyFields both rely on that rule. Local failures and server-reported field errors go
 * through the same viewState setters and are sent to analytics, keyed by localized resource
 * strings. The loading indicator is turned on when the request starts and turned off on both
 * success and error.
 */
package ru.syredex.android.taxes.ndflka.signin.registration

import analytics.AnalyticsTracker
import android.content.res.Resources
import api2.InternalServerException
import app.bonus.WidgetListRepository
import app.common.extractDigits
import app.common.ignoreError
import app.common.isInvalidLength
import app.common.isValidEmail
import app.provider.ProfileUseCase
import app.provider.UpdateProfileUseCase
import registration2.RegistrationView
import ru.syredex.android.R
import ru.syredex.android.common.mvp.BasePresenter
import ru.syredex.android.common.network.response.NdflkaGetUserContactsResponse
import ru.syredex.android.common.network.response.NdflkaRegisterUserResponse
import ru.syredex.android.common.network.response.NdflkaRegisterUserResponse.NdflkaError

class NdflkaRegistrationPresenter(
    private val resources: Resources,
    private val contactsUseCase: ProfileUseCase,
    private val registerUseCase: UpdateProfileUseCase,
    private val widgetSyncModel: WidgetListRepository,
    private val analyticsManager: AnalyticsTracker
) : BasePresenter<RegistrationView>() {

    /**
     * Moxy calls this once per presenter, not on every reattach; a failed lookup goes to
     * ignoreError and no fields are preset.
     */
    override fun onFirstViewAttach() {
        contactsUseCase.subscribeSingleBuilder {
            setOnStart(false)
            setOnSuccess(false) { response ->
                response as NdflkaGetUserContactsResponse
                viewState.presetContactFields(
                    response.firstname,
                    response.lastname,
                    response.phone,
                    response.email
                )
            }
            setOnError(false) { ignoreError(it) }
        }
    }

    /**
     * The phone is reduced with extractDigits first, and that reduced value, not the typed text,
     * is both validated and sent.
     */
    fun submitRegistration(name: String, surname: String, phone: String, email: String) {
        viewState.hideKeyboard()

        val preparedPhone = extractDigits(phone)
        if (validateFields(name, surname, preparedPhone, email)) {
            sendRegistration(name, surname, preparedPhone, email)
        }
    }

    private fun validateFields(
        name: String,
        surname: String,
        phone: String,
        email: String
    ): Boolean {

        // All four messages are computed before any is shown, so one submit reports every failing
        // field at once instead of stopping at the first.
        val nameError = getNameErrorMessage(name)
        val surnameError = getSurnameErrorMessage(surname)
        val phoneError = getPhoneErrorMessage(phone)
        val emailError = getEmailErrorMessage(email)

        val isAllFieldsFilled = allFieldsFilled(nameError, surnameError, phoneError, emailError)

        // The setters run only on failure, and each gets its own message, which is blank for
        // fields that passed; on full success neither the setters nor analytics are called here.
        if (!isAllFieldsFilled) {
            viewState.setNameError(nameError)
            viewState.setSurnameError(surnameError)
            viewState.setPhoneError(phoneError)
            viewState.setEmailError(emailError)

            reportEmptyFields(nameError, surnameError, phoneError, emailError)
        }

        return isAllFieldsFilled
    }

    private fun getNameErrorMessage(value: String): String {
        // Blank input gives the required message; otherwise length decides, and whitespace counts,
        // so "A" gives error_short_name while " A" (length 2) passes with an empty string.
        val errorMessageRes = when {
            value.isBlank() -> R.string.ndflka_registration_error_required
            isNameValid(value) -> return ""
            else -> R.string.error_short_name
        }

        return resources.getString(errorMessageRes)
    }

    private fun isNameValid(value: String): Boolean = value.length >= 2

    /**
     * This follows the same rule as the name check, except that blank input gets the
     * surname-specific required message; the short-name message is shared.
     */
    private fun getSurnameErrorMessage(value: String): String {
        val errorMessageRes = when {
            value.isBlank() -> R.string.ndflka_registration_error_required_surname
            isSurnameValid(value) -> return ""
            else -> R.string.error_short_name
        }

        return resources.getString(errorMessageRes)
    }

    private fun isSurnameValid(value: String): Boolean = value.length >= 2

    private fun getPhoneErrorMessage(value: String): String {
        return if (isPhoneValid(value)) {
            ""
        } else {
            resources.getString(R.string.invalid_phone)
        }
    }

    /**
     * Blank input always fails; non-blank input passes only when isInvalidLength returns true for
     * it.
     */
    private fun isPhoneValid(value: String) =
        value.isNotBlank() && isInvalidLength(value)

    private fun getEmailErrorMessage(value: String): String {
        return if (isEmailValid(value)) {
            ""
        } else {
            resources.getString(R.string.invalid_email)
        }
    }

    private fun isEmailValid(value: String): Boolean = value.isValidEmail()

    private fun sendRegistration(
        name: String,
        surname: String,
        phone: String,
        email: String
    ) {
        // The four values go out as UserData unchanged, except that the phone is the digits-only
        // version.
        registerUseCase.subscribeObjectSingleBuilder(
            UpdateProfileUseCase.UserData(
                firstname = name,
                lastname = surname,
                phone = phone,
                email = email
            )
        ) {
            setOnStart(false) {
                viewState.setRegistrationLoadingState(true)
            }
            // A successful call can still carry field errors. When errors is null or empty, the
            // returned link is shown (empty if null) and the widget list cache is cleared;
            // otherwise the errors are shown per field.
            setOnSuccess(false) { response ->
                response as NdflkaRegisterUserResponse
                viewState.setRegistrationLoadingState(false)

                if (response.errors.isNullOrEmpty()) {
                    viewState.showRegistrationSuccess(response.link.orEmpty())
                    widgetSyncModel.clearCache()
                } else {
                    showServerErrors(response.errors)
                }
            }
            // On request failure, an InternalServerException shows its own message (empty if null)
            // and any other throwable shows the generic text; in both cases the registration error
            // state follows.
            setOnError(false) {
                viewState.setRegistrationLoadingState(false)

                ignoreError(it)
                val errorMessage = when (it) {
                    is InternalServerException -> it.error.message.orEmpty()
                    else -> resources.getString(R.string.error_something_went_wrong_msg)
                }
                viewState.showError(errorMessage)

                viewState.showRegistrationError()
            }
        }
    }

    /**
     * Only the first error for each field is used, and entries whose error is null are skipped;
     * e.g. [PHONE "x", PHONE "y", EMAIL null] sets the phone error to "x" and sends a one-entry
     * map.
     */
    private fun showServerErrors(errors: List<NdflkaError>) {
        val analyticsDataErrors = mutableMapOf<String, String>()

        errors
            .find { it.field == NdflkaError.FieldName.FIRST_NAME }
            ?.error?.let { error ->
                viewState.setNameError(error)
                analyticsDataErrors[resources.getString(R.string.analytics_ndflka_edit_contact_key_name)] = error
            }

        errors
            .find { it.field == NdflkaError.FieldName.LAST_NAME }
            ?.error?.let { error ->
                viewState.setSurnameError(error)
                analyticsDataErrors[resources.getString(R.string.analytics_ndflka_edit_contact_key_surname)] = error
            }

        errors
            .find { it.field == NdflkaError.FieldName.PHONE }
            ?.error?.let { error ->
                viewState.setPhoneError(error)
                analyticsDataErrors[resources.getString(R.string.analytics_ndflka_edit_contact_key_phone)] = error
            }

        errors
            .find { it.field == NdflkaError.FieldName.EMAIL }
            ?.error?.let { error ->
                viewState.setEmailError(error)
                analyticsDataErrors[resources.getString(R.string.analytics_ndflka_edit_contact_key_email)] = error
            }

        // This is emitted even when no known field matched, in which case the map is empty.
        analyticsManager.emit(
            R.string.analytics_ndflka_registration_form_send_error,
            analyticsDataErrors
        )
    }

    /**
     * This is called only after validation found at least one failure, so the map holds between
     * one and four entries.
     */
    private fun reportEmptyFields(
        nameError: String,
        surnameError: String,
        phoneError: String,
        emailError: String
    ) = analyticsManager.emit(R.string.analytics_ndflka_registration_form_empty_error, mutableMapOf<String, String>().apply {
        if (nameError.isNotBlank()) {
            put(resources.getString(R.string.analytics_ndflka_edit_contact_key_name), nameError)
        }

        if (surnameError.isNotBlank()) {
            put(resources.getString(R.string.analytics_ndflka_edit_contact_key_surname), surnameError)
        }

        if (phoneError.isNotBlank()) {
            put(resources.getString(R.string.analytics_ndflka_edit_contact_key_phone), phoneError)
        }

        if (emailError.isNotBlank()) {
            put(resources.getString(R.string.analytics_ndflka_edit_contact_key_email), emailError)
        }
    })

    companion object {

        // True only when every message is blank, meaning every check passed; a single non-blank
        // message makes it false.
        private fun allFieldsFilled(
            nameError: String,
            surnameError: String,
            phoneError: String,
            emailError: String
        ): Boolean = nameError.isBlank() &&
            surnameError.isBlank() &&
            phoneError.isBlank() &&
            emailError.isBlank()
    }
}
