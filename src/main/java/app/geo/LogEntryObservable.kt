package app.geo

import io.reactivex.schedulers.Schedulers
import app.usecase.ParamProducer
import io.reactivex.Completable
import ru.syredex.android.common.database.Database

class LogEntryObservable(
	 private val database: Database
) : ParamProducer<Int>() {

	/**
	 * Trims the log table down to the given number of newest rows.
	 */
	override fun produce(limit: Int): Completable {
		return database.logDao().trimLogs(limit)
			.subscribeOn(Schedulers.io())
			.observeOn(Schedulers.io())
	}
}
