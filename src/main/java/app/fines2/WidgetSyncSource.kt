/*
 * Each step starts only after the previous one completes, so a failed server delete skips the
 * local cleanup and the widget refresh. The chain is subscribed on the io scheduler, and
 * completion or error arrives on the main thread.
 */
package app.fines2

import api2.ApiService
import app.bonus.WidgetListRepository
import app.storage.CacheDirectories
import app.usecase.ParamProducer
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.rxCompletable
import ru.syredex.android.common.database.Database

/**
 * Deletes a car: on the server first, then its stored record and its cached files (kept under
 * its plate), and refreshes the widgets that count cars.
 */
class WidgetSyncSource(
    private val api: ApiService,
    private val database: Database,
    private val widgetSyncModel: WidgetListRepository,
    private val filesProvider: CacheDirectories
) : ParamProducer<Long>() {

    override fun produce(params: Long): Completable =
        api.deleteTransport(params)
            .andThen(rxCompletable {
                // Read before the awaited DAO call, and null if no stored car has this id.
                val transport = database.transportDao().loadAll().firstOrNull { it.id == params }
                database.transportDao().getTransportDao(params).await()
                // The cache name joins plate and region, so A123BC and 77 give A123BC77. If either
                // part is missing, no files are deleted.
                if (transport?.plateNumber != null && transport.plateRegion != null) {
                    filesProvider.getFile(transport.plateNumber + transport.plateRegion).deleteRecursively()
                }
            })
            .andThen(Completable.fromAction { widgetSyncModel.updateWidgets() })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
}
