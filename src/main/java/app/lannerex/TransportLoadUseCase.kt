package app.lannerex

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import app.model2.FullTransport
import app.usecase.ParamResultProducer
import app.callback2.s_2
import ru.syredex.android.common.database.Database
import ru.syredex.android.profile.entities.Transport

class TransportLoadUseCase(private val database: Database) :
    ParamResultProducer<Long, Transport>() {

    /**
     * Loads one stored transport by id and converts the full database model into the Transport
     * entity.
     */
    override fun produce(transportId: Long): s_2<Transport> {
        return database.transportDao().getTransport(transportId)
            .map { requireNotNull(it).toTransport() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
