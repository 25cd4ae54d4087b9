/*
 * Fetches the user's contact data from the API as a Single and delivers the result on the main
 * thread.
 */
package app.provider

import api2.ApiService
import app.common.observeOnMainThread
import app.usecase.ResultProducer
import io.reactivex.Single
import ru.syredex.android.common.network.response.NdflkaGetUserContactsResponse

class ProfileUseCase constructor(
    private val api: ApiService
) : ResultProducer<NdflkaGetUserContactsResponse>() {
    override fun produce(): Single<NdflkaGetUserContactsResponse> = api
        .getNdflkaUserContacts()
        .observeOnMainThread()
}
