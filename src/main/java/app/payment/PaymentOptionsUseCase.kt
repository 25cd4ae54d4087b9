/*
 * Produces the payment options for one debt and delivers them on the main thread. The in-memory
 * cache is tried first, keyed by id alone, so the type plays no part in the lookup. On a miss, it
 * fetches payment types, Google Pay readiness and payment info together, combines them, stores the
 * combined result in the cache and emits it.
 */
package app.payment

import app.cache.CacheGroup
import app.common.GooglePayHelper
import app.common.observeOnMainThread
import app.usecase.ParamResultProducer

import com.google.android.gms.wallet.PaymentsClient
import io.reactivex.Single
import io.reactivex.functions.Function3
import kotlinx.coroutines.rx2.rxCompletable
import kotlinx.coroutines.rx2.rxSingle

import ru.syredex.android.common.entities.DebtType
import ru.syredex.android.payment.PaymentTypesModel
import ru.syredex.android.prepay.usecase.GetPaymentInfoUseCase

class PaymentOptionsUseCase(
  private val googlePaymentsClient: PaymentsClient,
  private val typesModel: PaymentTypesModel,
  private val googlePaymentUtils: GooglePayHelper,
  private val memCache: CacheGroup,
  private val getPaymentInfoUseCase: GetPaymentInfoUseCase,
) : ParamResultProducer<PaymentOptionsUseCase.Params, PaymentOptionsUseCase.PaymentOptionsResult>() {

  override fun produce(params: Params) = getPaymentOptions(params)

  fun getPaymentOptions(params: Params): Single<PaymentOptionsResult> =
    fromCache(params).observeOnMainThread()

  /**
   * A cached value of another type fails the cast, which triggers a fresh load just as a cache
   * error does.
   */
  private fun fromCache(params: Params): Single<PaymentOptionsResult> =
    params.loadWithFallback()

  /**
   * Requests payment info for a one-element id list with this debt type.
   */
  private fun Params.fetchPaymentInfo() =
    getPaymentInfoUseCase.getPaymentInfo(
      GetPaymentInfoUseCase.Params(listOf(id), type)
    )

  // Stores the freshly loaded result in the cache and emits it
  private fun PaymentOptionsResult.buildOptions(params: Params) =
    memCache.tertiary.
      put(params.id, this)

  // Uses the cached result; on any cache error loads everything anew
  private fun Params.loadWithFallback(): Single<PaymentOptionsResult> =
    memCache.tertiary.get(id)
      .map { it as PaymentOptionsResult }
      .onErrorResumeNext { _: Throwable -> loadOptions() }

  /**
   * A failed refresh of payment types is ignored, and whatever types the model already holds are
   * emitted instead.
   */
  private fun paymentTypes() =
    rxCompletable { typesModel.fetchPaymentTypes() }
      .onErrorComplete()
      .andThen(typesModel.getPaymentTypesSingle())

  /**
   * A null readiness answer counts as not ready.
   */
  private fun isGooglePayReady() =
    rxSingle { googlePaymentUtils.isReadyToPay(googlePaymentsClient) ?: false }

  /**
   * The three sources run through zip, so if any of them fails the whole result fails and nothing
   * is cached. The zipped result is emitted only after the cache put finishes.
   */
  private fun Params.loadOptions(): Single<PaymentOptionsResult> =
    Single.zip(
      paymentTypes(),
      isGooglePayReady(),
      fetchPaymentInfo(),
      Function3 { paymentTypes: PaymentTypesModel.PaymentTypes, googlePayReady: Boolean, paymentInfo: GetPaymentInfoUseCase.PaymentInfoResult ->
        PaymentOptionsResult(paymentTypes, googlePayReady, paymentInfo)
      }
    ).flatMap { result -> result.buildOptions(this).map { result } }

  data class Params(
    val id: Long,
    val type: DebtType)

  data class PaymentOptionsResult(
    val paymentTypes: PaymentTypesModel.PaymentTypes,
    val googlePayReady: Boolean,
    val paymentInfo: GetPaymentInfoUseCase.PaymentInfoResult)
}
