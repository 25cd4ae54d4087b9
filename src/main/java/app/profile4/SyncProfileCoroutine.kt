/*
 * Reconciles stored data with a profile by starting five lookups concurrently in the given scope
 * while the profile's ids are collected, then deleting stored keys the profile no longer has and
 * calling a full preload. The deletions are issued before preloadAll is called, and the same
 * profile passed in is returned.
 */
package app.profile4

import app.common.pair
import app.common.toQuadruple
import app.common.toQuintuple
import app.common.toTriple
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import ru.syredex.android.profile.entities.Profile

class SyncProfileCoroutine(
    private val profile: Profile,
    private val finePreloader: FinePreloader,
) {

    suspend fun startSuspend(coroutineScope: CoroutineScope): Profile {
        // Each async starts at once, so the five lookups overlap with the id collection below; the
        // pair-to-quintuple chain only groups the Deferred values for destructuring in this order.
        val (transportsAsync, finesAsync, ticketsAsync, recordsAsync, paymentsAsync) =
            pair(
                coroutineScope.async { TransportsByIdCoroutine(finePreloader).runSuspend(this) },
                coroutineScope.async { FinesByIdCoroutine(finePreloader).runSuspend(this) },
            )
                .toTriple(coroutineScope.async { TicketsByIdCoroutine(finePreloader).runSuspend(this) })
                .toQuadruple(coroutineScope.async { RecordsByCodeCoroutine(finePreloader).runSuspend(this) })
                .toQuintuple(coroutineScope.async { PaymentsByIdCoroutine(finePreloader).runSuspend(this) })

        val transportIds = profile.transports.map { it.id }
        val profileDocuments = profile.profileDocuments

        val dlIds = profileDocuments
            .flatMap { it.driverLicenses }
            .map { it.id }

        val innIds = profileDocuments
            .flatMap { it.inns }
            .map { it.id }

        val passportIds = profileDocuments
            .flatMap { it.passports }
            .map { it.passportId }

        val organizationIds = profile.organizations
            .map { it.id }

        // Awaiting one after another still lets all five run in parallel; an exception from any
        // lookup is rethrown here and skips the deletions.
        val transports = transportsAsync.await()
        val fines = finesAsync.await()
        val tickets = ticketsAsync.await()
        val records = recordsAsync.await()
        val payments = paymentsAsync.await()

        // Stored entries whose ids are no longer part of the profile
        val removeData = FinePreloader.RemoveData(
            transportIds = transports.keys.filter { id -> id !in transportIds },
            dlIds = fines.keys.filter { id -> id !in dlIds },
            innIds = tickets.keys.filter { id -> id !in innIds },
            passportIds = records.keys.filter { id -> id !in passportIds },
            organizationIds = payments.keys.filter { id -> id !in organizationIds },
        )

        finePreloader.getDatabase().transportDao().deleteByIds(removeData.transportIds)
        finePreloader.getDatabase().driverLicenseDao().deleteByIds(removeData.dlIds)
        finePreloader.getDatabase().innDao().deleteByIds(removeData.innIds)
        finePreloader.getDatabase().passportDao().deletePassportsByIds(removeData.passportIds)
        finePreloader.getDatabase().organizationDao().deleteByIds(removeData.organizationIds)

        finePreloader.preloadAll()
        return profile
    }
}
