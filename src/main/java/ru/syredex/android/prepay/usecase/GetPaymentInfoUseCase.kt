/*
 * Builds the data a payment screen needs for a set of debt ids by chaining request use cases as
 * RxJava Singles. loadPaymentInfo first zips the name and amount requests into a fresh
 * PaymentInfoResult. It then asks for the payment system using that total and the active merchants
 * for that system. Payee info is added only for a single tax debt, and payment types are refreshed
 * and read last. Every later step mutates that same result object through its update methods, and
 * produce delivers the finished result on the main thread.
 */
package ru.syredex.android.prepay.usecase

import io.reactivex.Single
import io.reactivex.rxkotlin.Singles
import android.os.Parcelable
import app.usecase.ParamResultProducer
import kotlinx.parcelize.Parcelize
import ru.syredex.android.common.entities.DebtType
import ru.syredex.android.payment.PaymentTypesModel
import ru.syredex.android.prepay.entity.ActiveMerchantsResponse
import ru.syredex.android.prepay.entity.AmountInfo
import ru.syredex.android.prepay.entity.PayeeInfo
import ru.syredex.android.prepay.entity.Person
import app.common.ResultObservables
import app.common.observeOnMainThread

class GetPaymentInfoUseCase(
    private val getFioUseCase: PaymentDebtsUseCase,
    private val getAmountForOrdinancesUseCase: PartialPaymentUseCase,
    private val getPaymentSystemUseCase: PaymentDetailsUseCase,
    private val getActiveMerchantsUseCase: PaymentSystemUseCase,
    private val paymentTypesModel: PaymentTypesModel,
    private val getPayeeInfoUseCase: PayeeInfoUseCase,
) : ParamResultProducer<GetPaymentInfoUseCase.Params, GetPaymentInfoUseCase.PaymentInfoResult>() {

    /**
     * partialAmount of null or zero means a full payment; paymentInfoResult carries an earlier
     * result that can be returned without any requests.
     */
    data class Params(
        val ids: List<Long>,
        val paymentType: DebtType,
        val partialAmount: Long? = null,
        val paymentInfoResult: PaymentInfoResult? = null,
        val isNeedToReloadPaymentInfo: Boolean = false,
    )

    @Parcelize
    data class PaymentInfoResult(
        var person: Person = Person(""),
        var amountsInfo: List<AmountInfo> = emptyList(),
        var totalAmount: Long = 0L,
        var totalFeeAmount: Long = 0L,
        var paymentSystem: String = "",
        var canBePaidIds: List<Long> = emptyList(),
        var activeMerchants: List<ActiveMerchantsResponse.Merchant> = emptyList(),
        var cardAuthMethods: List<ActiveMerchantsResponse.CardAuthMethod> = emptyList(),
        var paymentTypes: PaymentTypesModel.PaymentTypes = PaymentTypesModel.PaymentTypes(),
        var payeeInfoList: List<PayeeInfo> = emptyList(),
    ) : Parcelable {

        fun updateMerchantsAndAuthMethods(
            activeMerchants: List<ActiveMerchantsResponse.Merchant>,
            cardAuthMethods: List<ActiveMerchantsResponse.CardAuthMethod>,
        ) {
            this.activeMerchants = activeMerchants
            this.cardAuthMethods = cardAuthMethods
        }

        fun updateAmounts(amountsInfo: List<AmountInfo>, totalAmount: Long, totalFeeAmount: Long) {
            this.amountsInfo = amountsInfo
            this.totalAmount = totalAmount
            this.totalFeeAmount = totalFeeAmount
        }

        /**
         * Null name parts become empty strings, so Person always receives three non-null values.
         */
        fun updatePerson(surname: String?, name: String?, patronymic: String?) {
            person = Person(
                surname.orEmpty(),
                name.orEmpty(),
                patronymic.orEmpty(),
            )
        }

        fun updatePayeeInfoList(payeeInfoList: List<PayeeInfo>) {
            this.payeeInfoList = payeeInfoList
        }

        fun updatePaymentSystem(paymentSystem: String, canBePaidIds: List<Long>) {
            this.paymentSystem = paymentSystem
            this.canBePaidIds = canBePaidIds
        }

        fun updatePaymentTypes(paymentTypes: PaymentTypesModel.PaymentTypes) {
            this.paymentTypes = paymentTypes
        }
    }

    /**
     * Only this entry point switches delivery to the main thread; getPaymentInfo returns the same
     * chain without that switch.
     */
    public override fun produce(params: Params): Single<PaymentInfoResult> {
        return getPaymentInfo(params)
            .observeOnMainThread()
    }

    fun getPaymentInfo(
        params: Params,
    ): Single<PaymentInfoResult> = resolvePaymentInfo(params)

    // Reuses the already loaded result unless a reload is requested
    private fun resolvePaymentInfo(
        params: Params,
    ): Single<PaymentInfoResult> = with(params) {
        return when {
            // For example, a non-null result with the reload flag false is wrapped in Single.just
            // as the same instance and no request is made.
            paymentInfoResult == null || isNeedToReloadPaymentInfo -> {
                loadPaymentInfo(params)
            }
            else -> Single.just(paymentInfoResult)
        }
    }

    private fun loadPaymentInfo(params: Params): Single<PaymentInfoResult> = with(params) {
        // zip emits once both requests succeed, and an error from either fails the whole chain; a
        // null partialAmount is sent as 0.
        val singleZip = Singles.zip(
            getFioUseCase.buildRequest(PaymentDebtsUseCase.Params(ids, paymentType)),
            getAmountForOrdinancesUseCase.buildRequest(
                PartialPaymentUseCase.Params(ids, paymentType, partialAmount ?: 0L)
            )
        ).map { (fioResponse, amountsResponse) ->
            PaymentInfoResult().apply {
                updatePerson(
                    surname = fioResponse.lastName,
                    name = fioResponse.firstName,
                    patronymic = fioResponse.patronymic,
                )
                updateAmounts(
                    amountsInfo = amountsResponse.amountsInfo,
                    totalAmount = amountsResponse.totalAmount,
                    totalFeeAmount = amountsResponse.totalFeeAmount,
                )
            }
        }

        return singleZip.flatMap { paymentResult ->
            val isPartialPayment = partialAmount?.let {
                partialAmount > 0
            } ?: false

            // This request needs totalAmount from the amounts response, so it can only run after
            // the zip has emitted.
            getPaymentSystemUseCase.buildRequest(
                PaymentDetailsUseCase.Params(
                    ids,
                    paymentType,
                    paymentResult.totalAmount,
                    isPartialPayment
                )
            ).flatMap { paymentSystemResponse ->
                getActiveMerchantsUseCase.buildRequest(
                    PaymentSystemUseCase.Params(
                        paymentSystemResponse.paymentSystem,
                        paymentType,
                    )
                ).map { activeMerchantsResponse ->
                    paymentResult.apply {
                        // paymentResult.apply returns the same object from the zip stage, so the
                        // person and amounts set earlier are kept.
                        updatePaymentSystem(
                            paymentSystem = paymentSystemResponse.paymentSystem,
                            canBePaidIds = paymentSystemResponse.canBePaidIds,
                        )
                        updateMerchantsAndAuthMethods(
                            activeMerchants = activeMerchantsResponse.activeMerchants,
                            cardAuthMethods = activeMerchantsResponse.cardAuthMethods,
                        )
                    }
                }
            }
        }.flatMap { paymentResult ->
            when {
                // Payee info is requested only when there is exactly one id and it is a tax debt;
                // for example, two tax ids or one non-tax id skip the request.
                ids.size == 1 && paymentType == DebtType.TAX -> {
                    getPayeeInfoUseCase.buildRequest(
                        PayeeInfoUseCase.Params(
                            ids,
                            paymentType,
                        )
                    ).map { payeeInfoResponse ->
                        paymentResult.apply {
                            updatePayeeInfoList(payeeInfoResponse)
                        }
                    }
                }
                else -> {
                    // Passes the result on unchanged so every branch of the when yields a Single
                    // of the same type.
                    Single.fromCallable { paymentResult }
                }
            }
        }.flatMap { paymentResult ->
            // Refreshes the payment types before they are read below
            ResultObservables.observeOnMain { paymentTypesModel.fetchPaymentTypes() }
                .ignoreElement()
                .andThen(Single.just(paymentResult))
        }.flatMap { paymentResult ->
            paymentTypesModel.getPaymentTypesSingle()
                .map {
                    // The types read here come from getPaymentTypesSingle after the fetch above
                    // has completed, and they overwrite the default empty PaymentTypes.
                    paymentResult.apply { updatePaymentTypes(it) }
                }
        }
    }
}
