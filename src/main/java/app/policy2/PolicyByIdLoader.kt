package app.policy2

import app.common.UiUtils
import app.galmelor.db.GalmelorPolicyEntity
import app.usecase.ParamResultProducer
import ru.syredex.android.common.database.Database

class PolicyByIdLoader(private val database: Database) : ParamResultProducer<Long, GalmelorPolicyEntity>() {

    /**
     * Same stream as loadPolicy, and the id is passed through unchanged.
     */
    override fun produce(param: Long): io.reactivex.Single<GalmelorPolicyEntity> = loadPolicy(param)

    // The DAO's observeByTransportId selects one policy by its own _id; Room reads off the main thread.
    fun loadPolicy(policyId: Long): io.reactivex.Single<GalmelorPolicyEntity> {
        return UiUtils.applyScheduler(database.galmelorPolicyDao().observeByTransportId(policyId))
    }
}
