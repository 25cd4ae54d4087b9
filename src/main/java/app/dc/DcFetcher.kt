/*
 * Sends the transport id, number and issue date to api.updateDiagnosticCard, saves the dc from the
 * response through the database's dcDao, then emits that same dc. The request and the insert run
 * on the io scheduler, and the result is delivered on the Android main thread.
 */
package app.dc

import api2.ApiService
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.rx2.rxCompletable
import ru.syredex.android.common.database.Database
import ru.syredex.android.common.network.response.DcResponse
import ru.syredex.android.profile.entities.Dc
import app.usecase.ParamResultProducer

class DcFetcher(
    private val api: ApiService,
    private val database: Database
) : ParamResultProducer<DcFetcher.Params, Dc>() {

    /**
     * The dc is emitted only after the insert completes. If the request or the insert fails, the
     * Single ends with that error and emits nothing.
     */
    override fun produce(params: Params): Single<Dc> {
        return requestDc(params.transportId, params.number, params.issueDate)
            .map { it.dc }
            .flatMap { dc -> storeDc(dc).andThen(Single.just(dc)) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    private fun requestDc(transportId: Long, number: String, issueDate: String): Single<DcResponse> {
        return api.updateDiagnosticCard(transportId, number, issueDate)
    }

    private fun storeDc(dc: Dc): Completable {
        // rxCompletable runs the insert as a coroutine. The Completable completes when insert
        // returns and errors if it throws.
        return rxCompletable {
            database.dcDao().insert(dc.toEntity())
        }
    }

    data class Params(val transportId: Long, val number: String, val issueDate: String)
}
