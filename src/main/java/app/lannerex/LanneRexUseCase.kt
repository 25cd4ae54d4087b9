/*
 * Fetches the STS for a transport from the API, saves it to the local database, refreshes the
 * widgets and fines, then waits on a transport DAO call, and emits the fetched Sts. produce
 * subscribes this chain on the IO scheduler and delivers the result on the Android main thread.
 * The steps run strictly in order, because each flatMap waits for the previous Completable to
 * finish. An error at any step ends the Single with that error, and the later steps do not run.
 */
package app.lannerex

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import api2.ApiService
import app.bonus.WidgetListRepository
import app.common.UiUtils
import app.profile4.FinePreloader
import app.usecase.ParamResultProducer
import mvp.coroutine.lifecycle.CoroutineDispatcherProvider
import io.reactivex.Completable
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxCompletable
import ru.syredex.android.common.database.Database
import ru.syredex.android.common.entities.Sts
import ru.syredex.android.common.network.response.StsResponse

class LanneRexUseCase(
    private val api: ApiService,
    private val database: Database,
    private val fineSyncModel: FinePreloader,
    private val widgetSyncModel: WidgetListRepository,
    private val coroutineDispatcherProvider: CoroutineDispatcherProvider,
) : ParamResultProducer<LanneRexUseCase.Params, Sts>() {

    /**
     * transportId picks the API resource; stsNumber is cleaned by requestSts before it is sent.
     */
    data class Params(val transportId: Long, val stsNumber: String)

    override fun produce(params: Params): Single<Sts> {
        return syncSts(params.transportId, params.stsNumber)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    // each step runs its side effect, then passes the same sts on
    private fun syncSts(transportId: Long, stsNumber: String): Single<Sts> {
        return requestSts(transportId, stsNumber)
            .map(StsResponse::sts)
            .flatMap { sts -> syncStsRecord(sts).andThen(Single.just(sts)) }
            .flatMap { sts -> createWidgetRefreshAction().andThen(Single.just(sts)) }
            .flatMap { sts -> fetchTransport(transportId).andThen(Single.just(sts)) }
    }

    private fun fetchTransport(transportId: Long): Completable {
        // The chain only emits the Sts once this Completable from the transport DAO completes, so
        // an error here fails the whole request even after the record was saved.
        return database.transportDao().getDcByTransport(transportId)
    }

    private fun syncStsRecord(sts: Sts): Completable {
        // Runs the suspending DAO write on the provider's io dispatcher and completes when
        // syncStsEntities returns; an exception it throws becomes an error of the Completable.
        return rxCompletable(coroutineDispatcherProvider.io()) {
            database.stsDao().syncStsEntities(sts.toEntity())
        }
    }

    private fun requestSts(transportId: Long, stsNumber: String): Single<StsResponse> {
        // The number goes through UiUtils.removeWhitespace, and a null result is sent as an empty
        // string under the stsNumber query key.
        return api.getTransportSts(transportId, mapOf("stsNumber" to UiUtils.removeWhitespace(stsNumber).orEmpty()))
    }

    private fun createWidgetRefreshAction(): Completable {
        // fromAction defers refreshWidgets until subscription, so the refresh happens only after
        // the STS record has been saved.
        return Completable.fromAction(::refreshWidgets)
    }

    private fun refreshWidgets() {
        // Both refreshes are called with true, widgets first and then fines.
        widgetSyncModel.updateWidgets(true)
        fineSyncModel.refresh(true)
    }
}
