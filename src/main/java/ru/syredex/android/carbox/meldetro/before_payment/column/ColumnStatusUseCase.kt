/*
 * Asks the API for the status of one column at one station and reduces it to a flag that is true
 * only when the status equals the locked value. The result is delivered on the main thread.
 */
package ru.syredex.android.carbox.meldetro.before_payment.column

import api2.ApiService
import app.common.observeOnMainThread
import app.usecase.ParamResultProducer
import javax.inject.Inject
import io.reactivex.Single
class ColumnStatusUseCase @Inject constructor(private val api: ApiService) :
    ParamResultProducer<ColumnStatusUseCase.Params, Boolean>() {

    private enum class ColumnStatus(val value: String) {
        OK("ok"), LOCKED("locked")
    }

    data class Params(
        val stationId: Long, val columnId: Long
    )

    override fun produce(params: Params): Single<Boolean> = observeLockState(params)

    private fun observeLockState(params: Params): Single<Boolean> =
        api.getGasColumnStatus(params.stationId, params.columnId)
            .map { response -> isLocked(response.status) }
            .observeOnMainThread()

    /**
     * A null status, "ok" and any unrecognised string all give false.
     */
    private fun isLocked(status: String?): Boolean =
        ColumnStatus.LOCKED.value == status
}
