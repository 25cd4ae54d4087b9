package app.provider

import api2.ApiService
import app.common.observeOnMainThread
import app.usecase.ResultProducer
import app.callback2.s_2
import ru.syredex.android.common.network.response.NdflkaGetUserContactsResponse

class ProfileUseCase constructor(
    private val api: ApiService
) : ResultProducer<NdflkaGetUserContactsResponse>() {
    /**
     * Emits the contacts response on the main thread via observeOnMainThread.
     */
    override fun produce(): s_2<NdflkaGetUserContactsResponse> = api
        .getNdflkaUserContacts()
        .observeOnMainThread()
}
