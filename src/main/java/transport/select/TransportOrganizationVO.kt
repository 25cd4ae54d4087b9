/*
 * Pairs an organization with whether its row shows as checked.
 */
package transport.select

import ru.syredex.android.common.entities.Organization

data class TransportOrganizationVO(
	val organization: Organization,
	val isChecked: Boolean
)
