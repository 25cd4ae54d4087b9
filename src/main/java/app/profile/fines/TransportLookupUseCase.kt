/*
 * Resolves a plate string into a stored transport record in one of three ways: reuse a local
 * transport found by id, update it on the server when its plate differs, or create a new one
 * through the API. Every server result is written to the local transport table before it is mapped
 * to Result, and the final Single goes through uiObserve.
 */
package app.profile.fines

import api2.ApiService
import app.common.uiObserve
import app.usecase.ParamResultProducer
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxCompletable
import kotlinx.coroutines.rx2.rxSingle
import ru.syredex.android.common.database.Database
import ru.syredex.android.profile.entities.Transport

class TransportLookupUseCase(
    private val api: ApiService,
    private val database: Database
) : ParamResultProducer<TransportLookupUseCase.Params, TransportLookupUseCase.Result>() {

    data class Params(
        val transportId: Long?,
        val number: String
    )

    data class Result(
        val transportId: Long,
        val vehicleNumber: String?,
        val vehicleRegion: String?
    )

    override fun produce(params: Params): Single<Result> =
        transportStrategy(params).uiObserve()

    private fun transportStrategy(params: Params): Single<Result> {
        val transportId = params.transportId
        return if (transportId != null) {
            // With an id, the local record is checked first, and the API is reached only when that
            // record is missing or its plate differs.
            getTransportFrom(transportId, params.number) ?: transportFromApi(params.number)
        } else {
            // Without an id, a new transport is always created on the server.
            transportFromApi(params.number)
        }
    }

    private fun transportFromApi(number: String): Single<Result> =
        getActiveProfile()
            .flatMap {
                // The number is stored as "<plate> <region>"
                val (plateNumber, plateRegion) = number.split(" ")
                // The profile id passed here is -1 when no profile is stored. With a number like
                // "A123BC 77", the plate is "A123BC" and the region is "77". Any parts after the
                // second are ignored, and a number without a space fails the Single.
                api.addTransport(it, plateNumber, plateRegion, null)
            }
            .map { it.transport }
            .map { it.toEntity() }
            .flatMap {
                // Result is emitted only after the sync completes, so callers see data that is
                // already stored.
                rxCompletable { database.transportDao().syncTransports(arrayOf(it)) }
                    .andThen(Single.just(it))
            }
            .map { Result(it.id, it.plateNumber, it.plateRegion) }

    // Id of the first stored profile, or -1 when there is none
    private fun getActiveProfile() =
        rxSingle { database.profileDao().loadAll() }
            .map { it.firstOrNull()?.id ?: -1L }

    private fun getTransportFrom(
        transportId: Long,
        number: String
    ): Single<Result>? {
        // firstOrError takes only the first emission of the observed stream; if the stream
        // completes empty, the Single fails.
        return database.transportDao().observeTransport(transportId)
            .firstOrError()
            .flatMap { transport ->
                if (transport == null) return@flatMap transportFromApi(number)
                // An exact string match returns the stored data without any network call.
                val existTransportNumber = transport.plate == number
                if (existTransportNumber) {
                    Single.just(Result(transport.id, transport.plateNumber, transport.plateRegion))
                } else {
                    val (plateNumber, plateRegion) = number.split(" ")
                    // The stored customName is sent unchanged, while the plate and region come
                    // from the new number.
                    api.updateTransport(transportId, plateNumber, plateRegion, transport.customName)
                        .map { it.transport }
                        .flatMap { transport ->
                            rxCompletable { database.transportDao().syncTransports(arrayOf(transport.toEntity())) }
                                .andThen(Single.just(transport))
                        }
                        .map { Result(it.id, it.plateNumber, it.plateRegion) }
                }
            }
    }
}
