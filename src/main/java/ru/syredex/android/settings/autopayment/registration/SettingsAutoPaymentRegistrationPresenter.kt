/*
 * Drives the auto-payment registration screen. On first attach it loads the user's transports,
 * preselects one with the 500 amount and shows a confirmation, or shows an error when the list is
 * empty. The view then changes the choice through selectTransport and selectAmount.
 * registerAutoPayment sends the chosen transport's sts number and the amount to the setup use
 * case. The selection lives in presenter fields, so registerAutoPayment depends on
 * onFirstViewAttach having filled transports first.
 */
package ru.syredex.android.settings.autopayment.registration

import android.content.Context
import android.os.Bundle
import androidx.core.os.bundleOf
import analytics.AnalyticsTracker
import app.autopayment.AutoPaymentSetupUseCase
import profile2.LoadDebtsFromDatabaseUseCase
import ru.syredex.android.R
import ru.syredex.android.autopayment.entity.AutoPayment
import ru.syredex.android.common.mvp.BasePresenter
import ru.syredex.android.profile.entities.Transport

class SettingsAutoPaymentRegistrationPresenter constructor(
    private val context: Context,
    private val analyticsManager: AnalyticsTracker,
    private val transportsUseCase: LoadDebtsFromDatabaseUseCase,
    private val registrationAutoPaymentUseCase: AutoPaymentSetupUseCase,
) : BasePresenter<AutoPaymentRegistrationView>() {

    private var arguments: Bundle? = null

    private var transports: List<Transport> = emptyList()
    /**
     * -1 means no transport is chosen yet; while it stays so, registerAutoPayment finds no match
     * and sends an empty number.
     */
    private var selectedTransportId: Long = -1
    private var selectedAmount: AutoPayment.FineAmount = AutoPayment.FineAmount.AMOUNT_500

    fun setArguments(value: Bundle?) {
        arguments = value
    }

    fun registerAutoPayment() {
        // Looks up the selected id in the loaded list; a missing transport, sts or number yields
        // an empty string rather than null.
        val number = transports.find { transport -> transport.id == this.selectedTransportId }?.sts?.number.orEmpty()

        val params = AutoPaymentSetupUseCase.Params(number, selectedAmount)
        interact(registrationAutoPaymentUseCase, params) {
            setOnStart(true)
            setOnError(true)
            // On success the view switches to the registered state, using the id returned by the
            // use case.
            setOnSuccess(true) { result -> viewState.setAutoPaymentState(true, result.id) }
        }
    }

    fun selectTransport(transport: Transport) {
        selectedTransportId = transport.id
    }

    fun showTransports() {
        viewState.showCards(transports)
    }

    fun resetViewState() {
        viewState.setAutoPaymentState(false, null)
    }

    fun selectAmount(amount: AutoPayment.FineAmount) {
        selectedAmount = amount
    }

    fun showAmountPicker() {
        viewState.showProgress()
    }

    private fun trackScreenOpened() {
        analyticsManager.trackScreen(R.string.analytics_event_settings_auto_payment_status_choose)
    }

    override fun onFirstViewAttach() {
        interact(transportsUseCase) {
            setOnStart(true)
            setOnError(true)
            setOnSuccess(true) { transports ->
                if (transports.isNotEmpty()) {
                    this@SettingsAutoPaymentRegistrationPresenter.transports = transports
                    var transport = this@SettingsAutoPaymentRegistrationPresenter.transports.first()

                    // An sts number passed under extra_default_sts replaces the first-transport
                    // default when a transport with that number exists; otherwise the first
                    // transport stays selected.
                    val defaultSts: String? = arguments?.getString("extra_default_sts")
                    if (!defaultSts.isNullOrEmpty()) {
                        transports.find { it.sts?.number == defaultSts }?.let { transport = it }
                    }
                    selectedTransportId = transport.id
                    selectedAmount = AutoPayment.FineAmount.AMOUNT_500
                    viewState.showConfirmation(transport.displayName, selectedAmount)
                } else {
                    viewState.showError(bundleOf(
                        "error_message" to context.getString(R.string.error_car_list_is_empty)
                    ))
                }
            }
        }
        trackScreenOpened()
    }
}
