package app.policy4

import app.callback2.b_2
import app.callback2.s_2

abstract class PolicySyncUseCase {
    abstract fun loadPolicies(transportId: Long): s_2<List<PolicyEntity>>
    abstract suspend fun storePolicies(vararg policies: PolicyEntity)
    abstract suspend fun fetchActiveIds(vararg policies: PolicyEntity): List<Long>
    abstract fun scheduleRefresh(transportId: Long): b_2
    abstract fun scheduleCleanup(transportId: Long): b_2

    // Passes on only the policies whose ids are not returned by fetchActiveIds
    suspend fun deleteStalePolicies(policies: Array<PolicyEntity>) {
        val activeIds = fetchActiveIds(*policies)
        // Policies are matched by id alone. If every id is active, storePolicies still runs, with
        // no arguments.
        val stalePolicies = policies.filterNot { it.id in activeIds }.toTypedArray()

        storePolicies(*stalePolicies)
    }
}
