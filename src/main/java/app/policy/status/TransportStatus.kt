/*
 * Pairs each transport with the policy status whose car plate equals that transport's plate number
 * and region joined together.
 */
package app.policy.status

import app.documents.PolicyStatus
import ru.syredex.android.policy.status.entity.PolicyStatusItem
import ru.syredex.android.profile.entities.Transport

fun Transport.transportPolicyNumber(): String? {
    if (plateNumber.isNullOrBlank()) return null
    if (plateRegion.isNullOrBlank()) return null

    // They are joined with no separator: number "A123BC" and region "77" give "A123BC77".
    return plateNumber + plateRegion
}

fun Transport.matchStatus(
    statuses: List<PolicyStatusItem>
): TransportWithPolicyStatus {
    val policyNumber = transportPolicyNumber()
    val policyStatus: PolicyStatus? = policyNumber?.let { number ->
        statuses
            .firstOrNull { it.carPlate == number }
            ?.let { PolicyStatus(it) }
    }

    return TransportWithPolicyStatus(this, policyStatus)
}

fun List<Transport>.matchAll(
    policyStatuses: List<PolicyStatusItem>
): List<TransportWithPolicyStatus> {
    return map {
        it.matchStatus(policyStatuses)
    }
}
