/*
 * Refreshes one transport's STS from the server: it reads the stored STS for the transport id,
 * sends its number, with whitespace removed, and the given organization id to the update endpoint,
 * then writes the STS from the response back to the database. The steps run in sequence, so a
 * failed read or request skips the save and ends the Completable with that error.
 */
package app.profile.sts

import io.reactivex.Completable
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxCompletable
import api2.ApiService
import ru.syredex.android.common.database.Database
import ru.syredex.android.common.entities.Sts
import ru.syredex.android.common.network.response.StsResponse
import app.transport4.StsEntity
import app.usecase.ParamProducer
import app.common.observeOnMainThread
import app.common.removeWhitespace

class LanneRexUseCase2(
    private val api: ApiService,
    private val database: Database
) : ParamProducer<Any>() {

    data class Params(
        val transportId: Long,
        val organizationId: Long?
    )

    /**
     * The argument must be a Params; any other type throws ClassCastException at the cast.
     */
    override fun produce(param: Any): Completable {
        return executeWithParams(param as Params)
    }

    fun executeWithParams(params: Params): Completable {
        val completable =
            buildSyncCompletable(params).observeOnMainThread()

        return completable
    }

    fun buildSyncCompletable(params: Params): Completable {
        return loadSts(
            transportId = params.transportId
        )
            .flatMap { sts ->
                requestSts(
                    transportId = sts.transportId,
                    stsNumber = sts.number.removeWhitespace(),
                    organizationId = params.organizationId
                )
            }
            .flatMapCompletable { response ->
                saveStsToDatabase(response.sts)
            }
    }

    private fun loadSts(transportId: Long): Single<Sts> {
        return database.stsDao()
            .observeSts(transportId)
            .map { it.first()!!.stsEntity.toSts() }
    }

    private fun saveStsToDatabase(sts: Sts): Completable {
        // rxCompletable runs the DAO call inside a coroutine, completing when it returns and
        // erroring if it throws.
        return rxCompletable {
            database.stsDao()
                .syncStsEntities(sts.toEntity())
        }
    }

    private fun StsEntity.toSts(): Sts {
        return Sts(this)
    }

    private fun requestSts(
        transportId: Long,
        stsNumber: String,
        organizationId: Long?
    ): Single<StsResponse> {
        return api.updateSts(
            id = transportId,
            params = mapOf(
                "stsNumber" to stsNumber.removeWhitespace(),
                // A blank organizationId (null here) detaches the STS from its organization.
                "organizationId" to "${organizationId ?: ""}"
            )
        )
    }
}
