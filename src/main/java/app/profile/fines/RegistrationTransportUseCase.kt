/*
 * Registers a vehicle for the first stored profile, or updates an existing one, through the API
 * and mirrors the server's answer into the local database. produce refuses to proceed while a user
 * transfer is running or finished, then looks up the profile id, then takes the create path when
 * Params has no carId and the update path otherwise. Each path writes the transport and STS
 * records locally after the server answers and emits a transport id, delivered on the main thread.
 */
package app.profile.fines

import android.content.res.Resources
import app.common.observeOnMainThread
import app.common.removeWhitespace
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxCompletable
import kotlinx.coroutines.rx2.rxSingle
import api2.ApiService
import api2.InternalServerException
import ru.syredex.android.R
import ru.syredex.android.common.database.Database
import ru.syredex.android.common.entities.Error
import ru.syredex.android.common.entities.Sts
import ru.syredex.android.common.network.response.UserTransferStatusResponse
import ru.syredex.android.profile.entities.Transport
import app.usecase.ParamResultProducer

class RegistrationTransportUseCase(
    private val api: ApiService,
    private val database: Database,
    private val resources: Resources
) : ParamResultProducer<RegistrationTransportUseCase.Params, Long>() {

    override fun produce(params: Params): Single<Long> {
        return checkTransferStatus()
            .flatMap { fetchLatestTransferId() }
            .flatMap { profileId ->
                if (profileId > -1) {
                    // Reached only when a profile exists; the -1 from fetchLatestTransferId fails
                    // the chain with IllegalArgumentException instead.
                    loadTransport(profileId, params)
                } else Single.error<Long>(IllegalArgumentException("Profile not found"))
            }.observeOnMainThread()
    }

    // Fails while a user transfer is running or finished; a failed status request counts as ERROR.
    private fun checkTransferStatus(): Single<Boolean> {
        return api.getUserTransferStatus()
            .onErrorResumeNext { Single.just(UserTransferStatusResponse(UserTransferStatusResponse.Status.ERROR)) }
            .map { UserTransferStatusResponse.Status.isNotError(it.status) }
            .flatMap { isRunOrFinished ->
                if (!isRunOrFinished) {
                    Single.just(false)
                } else Single.error<Boolean>(
                    InternalServerException(Error.withMessage(
                        resources.getString(R.string.api_error_transfer_process)
                    ))
                )
            }
    }

    // Id of the first stored profile, or -1 when there is none.
    private fun fetchLatestTransferId(): Single<Long> {
        return rxSingle { database.profileDao().loadAll() }
            .map { it.firstOrNull()?.id ?: -1L }
    }

    private fun loadTransport(profileId: Long, params: Params): Single<Long> {
        // With a carId the profile id is not used; the car is updated in place.
        return params.carId?.let { updateTransport(it, params.grz, params.stsNumber) }
            ?: createTransport(profileId, params.grz, params.stsNumber)
    }

    private fun createTransport(profileId: Long, grz: String, stsNumber: String?): Single<Long> {
        // Destructuring takes the first two space-separated parts, so "A123BC 77" gives number
        // "A123BC" and region "77"; with no space it throws, and inside flatMap that becomes an
        // error of the Single.
        val (number, region) = grz.split(" ")
        return api.addTransport(profileId, number, region, stsNumber)
            .map { it.transport }
            .flatMap { transport ->
                rxCompletable {
                    // The transport row is written before its STS, and the STS is synced only when
                    // the response carries one.
                    database.transportDao().updateTransports(transport.toEntity())
                }.andThen(Single.just(transport))
            }
            .flatMap { transport ->
                transport.sts?.let { sts ->
                    rxCompletable {
                        database.stsDao().syncStsEntities(sts.toEntity())
                    }.andThen(Single.just(transport.id))
                } ?: Single.just(transport.id)
            }
    }

    private fun updateTransport(carId: Long, grz: String, stsNumber: String?): Single<Long> {
        val (number, region) = grz.split(" ")
        // The whole grz string is compared with the stored plate; an equal plate skips the server
        // update and refreshes only the STS.
        return isSamePlate(carId, grz)
            .flatMap { equals ->
                if (equals)
                    addSts(carId, stsNumber)
                else loadTransport(carId, number, region)
                    .flatMap { it.updateTransportToDb() }
                    .flatMap { addSts(carId, stsNumber) }
            }
    }

    /**
     * Fails the Single if the stream ends without an item or the stored transport is null.
     */
    private fun isSamePlate(carId: Long, grz: String): Single<Boolean> =
        database.transportDao().observeTransport(carId).firstOrError()
            .map { requireNotNull(it) }
            .map { it.plate == grz }

    /**
     * Without an STS number no request is made and carId is returned unchanged; whitespace is
     * stripped before sending.
     */
    private fun addSts(carId: Long, stsNumber: String?): Single<Long> = stsNumber?.let {
        api.getTransportSts(carId, mapOf("stsNumber" to it.removeWhitespace()))
            .map { response -> response.sts }
            .flatMap { sts -> database.addStsToDb(sts) }
    } ?: Single.just(carId)

    /**
     * Overload of loadTransport that changes only the plate, sending a null STS number.
     */
    private fun loadTransport(carId: Long, number: String, region: String): Single<Transport> =
        api.updateTransport(carId, number, region, null)
            .map { it.transport }

    /**
     * Emits the STS's transportId only after the local sync completes.
     */
    private fun Database.addStsToDb(sts: Sts): Single<Long> =
        rxCompletable {
            stsDao().syncStsEntities(sts.toEntity())
        }.andThen(Single.just(sts.transportId))

    /**
     * Emits the transport id only after the row is written.
     */
    private fun Transport.updateTransportToDb(): Single<Long> =
        rxCompletable {
            database.transportDao().updateTransports(this@updateTransportToDb.toEntity())
        }.andThen(Single.just(id))

    /**
     * A null carId selects creation; grz must hold number and region separated by a space.
     */
    data class Params(
        val carId: Long?,
        val grz: String,
        val stsNumber: String?
    )
}
