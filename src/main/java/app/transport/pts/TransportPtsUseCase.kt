package app.transport.pts

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import api2.ApiService
import app.usecase.ParamResultProducer
import app.callback2.b_2
import app.callback2.s_2
import ru.syredex.android.common.database.Database
import ru.syredex.android.common.network.response.PtsResponse
import ru.syredex.android.profile.entities.Pts
import ru.syredex.android.profile.transport.pts.ProfilePtsPresenter
import kotlinx.coroutines.rx2.rxCompletable

class TransportPtsUseCase(
    private val api: ApiService,
    private val database: Database,
) : ParamResultProducer<TransportPtsUseCase.Params, Pts>() {

    data class Params(
        val transportId: Long,
        val data: ProfilePtsPresenter.PtsData,
    )

    /**
     * Posts the data, saves the returned Pts locally, then emits that same Pts. If the save fails,
     * the whole result fails and nothing is emitted.
     */
    override fun produce(params: Params): s_2<Pts> =
        fetchPts(params.transportId, params.data)
            .map { it.pts }
            .flatMap { pts -> savePts(pts).andThen(s_2.just(pts)) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    private fun fetchPts(
        transportId: Long,
        data: ProfilePtsPresenter.PtsData,
    ): s_2<PtsResponse> {
        // The server response, not the submitted data, is what gets stored and returned.
        return api.addPts(transportId, data.toParams())
    }

    private fun savePts(pts: Pts): b_2 {
        return rxCompletable {
            database.ptsDao().savePts(pts.toEntity())
        }
    }
}
