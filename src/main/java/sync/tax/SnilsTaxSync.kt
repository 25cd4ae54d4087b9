/*
 * Removes a SNILS both on the server and locally. fetchSnilsData reads the record by id and asks
 * the API to delete it. On success it deletes the SNILS row and the tax rows tied to its number,
 * then resets the tax preload state. A missing local record fails at once with NoBannerException,
 * without calling the server.
 */
package sync.tax

import api2.ApiService
import api2.NoBannerException
import app.profile4.TaxPreloadRepository
import either.Either
import either.mapSuspend
import ru.syredex.android.common.database.Database
import ru.syredex.android.common.entities.Tax
import ru.syredex.android.profile.entities.Snils

/**
 * работа связанная с отслеживанием начислений по снилсу
 */
class SnilsTaxSync(
        private val api: ApiService,
        private val database: Database,
        private val taxSyncModel: TaxPreloadRepository
) {
	/**
	 * Deletes the SNILS row by id, then the tax rows by number; the number comes from the
	 * in-memory copy, so it is still there after the row is gone.
	 */
	private suspend fun syncSnils(snils: Snils) {
		delay(snils.id)
		syncTax(snils)
	}

	/**
	 * удаляем снилс на сервере, затем из базы, и сбрасываем состояние налогов
	 */
	suspend fun fetchSnilsData(id: Long): Either<Exception, Unit> {
        val entity = loadSnils(id)
		if (entity != null) {
			val snils = Snils(entity)
			return api.deleteSnils(snils.id)
					.mapSuspend {
						syncSnils(snils)
						taxSyncModel.resetState()
					}
		} else {
			return Either.Failure(NoBannerException())
		}
	}

    private suspend fun delay(id: Long) {
        database.snilsDao()
                .deleteByIds(listOf(id))
    }

    /**
     * в базе обновляем информацию по начислениям по снилсу
     */
    private suspend fun syncTax(snils: Snils) {
        // Tax rows are matched on the SNILS document type together with the number, and both the
        // tax table and the united tax table are cleared.
        database.taxDao()
                .deleteDocumentsByNumber(Tax.Document.Type.SNILS.value, snils.number)

        database.taxUnitedDao()
                .deleteByDocument(Tax.Document.Type.SNILS.value, snils.number)
    }

	/**
	 * Yields null when no row has this id, and fetchSnilsData turns that into a failure.
	 */
	private suspend fun loadSnils(id: Long) = database.snilsDao().getById(id)

}
