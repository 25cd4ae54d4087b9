/*
 * Finishes an SBP payment. It restores the payment data, number info, payment id and transaction
 * id from a Bundle, then on first view attach asks PaymentStatusUseCase for the outcome and
 * navigates by the result. A Success or PreSuccess result first refreshes the fine or tax
 * preloader and the widgets, then opens the UIN screen or the success screen respectively. An
 * Error result opens the error screen with any recorded server error. restoreFromBundle must run
 * with a non-null bundle before the view attaches, because the analytics call there reads
 * paymentData.
 */
package ru.syredex.android.payment.sbp

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import analytics.AnalyticsTracker
import api2.InternalServerException
import app.profile4.FinePreloader
import app.profile4.TaxPreloadRepository
import app.common.returnOrThrow
import navigation.Navigator
import payment2.PaymentStatusUseCase
import payment2.PaymentStatusUseCase.PaymentResult
import ru.syredex.android.common.entities.DebtType
import ru.syredex.android.common.entities.Error
import ru.syredex.android.common.mvp.BasePresenter
import ru.syredex.android.payment.entities.PaymentData
import ru.syredex.android.payment.entities.PaymentType
import ru.syredex.android.uin.entity.UinInfoNumberData
import app.payment2.PaymentView
import app.bonus.WidgetListRepository

class PaymentSbpPresenter(
    private val analyticsManager: AnalyticsTracker,
    private val taxSyncModel: TaxPreloadRepository,
    private val fineSyncModel: FinePreloader,
    private val widgetSyncModel: WidgetListRepository,
    private val getPaymentStatusAndFinishPaymentUseCase: PaymentStatusUseCase,
    private val navigator: Navigator
) : BasePresenter<PaymentView>() {

    /**
     * Set only by restoreFromBundle; reading it before that throws, because it is lateinit.
     */
    private lateinit var paymentData: PaymentData

    private var numberInfo: UinInfoNumberData? = null
    private var paymentId: Int? = null
    private var transactionId: String? = null
    /**
     * Filled only from an InternalServerException; otherwise errorCode and errorMessage keep their
     * earlier values, which start as null.
     */
    private var errorCode: String? = null
    private var errorMessage: String? = null

    private fun openPaymentSuccess(transactionId: String) {
        navigator.payment()
            .openPaymentSuccess(paymentData, transactionId, numberInfo, PaymentType.SBP)
    }

    private fun openPaymentUinScreen(transactionId: String) {
        navigator.payment()
            .openPaymentUinScreen(paymentData, transactionId, numberInfo, PaymentType.SBP)
    }

    private fun refreshSyncModels() {
        // Only the preloader matching the debt type is refreshed; the widgets are updated in every
        // case.
        when (paymentData.type) {
            DebtType.FINE -> fineSyncModel.refresh()
            DebtType.TAX -> taxSyncModel.refresh()
        }
        widgetSyncModel.updateWidgets()
    }

    /**
     * Opens the payment error screen with the recorded error code and message.
     */
    private fun openPaymentErrorScreen() {
        // transactionId may still be null here, whereas the success paths skip navigation without
        // it.
        navigator.payment()
            .openPaymentErrorScreen(paymentData, transactionId, errorCode, errorMessage)
    }

    private fun setError(error: Error?) {
        // A null error clears both fields.
        errorCode = error?.name
        errorMessage = error?.message
    }

    private fun notifyCancelPayment() {
        // Nothing is sent to the view while no payment id has been restored.
        paymentId?.let { viewState.notifyCancelPayment(it) }
    }

    fun checkPaymentStatus() {
        // The id is null when restoreFromBundle got a null bundle or no payment id. In that case no
        // status check runs.
        val id = paymentId ?: return
        interact(getPaymentStatusAndFinishPaymentUseCase, PaymentStatusUseCase.Params(id, paymentData.type)) {
            setOnSuccess { result ->
                when (result) {
                    is PaymentResult.Success -> {
                        refreshSyncModels()
                        // If no transaction id was restored, the sync models are still refreshed
                        // but no screen opens.
                        openPaymentUinScreen(transactionId ?: return@setOnSuccess)
                    }
                    is PaymentResult.PreSuccess -> {
                        refreshSyncModels()
                        openPaymentSuccess(transactionId ?: return@setOnSuccess)
                    }
                    is PaymentResult.Error -> {
                        val throwable = result.throwable
                        // Other throwables leave the error fields as they were, so the error
                        // screen opens with whatever values they already hold.
                        if (throwable is InternalServerException) {
                            setError(throwable.error)
                        }
                        openPaymentErrorScreen()
                    }
                }
            }
        }
    }

    override fun onFirstViewAttach() {
        checkPaymentStatus()

        analyticsManager.trackPaymentResult(2131952412, paymentData)
    }

    fun restoreFromBundle(bundle: Bundle?) {
        bundle ?: return

        // The typed getParcelable overload exists from API 33 on
        val paymentData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getParcelable("extra_payment_data", PaymentData::class.java)
        } else {
            // Below API 33 the untyped call is used, and the safe cast yields null if the stored
            // value is not a PaymentData.
            bundle.getParcelable<Parcelable>("extra_payment_data") as? PaymentData
        }
        this.paymentData = paymentData.returnOrThrow()
        this.numberInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getParcelable("extra_payment_number_info", UinInfoNumberData::class.java)
        } else {
            bundle.getParcelable<Parcelable>("extra_payment_number_info") as? UinInfoNumberData
        }
        // A missing or null payment id leaves paymentId null after a restore.
        @Suppress("DEPRECATION")
        this.paymentId = bundle.get("extra_payment_id") as? Int
        // getString returns null when the key is absent, and a null transaction id stops both
        // success paths from navigating.
        this.transactionId = bundle.getString("extra_payment_transaction_id")
    }

    fun onResumed() {
        notifyCancelPayment()
    }

    fun onCloseClicked() {
        navigator.detach()
    }
}
