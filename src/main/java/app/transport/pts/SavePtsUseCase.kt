/*
 * Sends updated PTS data to the server for the given id and takes the Pts from the response. It
 * then writes that Pts to the local database and emits the same Pts. The whole chain subscribes on
 * the io scheduler and delivers its result on the Android main thread.
 */
package app.transport.pts

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.rx2.rxCompletable
import api2.ApiService
import ru.syredex.android.common.database.Database
import ru.syredex.android.profile.entities.Pts
import ru.syredex.android.profile.transport.pts.ProfilePtsPresenter
import app.usecase.ParamResultProducer

/**
 * Use case для сохранения ПТС.
 * Отправляет данные на сервер и обновляет локальную БД.
 */
class SavePtsUseCase(
    private val api: ApiService,
    private val database: Database
) : ParamResultProducer<SavePtsUseCase.Params, Pts>() {

    data class Params(val id: Long, val data: ProfilePtsPresenter.PtsData)

    override fun produce(params: Params): Single<Pts> {
        /**
         * The Pts is emitted only after the database write completes. A failed write fails the
         * Single even though the server already accepted the update.
         */
        return api.updatePts(params.id, params.data.toParams())
            .map { it.pts }
            .flatMap { pts ->
                saveInBackground(pts).andThen(Single.just(pts))
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Сохраняет ПТС в БД в фоновом потоке.
     */
    private fun saveInBackground(pts: Pts): Completable = rxCompletable {
        database.ptsDao().savePts(pts.toEntity())
    }
}
