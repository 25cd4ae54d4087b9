package app.meldetro.email

import api2.ApiService
import app.common.observeOnMainThread
import app.usecase.ResultProducer
import app.callback2.s_2
import ru.syredex.android.carbox.meldetro.entity.MeldetroUserInfoResponse

class LoadUserEmailUseCase(
    private val api: ApiService
) : ResultProducer<MeldetroUserInfoResponse>() {

    /**
     * The user info is delivered on the main thread.
     */
    override fun produce(): s_2<MeldetroUserInfoResponse> {
        return api.getFuelUserInfo().observeOnMainThread()
    }
}
