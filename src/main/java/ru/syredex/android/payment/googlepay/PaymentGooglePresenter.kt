/*
 * Runs one Google Pay payment from start to the result screen. initArguments must run before the
 * view first attaches, because onFirstViewAttach at once calls checkPaymentStatus and reads the
 * lateinit paymentData. checkPaymentStatus sends the payment through the repository, keeps the
 * response, and then asks the status use case for the outcome. That outcome decides which
 * navigator screen opens. The kept paymentResponse is also read by the retry path and by the error
 * screen.
 */
package ru.syredex.android.payment.googlepay

import android.os.Build
import android.os.Bundle
import android.os.Parcelable

import androidx.core.os.bundleOf
import api2.InternalServerException
import io.reactivex.observers.DisposableSingleObserver
import app.bonus.WidgetListRepository
import app.common.returnOrThrow
import navigation.Navigator
import app.payment4.PaymentRepository
import app.profile4.FinePreloader
import app.profile4.TaxPreloadRepository

import analytics.AnalyticsTracker

import googlepay.GooglePayView

import payment2.PaymentStatusUseCase

import ru.syredex.android.common.entities.DebtType
import ru.syredex.android.common.mvp.BasePresenter
import ru.syredex.android.payment.entities.PaymentData
import ru.syredex.android.payment.entities.PaymentResponse
import ru.syredex.android.payment.entities.PaymentType
import ru.syredex.android.uin.entity.UinInfoNumberData

class PaymentGooglePresenter(
    private val model: PaymentRepository,
    private val analyticsManager: AnalyticsTracker,
    private val taxSyncModel: TaxPreloadRepository,
    private val fineSyncModel: FinePreloader,
    private val widgetSyncModel: WidgetListRepository,
    private val getPaymentStatusAndFinishPaymentUseCase: PaymentStatusUseCase,
    private val navigator: Navigator
) : BasePresenter<GooglePayView>() {

    /**
     * Set inside the flatMap only when processPayment succeeds. If that call fails it stays null,
     * so retry sends nothing and the error screen gets a null transaction id.
     */
    private var paymentResponse: PaymentResponse? = null
    private lateinit var paymentData: PaymentData
    private var uinInfoNumberData: UinInfoNumberData? = null
    private var payerName: String? = null
    private var payerPhone: String? = null

    /**
     * With a null bundle nothing is assigned, and paymentData stays uninitialised, so the first
     * read of it throws UninitializedPropertyAccessException.
     */
    fun initArguments(arguments: Bundle?) {
        if (arguments != null) {
            // The typed getParcelable is only available from API 33
            val paymentDataParcelable: PaymentData? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments.getParcelable("extra_payment_data", PaymentData::class.java)
            } else {
                // as? turns a value of another type into null instead of throwing
                // ClassCastException.
                arguments.getParcelable<Parcelable>("extra_payment_data") as? PaymentData
            }
            paymentData = paymentDataParcelable.returnOrThrow()
            // Optional: a missing key leaves this null, and the null is passed on to every result
            // screen.
            uinInfoNumberData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments.getParcelable("extra_payment_number_info", UinInfoNumberData::class.java)
            } else {
                arguments.getParcelable<Parcelable>("extra_payment_number_info") as? UinInfoNumberData
            }
        }
    }

    fun onBackClick() {
        navigator.detach()
    }

    /**
     * Retry does not resubmit the payment here. It only hands the last payment id to the view, so
     * it does nothing until processPayment has returned.
     */
    fun onRetryClick() {
        sendCancelPaymentResult()
    }

    /**
     * Sends the id from the last processPayment response and does nothing before one arrives.
     */
    private fun sendCancelPaymentResult() {
        paymentResponse?.let {
            viewState.sendCancelPaymentResult(it.paymentId)
        }
    }

    private fun openPaymentErrorScreen() {
        navigator.payment().openPaymentErrorScreen(paymentData, paymentResponse?.transactionId, payerName, payerPhone, this.uinInfoNumberData)
    }

    /**
     * Reached for a PreSuccess result and opens the navigator's openPaymentSuccess screen, despite
     * the method's name.
     */
    private fun openPaymentPendingScreen(paymentResponse: PaymentResponse) {
        navigator.payment().openPaymentSuccess(paymentData, paymentResponse.transactionId, this.uinInfoNumberData, PaymentType.GOOGLEPAY)
    }

    /**
     * Reached for a Success result and opens the navigator's openPaymentUinScreen.
     */
    private fun openPaymentSuccessScreen(paymentResponse: PaymentResponse) {
        navigator.payment().openPaymentUinScreen(paymentData, paymentResponse.transactionId, this.uinInfoNumberData, PaymentType.GOOGLEPAY)
    }

    /**
     * Refreshes the cached list for the paid debt type, then the widgets. For example, TAX
     * refreshes taxSyncModel and then the widgets, while any type other than TAX or FINE refreshes
     * only the widgets.
     */
    private fun finishPaymentSync() {
        when (paymentData.type) {
            DebtType.TAX -> taxSyncModel.refresh()
            DebtType.FINE -> fineSyncModel.refresh()
            else -> { }
        }
        widgetSyncModel.updateWidgets()
    }

    fun checkPaymentStatus() {
        // A failure in either stage, the payment call or the status query, skips the flatMap's
        // later work and goes to onError.
        subscribeSingle(
            model
                .processPayment(paymentData)
                .flatMap {
                    // Stored before the status query because the chain only passes PaymentResult
                    // on, and onSuccess and retry still need the payment and transaction ids.
                    paymentResponse = it
                    getPaymentStatusAndFinishPaymentUseCase.produce(
                        PaymentStatusUseCase.Params(
                            it.paymentId,
                            paymentData.type
                        )
                    )
                }, object : DisposableSingleObserver<PaymentStatusUseCase.PaymentResult>() {
                // The sheet's loading dialog stays up from the payment's start until its outcome arrives.
                override fun onStart() = viewState.showLoadingDialog()

                // Only a server error carries a message for the dialog.
                override fun onError(e: Throwable) {
                    // Thrown failures show an error dialog on the current view, while an Error
                    // result from the use case navigates to the error screen instead.
                    viewState.hideLoadingDialog()
                    viewState.showPaymentError((e as? InternalServerException)?.let { bundleOf("error_message" to it.error.message) } ?: Bundle.EMPTY)
                }

                override fun onSuccess(t: PaymentStatusUseCase.PaymentResult) {
                    viewState.hideLoadingDialog()
                    when (t) {
                        is PaymentStatusUseCase.PaymentResult.Success -> {
                            // Caches are refreshed before navigating, for both Success and
                            // PreSuccess. An Error result skips the refresh.
                            finishPaymentSync()
                            // Never null here, since the flatMap has already stored it; let only
                            // unwraps the mutable property.
                            paymentResponse?.let {
                                openPaymentSuccessScreen(it)
                            }
                        }
                        is PaymentStatusUseCase.PaymentResult.PreSuccess -> {
                            finishPaymentSync()
                            paymentResponse?.let {
                                openPaymentPendingScreen(it)
                            }
                        }
                        is PaymentStatusUseCase.PaymentResult.Error -> {
                            openPaymentErrorScreen()
                        }
                    }
                }
            }
        )
    }

    /**
     * Runs once per presenter, so a view that re-attaches does not resubmit the payment.
     */
    override fun onFirstViewAttach() {
        checkPaymentStatus()
        // String resource id of the analytics event
        analyticsManager.trackPaymentEvent(2131952412, paymentData, null)
    }
}
