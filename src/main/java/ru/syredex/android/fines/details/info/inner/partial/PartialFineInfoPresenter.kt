/*
 * Drives a fine's info screen. restoreFine reads the fine from a Bundle, and the first view attach
 * then shows the fine and loads its payment options. A chosen payment type either opens the prepay
 * screen or shows why that type is unavailable. The steps that need the fine return early while it
 * is null.
 */
package ru.syredex.android.fines.details.info.inner.partial

import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.TIRAMISU
import android.os.Bundle
import android.os.Parcelable
import api2.InternalServerException
import zennero.FineInfoView
import app.format.AmountFormatter
import app.navigation.ScreenRouters
import app.payment.PaymentOptionsUseCase
import app.common.getPaymentNameRes
import ru.syredex.android.R
import ru.syredex.android.common.entities.DebtType
import ru.syredex.android.common.entities.Fine
import ru.syredex.android.common.mvp.BasePresenter
import ru.syredex.android.payment.entities.PaymentType

class PartialFineInfoPresenter(
    private val getPayDataUseCase: PaymentOptionsUseCase,
    private val stringProvider: AmountFormatter,
    private val navigator: ScreenRouters
) : BasePresenter<FineInfoView>() {

    private var fine: Fine? = null

    private fun showPaymentType(type: PaymentType) {
        val curFine = fine ?: return
        // Opens the prepay screen for this single fine and closes the current screen, passing the
        // title and the payment type's name resolved to strings.
        navigator.payment().openPrepayActivityAndCloseCurrent(
            DebtType.FINE,
            listOf(curFine.fineId),
            emptyList(),
            emptyList(),
            type,
            stringProvider.getString(R.string.payment_toolbar_title_pay),
            stringProvider.getString(type.getPaymentNameRes()),
            null,
            false,
            null
        )
    }

    fun updatePaymentTypeState(
        type: PaymentType,
        enabled: Boolean
    ) {
        // Only these four types have a warning text; any other type returns here without
        // navigating or warning.
        val warningRes = when (type) {
            PaymentType.CARD -> R.string.payment_method_card_disabled
            PaymentType.GOOGLEPAY -> R.string.payment_method_google_pay_disabled
            PaymentType.SBP -> R.string.payment_method_sbp_disabled
            PaymentType.SBP_SBER -> R.string.payment_method_sbp_sber_disabled
            else -> return
        }

        if (enabled) {
            showPaymentType(type)
        } else {
            viewState.showPaymentTypeUnavailable(warningRes)
        }
    }

    fun requestPayData() {
        val curFine = this.fine ?: return
        val params = PaymentOptionsUseCase.Params(curFine.fineId, DebtType.FINE)

        interact(getPayDataUseCase, params) {
            // Details are hidden while the request runs. On success the payable amount is read
            // from fine at that moment, falling back to 0.
            setOnStart(false) { viewState.hideDetails() }
            setOnSuccess(false) { info ->
                viewState.showPaymentTypes(info.paymentTypes, info.googlePayReady, fine?.payableAmount ?: 0L)
            }
            // A server error passes its message and code to the view with true; any other failure
            // passes nulls and false.
            setOnError(false) { error ->

                when (error) {
                    is InternalServerException -> viewState.showError(error.error.message, error.error.errorCode, true)
                    else -> viewState.showError(null, null, false)
                }
            }
        }
    }

    fun restoreFine(bundle: Bundle?) {
        // From API 33 (TIRAMISU) the typed getParcelable is used. Older versions use the
        // deprecated call with a safe cast, so a value of another type leaves fine null.
        fine = if (bundle == null) {
            null
        } else if (SDK_INT >= TIRAMISU) {
            bundle.getParcelable("extra_fine", Fine::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle.getParcelable<Parcelable>("extra_fine") as? Fine
        }
    }

    override fun onFirstViewAttach() {
        val curFine = fine ?: return
        viewState.showFine(curFine)
        requestPayData()
    }
}
