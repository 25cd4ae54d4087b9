/*
 * Declares the data source for transports, their STS documents, fines and insurance, mixing RxJava
 * streams with suspend calls.
 */
package app.transport4

import app.model2.FullTransport
import io.reactivex.Flowable
import io.reactivex.Single
abstract class TransportRepository {

    abstract fun getFineRequests(): Flowable<String?>

    abstract suspend fun fetchUserInfo()

    abstract fun getStsRequests(): Flowable<String?>

    abstract suspend fun fetchSts(vararg stsEntities: StsEntity): List<Long>

    abstract fun observeAll(): Single<List<FullTransport>?>

    abstract fun observeTransport(transportId: Long): Single<FullTransport?>

    abstract fun observeInsurance(transportId: Long): Single<Boolean>

    abstract fun observeFines(transportId: Long): Single<List<Pair<String?, String?>?>>

    abstract fun observeSts(transportId: Long): Single<List<StsWithOrganization?>>

    abstract suspend fun findTransportByNumber(number: String?): FullTransport?

    abstract suspend fun saveSts(vararg stsEntities: StsEntity)

    /**
     * Inserts the entities through fetchSts, then passes every entity whose id is not among the
     * returned row ids to saveSts; for ids 5 and 7 with results [5, -1], only 7 is saved, and if
     * all insert, saveSts gets no arguments.
     */
    suspend fun syncStsEntities(vararg stsEntities: StsEntity) {
        val rowIds = fetchSts(*stsEntities)
        val stsById = stsEntities.associateBy { it.id }
        // Entities whose insert returned -1 were not inserted and get updated instead
        val insertedIds = rowIds.filter { it != -1L }
        val notInserted = stsById - insertedIds
        saveSts(*notInserted.values.toTypedArray())
    }
}
