/*
 * Fetches payee information for a set of debts. The ids are joined into one comma-separated string
 * and the debt type is mapped to a payee-type word, and only the payees list is kept from the
 * response.
 */
package ru.syredex.android.prepay.usecase

import api2.ApiService
import app.common.observeOnMainThread
import io.reactivex.Single
import ru.syredex.android.common.entities.DebtType
import app.usecase.ParamResultProducer
import ru.syredex.android.prepay.entity.PayeeInfo

class PayeeInfoUseCase(
    private val api: ApiService
) : ParamResultProducer<PayeeInfoUseCase.Params, List<PayeeInfo>>() {

    override fun produce(params: Params): Single<List<PayeeInfo>> {
        return buildRequest(params)
            .observeOnMainThread()
    }

    fun buildRequest(params: Params): Single<List<PayeeInfo>> {
        // The ids [3, 7] are sent as "3,7".
        return api.getPayeeInfo(joinIds(params.ids), params.paymentType.toPayeeType())
            .map { it.payees }
    }

    private fun joinIds(ids: List<Long>): String {
        return ids.joinToString(",")
    }

    private fun DebtType.toPayeeType(): String {
        // This when has no else branch, so adding a DebtType constant stops it compiling until
        // that constant gets a mapping.
        return when (this) {
            DebtType.FINE -> "fines"
            DebtType.TAX -> "taxes"
        }
    }

    companion object

    data class Params(
        val ids: List<Long>,
        val paymentType: DebtType
    )
}
