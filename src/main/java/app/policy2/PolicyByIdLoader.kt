package app.policy2

import app.common.UiUtils
import app.usecase.ParamResultProducer
import ru.syredex.android.common.database.Database

class PolicyByIdLoader(private val database: Database) : ParamResultProducer<Long, PolicyEntity>() {

    /**
     * Same stream as loadPolicy, and the id is passed through unchanged.
     */
    override fun produce(param: Long): q6.s_2<PolicyEntity> = loadPolicy(param)

    fun loadPolicy(policyId: Long): q6.s_2<PolicyEntity> {
        return UiUtils.observeOnMainThread(database.policyDao().getPolicy(policyId))
    }
}
