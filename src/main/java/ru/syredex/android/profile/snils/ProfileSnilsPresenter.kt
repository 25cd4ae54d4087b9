/*
 * Loads one stored SNILS record by the id passed in the arguments Bundle, shows it, and lets the
 * user edit, sync or delete it. setArguments must run before onFirstViewAttach, which fills the
 * lateinit snils field only when the database finds a row. All later edit, delete and analytics
 * paths read that field. An edit is checked by two validators, compared with the loaded record,
 * saved through editSnilsUseCase, and reported as a map of changed fields. The presenter also
 * supplies a single banner id to the promo producer and picks the matching banner back out.
 */
package ru.syredex.android.profile.snils

import android.content.Context
import android.os.Bundle
import app.core.CrashlyticsLogger
import app.factory.FormValidator
import analytics.AnalyticsTracker
import either.Either
import kotlinx.coroutines.launch
import mvp.coroutine.lifecycle.CoroutineDispatcherProvider
import mvp.coroutine.lifecycle.presenterScope
import profile.snils.SnilsView
import promo.PromoBanner
import promo.PromoBannersListener
import promo.PromoBannersProducer
import ru.syredex.android.R
import ru.syredex.android.common.database.Database
import ru.syredex.android.common.mvp.moxy.coroutine.BaseCoroutinePresenter
import ru.syredex.android.profile.entities.Snils
import ru.syredex.android.taxes.add.snils.SnilsValidator
import sync.tax.SnilsSyncService
import sync.tax.SnilsTaxSync
import ui.text.toErrorBundle

class ProfileSnilsPresenter(
    private val context: Context,
    private val database: Database,
    private val snilsValidator: SnilsValidator,
    private val credentialsValidator: FormValidator,
    private val editSnilsUseCase: SnilsSyncService,
    private val deleteSnilsUseCase: SnilsTaxSync,
    private val analyticsManager: AnalyticsTracker,
    private val crashlyticsManager: CrashlyticsLogger,
    private val coroutineDispatcherProvider: CoroutineDispatcherProvider
) : BaseCoroutinePresenter<SnilsView>(coroutineDispatcherProvider), PromoBannersListener {

    // Fields
    private val promoBannerIds = listOf(10124)

    /**
     * Must be set through setArguments before onFirstViewAttach reads it, or lateinit access
     * throws.
     */
    private lateinit var arguments : Bundle
    /**
     * Assigned only when the lookup finds a row, and never reassigned after a save. Methods that
     * read it throw UninitializedPropertyAccessException if loading failed or has not finished.
     */
    private lateinit var snils : Snils
    override lateinit var promoBannersProducer : PromoBannersProducer

    fun setArguments(arguments: Bundle) {
        this.arguments = arguments
    }

    // Methods
    override fun onFirstViewAttach() {
        // Bundle.getLong returns 0 when the key is absent, so the lookup then runs with id 0.
        val argument = arguments.getLong("argument_id")
        presenterScope.launch {
            val snils = database.snilsDao().getById(argument)?.let { Snils(it) }
            if (snils == null) {
                val error = IllegalArgumentException("snils is empty")
                viewState.showError(error.toErrorBundle())
                crashlyticsManager.sendErrorToFirebase(error, false)
            } else {
                this@ProfileSnilsPresenter.snils = snils
                viewState.fillData(this@ProfileSnilsPresenter.snils)
                // Banners are requested only after a record loads successfully.
                promoBannersProducer.loadPromoData()
            }
        }
    }

    fun validateAndSubmit(snilsInput: String, credentialFields: Map<Int, String?>) {
        viewState.hideKeyboard()

        // A SNILS error does not stop the credentials check, so both groups of errors are shown in
        // the same pass.
        val snilsError = snilsValidator.validateAndReport(snilsInput, R.string.credentials_in_orange_dialog_title_snils)
        if (snilsError != null) {
            viewState.showSnilsInputError(snilsError)
        }

        credentialsValidator.validate(
            fields = credentialFields.mapValues { it.value.orEmpty() },
            messageRes = R.string.credentials_in_orange_dialog_title_snils,
            onValidationResult = { viewState.showCredentialsValidationResult(it) },
            onSuccess = {
                if (snilsError == null) {
                    // Saving requires both validators to pass; a SNILS error blocks it even when
                    // the credentials succeed.
                    checkAndSaveSnils(snilsInput, credentialFields)
                }
            }
        )
    }

    private fun checkAndSaveSnils(snilsInput: String, credentialFields: Map<Int, String?>) {
        // The normalized input is compared with the stored number, so input that normalizes to the
        // same value does not count as a change.
        val validSnilsNumber = SnilsValidator.normalize(snilsInput)
        val surName = credentialFields[2131363176]
        val firstName = credentialFields[2131363166]
        val middleName = credentialFields[2131363170]

        // If the number and all three names equal the loaded values, the screen closes with no
        // sync and no analytics event.
        when {
            // Nothing was changed: close without saving
            validSnilsNumber == snils.number &&
            surName == snils.surname &&
            firstName == snils.name &&
            middleName == snils.patronymic -> viewState.exit()
            else -> {
                presenterScope.launch {
                    viewState.showLoading()
                    // The id, profileDocumentId and displayName are carried over from the loaded
                    // record; this local shadows the field.
                    val snils = Snils(
                        id = snils.id,
                        profileDocumentId = snils.profileDocumentId,
                        surname = surName,
                        name = firstName,
                        patronymic = middleName,
                        number = SnilsValidator.normalize(snilsInput),
                        displayName = snils.displayName
                    )
                    // On failure the screen stays open with the error. On success it shows content
                    // and exits.
                    when (val result = editSnilsUseCase.syncSnils(snils)) {
                        is Either.Failure -> viewState.showError(result.failure.toErrorBundle())
                        is Either.Success -> {
                            viewState.showContent()
                            viewState.exit()
                        }
                    }
                }
                // This runs right after the coroutine is launched, before the sync result is
                // known, so the event is sent whatever the outcome.
                sendChangedFieldsEvent(validSnilsNumber, surName, firstName, middleName)
            }
        }
    }

    fun deleteSnils() {
        presenterScope.launch {
            viewState.showLoading()
            // Deletion is keyed by profileDocumentId, not by the record's own id.
            when (val result = deleteSnilsUseCase.fetchSnilsData(snils.profileDocumentId)) {
                is Either.Failure -> viewState.showError(result.failure.toErrorBundle())
                is Either.Success -> {
                    analyticsManager.emit(2131952509)
                    viewState.exit()
                }
            }
            // Runs after either branch, including after exit on success.
            viewState.showContent()
        }
    }

    private fun sendChangedFieldsEvent(
        snilsNumber: String?, surName: String?, firstName: String?, middleName: String?
    ) {
        val changedFields = mutableMapOf<Int, String>()
        // The number, surname and name are compared raw, so null against an empty string counts as
        // a change. The patronymic goes through orEmpty first, so null and an empty string are
        // treated as equal.
        if (snilsNumber != snils.number)
            changedFields[R.string.analytics_param_credentials_snils] = snilsNumber.orEmpty()
        if (surName != snils.surname)
            changedFields[R.string.analytics_param_credentials_last_name] = surName.orEmpty()
        if (firstName != snils.name)
            changedFields[R.string.analytics_param_credentials_name] = firstName.orEmpty()
        if (middleName.orEmpty() != snils.patronymic.orEmpty())
            changedFields[R.string.analytics_param_credentials_patronymic] = middleName.orEmpty()

        // Keys are turned from string resources into their text with context.getString before
        // emitting.
        analyticsManager.emit(
            2131952510,
            changedFields.mapKeys { context.getString(it.key) }
        )
    }

    fun showInfoDialog() {
        viewState.openSnilsHelp()
    }

    fun hideInfoDialog() {
        viewState.hideSnilsInputError()
    }

    fun showSnilsNumber() {
        // Needs a loaded record, since it reads snils.number.
        viewState.showDeleteDialog(snils.number)
    }

    override fun bannerIds(): List<Int> = promoBannerIds

    override fun setBanners(bannersData: List<PromoBanner>) {
        // Takes the first banner whose id matches the one id in promoBannerIds. If none matches,
        // an empty list is shown.
        val promoBanner = bannersData.firstOrNull { it.id == 10124 }
        viewState.showBanners(promoBanner?.items.orEmpty())
    }

    /**
     * Each link handler returns false without using its argument.
     */
    override fun handleWebLink(url: String): Boolean = false

    override fun handleDeepLink(link: String): Boolean = false

    override fun handlePromoDialog(url: String): Boolean = false

    override fun handlePinCode(link: String): Boolean = false
}
