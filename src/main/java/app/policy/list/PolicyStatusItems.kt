package app.policy.list

import ru.syredex.android.policy.status.entity.PolicyStatusItem

/**
 * Rows of the policy status list; each wraps the status item its holder shows and reports on tap.
 */
data class PolicyTitleItem(val statusItem: PolicyStatusItem)

data class PolicyNameItem(val statusItem: PolicyStatusItem)

data class PolicyNumberItem(val statusItem: PolicyStatusItem)

data class PolicyLogoItem(val statusItem: PolicyStatusItem)

data class PolicyWithLogoItem(val statusItem: PolicyStatusItem)

data class PolicyDetailsItem(val statusItem: PolicyStatusItem)
