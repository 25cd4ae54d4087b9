/*
 * Downloads policies for a plate, finds the stored transport with that plate, and replaces that
 * transport's saved policies with them, signalling completion on the main thread.
 */
package insurance

import api2.ApiService
import app.common.observeOnMainThread
import io.reactivex.Completable
import ru.syredex.android.common.database.Database
import app.usecase.ParamProducer

class GalmelorPolicySaver(
    private val api: ApiService,
    private val database: Database
) : ParamProducer<String>() {

    override fun produce(params: String): Completable {
        val policiesSingle = api.getGalmelorPolicies(params).map { it.items }
        val saved = policiesSingle.flatMapCompletable { policies ->
            database.transportDao().getTransportByPlate(params)
                .map { it.id }
                .flatMapCompletable { transportId ->
                    val entities = policies.map { it.toEntity(transportId) }
                    // Reached only after both the request and the lookup succeed; an error from
                    // either ends the chain with nothing written.
                    database.galmelorPolicyDao().replacePoliciesAsync(transportId, entities)
                }
        }

        return saved.observeOnMainThread()
    }

}
