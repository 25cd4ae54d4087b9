package holder

import ru.syredex.android.common.entities.Organization

/**
 * Rows of the organization screen's list: the organization card on top (redesign), the plain
 * organization card, and the add-a-car row.
 */
data class OrganizationHeaderItem(val organization: Organization)

data class OrganizationItem(val organization: Organization)

object AddingItem

/** A car row of the organization screen; TransportHolder draws it. */
typealias TransportItem = TransportVO
