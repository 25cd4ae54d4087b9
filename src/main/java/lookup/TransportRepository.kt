/*
 * Adds a vehicle to the first stored profile through the API and mirrors the result in the local
 * database. The chain loads all profiles and takes the first id. It then posts the plate, region,
 * STS number and optional organization, saves the returned transport, and saves its STS if it has
 * one. Finally it emits the transport on the main thread, with subscription on the IO scheduler.
 */
package lookup

import api2.ApiService
import app.usecase.ParamResultProducer
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.rx2.rxCompletable
import kotlinx.coroutines.rx2.rxSingle
import ru.syredex.android.common.database.Database
import ru.syredex.android.common.entities.Sts
import ru.syredex.android.profile.entities.Transport

class TransportRepository(
    private val api: ApiService,
    private val database: Database,
) : ParamResultProducer<TransportRepository.Params, Transport>() {

    override fun produce(params: TransportRepository.Params): Single<Transport> {
        return rxSingle { database.profileDao().loadAll() }
            .map { it.first().id }
            .flatMap { fetchTransport(it, params.plateNumber, params.plateRegion, params.stsNumber, params.organizationId) }
            .flatMap { transport ->
                // The STS is stored only when the transport carries one.
                (transport.sts?.let { createStsCompletable(it) } ?: Completable.complete())
                    .andThen(Single.just(transport))
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    private fun createStsCompletable(sts: Sts): Completable =
        rxCompletable { database.stsDao().syncStsEntities(sts.toEntity()) }

    private fun fetchTransport(
        profileId: Long,
        plateNumber: String,
        plateRegion: String,
        stsNumber: String,
        organizationId: Long?,
    ): Single<Transport> {
        // The transport is emitted only after its row is synced.
        return api.addTransport(profileId, plateNumber, plateRegion, stsNumber, organizationId)
            .map { it.transport }
            .flatMap { transport ->
                rxCompletable { database.transportDao().syncTransports(arrayOf(transport.toEntity())) }
                    .andThen(Single.just(transport))
            }
    }

    /**
     * Field order differs from fetchTransport's argument order, so produce passes each field by
     * name.
     */
    data class Params(
        val stsNumber: String,
        val plateNumber: String,
        val plateRegion: String,
        val organizationId: Long?,
    )
}
