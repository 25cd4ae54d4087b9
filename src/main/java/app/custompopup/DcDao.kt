package app.custompopup

import app.dc.data.DcEntity
import io.reactivex.Single

/**
 * DAO of the dc table; DcDaoImpl holds the statements.
 */
abstract class DcDao {
    /** Inserts the cards, replacing a stored card with the same id. */
    abstract suspend fun insert(vararg cards: DcEntity)

    /** Ids of the given cards that are stored already. */
    abstract suspend fun findExistingIds(ids: List<Long>): List<Long>

    abstract suspend fun update(vararg cards: DcEntity)

    /** Cards of one transport. */
    abstract fun findByTransportId(transportId: Long): Single<List<DcEntity>>

    /** Stores the cards: new ones are inserted, the ones already stored are updated. */
    suspend fun syncDocuments(vararg cards: DcEntity) {
        val existing = findExistingIds(cards.map { it.id }).toSet()
        val (stored, fresh) = cards.partition { it.id in existing }
        if (fresh.isNotEmpty()) insert(*fresh.toTypedArray())
        if (stored.isNotEmpty()) update(*stored.toTypedArray())
    }
}
