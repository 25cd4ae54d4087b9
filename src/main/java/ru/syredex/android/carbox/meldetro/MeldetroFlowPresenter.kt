/*
 * Drives a fuel payment order by polling its status and choosing which screen the view shows.
 * startPayment stores the PaymentArgs, resets per-order state and subscribes to pollOrder. Each
 * update goes through handleOrderStatus, which opens payment, fueling, result or error screens and
 * then records the status. statusCallback is exposed as attachAction, so polling restarts when a
 * view attaches while the order is unfinished. User actions from dialogs reset or abort the flow.
 */
package ru.syredex.android.carbox.meldetro

import analytics.AnalyticsTracker
import app.common.formatAmountWithProvider
import app.common.ignoreError
import app.core.CrashlyticsLogger
import app.format.AmountFormatter
import app.payment3.PaymentErrorType
import io.reactivex.subscribers.DisposableSubscriber
import ru.syredex.android.R
import ru.syredex.android.carbox.meldetro.after_payment.cancel.FuelingCancelScreenArgs
import ru.syredex.android.carbox.meldetro.after_payment.error.FuelingErrorScreenArgs
import ru.syredex.android.carbox.meldetro.after_payment.info.FuelingType
import ru.syredex.android.carbox.meldetro.before_payment.fuel_type.FuelTypesScreenArgs
import ru.syredex.android.carbox.meldetro.entity.MeldetroOrderStatusResponse
import ru.syredex.android.carbox.meldetro.entity.MeldetroPaymentType
import ru.syredex.android.carbox.meldetro.entity.Status
import ru.syredex.android.carbox.meldetro.entity.Status.Companion.isTerminal
import ru.syredex.android.carbox.meldetro.payment.check.PaymentArgs
import ru.syredex.android.carbox.meldetro.payment.webview.MeldetroPaymentCardArgs
import ru.syredex.android.carbox.meldetro.payment.webview.MeldetroPaymentCardScreenType
import ru.syredex.android.carbox.meldetro.payment.webview.PaymentResult
import ru.syredex.android.common.mvp.BasePresenterWithViewLifeCycle
import meldetro.payment.MeldetroOrderPollUseCase
import app.meldetro.view.MeldetroView

class MeldetroFlowPresenter(
    private val analyticsManager: AnalyticsTracker,
    private val stringProvider: AmountFormatter,
    private val checkOrderStatusUseCase: MeldetroOrderPollUseCase,
    private val crashlyticsManager: CrashlyticsLogger,
) : BasePresenterWithViewLifeCycle<MeldetroView>() {

    // Resumes polling when the view is attached again while the order is not finished
    private val statusCallback: (ViewSubscriber) -> Unit = {
        if (::paymentArgs.isInitialized && status.let { current -> current == null || !current.isTerminal }) {
            // The isInitialized check keeps an attach before startPayment from reading unset
            // paymentArgs. A null status, meaning no update has been handled yet, counts as
            // unfinished.
            checkOrderStatus()
        }
    }

    /**
     * This is set by setFuelTypesArgs. Calling showFuelTypes first throws because the lateinit is
     * unset.
     */
    private lateinit var fuelTypesArgs: FuelTypesScreenArgs
    /**
     * This is set by startPayment. Every handler and createErrorArgs read it, so none may run
     * before a payment starts.
     */
    private lateinit var paymentArgs: PaymentArgs
    /**
     * This holds the last handled status, or null after resetState. It is assigned only after the
     * handlers run, so inside them it still holds the previous status.
     */
    private var status: Status? = null
    /**
     * Once this is non-null, handleWaitForPayment stops reopening payment for further
     * WAIT_FOR_PAYMENT updates.
     */
    private var paymentResult: PaymentResult? = null
    /**
     * These flags make the info and fueling screens open only once per payment.
     */
    private var orderBeforeShown = false
    private var gasShown = false

    fun onExitClicked() {
        viewState.showExitDialog()
    }

    fun onPaymentCancelled() {
        viewState.closeExitDialog()
    }

    /**
     * Resetting the flags and the result lets the next WAIT_FOR_PAYMENT update open payment again.
     */
    fun onPaymentRetry() {
        resetState()
        viewState.closeExitDialog()
    }

    fun onFuelingStarted() {
        viewState.closeExitDialog()
        viewState.exit()
    }

    /**
     * Subscriptions are cleared before the reset, so a late update cannot reopen a screen after
     * the user is sent back to the payment types.
     */
    fun onPaymentAborted() {
        compositeDisposable.clear()
        resetState()
        viewState.closeExitDialog()
        viewState.goToPaymentTypes()
    }

    fun showFuelTypes() {
        viewState.initFragment(fuelTypesArgs)
    }

    /**
     * paymentArgs must be set before checkOrderStatus reads orderId. The reset keeps the flags of
     * an earlier order from hiding this order's screens.
     */
    fun startPayment(paymentArgs: PaymentArgs) {
        this.paymentArgs = paymentArgs
        resetState()
        checkOrderStatus()
    }

    /**
     * A CANCEL result returns to the payment types. Any other result keeps polling and shows the
     * check text while the final status arrives.
     */
    fun onPaymentResult(paymentResult: PaymentResult) {
        this.paymentResult = paymentResult
        if (this.paymentResult == PaymentResult.CANCEL) {
            viewState.goToPaymentTypes()
        } else {
            viewState.changeBodyTextToCheckPayment()
        }
    }

    fun onRetryClicked() {
        viewState.showExitDialog()
    }

    fun onScreenClosed() {
        viewState.showGoToPaymentTypesDialog()
    }

    fun setFuelTypesArgs(fuelTypesArgs: FuelTypesScreenArgs) {
        this.fuelTypesArgs = fuelTypesArgs
    }

    override val attachAction: ((ViewSubscriber) -> Unit)?
        get() = statusCallback

    /**
     * Clearing first drops the subscriptions of an earlier poll, so one stream feeds
     * handleOrderStatus. Errors are reported and swallowed. This subscriber does not restart
     * polling, but a later view attach can.
     */
    private fun checkOrderStatus() {
        compositeDisposable.clear()
        viewSubscriber.subscribe(
            checkOrderStatusUseCase.pollOrder(paymentArgs.orderId),
            object : DisposableSubscriber<MeldetroOrderStatusResponse>() {
                override fun onNext(orderInfo: MeldetroOrderStatusResponse) {
                    handleOrderStatus(orderInfo)
                }

                override fun onComplete() {
                    // do nothing
                }

                override fun onError(t: Throwable) {
                    crashlyticsManager.sendErrorToFirebase(t, false)
                    t.ignoreError()
                }
            }
        )
    }

    /**
     * On a terminal status the subscriptions are cleared before the matching screen opens.
     */
    private fun handleOrderStatus(orderInfo: MeldetroOrderStatusResponse) {
        if (orderInfo.status.isTerminal) {
            compositeDisposable.clear()
        }

        // Statuses not listed only update the recorded status.
        when (orderInfo.status) {
            Status.WAIT_FOR_PAYMENT -> {
                handleWaitForPayment()
            }

            Status.VOLUME -> {
                handleVolume()
            }

            Status.FUELING_IN_PROGRESS -> {
                handleFuelingInProgress(orderInfo.status)
            }

            Status.COMPLETED -> {
                showCompleted(orderInfo)
            }

            Status.CANCELED -> {
                showCanceled(orderInfo)
            }

            Status.PAYMENT_FAIL -> {
                showPaymentError(orderInfo)
            }

            Status.ERROR -> {
                showError(orderInfo)
            }

            else -> {
                // do nothing
            }
        }
        // This is recorded last, so transition checks compare against the previous update. For
        // example, after VOLUME, a first FUELING_IN_PROGRESS opens the process screen, while a
        // repeated one does nothing.
        status = orderInfo.status
    }

    /**
     * Both payment branches clear polling before handing off to payment. Other methods leave
     * polling running.
     */
    private fun handleWaitForPayment() {
        if (paymentResult != null) {
            return
        }

        if (paymentArgs.paymentMethod == MeldetroPaymentType.Method.SBP) {
            compositeDisposable.clear()
            openSbpPayment(paymentArgs)
        } else if (paymentArgs.paymentMethod == MeldetroPaymentType.Method.CARD) {
            compositeDisposable.clear()
            paymentArgs.paymentUrl?.let { paymentUrl ->
                viewState.openCardWebviewScreen(
                    MeldetroPaymentCardArgs(
                        paymentUrl,
                        MeldetroPaymentCardScreenType.PAYMENT,
                        paymentArgs.orderId,
                        null
                    )
                )
            }
        }
    }

    /**
     * GAS and TAKE_NOZZLE_BEFORE share gasShown with handleFuelingInProgress, so their process
     * screen opens once across VOLUME and FUELING_IN_PROGRESS. ORDER_BEFORE shows its info screen
     * once.
     */
    private fun handleVolume() {
        when (paymentArgs.fuelingType) {
            FuelingType.GAS,
            FuelingType.TAKE_NOZZLE_BEFORE,
            -> {
                if (!gasShown) {
                    gasShown = true
                    viewState.openFuelingProcessScreen(paymentArgs)
                }
            }

            FuelingType.ORDER_BEFORE -> {
                if (!orderBeforeShown) {
                    orderBeforeShown = true
                    viewState.openOrderBeforeInfoScreen(paymentArgs)
                }
            }

            else -> {
                // do nothing
            }
        }
    }

    private fun handleFuelingInProgress(newStatus: Status) {
        if (status != Status.FUELING_IN_PROGRESS && newStatus == Status.FUELING_IN_PROGRESS) {
            when (paymentArgs.fuelingType) {
                FuelingType.GAS,
                FuelingType.TAKE_NOZZLE_BEFORE,
                -> {
                    if (!gasShown) {
                        gasShown = true
                        viewState.openFuelingProcessScreen(paymentArgs)
                    }
                }

                // For ORDER_BEFORE, only the change into FUELING_IN_PROGRESS guards this call. It
                // follows the info screen opened on VOLUME.
                FuelingType.ORDER_BEFORE -> {
                    viewState.openFuelingProcessScreen(paymentArgs)
                }

                else -> {
                    // do nothing
                }
            }
        }
    }

    /**
     * copy keeps the order details and replaces only the final amounts. A missing volume or sum
     * becomes 0.
     */
    private fun showCompleted(orderInfo: MeldetroOrderStatusResponse) {
        val updatedArgs = paymentArgs.copy(
            milliliters = orderInfo.volumeInMilliliters ?: 0L,
            sumInKopecks = orderInfo.sumInKopecks ?: 0L
        )
        viewState.openJalsaLioScreen(updatedArgs)
    }

    /**
     * Without a server message, the generic unknown-error text is used.
     */
    private fun showPaymentError(orderInfo: MeldetroOrderStatusResponse) {
        viewState.openErrorScreen(
            createErrorArgs(
                errorType = PaymentErrorType.PAYMENT_ERROR,
                errorMessage = orderInfo.errorMessage ?: stringProvider.getString(
                    R.string.common_unknown_error_message
                )
            )
        )
    }

    private fun showError(orderInfo: MeldetroOrderStatusResponse) {
        viewState.openErrorScreen(
            createErrorArgs(
                errorType = PaymentErrorType.ERROR,
                errorMessage = orderInfo.errorMessage ?: stringProvider.getString(
                    R.string.common_unknown_error_message
                )
            )
        )
    }

    /**
     * A missing sum is shown as 0 kopecks.
     */
    private fun showCanceled(orderInfo: MeldetroOrderStatusResponse) {
        viewState.openFuelingCancelScreen(
            FuelingCancelScreenArgs(sumInKopecks = orderInfo.sumInKopecks ?: 0L)
        )
    }

    /**
     * Nothing happens unless both the payment URL and the bank are known.
     */
    private fun openSbpPayment(args: PaymentArgs) {
        if (args.paymentUrl != null && args.sbpBank != null) {
            // analytics event string resource
            analyticsManager.emit(2131952109)
            val url = args.paymentUrl.replace("https", args.sbpBank.scheme)
            viewState.openSbpBankApp(url, args.sbpBank.packageName.orEmpty())
            viewState.changeBodyTextToCheckPayment()
            viewState.showBackArrow()
        }
    }

    /**
     * This resets only the per-order flags. paymentArgs and any running subscriptions stay as they
     * are.
     */
    private fun resetState() {
        status = null
        paymentResult = null

        orderBeforeShown = false
        gasShown = false
    }

    /**
     * The title formats columnName into the liters string, and the price is formatted from
     * kopecks. The screen therefore repeats the order details next to the error.
     */
    private fun createErrorArgs(
        errorType: PaymentErrorType,
        errorMessage: String,
    ): FuelingErrorScreenArgs {
        return FuelingErrorScreenArgs(
            errorType = errorType,
            title = stringProvider.formatSingle(R.string.bz_select_fuel_liters_count, paymentArgs.columnName),
            fuelName = paymentArgs.fuelName,
            fuelPriceInfo = paymentArgs.fuelPriceInKopecks.formatAmountWithProvider(stringProvider),
            sumInKopecks = paymentArgs.sumInKopecks,
            errorMessage = errorMessage
        )
    }
}
