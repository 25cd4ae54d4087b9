package usecase

import api2.ApiService
import app.bonus.WidgetListRepository
import app.usecase.ParamProducer
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.rx2.rxCompletable
import ru.syredex.android.common.database.Database

/**
 * Deletes a driving licence on the server, then its stored record, and refreshes the widgets.
 */
class DlDeleteUseCase(
    private val api: ApiService,
    private val database: Database,
    private val widgetSyncModel: WidgetListRepository
) : ParamProducer<Long>() {

    override fun produce(params: Long): Completable =
        api.deleteDriverLicense(params)
            .andThen(rxCompletable { database.driverLicenseDao().deleteById(params) })
            .andThen(Completable.fromAction { widgetSyncModel.updateWidgets() })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
}
