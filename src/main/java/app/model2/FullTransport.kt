/*
 * Bundles a stored transport row with its optional related records and turns them into one domain
 * Transport. toTransport builds the Transport from the row first, then sets each related document
 * from its own record, or null when that record is absent.
 */
package app.model2

import app.dc.data.DcEntity
import app.owner.TransportOwnerEntity
import app.passport.PtsEntity
import app.policy4.PolicyEntity
import app.transport4.StsWithOrganization
import ru.syredex.android.common.entities.Policy
import ru.syredex.android.profile.entities.Dc
import ru.syredex.android.profile.entities.Pts
import ru.syredex.android.profile.entities.Transport
import ru.syredex.android.profile.entities.TransportOwner

data class FullTransport(
    val transportEntity: TransportEntity,

    val stsWithOrganization: StsWithOrganization?,

    val policyEntity: PolicyEntity?,

    val dcEntity: DcEntity?,

    val ptsEntity: PtsEntity?,

    val transportOwnerEntity: TransportOwnerEntity?
) {
    /**
     * Builds the domain [Transport] together with its related documents;
     * relations that are absent stay null.
     */
    fun toTransport(): Transport {
        // Each related field is assigned after construction, so whatever the constructor put in
        // those fields is overwritten, with null when the matching record is missing.
        val transport = Transport(transportEntity)

        // The registration is converted by the combined record itself, so its organization travels
        // with it, unlike the other relations, which are wrapped by constructors.
        transport.sts = stsWithOrganization?.toSts()
        transport.pts = ptsEntity?.let { Pts(it) }
        transport.dc = dcEntity?.let { Dc(it) }
        transport.policy = policyEntity?.let { Policy(it) }
        transport.transportOwner = transportOwnerEntity?.let { TransportOwner(it) }

        return transport
    }
}
