/*
 * Completes once after the given delay. Single.timer waits on RxJava's computation scheduler, and
 * completion is then observed through UiUtils.observeOnMainThread.
 */
package app.meldetro.view

import io.reactivex.Completable
import io.reactivex.Single
import app.common.UiUtils
import app.usecase.ParamProducer
import java.util.concurrent.TimeUnit

class TimerUseCase : ParamProducer<TimerUseCase.Params>() {
    override fun produce(params: Params): Completable = UiUtils.observeOnMainThread(
        Single.timer(params.timer, params.unit)
            .ignoreElement()
    )

    data class Params(val timer: Long, val unit: TimeUnit)
}
