/*
 * Deletes the given transport owners whose ids are not in the existing ids that the subclass
 * reports.
 */
package app.owner

import io.reactivex.Single
abstract class TransportCleaner {

	suspend fun removeMissingTransports(transports: Array<TransportOwnerEntity>) {
		val ids = findExistingIds(transports.toList())
		// Entries of -1 are dropped, so they never match an owner's id.
		val filtered = ids.filter { it != -1L }

		val removingTransports = transports.filter { it.id !in filtered }
		deleteTransports(removingTransports)
	}

	abstract suspend fun findExistingIds( orders: List<TransportOwnerEntity>): List<Long>

	abstract suspend fun deleteTransports( orders: List<TransportOwnerEntity>)

	abstract fun getByCarId( transportId: Long): Single<List<TransportOwnerEntity>>
}
