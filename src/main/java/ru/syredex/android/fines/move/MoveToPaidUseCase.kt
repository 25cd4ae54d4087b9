package ru.syredex.android.fines.move

import api2.ApiService
import app.common.observeOnMainThread
import app.payment.FineRepository
import app.usecase.ParamProducer
import app.callback2.b
import app.callback2.s
import ru.syredex.android.fines.OffenceType

class MoveToPaidUseCase(
    private val api: ApiService,
    private val getFineUseCase: FineRepository,
) : ParamProducer<MoveToPaidUseCase.Params>() {
    public override fun produce(params: Params): b {
        return execute(params)
    }

    fun execute(params: Params): b {
        return s.l { params }
            .j {
                when (params.type) {
                    OffenceType.FINE -> api.closeFine(params.id)
                    OffenceType.ORDER -> api.closeOrder(params.id)
                }
            }
            .c(
                getFineUseCase.load(
                    FineRepository.Params(
                        id = params.id,
                        type = params.type,
                        dataSource = FineRepository.DataSource.NETWORK,
                    )
                ).m()
            )
            .observeOnMainThread()
    }

    /**
     * The same id is used both for the close call and for the reload.
     */
    data class Params(
        val id: Long,
        val type: OffenceType,
    )
}
