/*
 * Turns PaymentData into a string-keyed request map, sends it through createSbpPayment and
 * delivers the PaymentSbpResponse on the main thread.
 */
package payment2

import api2.ApiService
import app.common.booleanToInt
import app.common.observeOnMainThread
import app.usecase.ParamResultProducer
import ru.syredex.android.payment.entities.PaymentData
import ru.syredex.android.payment.entities.PaymentSbpResponse

class SendPaymentDataUseCase(
    private val api: ApiService
) : ParamResultProducer<PaymentData, PaymentSbpResponse>() {

    override fun produce(params: PaymentData) =
        params
            .let(::buildRequestMap)
            .let { map ->
                api.createSbpPayment(map)
            }
            .observeOnMainThread()

    private fun buildRequestMap(data: PaymentData) =
        mutableMapOf<String, Any>().apply {
            put("lastName", data.person.surname)
            put("firstName", data.person.name)
            // An empty patronymic is sent as "-" instead of an empty value.
            put("patronymic", data.person.patronymic.ifEmpty { "-" })
            put("fineIds", data.debtIdsString)
            put("type", data.type.value)
            put("totalAmount", data.fullAmount.toString())
            // Any nonzero taxPartialPayAmount marks a partial payment: 0 gives false and 500 gives
            // true. The amount itself is not sent.
            put("isPartialPayment", data.taxPartialPayAmount != 0L)
            put("useBonuses", data.useBonuses.toString())
            // The key is left out when usePseudonative is null; otherwise its booleanToInt value
            // is sent as a string.
            data.usePseudonative
                ?.let { put("usePseudonative", it.booleanToInt().toString()) }
        }
}
