/*
 * Runs the SBP bank-selection screen. On first attach it reads the payment data, a save flag and
 * an optional preselected bank from the arguments Bundle. With a preselected bank it sends the
 * payment request at once and shows that bank as loading. Without one it shows the bank list, or
 * exits when no payment data arrived. A bank click sends the same request and may store the bank's
 * package name. A successful response is merged into the payment data before the view starts the
 * SBP payment, and an error brings the bank list back.
 */
package ru.syredex.android.prepay.paymethod

import analytics.AnalyticsTracker
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import app.common.ignoreError
import app.core.PreferencesManager
import payment.BankItem
import payment2.SendPaymentDataUseCase
import ru.syredex.android.R
import ru.syredex.android.common.mvp.BasePresenter
import ru.syredex.android.common.network.response.Bank
import ru.syredex.android.payment.entities.PaymentData
import ru.syredex.android.payment.entities.PaymentSbpResponse
import ru.syredex.android.prepay.entity.SbpPaymentData
import app.feature.prepay.SbpView

class SelectSbpBankPresenter(
    private val analyticsManager: AnalyticsTracker,
    private val paymentSbpUseCase: SendPaymentDataUseCase,
    private val preferencesManager: PreferencesManager
) : BasePresenter<SbpView>() {

    // Set through setArguments() before the first view attaches
    private lateinit var arguments: Bundle

    /**
     * Null when the arguments lack "banks" or hold another type there, in which case showBanks()
     * calls exit().
     */
    private var paymentData: SbpPaymentData? = null
    private var selectedBank: Bank? = null
    private var isSaveSbpBank: Boolean = false

    /**
     * setArguments() must run before this, or reading the lateinit arguments throws
     * UninitializedPropertyAccessException.
     */
    override fun onFirstViewAttach() {
        // Retrieve the necessary data from arguments
        paymentData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From API 33 the typed getParcelable overload is used; older devices take the untyped
            // one, and the safe cast turns a wrong type into null.
            arguments.getParcelable("banks", SbpPaymentData::class.java)
        } else {
            arguments.getParcelable<Parcelable>("banks") as? SbpPaymentData
        }

        // Parse is_save_sbp_bank flag
        isSaveSbpBank = arguments.getBoolean("is_save_sbp_bank")

        selectedBank = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments.getParcelable("selected_bank", Bank::class.java)
        } else {
            arguments.getParcelable<Parcelable>("selected_bank") as? Bank
        }

        // Show the bank loading state or bank selection UI
        showSelectedBank()
    }

    /**
     * The write happens only when the is_save_sbp_bank argument was true.
     */
    private fun savePreferredBank(bank: Bank) {
        if (isSaveSbpBank) {
            preferencesManager.putString("pref_save_sbp_bank", bank.packageName)
        }
    }

    private fun showBanks() {
        paymentData?.let { sbpData ->
            analyticsManager.trackPaymentEvent(R.string.firebase_conversion_click_sbp, sbpData.paymentData, null)
            viewState.showBanks(sbpData.banks.map(::BankItem))
        } ?: viewState.exit()
    }

    private fun showSelectedBank() {
        // The request is started before the loading state is shown. When the payment data is
        // absent, no request is sent but the bank is still shown as loading.
        selectedBank?.let { bank ->
            paymentData?.paymentData?.let { paymentData ->
                interactPayment(paymentData, bank)
            }
            viewState.showBankLoading(bank)
        } ?: showBanks()
    }

    // Handle interaction with the payment system
    private fun interactPayment(payment: PaymentData, bank: Bank) {
        interact(paymentSbpUseCase, payment) {
            setOnStart(false) {}

            // The response is stored first because selectBank() reads it from the field, not from
            // a parameter.
            setOnSuccess(false) { response ->
                paymentSbpResponse = response
                selectBank(bank)
            }

            // On error the bank list is shown again.
            setOnError(false) { error ->
                ignoreError(error)
                // The list is rebuilt from the original payment data, so it matches the list shown
                // before the click.
                paymentData?.let { viewState.showBanks(it.banks.map(::BankItem)) }
            }
        }
    }

    /**
     * Holds the last successful response, and selectBank() copies its link and ids.
     */
    private var paymentSbpResponse: PaymentSbpResponse? = null

    // Opens the SBP payment once the bank has a package to hand the payment to
    private fun selectBank(bank: Bank) {
        // Each copied field becomes null if the response or that field is null.
        val updatedPaymentSbpData = paymentData?.copy(
            paymentLink = paymentSbpResponse?.paymentLink,
            paymentId = paymentSbpResponse?.paymentId,
            transactionId = paymentSbpResponse?.transactionId
        )

        // Without a package name, nothing further is sent to the view.
        if (updatedPaymentSbpData != null && bank.packageName != null) {
            viewState.startSbpPayment(updatedPaymentSbpData, bank)
        }
    }

    // Handle the item click on the bank selection
    fun clickItem(item: Any, payload: Bundle) {
        // Items of any other type are ignored.
        when (item) {
            is BankItem -> {
                // Returns before tracking or showing loading when there is no payment data.
                val payment = paymentData?.paymentData ?: return
                analyticsManager.trackPaymentEvent(R.string.firebase_conversion_click_sbp_bank, payment, item.bank.packageName)
                viewState.showBankLoading(item.bank)
                savePreferredBank(item.bank)
                interactPayment(payment, item.bank)
            }
        }
    }

    fun setArguments(arguments: Bundle) {
        this.arguments = arguments
    }
}
