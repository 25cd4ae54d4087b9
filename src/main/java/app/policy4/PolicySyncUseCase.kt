package app.policy4

import io.reactivex.Completable
import io.reactivex.Single
abstract class PolicySyncUseCase {
    abstract fun loadPolicies(transportId: Long): Single<List<PolicyEntity>>
    abstract suspend fun storePolicies(vararg policies: PolicyEntity)
    abstract suspend fun fetchActiveIds(vararg policies: PolicyEntity): List<Long>
    abstract fun scheduleRefresh(transportId: Long): Completable
    abstract fun scheduleCleanup(transportId: Long): Completable

    // Passes on only the policies whose ids are not returned by fetchActiveIds
    suspend fun deleteStalePolicies(policies: Array<PolicyEntity>) {
        val activeIds = fetchActiveIds(*policies)
        // Policies are matched by id alone. If every id is active, storePolicies still runs, with
        // no arguments.
        val stalePolicies = policies.filterNot { it.id in activeIds }.toTypedArray()

        storePolicies(*stalePolicies)
    }
}
