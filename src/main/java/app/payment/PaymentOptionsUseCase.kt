package app.payment

import app.cache.CacheGroup
import app.common.GooglePayHelper
import app.common.RxCoroutines
import app.common.observeOnMainThread
import app.usecase.ParamResultProducer

import G2.c_2

import app.callback2.s_2

import ru.syredex.android.common.entities.DebtType
import ru.syredex.android.payment.PaymentTypesModel
import ru.syredex.android.prepay.usecase.GetPaymentInfoUseCase

import u7.i_2

class PaymentOptionsUseCase(
  private val googlePaymentsClient: c_2,
  private val typesModel: PaymentTypesModel,
  private val googlePaymentUtils: GooglePayHelper,
  private val memCache: CacheGroup,
  private val getPaymentInfoUseCase: GetPaymentInfoUseCase,
) : ParamResultProducer<PaymentOptionsUseCase.Params, s_2<PaymentOptionsUseCase.Result>>() {

  override fun produce(params: Params) = getPaymentOptions(params)

  /**
   * Results are delivered on the main thread.
   */
  fun getPaymentOptions(params: Params): s_2<Result> =
    fromCache(params).observeOnMainThread()

  private fun fromCache(params: Params) =
    params.loadWithFallback()

  private fun Params.fetchPaymentInfo() =
    getPaymentInfoUseCase.getPaymentInfo(
      GetPaymentInfoUseCase.Params(listOf(id), DebtType.FINE)
    )

  // Stores the freshly loaded result in the cache and emits it
  private fun Result.buildOptions(params: Params) =
    memCache.tertiary.
      put(params.id, this)

  // Uses the cached result; on any cache error loads everything anew
  private fun Params.loadWithFallback() =
    memCache.tertiary.get(id).
      r { loadOptions() }

  private fun paymentTypes() =
    RxCoroutines.fromSuspend { typesModel.fetchPaymentTypes() }
      .m()
      .e(typesModel.paymentTypesSingle)

  private fun isGooglePayReady() =
    i_2.c { googlePaymentUtils.isReadyToPay2(googlePaymentsClient) }

  /**
   * The three loads feed one Result, which is then cached under this id.
   */
  private fun Params.loadOptions() =
    s_2.E(paymentTypes(), isGooglePayReady(), fetchPaymentInfo()) { paymentTypes, googlePayReady, paymentInfo ->
      Result(paymentTypes, googlePayReady, paymentInfo)
    }.i { it.buildOptions(this) }

  /**
   * Only id keys the cache, so Params with the same id but a different type share one entry.
   */
  data class Params(
    val id: Long,
    val type: DebtType)

  data class Result(
    val paymentTypes: PaymentTypesModel.PaymentTypes,
    val isGooglePayReady: Boolean,
    val paymentInfoResponse: GetPaymentInfoUseCase.PaymentInfoResult)
}
