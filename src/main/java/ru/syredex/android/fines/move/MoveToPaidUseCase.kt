/*
 * Marks a fine or order as paid on the server, then reloads it from the network, completing on the
 * main thread. produce only delegates to execute.
 */
package ru.syredex.android.fines.move

import api2.ApiService
import app.common.observeOnMainThread
import app.payment.FineRepository
import app.usecase.ParamProducer
import io.reactivex.Completable
import io.reactivex.Single
import ru.syredex.android.fines.OffenceType

class MoveToPaidUseCase(
    private val api: ApiService,
    private val getFineUseCase: FineRepository,
) : ParamProducer<MoveToPaidUseCase.Params>() {
    public override fun produce(params: Params): Completable {
        return execute(params)
    }

    fun execute(params: Params): Completable {
        // fromCallable defers the close call until subscription. The refresh inside andThen is
        // built when execute is called but subscribed only after the close completes, so a close
        // error skips it.
        return Single.fromCallable { params }
            .flatMapCompletable {
                when (params.type) {
                    OffenceType.FINE -> api.closeFine(params.id)
                    OffenceType.ORDER -> api.closeOrder(params.id)
                }
            }
            .andThen(
                getFineUseCase.load(
                    FineRepository.Params(
                        id = params.id,
                        type = params.type,
                        from = FineRepository.DataSource.NETWORK,
                    )
                ).ignoreElement()
            )
            .observeOnMainThread()
    }

    data class Params(
        val id: Long,
        val type: OffenceType,
    )
}
