/*
 * Card data for PolicyStatusHolder: a status item, a stored policy, an active flag and an optional
 * photo path.
 */
package app.policy.list

import app.galmelor.db.GalmelorPolicyEntity
import ru.syredex.android.policy.status.entity.PolicyStatusItem

data class PolicyWithStatusVO(
    val statusItem : PolicyStatusItem,
    val policyItem: GalmelorPolicyEntity,
    val isActive: Boolean,
    val photoFilePath: String?
)
