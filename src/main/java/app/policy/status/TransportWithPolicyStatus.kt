/*
 * Holds a transport with its matched policy status, null when none matched.
 */
package app.policy.status

import app.documents.PolicyStatus
import ru.syredex.android.profile.entities.Transport

data class TransportWithPolicyStatus(
    val transport: Transport,
    val policyStatus: PolicyStatus?
)
