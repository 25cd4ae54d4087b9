package app.documents

import ru.syredex.android.policy.status.entity.PolicyStatusItem

/** The insurance policy status that the backend gives for one car. */
data class PolicyStatus(val item: PolicyStatusItem)
