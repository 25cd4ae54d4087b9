/*
 * Fetches a Transport from the API using a space-separated params string and caches it in the
 * local database. produce runs its steps in order: read the first profile id, request the car,
 * sync the transport, save its STS if present, then emit on the main thread. An error in any step
 * ends the Single.
 */
package app.profile.fines

import api2.ApiService
import io.reactivex.Completable
import io.reactivex.Single
import app.common.observeOnMainThread
import app.usecase.ParamResultProducer
import kotlinx.coroutines.rx2.rxSingle
import kotlinx.coroutines.rx2.rxCompletable
import mvp.coroutine.lifecycle.CoroutineDispatcherProvider
import ru.syredex.android.common.database.Database
import ru.syredex.android.common.entities.Sts
import ru.syredex.android.profile.entities.Transport

class TransportRepository(
    private val api: ApiService,
    private val database: Database,
    private val coroutineDispatcherProvider: CoroutineDispatcherProvider
) : ParamResultProducer<String, Transport>() {

    override fun produce(params: String): Single<Transport> {
        // A null sts is replaced by an already completed Completable, so the transport is still
        // emitted.
        return loadLatestTransportId()
            .flatMap { profileId -> loadTransport(profileId, params) }
            .flatMap { transport ->
                (transport.sts?.let { saveSts(it) } ?: Completable.complete())
                    .andThen(Single.just(transport))
            }
            .observeOnMainThread()
    }

    /**
     * Save STS info to local database.
     *
     * @param sts STS info.
     */
    private fun saveSts(sts: Sts): Completable {
        return rxCompletable(coroutineDispatcherProvider.io()) {
            database.stsDao().syncStsEntities(sts.toEntity())
        }
    }

    private fun splitParams(params: String): List<String> {
        // Example: "A123BC 77" gives ["A123BC", "77"]; extra spaces yield empty strings.
        return params.split(" ")
    }

    /**
     * Load the first stored profile id from local database, or -1 if there is none.
     */
    private fun loadLatestTransportId(): Single<Long> {
        // An empty profile list yields -1, which is still sent to the API unchanged.
        return rxSingle(coroutineDispatcherProvider.io()) { database.profileDao().loadAll() }
                .map { profiles ->
                    profiles.firstOrNull()
                            ?.id
                            ?: -1L
                }
    }

    /**
     * Load transport from backend and store it in local database.
     *
     * @param transportId transport id.
     */
    private fun loadTransport(transportId: Long, params: String): Single<Transport> {
        val parts = splitParams(params)
        // params must contain a space; otherwise parts[1] throws IndexOutOfBoundsException and the
        // Single fails before any request is made.
        return api.getCarByPlate(transportId, parts[0], parts[1])
                .map { it.transport }
                .flatMap { transport ->
                    rxCompletable(coroutineDispatcherProvider.io()) {
                        // The transport is emitted only after this write completes, so callers
                        // receive it already stored.
                        database.transportDao().syncTransports(arrayOf(transport.toEntity()))
                    }
                        .andThen(Single.just(transport))
                }
    }
}
