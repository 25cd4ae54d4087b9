package app.transport4

import app.model2.FullTransport
import app.callback2.h_2
import app.callback2.s_2

abstract class TransportRepository {

    abstract fun getFineRequests(): h_2<String?>

    abstract suspend fun fetchUserInfo()

    abstract fun getStsRequests(): h_2<String?>

    abstract suspend fun fetchSts(vararg stsEntities: StsEntity): List<Long>

    abstract fun observeAll(): s_2<List<FullTransport>?>

    abstract fun observeTransport(transportId: Long): s_2<FullTransport?>

    abstract fun observeInsurance(transportId: Long): s_2<Boolean>

    abstract fun observeFines(transportId: Long): s_2<List<Pair<String?, String?>?>>

    abstract fun observeSts(transportId: Long): s_2<List<StsWithOrganization?>>

    abstract suspend fun findTransportByNumber(number: String?): FullTransport?

    abstract suspend fun saveSts(vararg stsEntities: StsEntity)

    /**
     * This is an upsert. It inserts first, then saves only the entities the insert skipped.
     */
    suspend fun syncStsEntities(vararg stsEntities: StsEntity) {
        val rowIds = fetchSts(*stsEntities)
        val stsById = stsEntities.associateBy { it.id }
        // Entities whose insert returned -1 were not inserted and get updated instead
        val insertedIds = rowIds.filter { it != -1L }
        // This keeps entities whose id is not among the returned row ids. For ids 1, 2, 3 and
        // rowIds [1, -1, 3], only entity 2 is saved. If everything was inserted, saveSts gets no
        // arguments.
        val notInserted = stsById - insertedIds
        saveSts(*notInserted.values.toTypedArray())
    }
}
