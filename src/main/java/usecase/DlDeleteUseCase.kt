/*
 * Runs one Rx chain keyed by a single id that produce accepts as any Number. The Dl is read from
 * the licence DAO first. The server call follows, then the licence, order and fine DAO steps, each
 * starting only once the previous one completes. Widgets refresh last. The chain is subscribed on
 * the io scheduler and delivers on the main thread.
 */
package usecase

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import api2.ApiService
import app.bonus.WidgetListRepository
import app.driverlicense.DlEntity
import app.usecase.ParamProducer
import io.reactivex.Completable
import io.reactivex.Single
import ru.syredex.android.common.database.Database
import ru.syredex.android.common.entities.Dl

/**
 * Deletes a driving licence: on the server, its stored row, its orders and its fines; then
 * refreshes the widgets.
 */
class DlDeleteUseCase(
    private val api: ApiService,
    private val database: Database,
    private val widgetSyncModel: WidgetListRepository
) : ParamProducer<Any?>() {

    override fun produce(params: Any?): Completable {
        // Any Number is accepted, e.g. Int 42 becomes 42L; null or a non-number throws at the
        // cast, before any stream exists.
        val id = (params as Number).toLong()
        return buildRefreshFlow(id)
    }

    fun buildRefreshFlow(id: Long): Completable {
        // andThen(Single.just(dl)) carries the read Dl past the server Completable so later steps
        // can use dl.id; an error in any step ends the chain before widgets refresh.
        return observeDl(id)
            .flatMap { dl -> fetchDlFor(dl.id).andThen(Single.just(dl)) }
            .flatMapCompletable { dl ->
                queryDlFor(id)
                    .andThen(fetchFinesFor(dl.id))
                    .andThen(queryFinesFor(dl.id))
            }
            .andThen(Completable.fromAction { refreshWidgets() })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    private fun observeDl(id: Long): Single<Dl> {
        // Each status emission is cast to DlEntity, so a value of another type fails the Single
        // with a ClassCastException.
        return database.driverLicenseDao()
            .observeStatus(id)
            .map { Dl(it as DlEntity) }
    }

    private fun queryDlFor(id: Long): Completable {
        return database.driverLicenseDao()
            .observeEntity(id)
    }

    private fun queryFinesFor(id: Long): Completable {
        return database.fineDao()
            .deleteByLicenseId(id)
    }

    private fun fetchDlFor(id: Long): Completable {
        return api.deleteDriverLicense(id)
    }

    private fun fetchFinesFor(id: Long): Completable {
        return database.orderDao()
            .pagedDocuments(id)
    }

    private fun refreshWidgets() {
        widgetSyncModel.updateWidgets()
    }
}
