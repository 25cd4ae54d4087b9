/*
 * Sends edited SNILS fields to the server, and when the call succeeds stores the returned record
 * locally and refreshes tax and widget data.
 */
package sync.tax

import api2.ApiService
import app.bonus.WidgetListRepository
import app.profile4.TaxPreloadRepository
import either.Either
import either.mapSuspend
import either.map
import mvp.coroutine.lifecycle.CoroutineDispatcherProvider
import ru.syredex.android.common.database.Database
import ru.syredex.android.profile.entities.Snils

class SnilsSyncService(
		private val api: ApiService,
		private val database: Database,
		private val taxSyncModel: TaxPreloadRepository,
		private val widgetSyncModel: WidgetListRepository,
		private val coroutineDispatcherProvider: CoroutineDispatcherProvider
) {

	/**
	 * отправить на сервер изменения по снилсу
	 */
	suspend fun syncSnils(snils: Snils): Either<Exception, Snils> {
		val params = mapOf(
				"snils" to snils.number,
				"surname" to snils.surname,
				"name" to snils.name,
				"patronymic" to snils.patronymic
		)

		// Drops null or blank fields so only filled values are sent, e.g. a blank patronymic is
		// left out entirely; orEmpty only satisfies the non-null value type.
		val pureParams = params
				.filter { it.value.isNullOrBlank().not() }
				.mapValues { it.value.orEmpty() }

		val response = api.updateSnils(snils.id, pureParams)
		// By the usual Either convention, the mapped steps run only on a successful response, and
		// a failure passes through unchanged.
		return response
				.map { res -> res.snils }
				.mapSuspend { snils ->
					deleteSnils(snils)
					taxSyncModel.refresh()
					widgetSyncModel.updateWidgets()
				}
	}

	private suspend fun deleteSnils(snils: Snils) {
		// Stores the server's returned version of the record, not the argument given to syncSnils,
		// using insert.
		database.snilsDao().insert(arrayOf(snils.toEntity()))
	}

}
