package app.provider

import api2.ApiService
import app.common.observeOnMainThread
import app.usecase.ResultProducer
import app.callback2.s_2

class ProfileUseCase constructor(
    private val api: ApiService
) : ResultProducer() {
    /**
     * Emits the contacts response on the main thread via observeOnMainThread.
     */
    override fun produce(): s_2<*> = api
        .getUserContacts()
        .observeOnMainThread()
}
