/*
 * Posts the transport id, number and issue date to api.addDiagnosticCard, stores the returned dc
 * with dcDao, and then emits it. The work runs on the io scheduler, and the result is observed on
 * the Android main thread.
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

class DcLoader(
    private val api: ApiService,
    private val database: Database
) : ParamResultProducer<DcLoader.Params, Dc>() {

    /**
     * andThen holds back the dc until the insert completes. An error from the network or the
     * database reaches the subscriber instead of a value.
     */
    override fun produce(params: Params): Single<Dc> {
        return requestDc(params.transportId, params.number, params.issueDate)
            .map { it.dc }
            .flatMap { dc -> storeDc(dc).andThen(Single.just(dc)) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    private fun requestDc(transportId: Long, number: String, issueDate: String): Single<DcResponse> {
        return api.addDiagnosticCard(transportId, number, issueDate)
    }

    private fun storeDc(dc: Dc): Completable {
        // rxCompletable turns the insert into a Completable that finishes when the insert
        // finishes.
        return rxCompletable {
            database.dcDao().insert(dc.toEntity())
        }
    }

    data class Params(val transportId: Long, val number: String, val issueDate: String)
}
