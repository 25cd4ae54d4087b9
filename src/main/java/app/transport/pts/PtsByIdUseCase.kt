package app.transport.pts

import app.usecase.ParamResultProducer
import app.callback2.s_2
import ru.syredex.android.common.database.Database
import ru.syredex.android.profile.entities.Pts

class PtsByIdUseCase(
    private val database: Database
) : ParamResultProducer<Long, s_2<Pts>>() {

    override fun produce(id: Long): s_2<Pts> = database.ptsDao.observePts(id)
        .map { Pts(it.first()) }
        .subscribeOn(P6.a_2.c())
        .observeOn(s6.a_2.a())
}
