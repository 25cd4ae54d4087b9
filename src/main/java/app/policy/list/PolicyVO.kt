/*
 * Pairs a stored policy with its active flag and an optional photo file path.
 */
package app.policy.list

import app.galmelor.db.GalmelorPolicyEntity

data class PolicyVO(
    val policy: GalmelorPolicyEntity,
    val isActive: Boolean,
    val photoFilePath: String?
)
