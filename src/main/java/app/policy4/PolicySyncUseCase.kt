package app.policy4

import io.reactivex.Completable
import io.reactivex.Single
abstract class PolicySyncUseCase {
    abstract fun loadPolicies(transportId: Long): Single<List<PolicyEntity>>
    abstract suspend fun storePolicies(vararg policies: PolicyEntity)
    abstract suspend fun fetchActiveIds(vararg policies: PolicyEntity): List<Long>
    abstract fun scheduleRefresh(transportId: Long): Completable
    abstract fun scheduleCleanup(transportId: Long): Completable

    // Stores the policies: fetchActiveIds inserts the new ones and returns their ids (-1 for one
    // already stored), and storePolicies writes the rest over the stored ones
    suspend fun savePolicies(policies: Array<PolicyEntity>) {
        val activeIds = fetchActiveIds(*policies)
        // Policies are matched by id alone. If every policy was new, storePolicies still runs, with
        // no arguments.
        val storedPolicies = policies.filterNot { it.id in activeIds }.toTypedArray()

        storePolicies(*storedPolicies)
    }
}
