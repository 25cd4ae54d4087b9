package app.model2

import app.callback2.b_2
import app.callback2.h_2
import app.callback2.s_2
import ru.syredex.android.common.entities.Policy
import ru.syredex.android.profile.entities.Transport
import ru.syredex.android.profile.entities.TransportOwner

abstract class TransportRepository {
    abstract suspend fun loadAll(): List<TransportEntity>
    abstract fun observeAll(): h_2<List<FullTransport>>

    abstract suspend fun insertTransports(vararg transports: TransportEntity): List<Long>
    abstract suspend fun updateTransports(vararg transports: TransportEntity)
    abstract suspend fun clearAll(): List<FullTransport>
    abstract suspend fun deleteTransport(id: Long)
    abstract suspend fun saveAll(transports: List<Long>)
    abstract fun observeCount(): h_2<Int>
    abstract suspend fun updateFinesCount(id: Long, count: Int)

    abstract fun observeTransport(id: Long): h_2<Transport?>
    abstract fun getTransportDao(id: Long): b_2
    abstract fun getPtsByTransport(id: Long): s_2<TransportEntity>
    abstract fun getTransport(id: Long): s_2<FullTransport>
    abstract fun getDcByTransport(id: Long): b_2

    abstract fun getTransportByPlate(plate: String): s_2<Transport>

    abstract fun observeOwner(id: Long): h_2<TransportOwner?>

    // Inserts all transports, then updates those whose insert was rejected (row id -1)
    suspend fun syncTransports(serverTransports: Array<TransportEntity>) {
        // Returned row ids match entity ids, except -1 for rejected rows.
        var id = insertTransports(*serverTransports)

        // For ids 1, 2, 3 and inserts returning [1, -1, 3], keys 1 and 3 are removed, leaving
        // transport 2 to update. With duplicate ids, associateBy keeps the last entity.
        var answer = serverTransports
            .associateBy { it.id }
            .toMutableMap()
            .minus(id.filter { it != -1L }.toSet())
            .values
            .toTypedArray()

        // When every insert succeeds, this is called with an empty array.
        updateTransports(*answer)
    }
}
