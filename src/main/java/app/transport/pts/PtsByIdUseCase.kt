package app.transport.pts

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import app.usecase.ParamResultProducer
import app.callback2.s_2
import ru.syredex.android.common.database.Database
import ru.syredex.android.profile.entities.Pts

class PtsByIdUseCase(
    private val database: Database
) : ParamResultProducer<Long, Pts>() {

    override fun produce(id: Long): s_2<Pts> = database.ptsDao().observePts(id)
        .map { Pts(it.first()) }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
}
