/*
 * Declares policy storage keyed by transport id, mixing blocking calls with RxJava Flowable,
 * Single and Completable results. replacePolicies builds on the abstract delete and insert, and
 * replacePoliciesAsync defers that same sequence until the Completable is subscribed.
 */
package app.galmelor.db

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
abstract class GalmelorPolicyRepository {

    abstract fun loadByTransportId(transportId: Long): Flowable<List<GalmelorPolicyEntity>>

    abstract fun observeByTransportId(transportId: Long): Single<GalmelorPolicyEntity>

    abstract fun insertPolicies(items: List<GalmelorPolicyEntity>)

    abstract fun deleteByTransportId(transportId: Long)

    abstract fun upsertPolicies(vararg items: GalmelorPolicyEntity): Completable

    open fun replacePolicies(transportId: Long, items: List<GalmelorPolicyEntity>) {
        deleteByTransportId(transportId)
        // Skips the insert for an empty list, so replacing with nothing just clears the
        // transport's policies.
        if (items.isNotEmpty()) {
            insertPolicies(items)
        }
    }

    fun replacePoliciesAsync(transportId: Long, items: List<GalmelorPolicyEntity>): Completable =
        Completable
            .fromAction { replacePolicies(transportId, items) }

    abstract fun deleteByTransportIdAsync(transportId: Long): Completable

}
