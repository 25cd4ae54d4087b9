/*
 * Runs an embedded card-payment screen for one fine. On first attach it reads the fine from the
 * database, builds payment data, asks the repository to process the payment, then binds the
 * amount, person and agreement link and loads the returned gate URL into the view's web page. The
 * view reports page starts and URL overrides back here. When a completion step or an "app" scheme
 * is seen, the web view is destroyed and the status use case picks the success, pre-success or
 * error screen. restoreState must run before the first attach, because fineId and paymentInfo come
 * only from the bundle.
 */
package ru.syredex.android.payment.nativePayment

import io.reactivex.schedulers.Schedulers
import analytics.AnalyticsTracker
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import api2.InternalServerException
import app.common.ignoreError
import app.common.observeOnMainThread
import app.common.returnOrThrow
import app.profile4.FinePreloader
import app.format.AmountFormatter
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.observers.DisposableSingleObserver
import app.ui.payment2.PaymentView
import payment2.PayDebtUseCase
import payment2.PaymentStatusUseCase
import app.payment4.PaymentRepository
import ru.syredex.android.R
import ru.syredex.android.common.database.Database
import ru.syredex.android.common.entities.DebtType
import ru.syredex.android.common.entities.Error
import ru.syredex.android.common.entities.Fine
import ru.syredex.android.common.mvp.BasePresenter
import ru.syredex.android.common.network.interceptors.LoggingInterceptor
import ru.syredex.android.payment.entities.PaymentData
import ru.syredex.android.payment.entities.PaymentResponse
import ru.syredex.android.payment.nativePayment.info.NativePaymentInfo
import ru.syredex.android.prepay.entity.ActiveMerchantsResponse
import ru.syredex.android.prepay.entity.Person
import ru.syredex.android.prepay.usecase.GetPaymentInfoUseCase
import payment.factory.CertTrustManager
import app.bonus.WidgetListRepository

class NativePaymentPresenter(
    private val stringProvider: AmountFormatter,
    private val paymentWebModel: PaymentRepository,
    private val database: Database,
    private val fineSyncModel: FinePreloader,
    private val widgetSyncModel: WidgetListRepository,
    private val analyticsManager: AnalyticsTracker,
    private val trustManager: CertTrustManager,
    private val getPaymentStatusAndFinishPaymentUseCase: PaymentStatusUseCase,
    private val cancelPaymentUseCase: PayDebtUseCase
) : BasePresenter<PaymentView>() {


    companion object

    /**
     * Read from the bundle in restoreState; it stays 0 until then.
     */
    private var fineId: Long = 0L

    /**
     * Assigned only in restoreState, so binding or building payment data before that call throws.
     */
    private lateinit var paymentInfo: GetPaymentInfoUseCase.PaymentInfoResult

    /**
     * This and the two fields below are filled together by the payment subscriber, and each
     * handler that needs them does nothing while they are null.
     */
    private var nativePaymentInfo: NativePaymentInfo? = null

    private var paymentResponse: PaymentResponse? = null

    private var paymentData: PaymentData? = null

    /**
     * Set only from a server error; the error screen receives an empty string when this is null.
     */
    private var errorCode: String? = null

    private var errorMessage: String? = null

    /**
     * Assigned inside the database stream on an io thread, and read later by startPayment.
     */
    private lateinit var fine: Fine

    private lateinit var owners: Map<Any, Any>

    /**
     * Once set, nothing in this class clears it, so onPageStarted stops driving the loading
     * indicator for the rest of the session.
     */
    private var monetaMissing: Boolean = false

    /**
     * Set by finishPayment after its own cancellation check, so only the first finish can cancel.
     */
    private var finished: Boolean = false

    /**
     * Cleared by a status result or by cancellation, and checked by showPaymentHint.
     */
    private var active: Boolean = true

    private fun interactWithPayment(paymentId: Int) {
        // Falls back to FINE when payment data was never set.
        val type = paymentData?.type ?: DebtType.FINE

        interact(getPaymentStatusAndFinishPaymentUseCase, PaymentStatusUseCase.Params(paymentId, type)) {
            onStart(false) {
                viewState.showLoading(true)
            }
            onSuccess(false) {
                // Any status answer, including an error, stops later payment-hint analytics.
                active = false
                when (it) {
                    is PaymentStatusUseCase.PaymentResult.Success -> {
                        clearSyncCaches()
                        // Caches are refreshed even if no response is stored, but the success
                        // screen needs both the response and the payment data.
                        paymentResponse?.let(::showPaymentStatus)
                    }
                    is PaymentStatusUseCase.PaymentResult.PreSuccess -> {
                        paymentResponse?.let {
                            clearSyncCaches()
                            showPaymentOnStart(it)
                        }
                    }
                    is PaymentStatusUseCase.PaymentResult.Error -> {
                        // Other throwables leave the previous error fields in place, so the error
                        // screen may show empty strings.
                        if (it.throwable is InternalServerException) {
                            setErrorFields(it.throwable.error)
                        }
                        showPaymentDetails()
                    }
                }
            }
            onError(false) { ignoreError(it) }
        }
    }

    /**
     * A URL without the expected host substring marks the page as foreign and asks the view to
     * update its 3-D Secure UI.
     */
    private fun checkMonetaUrl(url: String) {
        if (!url.contains("moneta.ru")) {
            monetaMissing = true
            viewState.update3sdUI()
        }
    }

    private fun logItem(item: LoggingInterceptor.LogItem) {
        // The log write is fire-and-forget: its failures are swallowed and nothing waits for it.
        subscribeCompletable(paymentWebModel.insertLog(item),
            object : DisposableCompletableObserver() {
                override fun onStart() {

                }

                override fun onComplete() {}

                override fun onError(t: Throwable) {
                    ignoreError(t)
                }
            })
    }

    private fun cancelPayment() {
        paymentResponse?.let {
            // The debt type is always FINE here, whatever paymentData.type holds. This
            // subscription is not passed to manageDisposable.
            cancelPaymentUseCase.produce(PayDebtUseCase.Params(it.paymentId, DebtType.FINE))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe()
        }
    }

    private fun showPaymentDetails() {
        val data = paymentData
        val resp = paymentResponse
        // The error screen opens only when both the data and the response exist; otherwise an
        // error result shows nothing.
        if (resp != null && data != null) {
            viewState.openErrorScreen(data, errorCode.orEmpty(), errorMessage.orEmpty(), resp.transactionId)
        }
    }

    private fun showPaymentOnStart(response: PaymentResponse) {
        val data = paymentData

        if (data != null) {
            viewState.openPreSuccessScreen(data, response.transactionId)
        }
    }

    private fun showPaymentStatus(
        response: PaymentResponse
    ) {
        val data = paymentData

        if (data != null) {
            viewState.openSuccessScreen(data, response.transactionId)
        }
    }

    /**
     * Runs on both Success and PreSuccess to refresh the fine preloader and the widget list.
     */
    private fun clearSyncCaches() {
        fineSyncModel.refresh()
        widgetSyncModel.updateWidgets()
    }

    private fun setErrorFields(error: Error?) {
        // A null error sets both fields to null, which the error screen later shows as empty
        // strings.
        errorCode = error?.name
        errorMessage = error?.message
    }

    private fun bindPaymentInfo() {
        // Reads paymentInfo and nativePaymentInfo, so it must run after the subscriber has stored
        // the new values.
        bindPerson(paymentInfo.person)
        bindNativePaymentInfo()
        bindButtons()
    }

    private fun bindNativePaymentInfo() {
        val info = this.nativePaymentInfo

        if (info != null) {
            // The fee is formatted into a string resource, while the full amount is passed as it
            // is.
            viewState.fillAmountView(
                info.fullAmount,
                stringProvider.formatSingle(R.string.payment_web_amount_with_fee_format, info.feeAmount)
            )
        }
    }

    private fun bindPerson(person: Person) {
        viewState.setPersonName(person.shortName)
    }

    private fun bindButtons() {
        viewState.setupSpannableLink(
            stringProvider.getString(R.string.payment_service_agreement),
            stringProvider.getString(R.string.payment_url_agreement)
        )
    }

    // Clicks the first submit button on the payment page
    private fun getSubmitScript(): String {
        return "javascript:(function(){ document.getElementsByClassName(\"submit\")[0].click(); })()"
    }

    private fun createNativePaymentInfo(fine: Fine): NativePaymentInfo {
        return NativePaymentInfo.create(
            stringProvider = stringProvider,
            fine = fine,
            paymentInfo = paymentInfo
        )
    }

    /**
     * Missing values become text: a null amount or transaction id turns into the string "null",
     * and a missing start screen becomes an empty string.
     */
    private fun buildAnalyticsParams() = mapOf(
        stringProvider.getString(R.string.analytics_param_start_payment_from_screen) to (paymentData?.startPaymentFromScreen ?: ""),
        stringProvider.getString(R.string.analytics_param_payment_amount) to paymentData?.fullAmount.toString(),
        stringProvider.getString(R.string.analytics_param_transaction_id) to paymentResponse?.transactionId.toString()
    )

    private fun buildPaymentDataFor(fine: Fine): PaymentData {
        // Amounts, person and merchant data come from the restored paymentInfo, not from the fine.
        // The list holds just the single restored fineId.
        return PaymentData(
            fineIds = listOf(fineId),
            orderIds = emptyList(),
            taxIds = emptyList(),
            type = DebtType.FINE,
            person = paymentInfo.person,
            fullAmount = paymentInfo.totalAmount,
            feeAmount = paymentInfo.totalFeeAmount,
            paymentSystem = getPaymentNote(),
            merchant = getFirstMerchant(),
            cardAuthMethods = getPaymentItems(),
            startPaymentFromScreen = stringProvider.getString(R.string.start_payment),
            isSaveCard = null,
            usePseudonative = true
        )
    }

    private fun getPaymentItems(): List<ActiveMerchantsResponse.CardAuthMethod> {
        return paymentInfo.cardAuthMethods
    }

    private fun getFirstMerchant(): ActiveMerchantsResponse.Merchant? {
        // Returns null when there are no active merchants, rather than throwing.
        return paymentInfo.activeMerchants.getOrNull(index = 0)
    }

    private fun getPaymentNote(): String {
        return paymentInfo.paymentSystem
    }

    /**
     * Shared by loadFineAndPayment and startPayment, so both paths bind the view and load the gate
     * page in the same way.
     */
    private fun createPaymentSubscriber() = object : DisposableSingleObserver<Pair<PaymentResponse, Result>>() {
        override fun onStart() {
            viewState.showLoading(true)
        }

        override fun onSuccess(pair: Pair<PaymentResponse, Result>) {
            // The fields are stored before bindPaymentInfo, because binding reads them back from
            // the fields.
            nativePaymentInfo = pair.second.getNativePaymentInfo()
            paymentResponse = pair.first
            paymentData = pair.second.getPaymentData()

            bindPaymentInfo()
            viewState.loadWebPage(pair.first.gateURL, trustManager.trustManagerFactory)
        }

        override fun onError(e: Throwable) {
            ignoreError(e)
            // Server errors show the server message, or a fallback, with the flag set to true. All
            // other errors show a generic text with the flag set to false.
            val errorText = if (e is InternalServerException) {
                Pair(
                    first = e.error.message ?: stringProvider.getString(R.string.payment_internal_error),
                    second = true
                )
            } else {
                Pair(
                    first = stringProvider.getString(R.string.error_something_goes_wrong),
                    second = false
                )
            }
            viewState.showError(errorText.first, errorText.second)

        }
    }

    private fun loadFineAndPayment() {
        // Room answers on the subscribing thread; the fine is read off the main thread.
        val fineSingle = database.fineDao().loadById(fineId).subscribeOn(Schedulers.io())
            .map { fine = it.toFine() }
            .map {
                // owners is always replaced by a new empty map.
                owners = mutableMapOf()
                Pair(fine, owners)
            }

        val paymentDataSingle = fineSingle
            .map { Result(it.first, it.second, buildPaymentDataFor(it.first), createNativePaymentInfo(it.first)) }

        // The repository call starts only after the database read and the mapping have succeeded.
        val paymentResponseSingle = paymentDataSingle.flatMap { createPaymentStream(it) }

        // Results are moved to the main thread before the subscriber touches viewState.
        val disposable = paymentResponseSingle.observeOnMainThread().subscribeWith(
            createPaymentSubscriber()
        )

        disposable.manageDisposable()
    }

    /**
     * Pairs the response with its Result, so the subscriber gets both in one value.
     */
    private fun createPaymentStream(result: Result) =
        paymentWebModel.processPayment(result.getPaymentData()).map { Pair(it, result) }

    fun startPayment() {
        // paymentData is non-null only after a successful first load, which also means fine and
        // owners are initialized.
        val data = paymentData

        if (data != null) {
            val disposable =
                paymentWebModel.getPaymentInfo(data).flatMap {
                    createPaymentStream(
                        Result(
                            fine, owners, it,
                            createNativePaymentInfo(fine)
                        )
                    )
                }.observeOnMainThread().subscribeWith(
                    createPaymentSubscriber()
                )
            disposable.manageDisposable()
        }
    }

    fun openDocumentPreview() {
        val link = "https://docs.google.com/gview?embedded=true&url=" + stringProvider.getString(R.string.payment_url_documents)
        viewState.openLink(link)
    }

    fun cancelIfNotFinished() {
        // Cancels only before finishPayment has run, and clears active so the hint analytics stop.
        if(!finished) {
            active = false
            cancelPayment()
        }
    }

    fun finishPayment() {
        // Cancellation runs before finished is set, so a first finish cancels any pending payment
        // and later calls cancel nothing.
        cancelIfNotFinished()
        finished = true
        viewState.closeDialog()
    }

    fun showNativePaymentInfo() {
        val nativePaymentInfo = this.nativePaymentInfo
        if (nativePaymentInfo != null) {
            viewState.openInfoDialog(nativePaymentInfo)
        }
    }

    fun onPageStarted(isRequestToResource: Boolean, url: String) {
        // A missing response counts as non-3-D Secure.
        val is3ds: Boolean = paymentResponse?.is3ds ?: false

        checkMonetaUrl(url)

        // Example: when is3ds is false and the URL contains step2.jsp, the URL is logged, the web
        // view is destroyed and the status is queried. With 3-D Secure, step3.jsp or
        // isPaymentComplete trigger the same steps.
        if ((is3ds && url.contains("step3.jsp")) || (!is3ds && url.contains("step2.jsp")) || isPaymentComplete(
                url
            )
        ) {
            LoggingInterceptor
                .LogItem()
                .apply {
                    headers    = stringProvider.getString(R.string.empty_string)
                    parameters = stringProvider.getString(R.string.magic_response_body) + url
                    request    = stringProvider.getString(R.string.magic_method_info)
                }
                .let(::logItem)

            viewState.destroyWebView()
            paymentResponse?.let { interactWithPayment(it.paymentId) }
        }

        // After a foreign host has been seen, the loading indicator is left as it is.
        if (monetaMissing) {
            return
        }

        viewState.showLoading(isRequestToResource)
    }

    private fun isPaymentComplete(url: String): Boolean {
        val is3ds: Boolean = paymentResponse?.is3ds ?: false
        val isAboutBlank: Boolean = url.contains("about:blank")
        val isSuccessTransactionStep: Boolean = url.contains("step3.jsp")
        // A null recurring transaction id maps to -1, which makes this false and so blocks
        // completion through isPaymentComplete.
        val isNonRecurrent = (paymentData?.recurringPaymentTransactionId?.toLong() ?: -1) >= 0
        // Example: is3ds true, URL about:blank and recurring id 5 give true; with is3ds false the
        // result is always false.
        return is3ds && (isSuccessTransactionStep || isAboutBlank) && isNonRecurrent
    }

    fun shouldOverrideUrl(url: String): Boolean {
        // Every overridden URL is logged before it is inspected.
        val item = LoggingInterceptor.LogItem().apply {
            headers = stringProvider.getString(R.string.empty_string)
            parameters = stringProvider.getString(R.string.magic_response_body) + url
        }

        logItem(item)

        val scheme = Uri.parse(url).scheme

        // An "app" scheme ends the web flow. A URL without a scheme gives null here and is
        // ignored.
        if (scheme == "app") {
            paymentResponse?.let { interactWithPayment(it.paymentId) }
            viewState.destroyWebView()
        }

        // Always returns false, so the web view keeps handling every URL.
        return false
    }

    fun injectSubmitScript() {
        viewState.onPaymentClick(getSubmitScript())
    }

    fun restoreState(bundle: Bundle) {
        fineId = bundle
            .getLong("extras_fineId")
            .returnOrThrow()

        // API 33 and above use the typed getParcelable. Older versions cast the result, and a
        // wrong type becomes null.
        val parcelable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getParcelable("extras_payment_info", GetPaymentInfoUseCase.PaymentInfoResult::class.java)
        } else {
            bundle.getParcelable<Parcelable>("extras_payment_info") as? GetPaymentInfoUseCase.PaymentInfoResult
        }

        paymentInfo = parcelable.returnOrThrow()
    }

    fun showPaymentHint() {
        // Emits nothing after a status result or a cancellation.
        if (active) {
            analyticsManager.emit(R.string.empty_payment_hint_error, buildAnalyticsParams())
        }
    }

    override fun onFirstViewAttach() {
        // Starts the load once, on the first attach, relying on restoreState having already filled
        // fineId and paymentInfo.
        loadFineAndPayment()
    }

    /**
     * Carries the fine, owners, payment data and display info through the stream; only the payment
     * data and display info are exposed.
     */
    private data class Result(
        private val fine: Fine,
        private val owners: Map<Any, Any>,
        private val paymentData: PaymentData,
        private val nativePaymentInfo: NativePaymentInfo
    ) {

        fun getNativePaymentInfo(): NativePaymentInfo {
            return nativePaymentInfo
        }

        fun getPaymentData(): PaymentData {
            return paymentData
        }
    }
}
