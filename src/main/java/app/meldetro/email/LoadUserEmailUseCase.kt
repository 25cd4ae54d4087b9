/*
 * Fetches the user's info through ApiService.getFuelUserInfo and delivers the result on the main
 * thread, so subscribers can update views directly.
 */
package app.meldetro.email

import api2.ApiService
import app.common.observeOnMainThread
import app.usecase.ResultProducer
import io.reactivex.Single
import ru.syredex.android.carbox.meldetro.entity.MeldetroUserInfoResponse

class LoadUserEmailUseCase(
    private val api: ApiService
) : ResultProducer<MeldetroUserInfoResponse>() {

    override fun produce(): Single<MeldetroUserInfoResponse> {
        return api.getFuelUserInfo().observeOnMainThread()
    }
}
