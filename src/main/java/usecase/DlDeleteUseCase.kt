package usecase

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import api2.ApiService
import app.bonus.WidgetListRepository
import app.driverlicense.DlEntity
import app.usecase.ParamProducer
import app.callback2.b_2
import app.callback2.s_2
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

    override fun produce(params: Any?): b_2 {
        // A null or non-Number params throws; a Double such as 3.9 becomes id 3.
        val id = (params as Number).toLong()
        return buildRefreshFlow(id)
    }

    fun buildRefreshFlow(id: Long): b_2 {
        // The API delete and both fines calls use the observed Dl's id, while queryDlFor uses the
        // incoming id.
        return observeDl(id)
            .flatMap { dl -> fetchDlFor(dl.id).andThen(s_2.just(dl)) }
            .flatMapCompletable { dl ->
                queryDlFor(id)
                    .andThen(fetchFinesFor(dl.id))
                    .andThen(queryFinesFor(dl.id))
            }
            .andThen(b_2.fromAction { refreshWidgets() })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    private fun observeDl(id: Long): s_2<Dl> {
        return database.driverLicenseDao()
            .observeStatus(id)
            .map { Dl(it as DlEntity) }
    }

    private fun queryDlFor(id: Long): b_2 {
        return database.driverLicenseDao()
            .observeEntity(id)
    }

    private fun queryFinesFor(id: Long): b_2 {
        return database.fineDao()
            .deleteByLicenseId(id)
    }

    private fun fetchDlFor(id: Long): b_2 {
        return api.deleteDriverLicense(id)
    }

    private fun fetchFinesFor(id: Long): b_2 {
        return database.orderDao()
            .pagedDocuments(id)
    }

    private fun refreshWidgets() {
        widgetSyncModel.updateWidgets()
    }
}
