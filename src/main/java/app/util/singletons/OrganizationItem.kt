package app.util.singletons

import ru.syredex.android.common.entities.Organization

/** A found organization in the search list. */
data class OrganizationItem(val organization: Organization)
