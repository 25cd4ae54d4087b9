/*
 * Sends an edited vehicle (number, region, custom name) to the server and then brings local state
 * in line with the reply. sendFine chains the steps with andThen, so each one starts only after
 * the previous one completes, and an error at any step skips the rest. The steps are: store the
 * returned transport, drop fine records if the plate changed, refresh the FinePreloader, then
 * delete cached files for the old plate.
 */
package app.fines2

import api2.ApiService
import app.common.observeCompletableOnMainThread
import app.profile4.FinePreloader
import app.storage.CacheDirectories
import app.usecase.ParamProducer
import io.reactivex.Completable
import kotlinx.coroutines.rx2.rxCompletable
import ru.syredex.android.common.database.Database
import ru.syredex.android.common.network.response.TransportResponse
import ru.syredex.android.profile.entities.Transport

class FineSyncUploader(
    private val filesProvider: CacheDirectories,
    private val api: ApiService,
    private val database: Database,
    private val fineSyncModel: FinePreloader
) : ParamProducer<Any>() {

    override fun produce(param: Any): Completable {
        // The cast throws ClassCastException for anything other than a Params instance.
        return sendFine(param as Params)
    }

    fun sendFine(params: Params): Completable {
        val body = api.updateTransport(params.transportId, params.number, params.region, params.customName)
            .map { response: TransportResponse ->
                val transport = response.transport
                // When the plate changed, the flag is cleared so the stored transport counts as
                // not having its fines loaded; otherwise the server's value is kept.
                transport.isFinesLoaded = if (params.isGrzChanged) false else transport.isFinesLoaded
                transport
            }
        
        val complete = body.flatMapCompletable { transport: Transport ->
            rxCompletable { database.transportDao().syncTransports(arrayOf(transport.toEntity())) }
        }.andThen(removeFineRecords(params.stsId, params.isGrzChanged))
            .andThen(Completable.fromAction { fineSyncModel.refresh(true) })
            .andThen(deleteFiles(params.isGrzChanged, params.oldNumber, params.oldRegion))
        
        return observeCompletableOnMainThread(complete)
    }

    // Removes the cached files stored under the plate when the plate has changed
    private fun deleteFiles(isGrzChanged: Boolean, number: String?, region: String?): Completable {
        return Completable.fromAction {
            if (isGrzChanged && number != null && region != null) {
                // The cache entry is keyed by plain concatenation, e.g. oldNumber "A123BC" and
                // oldRegion "77" give "A123BC77".
                filesProvider.getFile(number + region).deleteRecursively()
            }
        }
    }

    private fun removeFineRecords(stsId: Long, isGrzChanged: Boolean): Completable {
        return if (isGrzChanged) {
            database.fineDao().deleteByStsId(stsId)
        } else {
            Completable.complete()
        }
    }

    data class Params(
        val transportId: Long,
        val number: String,
        val region: String,
        val customName: String,
        val isGrzChanged: Boolean,
        val stsId: Long,
        val oldNumber: String?,
        val oldRegion: String?
    )
}
