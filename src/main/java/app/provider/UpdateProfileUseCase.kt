/*
 * Sends a user's first name, last name, phone and email to the registration API call and delivers
 * the response on the main thread.
 */
package app.provider

import api2.ApiService
import app.common.observeOnMainThread
import app.usecase.ParamResultProducer
import io.reactivex.Single
import ru.syredex.android.common.network.response.NdflkaRegisterUserResponse

class UpdateProfileUseCase constructor(
    private val api: ApiService
) : ParamResultProducer<UpdateProfileUseCase.UserData, NdflkaRegisterUserResponse>() {
    /**
     * registerNdflkaUser takes its arguments by position, so keep the firstname, lastname, phone,
     * email order.
     */
    override fun produce(params: UserData): Single<NdflkaRegisterUserResponse> = api
        .registerNdflkaUser(
            params.firstname,
            params.lastname,
            params.phone,
            params.email
        )
        .observeOnMainThread()

    /**
     * Plain holder for the four values that produce passes on unchanged; data class equality
     * compares all four fields.
     */
    data class UserData(
        val firstname: String,
        val lastname: String,
        val phone: String,
        val email: String
    )
}
