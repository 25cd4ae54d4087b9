/*
 * Removes or updates an INN on the server and then brings the local database in line. Both public
 * flows first read the stored row by id and stop with a NetworkException if it is missing.
 * Deletion calls the API and, only on success, deletes the INN row, its INN-type tax documents,
 * and its fines and orders, then refreshes widgets and resets tax preload state. Update sends the
 * edited fields, upserts the returned INN, deletes fines and orders only when the number differs
 * from the stored one, and then refreshes taxes, fines and widgets.
 */
package seltelio

import network.NetworkException
import api2.ApiService
import app.bonus.WidgetListRepository
import app.profile4.FinePreloader
import app.profile4.TaxPreloadRepository
import either.Either
import either.Either.Failure
import either.Either.Success
import either.flatMapSuspend
import either.map
import either.mapSuspend
import mvp.coroutine.lifecycle.CoroutineDispatcherProvider2
import ru.syredex.android.common.database.Database
import ru.syredex.android.common.entities.Inn
import ru.syredex.android.common.entities.Tax

class InnSyncService(
    private val api: ApiService,
    private val database: Database,
    private val taxSyncModel: TaxPreloadRepository,
    private val widgetSyncModel: WidgetListRepository,
    private val finesSyncModel: FinePreloader,
    private val coroutineDispatcherProvider: CoroutineDispatcherProvider2,
) {

    /**
     * Holds the result of comparing an INN with its stored row; syncIfChanged reads only
     * isNumberNotChanged.
     */
    private data class Data(
        val oldNumber: String,
        val isNumberNotChanged: Boolean,
    )

    suspend fun findInnById(
        id: Long
    ): Either<NetworkException, Inn> {
        val entity = database.innDao().findById(id)
        return when {
            // A missing row is reported as a NetworkException even though no request was made, so
            // callers handle it like an API failure.
            entity != null -> Success(Inn(entity))
            else -> Failure(
                NetworkException("inn not found for id: $id")
            )
        }
    }

    /**
     * The remote delete runs only if the local row exists, and local cleanup runs only if the API
     * call succeeds; any Failure is passed through with nothing local touched.
     */
    suspend fun fetchInnDetails(id: Long) = findInnById(id)
        .flatMapSuspend { inn ->
            api.deleteInn(id).map {
                inn
            }
        }.mapSuspend { inn ->
            syncInn(inn)

            startWidgetSync()

            taxSyncModel.resetState()
        }

    private suspend fun syncInn(inn: Inn) {
        // The Inn was read before this delete, so its number is still available for the tax
        // document cleanup that follows.
        refreshDatabase(inn.id)

        syncInnNumber(inn.number)

        syncTaxData(inn.id)
    }

    suspend fun lookupInn(
        inn: Inn
    ) = inn.findInnNumber()
        .flatMapSuspend { change ->
            api.updateInn(
                inn.id,
                mapOf(
                    "inn" to inn.number,
                    "name" to inn.name,
                    "surname" to inn.surname,
                    "patronymic" to inn.patronymic,
                )
            ).mapSuspend { resp ->
                database.innDao().upsertAll(
                    *arrayOf(resp.inn.toEntity())
                )

                // The comparison was made before the API call, against the number stored then.
                // Example: stored "A", edited to "B" gives isNumberNotChanged false, so fines and
                // orders for this id are deleted.
                syncIfChanged(inn.id, change)

                startTaxSync()

                startFinesSync()

                startWidgetSync()
            }
        }

    private fun startFinesSync() {
        finesSyncModel.refresh()
    }

    private fun startTaxSync() {
        taxSyncModel.refresh()
    }

    private fun startWidgetSync() {
        widgetSyncModel.updateWidgets()
    }

    // Compares the stored number of this INN with its current one.
    private suspend fun Inn.findInnNumber(): Either<
        NetworkException,
        Data,
        > {
        val entity = database.innDao().findById(id)

        return when {
            entity == null -> Failure(
                NetworkException("not found inn: $this")
            )

            else -> {
                Success(
                    Data(
                        oldNumber = this.number,
                        isNumberNotChanged = entity.number == this.number,
                    )
                )
            }
        }
    }

    private suspend fun syncIfChanged(
        id: Long,
        change: Data
    ) {

        when{
            change.isNumberNotChanged -> Unit
            else -> syncTaxData(id)
        }
    }

    private suspend fun refreshDatabase(id: Long) {
        database.innDao().deleteById(id)
    }

    private suspend fun syncTaxData(
        id: Long
    ) {
        database.fineDao().deleteByInnId(id)

        database.orderDao().deleteByInnId(id)
    }

    private suspend fun syncInnNumber(number: String) {
        // Both deletions filter by the INN document type, so documents of other types that share
        // the same number remain.
        database.taxDao().deleteDocumentsByNumber(
            type = Tax.Document.Type.INN.value,
            number = number,
        )

        database.taxUnitedDao().deleteByDocument(
            taxId = Tax.Document.Type.INN.value,
            documentKey = number,
        )
    }
}
