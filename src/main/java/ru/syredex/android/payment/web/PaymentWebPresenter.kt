/*
 * Drives a card payment shown in a web view. A payment is started from `onFirstViewAttach` or
 * `loadPaymentData`, and the returned gate URL is loaded into the view. Each page event is then
 * checked against `step2.jsp`, `step3.jsp`, `about:blank` and `app:` links to decide when to ask
 * `PaymentStatusUseCase` for the result. The result refreshes fine, tax and widget data and opens
 * the UIN, success or error screen. `restoreFromBundle` must run before `onFirstViewAttach`,
 * because `paymentData` is `lateinit`. A five-minute timer, started after each successful payment
 * start, opens the error screen when it fires.
 */
package ru.syredex.android.payment.web

import analytics.AnalyticsTracker
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import api2.InternalServerException
import app.bonus.WidgetListRepository
import io.reactivex.Single
import app.common.canPayDebtType
import app.common.fileNameFromUrl
import app.common.ignoreError
import app.common.returnOrThrow
import app.core.FeatureFlags
import app.menu.ProfileIdHolder
import navigation.Navigator
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.observers.DisposableSingleObserver
import app.payment4.PaymentRepository
import app.payment4.WebPageView
import app.profile4.FinePreloader
import app.profile4.TaxPreloadRepository
import app.storage.UriDownloader
import kotlinx.coroutines.launch
import mvp.coroutine.lifecycle.CoroutineDispatcherProvider2
import mvp.coroutine.lifecycle.presenterScope
import payment.factory.CertTrustManager
import payment2.PaymentStatusUseCase
import ru.syredex.android.R
import ru.syredex.android.common.entities.DebtType
import ru.syredex.android.common.entities.Error
import ru.syredex.android.common.mvp.moxy.coroutine.BaseCoroutineWithRxPresenter
import ru.syredex.android.common.network.interceptors.LoggingInterceptor
import ru.syredex.android.payment.entities.PaymentData
import ru.syredex.android.payment.entities.PaymentResponse
import ru.syredex.android.payment.entities.PaymentType
import ru.syredex.android.uin.entity.UinInfoNumberData
import java.util.concurrent.TimeUnit

class PaymentWebPresenter internal constructor(
  coroutineDispatcherProvider: CoroutineDispatcherProvider2,
  private val resources: Resources,
  private val model: PaymentRepository,
  private val analyticsManager: AnalyticsTracker,
  private val taxSyncModel: TaxPreloadRepository,
  private val fineSyncModel: FinePreloader,
  private val widgetSyncModel: WidgetListRepository,
  private val updateBankCardsSubject: ProfileIdHolder,
  private val trustManager: CertTrustManager,
  private val getPaymentStatusAndFinishPaymentUseCase: PaymentStatusUseCase,
  private val featureManager: FeatureFlags,
  private val navigator: Navigator,
  private val fileLoader: UriDownloader
) : BaseCoroutineWithRxPresenter<WebPageView>(coroutineDispatcherProvider) {

  companion object

  /** Признак работоспособности функции */
  private var featureEnabled: Boolean = false

  /** Данные ошибки */
  private var errorTitle: String? = null

  /** Данные ошибки */
  private var errorMessage: String? = null

  /** Данные платежа */
  private lateinit var paymentData: PaymentData

  /** Данные об инициированном платеже */
  private var paymentResponse: PaymentResponse? = null

  /** Информация об УИНе */
  private var numberInfo: UinInfoNumberData? = null

  /** Ссылка на PDF документ для скачивания */
  private var pdfUrl: String? = null

  /** Отправлять ли событие аналитики в [showPaymentHint] */
  private var shouldNotify: Boolean = true

  /** Состояние платежа */
  private var paymentStarted: Boolean = false

  /**
   * Сравнить хосты двух ссылок
   *
   * @param host1 первая ссылка
   * @param host2 вторая ссылка
   * @return `true`, если хосты одинаковы, иначе `false`
   */
  private fun isSameHost(host1: String, host2: String): Boolean {
    // Only the host parts are compared, so two URLs that differ in scheme, path or query still
    // match; two strings without a host both give a null host and also count as equal.
    val uri1 = Uri.parse(host1)
    val uri2 = Uri.parse(host2)
    return uri1 != null && uri2 != null && uri1.host == uri2.host
  }

  /**
   * `paymentResponse?.transactionId.toString()` calls `toString` on a nullable value, so before a
   * payment exists the transaction id parameter is the text "null".
   */
  private fun buildAnalyticsParams(): Map<String, String> =
    mapOf(
      resources.getString(R.string.analytics_param_source) to paymentData.startPaymentFromScreen,
      resources.getString(R.string.analytics_param_sum) to paymentData.fullAmount.toString(),
      resources.getString(R.string.analytics_param_transaction_id) to paymentResponse?.transactionId.toString()
    )

  private fun sendPaymentEvent() {
    // No event is sent until a payment response exists; this runs after each successful payment
    // start and from `reportPaymentResult`.
    paymentResponse?.let {
      analyticsManager.emit(
        event = R.string.analytics_event_payment_result,
        params = buildAnalyticsParams()
      )
    }
  }

  /**
   * Проверить, разрешен ли текущий тип долга для оплаты или нет
   */
  private fun checkFeatureEnabled() {
    // Reads `paymentData`, so it can run only after `restoreFromBundle` or `loadPaymentData` has
    // set it.
    featureEnabled = canPayDebtType(featureManager, paymentData.type)
  }

  private fun storeError(error: Error?) {
    // A null error clears both fields, so the error screen then gets null title and message.
    errorTitle = error?.name
    errorMessage = error?.message
  }

  // При 3DS оплата завершена на step3.jsp или about:blank, если id рекуррентного платежа неотрицателен
  private fun String.isPaymentCompleteUrl(): Boolean {
    val is3DS = paymentResponse?.is3ds ?: false

    val mpay = contains("about:blank") && is3DS

    val step3 = contains("step3.jsp") && is3DS

    // For example, with `is3ds` true, a URL containing "step3.jsp" and a recurring id of 12, the
    // result is true; with a null or negative id it is false whatever the URL.
    val shouldUpdateWidget = paymentData.recurringPaymentTransactionId?.toLong()?.let { it >= 0 } ?: false

    return (step3 || mpay) && shouldUpdateWidget
  }

  private fun notifyCancelPayment() {
    // Nothing is sent when no payment was started.
    paymentResponse?.let { viewState.notifyCancelPayment(it.paymentId) }
  }

  private fun openPaymentErrorScreen() {
    // Passes whatever error text was stored last; this may be null when no server error was
    // captured.
    navigator.payment().openPaymentErrorScreen(
      paymentData,
      paymentResponse?.transactionId,
      errorTitle,
      errorMessage,
      numberInfo
    )
  }

  private fun openPaymentSuccess(response: PaymentResponse) {
    navigator.payment().openPaymentSuccess(
      paymentData,
      response.transactionId,
      numberInfo,
      PaymentType.CARD
    )
  }

  private fun openPaymentUinScreen(response: PaymentResponse) {
    navigator.payment().openPaymentUinScreen(
      paymentData,
      response.transactionId,
      numberInfo,
      PaymentType.CARD
    )
  }

  private fun createPaymentSingle(data: PaymentData): Single<PaymentResponse> = model.processPayment(data)

  private fun startPaymentTimer() {
    val timer = Single.timer(5, TimeUnit.MINUTES)

    subscribeSingle(timer, object : DisposableSingleObserver<Long>() {
      // When the timer fires, these generic texts replace any stored server error before the error
      // screen opens.
      override fun onSuccess(value: Long) {
        errorTitle = resources.getString(R.string.payment_error_title)
        errorMessage = resources.getString(R.string.payment_error_message)

        openPaymentErrorScreen()
      }

      // Timer errors are ignored.
      override fun onError(e: Throwable) {}
    })
  }

  private fun refreshPaymentDataAndBankCards() {
    // Only fines and taxes have their own preloaders; widgets are updated for every debt type.
    when (paymentData.type) {
      DebtType.FINE -> fineSyncModel.refresh()
      DebtType.TAX -> taxSyncModel.refresh()
      else -> {
      }
    }
    widgetSyncModel.updateWidgets()
  }

  private fun processPaymentStatus(paymentId: Int) {
    interact(getPaymentStatusAndFinishPaymentUseCase, PaymentStatusUseCase.Params(paymentId, paymentData.type)) {
      setOnStart(false) { viewState.showLoading(R.string.payment_checking_payment) }
      setOnSuccess(false) { event ->
        shouldNotify = false
        @Suppress("NON_EXHAUSTIVE_WHEN_STATEMENT")
        when (event) {
          is PaymentStatusUseCase.PaymentResult.Success -> {
            // The bank card update runs only on full success, not on `PreSuccess`.
            refreshPaymentDataAndBankCards()
            releaseBankCardPayment()
            paymentResponse?.let { openPaymentUinScreen(it) }
          }
          is PaymentStatusUseCase.PaymentResult.PreSuccess -> {
            paymentResponse?.let {
              refreshPaymentDataAndBankCards()
              openPaymentSuccess(it)
            }
          }
          is PaymentStatusUseCase.PaymentResult.Error -> {
            val throwable = event.throwable
            // Only server errors carry a title and message; any other throwable leaves the earlier
            // stored values in place.
            if (throwable is InternalServerException) {
              storeError(throwable.error)
            }
            openPaymentErrorScreen()
          }
        }
      }
      // Status-check failures are ignored here, so no screen change follows them.
      setOnError(false) { ignoreError(it) }
    }
  }

  private fun releaseBankCardPayment() {
    // The update needs both a saved card and a recurring id; the `!!` on the next line relies on
    // this check.
    val shouldUpdateWidget = paymentData.run { isSaveCard == true && recurringPaymentTransactionId != null }
    if (shouldUpdateWidget) updateBankCardsSubject.setValue(paymentData.recurringPaymentTransactionId!!.toLong())
  }

  private fun logRequest(item: LoggingInterceptor.LogItem) {
    // Log storage runs in the background; on failure the stack trace is only printed.
    subscribeCompletable(model.insertLog(item), object : DisposableCompletableObserver() {
      override fun onComplete() {}

      override fun onError(t: Throwable) {
        t.printStackTrace()
      }
    })
  }

  override fun onFirstViewAttach() {
    checkFeatureEnabled()

    // A payment already started, as marked through `setPaymentStarted`, is not created again when
    // a view attaches.
    if (!paymentStarted) {
      subscribePayment(createPaymentSingle(paymentData))
      analyticsManager.trackPaymentResult(R.string.analytics_screen_payment_card, paymentData)
    }
  }

  fun loadPaymentData() {
    // Fetches fresh payment info, replaces `paymentData` with it and then starts the payment from
    // that data.
    subscribePayment(model.getPaymentInfo(paymentData).flatMap {
      paymentData = it
      createPaymentSingle(it)
    })
  }

  fun subscribePayment(paymentSingle: Single<PaymentResponse>) {
    subscribeSingle(paymentSingle, object : DisposableSingleObserver<PaymentResponse>() {
      override fun onStart() {
        viewState.showLoading(R.string.payment_connecting)
      }

      override fun onError(e: Throwable) {
        // A server error shows its own message, or a generic text, with `connected` true; any
        // other failure shows the loading error with `connected` false.
        val (errorMsg, connected) = if (e is InternalServerException) {
          (e.error.message ?: resources.getString(R.string.payment_generic_error)) to true
        } else {
          resources.getString(R.string.common_loading_error) to false
        }
        viewState.showError(errorMsg, connected)
      }

      override fun onSuccess(value: PaymentResponse) {
        // The response is stored first because the timer, analytics and URL handlers all read it.
        paymentResponse = value
        startPaymentTimer()
        sendPaymentEvent()
        viewState.showWebProgress(true)
        viewState.loadWebPage(value.gateURL, trustManager.trustManagerFactory)
        viewState.showContent()
      }
    })
  }

  @Suppress("DEPRECATION")
  fun restoreFromBundle(bundle: Bundle?) {
    if (bundle != null) {
      // API 33 and later use the typed `getParcelable`; older versions use the deprecated form and
      // a safe cast. A null bundle leaves `paymentData` unset.
      val parcelableData: PaymentData? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        bundle.getParcelable("extra_payment_data", PaymentData::class.java)
      } else {
        bundle.getParcelable<Parcelable>("extra_payment_data") as? PaymentData
      }
      paymentData = parcelableData.returnOrThrow()
      numberInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        bundle.getParcelable("extra_payment_number_info", UinInfoNumberData::class.java)
      } else {
        bundle.getParcelable<Parcelable>("extra_payment_number_info") as? UinInfoNumberData
      }
    }
  }

  fun setPaymentStarted(value: Boolean) {
    paymentStarted = value
  }

  fun goBack() = navigator.detach()

  fun uploadSelectedFile(selectedFileUri: Uri) {
    // Does nothing unless a PDF link was remembered by `shouldOverrideUrl`.
    val fileUrl = pdfUrl ?: return

    // The download runs in the presenter's coroutine scope.
    presenterScope.launch {
      fileLoader.download(fileUrl, selectedFileUri, true)
    }
  }

  fun shouldOverrideUrl(url: String): Boolean {
    // Each URL is logged before any decision about it.
    val requestItem = LoggingInterceptor.LogItem().apply {
      headers = resources.getString(R.string.payment_logger_start_request)
      parameters = "${resources.getString(R.string.payment_logger_url)}$url"
    }

    logRequest(requestItem)

    // For a PDF link the URL is kept, the view asks where to save the file, and returning true
    // stops the web view from opening the link.
    if (url.endsWith(".pdf")) {
      pdfUrl = url
      viewState.requestSelectPathForDownloadFile(requireNotNull(pdfUrl).fileNameFromUrl())
      return true
    }

    // Переход по ссылке со схемой app: проверяем статус платежа
    if (Uri.parse(url).scheme == "app") {
      // The status check runs only when a payment response exists; the web view is destroyed
      // either way, and false is still returned.
      paymentResponse?.let { processPaymentStatus(it.paymentId) }
      viewState.destroyWebView()
    }

    return false
  }

  fun showPaymentHint() {
    // Sends the event only until a status result arrives or `onPaymentPageLoaded` runs.
    if (shouldNotify) {
      analyticsManager.emit(
        event = R.string.analytics_event_payment,
        params = buildAnalyticsParams()
      )
    }
  }

  fun reportPaymentResult() {
    sendPaymentEvent()
  }

  fun onRedirectUrl(url: String) {
    // Сравниваем хост шлюза оплаты с хостом загружаемой страницы
    paymentResponse?.let { response -> viewState.useWideViewPort(isSameHost(response.gateURL, url)) }
  }

  fun onPageFinished(showProgress: Boolean, url: String) {
    val is3ds = paymentResponse?.is3ds ?: false
    // `&&` binds tighter than `||`. A non-3DS page with "step2.jsp" matches, while a 3DS page with
    // "step2.jsp" does not. For non-3DS payments, `isPaymentCompleteUrl` is always false, so it
    // adds only the 3DS `about:blank` case with a recurring id.
    if (is3ds && url.contains("step3.jsp") || !is3ds && url.contains("step2.jsp") || url.isPaymentCompleteUrl()) {
      // Регистрация логов
      val okItem = LoggingInterceptor.LogItem().apply {
        headers = resources.getString(R.string.payment_logger_start_request)
        parameters = "${resources.getString(R.string.payment_logger_url)}$url"
        request = resources.getString(R.string.payment_logger_request_code)
      }

      logRequest(okItem)

      // The web view is destroyed before the status check so the page cannot navigate further.
      viewState.destroyWebView()
      paymentResponse?.let { processPaymentStatus(it.paymentId) }
    }
    // Progress visibility is updated for every page, matched or not.
    viewState.showWebProgress(showProgress)
  }

  fun onPaymentPageLoaded() {
    // Turns off the hint event, reports the cancelled payment id and leaves the screen.
    shouldNotify = false
    notifyCancelPayment()
    goBack()
  }
}
