package app.transport4

import app.model2.FullTransport

/**
 * Pairs one STS record with the full transport it belongs to.
 */
data class FullTransportBySts(

    val stsEntity: StsEntity,

    val fullTransport: FullTransport,
)
