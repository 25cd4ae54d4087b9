/*
 * Sends edited driver-licence fields to the API, saves the licence the server returns, deletes
 * that licence's stored fines if its number changed, then refreshes widgets and fines. The steps
 * are chained with andThen, so they run in order and any failure skips the rest. Work runs on IO
 * and completes on the main thread.
 */
package app.dl.usecase

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import api2.ApiService
import app.bonus.WidgetListRepository
import app.profile4.FinePreloader
import app.usecase.ParamProducer
import mvp.coroutine.lifecycle.CoroutineDispatcherProvider2
import io.reactivex.Completable
import io.reactivex.Single
import ru.syredex.android.common.database.Database
import ru.syredex.android.common.entities.Dl
import ru.syredex.android.profile.dl.ProfileDlPresenter.DlData
import kotlinx.coroutines.rx2.rxCompletable

class DlSaveUseCase(
    private val api: ApiService,
    private val database: Database,
    private val widgetSyncModel: WidgetListRepository,
    private val fineSyncModel: FinePreloader,
    private val coroutineDispatcherProvider: CoroutineDispatcherProvider2,
) : ParamProducer<Any?>() {

    override fun produce(params: Any?): Completable {
        // Params of any other type throw ClassCastException here, before the chain is built.
        return buildSaveFlow(params as Params)
    }

    /**
     * The fine-loaded flag is copied by comparing the number the server returns, while the fine
     * delete compares the submitted number.
     */
    fun buildSaveFlow(params: Params): Completable {
        return sendDlUpdate(params.id, params.dlData)
            .map { dl ->
                dl.also {
                    // An unchanged number keeps its fine-loaded state
                    if (it.number == params.oldNumber) it.isFinesLoaded = params.isFineLoaded
                }
            }
            .flatMapCompletable { saveDlFor(it) }
            .andThen(saveNumberIfChanged(params.id, params.oldNumber, params.dlData.number))
            .andThen(Completable.fromAction { refreshWidgets() })
            .andThen(Completable.fromAction { markFineSynced() })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The result is the licence the server sends back, not the local input.
     */
    private fun sendDlUpdate(id: Long, dlData: DlData): Single<Dl> {
        return api.updateDriverLicense(id, buildDlFields(dlData))
            .map { it.dl }
    }

    /**
     * Every field is sent, even unchanged ones. FIELD_ID carries the licence number; the id
     * travels separately as the call's first argument.
     */
    private fun buildDlFields(dlData: DlData): Map<String, String> {
        return buildMap {
            put(FIELD_ID, dlData.number)
            put(FIELD_ISSUE_DATE, dlData.issueDate)
            put(FIELD_EXPERIENCE_START_DATE, dlData.experienceStartDate)
            put(FIELD_NAME, dlData.name)
            put(FIELD_SURNAME, dlData.surname)
            put(FIELD_PATRONYMIC, dlData.patronymic)
        }
    }

    private fun saveDlFor(dl: Dl): Completable {
        // Wraps the suspending DAO write in a Completable on the provided dispatcher, so the next
        // step waits until the write finishes.
        return rxCompletable(coroutineDispatcherProvider.dispatcher()) {
            database.driverLicenseDao().syncEntities(dl.toEntity())
        }
    }

    private fun saveNumberIfChanged(id: Long, oldNumber: String, newNumber: String): Completable {
        // When the numbers are equal, this step completes at once and no fines are deleted.
        return if (oldNumber != newNumber) {
            database.fineDao().deleteByLicenseId(id)
        } else {
            Completable.complete()
        }
    }

    private fun refreshWidgets() {
        widgetSyncModel.updateWidgets()
    }

    private fun markFineSynced() {
        fineSyncModel.refresh(true)
    }

    /**
     * oldNumber and isFineLoaded describe the licence before the edit; id identifies it both on
     * the server and in the database.
     */
    data class Params(
        val dlData: DlData,
        val id: Long,
        val oldNumber: String,
        val isFineLoaded: Boolean
    )

    companion object {
        private const val FIELD_ID = "driverLicense"
        private const val FIELD_ISSUE_DATE = "issueDate"
        private const val FIELD_EXPERIENCE_START_DATE = "experienceStartDate"
        private const val FIELD_NAME = "name"
        private const val FIELD_SURNAME = "surname"
        private const val FIELD_PATRONYMIC = "patronymic"
    }
}
