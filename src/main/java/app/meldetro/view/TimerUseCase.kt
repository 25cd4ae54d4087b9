package app.meldetro.view

import app.callback2.b_2
import app.callback2.s_2
import app.common.UiUtils
import app.usecase.ParamProducer
import java.util.concurrent.TimeUnit

class TimerUseCase : ParamProducer<TimerUseCase.Params>() {
    override fun produce(params: Params): b_2 = UiUtils.observeOnMainThread(
        s_2.timer(params.timer, params.unit)
            .ignoreElement()
    )

    /**
     * timer is counted in unit, so (30, SECONDS) and (30000, MILLISECONDS) are the same span.
     */
    data class Params(val timer: Long, val unit: TimeUnit)
}
