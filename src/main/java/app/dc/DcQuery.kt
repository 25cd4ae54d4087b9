/*
 * Reads the stored rows for a transport id through dcDao and builds a Dc from the first row. The
 * query runs on io, and the result arrives on the main thread.
 */
package app.dc

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import ru.syredex.android.common.database.Database
import ru.syredex.android.profile.entities.Dc
import app.usecase.ParamResultProducer

class DcQuery(
    private val database: Database
) : ParamResultProducer<Long, Dc>() {

    /**
     * If no rows are returned, first() throws and the Single fails.
     */
    override fun produce(transportId: Long): Single<Dc> {
        return database.dcDao().findByTransportId(transportId)
            .map { Dc(it.first()) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
