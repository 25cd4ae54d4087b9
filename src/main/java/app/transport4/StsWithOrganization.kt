/*
 * Room loads an STS row together with the organization whose id equals its organization_id; toSts
 * converts it to the domain Sts and sets organization only when that match exists.
 */
package app.transport4

import androidx.room.Embedded
import androidx.room.Relation
import app.organization.OrganizationEntity
import ru.syredex.android.common.entities.Organization
import ru.syredex.android.common.entities.Sts

data class StsWithOrganization(

    @Embedded
    val stsEntity: StsEntity,

    @Relation(parentColumn = "organization_id", entityColumn = "id")
    val organizationEntity: OrganizationEntity?,
) {

    fun toSts(): Sts {
        return Sts(stsEntity).apply {
            organizationEntity?.let {
                organization = Organization(it)
            }
        }
    }
}
