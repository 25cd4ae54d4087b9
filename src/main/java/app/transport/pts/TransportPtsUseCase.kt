/*
 * Sends new document data for a transport to the server, stores the returned document in the local
 * database, then emits it. The work is subscribed on the io scheduler, and results arrive on the
 * main thread.
 */
package app.transport.pts

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import api2.ApiService
import app.usecase.ParamResultProducer
import io.reactivex.Completable
import io.reactivex.Single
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

    override fun produce(params: Params): Single<Pts> =
        fetchPts(params.transportId, params.data)
            .map { it.pts }
            .flatMap { pts -> savePts(pts).andThen(Single.just(pts)) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    private fun fetchPts(
        transportId: Long,
        data: ProfilePtsPresenter.PtsData,
    ): Single<PtsResponse> {
        return api.addPts(transportId, data.toParams())
    }

    private fun savePts(pts: Pts): Completable {
        return rxCompletable {
            database.ptsDao().savePts(pts.toEntity())
        }
    }
}
