package app.policy2

import app.common.UiUtils
import app.usecase.ParamResultProducer
import ru.syredex.android.common.database.Database

class PolicyByIdLoader(private val database: Database) : ParamResultProducer<Long, PolicyEntity>() {

    /**
     * Same stream as loadPolicy, and the id is passed through unchanged.
     */
    override fun produce(param: Long): io.reactivex.Single<PolicyEntity> = loadPolicy(param)

    fun loadPolicy(policyId: Long): io.reactivex.Single<PolicyEntity> {
        return UiUtils.observeOnMainThread(database.policyDao().getPolicy(policyId))
    }
}
