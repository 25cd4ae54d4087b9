package app.galmelor.db

import app.callback2.b_2
import app.callback2.h_2
import app.callback2.s_2

abstract class GalmelorPolicyRepository {

    abstract fun loadByTransportId(transportId: Long): h_2<List<GalmelorPolicyEntity>>

    abstract fun observeByTransportId(transportId: Long): s_2<GalmelorPolicyEntity>

    abstract fun insertPolicies(items: List<GalmelorPolicyEntity>)

    abstract fun deleteByTransportId(transportId: Long)

    abstract fun upsertPolicies(vararg items: GalmelorPolicyEntity): b_2

    /**
     * Deletes first, so an empty list simply clears every policy of the transport and skips the
     * insert.
     */
    open fun replacePolicies(transportId: Long, items: List<GalmelorPolicyEntity>) {
        deleteByTransportId(transportId)
        if (items.isNotEmpty()) {
            insertPolicies(items)
        }
    }

    /**
     * This runs replacePolicies, so an override of replacePolicies changes this path too.
     */
    fun replacePoliciesAsync(transportId: Long, items: List<GalmelorPolicyEntity>): b_2 =
        b_2
            .fromAction { replacePolicies(transportId, items) }

    abstract fun deleteByTransportIdAsync(transportId: Long): b_2

}
