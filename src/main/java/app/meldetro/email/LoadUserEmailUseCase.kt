package app.meldetro.email

import api2.ApiService
import app.common.observeOnMainThread
import app.usecase.ResultProducer
import app.callback2.s_2

class LoadUserEmailUseCase(
    private val api: ApiService
) : ResultProducer<Any>() {

    /**
     * The user info is delivered on the main thread.
     */
    override fun produce(): s_2<Any> {
        return api.getFuelUserInfo().observeOnMainThread()
    }
}
