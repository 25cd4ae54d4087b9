package app.geo

import io.reactivex.schedulers.Schedulers
import app.usecase.ParamProducer
import app.callback2.b_2
import ru.syredex.android.common.database.Database

class LogEntryObservable(
	 private val database: Database
) : ParamProducer<Int, b_2> {

	/**
	 * Reads the logs for the given userId through dao8's query.
	 */
	override fun produce(userId: Int): b_2 {
		return database.dao8().getLogsByUserId(userId)
			.subscribeOn(Schedulers.io())
			.observeOn(Schedulers.io())
	}
}
