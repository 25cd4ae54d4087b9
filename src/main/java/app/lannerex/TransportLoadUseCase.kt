/*
 * Loads one transport from the local database by id and converts it to a Transport, reading on the
 * IO scheduler and delivering on the Android main thread.
 */
package app.lannerex

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import app.model2.FullTransport
import app.usecase.ParamResultProducer
import io.reactivex.Single
import ru.syredex.android.common.database.Database
import ru.syredex.android.profile.entities.Transport

class TransportLoadUseCase(private val database: Database) :
    ParamResultProducer<Long, Transport>() {

    override fun produce(transportId: Long): Single<Transport> {
        return database.transportDao().getTransport(transportId)
            .map { requireNotNull(it).toTransport() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
