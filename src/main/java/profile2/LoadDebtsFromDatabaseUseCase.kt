/*
 * Reads the transport table once on the io scheduler, maps the rows to Transport objects and
 * delivers the list on the main thread.
 */
package profile2

import mvp.coroutine.lifecycle.CoroutineDispatcherProvider
import ru.syredex.android.common.database.Database
import app.usecase.ResultProducer
import ru.syredex.android.profile.entities.Transport

class LoadDebtsFromDatabaseUseCase(
    private val database: Database,
    private val coroutineDispatcherProvider: CoroutineDispatcherProvider
) : ResultProducer<List<Transport>>() {

    /**
     * firstOrError keeps only the first emitted snapshot; if observeAll completes without
     * emitting, the Single fails with NoSuchElementException.
     */
    override fun produce() =
        database.transportDao().observeAll().firstOrError()
            // Each row is mapped to a Transport.
            .map { list -> list.map { it.toTransport() } }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
}
