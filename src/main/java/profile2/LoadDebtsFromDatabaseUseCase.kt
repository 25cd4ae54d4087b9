package profile2

import mvp.coroutine.lifecycle.CoroutineDispatcherProvider
import ru.syredex.android.common.database.Database
import app.usecase.ResultProducer

class LoadDebtsFromDatabaseUseCase(
    private val database: Database,
    private val coroutineDispatcherProvider: CoroutineDispatcherProvider
) : ResultProducer<List<Transport>>() {

    override fun produce() =
        u7.i_2
            .b(coroutineDispatcherProvider.io()) {
                // The DAO call runs on the IO dispatcher, and each row it returns is mapped to a
                // Transport.
                database.fullTransportDao()
                    .clearAll()
            }
            .o { list -> list.map { it.toTransport() } }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
}
