/*
 * Loads the stored document for one id on the io scheduler and delivers it on the main thread.
 */
package app.transport.pts

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import app.usecase.ParamResultProducer
import io.reactivex.Single
import ru.syredex.android.common.database.Database
import ru.syredex.android.profile.entities.Pts

class PtsByIdUseCase(
    private val database: Database
) : ParamResultProducer<Long, Pts>() {

    override fun produce(id: Long): Single<Pts> = database.ptsDao().observePts(id)
        .map { Pts(it.first()) }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
}
